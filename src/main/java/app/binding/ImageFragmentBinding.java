package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norlavik.android.app.base.R;
import com.norlavik.android.app.base.preview.SmoothImageView;
import com.norlavik.android.app.base.widget.ErrorLayout;

/**
 * ViewBinding for {@code fragment_image.xml}.
 */
public final class ImageFragmentBinding implements j1.a_2 {
  public final FrameLayout rootView;

  public final ErrorLayout errorLayout;

  public final ImageView loadingImage;

  public final SmoothImageView photoView;

  public final FrameLayout root;

  public ImageFragmentBinding(FrameLayout rootView, ErrorLayout errorLayout,
      ImageView loadingImage, SmoothImageView photoView,
      FrameLayout root) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.loadingImage = loadingImage;
    this.photoView = photoView;
    this.root = root;
  }

  @Override
  public FrameLayout b() {
    return rootView;
  }

  public static ImageFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.error_layout;
      ErrorLayout errorLayout = (ErrorLayout) j1.b_2.a(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress_image;
      ImageView loadingImage = (ImageView) j1.b_2.a(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.photoView;
      SmoothImageView photoView = (SmoothImageView) j1.b_2.a(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      FrameLayout root = (FrameLayout) rootView;

      return new ImageFragmentBinding((FrameLayout) rootView, errorLayout, loadingImage, photoView,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
