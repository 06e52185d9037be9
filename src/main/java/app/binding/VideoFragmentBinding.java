package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norlavik.android.app.base.R;
import com.norlavik.android.app.base.preview.SmoothImageView;

/**
 * ViewBinding for {@code fragment_video.xml}.
 */
public final class VideoFragmentBinding implements j1.a_2 {
  public final FrameLayout rootView;

  public final ImageView btnPlay;

  public final ImageView btnVideo;

  public final ImageView loadingImage;

  public final SmoothImageView photoView;

  public final TextView playTime;

  public final LinearLayout playerController;

  public final FrameLayout root;

  public final TextureView textureView;

  public final TextView totalTime;

  public final SeekBar videoProgress;

  public VideoFragmentBinding(FrameLayout rootView, ImageView btnPlay,
      ImageView btnVideo, ImageView loadingImage,
      SmoothImageView photoView, TextView playTime,
      LinearLayout playerController, FrameLayout root,
      TextureView textureView, TextView totalTime,
      SeekBar videoProgress) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnVideo = btnVideo;
    this.loadingImage = loadingImage;
    this.photoView = photoView;
    this.playTime = playTime;
    this.playerController = playerController;
    this.root = root;
    this.textureView = textureView;
    this.totalTime = totalTime;
    this.videoProgress = videoProgress;
  }

  @Override
  public FrameLayout b() {
    return rootView;
  }

  public static VideoFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnPlay;
      ImageView btnPlay = (ImageView) j1.b_2.a(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      ImageView btnVideo = (ImageView) j1.b_2.a(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.loading_progress_video;
      ImageView loadingImage = (ImageView) j1.b_2.a(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.photoView;
      SmoothImageView photoView = (SmoothImageView) j1.b_2.a(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = (TextView) j1.b_2.a(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.player_controller;
      LinearLayout playerController = (LinearLayout) j1.b_2.a(rootView, id);
      if (playerController == null) {
        break missingId;
      }

      FrameLayout root = (FrameLayout) rootView;

      id = R.id.texture_view;
      TextureView textureView = (TextureView) j1.b_2.a(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = (TextView) j1.b_2.a(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.video_progress;
      SeekBar videoProgress = (SeekBar) j1.b_2.a(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      return new VideoFragmentBinding(root, btnPlay, btnVideo, loadingImage,
          photoView, playTime, playerController, root, textureView, totalTime, videoProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
