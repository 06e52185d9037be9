/*
 * Binds an inflated image preview layout rooted at a FrameLayout with a single required PhotoView
 * child. inflate builds and optionally attaches the tree before bind; bind throws a
 * NullPointerException naming pinch_image if that child is absent, otherwise casts the root and
 * wraps both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlavik.android.app.base.R;
import com.norlavik.android.app.base.preview.PhotoView;

/**
 * ViewBinding for {@code fragment_image_pre.xml}.
 */
public final class ImagePreBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  public final PhotoView pinchImage;

  public ImagePreBinding(FrameLayout rootView, PhotoView pinchImage) {
    this.rootView = rootView;
    this.pinchImage = pinchImage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ImagePreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it gets layout params from parent; addView below attaches
    // it only on request.
    View root = inflater.inflate(R.layout.fragment_image_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImagePreBinding bind(View rootView) {
    int id;
    // With one required child, the break path can only ever report pinch_image.
    missingId: {
      id = R.id.pinch_image;
      PhotoView pinchImage = (PhotoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pinchImage == null) {
        break missingId;
      }

      return new ImagePreBinding((FrameLayout) rootView, pinchImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
