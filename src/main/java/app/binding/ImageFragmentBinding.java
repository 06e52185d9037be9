/*
 * Binds the error view, loading image and zoomable image view of one inflated image layout whose
 * root is a FrameLayout. bind looks up the three children in order and throws with the resource
 * name of the first missing ID. The root is exposed twice, as rootView and as root, both holding
 * the same FrameLayout instance.
 */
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
public final class ImageFragmentBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  public final ErrorLayout errorLayout;

  public final ImageView loadingProgressImage;

  public final SmoothImageView photoView;

  /**
   * Same object as rootView; bind passes the one cast root into both constructor parameters.
   */
  public final FrameLayout root;

  public ImageFragmentBinding(FrameLayout rootView, ErrorLayout errorLayout,
      ImageView loadingProgressImage, SmoothImageView photoView,
      FrameLayout root) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.loadingProgressImage = loadingProgressImage;
    this.photoView = photoView;
    this.root = root;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ImageFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      // Order is error_layout, loading_progress_image, photoView; the first null breaks out with
      // id still set to its ID.
      id = R.id.error_layout;
      ErrorLayout errorLayout = (ErrorLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress_image;
      ImageView loadingProgressImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressImage == null) {
        break missingId;
      }

      id = R.id.photoView;
      SmoothImageView photoView = (SmoothImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // No lookup here: root is the layout root itself, so it cannot be missing and id keeps the
      // last checked ID.
      FrameLayout root = (FrameLayout) rootView;

      return new ImageFragmentBinding((FrameLayout) rootView, errorLayout, loadingProgressImage, photoView,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
