/*
 * Binds the playback buttons, progress bar, time labels, texture surface and preview image of one
 * inflated video layout rooted at a FrameLayout. inflate builds the tree and passes it to bind,
 * which resolves nine children in a fixed order and throws with the resource name of the first one
 * missing. The root appears in two fields, rootView and root, set from the same cast object. Every
 * child is required, so removing any view from the layout makes bind fail even when the caller
 * never uses that view.
 */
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
public final class VideoFragmentBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  /**
   * Found under the btnPlay ID, which is a different view from btnVideo below.
   */
  public final ImageView playButton;

  public final ImageView btnVideo;

  public final ImageView loadingProgressVideo;

  public final SmoothImageView photoView;

  public final TextView playTime;

  public final LinearLayout playerController;

  /**
   * Same instance as rootView; bind passes the one cast root for both parameters.
   */
  public final FrameLayout root;

  public final TextureView textureView;

  public final TextView totalTime;

  /**
   * Found under the video_progress ID.
   */
  public final SeekBar progressBar;

  public VideoFragmentBinding(FrameLayout rootView, ImageView playButton,
      ImageView btnVideo, ImageView loadingProgressVideo,
      SmoothImageView photoView, TextView playTime,
      LinearLayout playerController, FrameLayout root,
      TextureView textureView, TextView totalTime,
      SeekBar progressBar) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.btnVideo = btnVideo;
    this.loadingProgressVideo = loadingProgressVideo;
    this.photoView = photoView;
    this.playTime = playTime;
    this.playerController = playerController;
    this.root = root;
    this.textureView = textureView;
    this.totalTime = totalTime;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static VideoFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by addView only when requested; parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoFragmentBinding bind(View rootView) {
    int id;
    // Lookup order is btnPlay, btnVideo, loading_progress_video, photoView, play_time,
    // player_controller, texture_view, total_time, video_progress; the first null breaks out with
    // id still set to it.
    missingId: {
      id = R.id.btnPlay;
      ImageView playButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      ImageView btnVideo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.loading_progress_video;
      ImageView loadingProgressVideo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressVideo == null) {
        break missingId;
      }

      id = R.id.photoView;
      SmoothImageView photoView = (SmoothImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.player_controller;
      LinearLayout playerController = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playerController == null) {
        break missingId;
      }

      // The root cast sits between lookups and leaves id untouched; a non-FrameLayout root throws
      // ClassCastException here, before the last three children are checked.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.texture_view;
      TextureView textureView = (TextureView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.video_progress;
      SeekBar progressBar = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // root is passed for both the rootView and root parameters, so the two fields always refer
      // to the same view.
      return new VideoFragmentBinding(root, playButton, btnVideo, loadingProgressVideo,
          photoView, playTime, playerController, root, textureView, totalTime, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
