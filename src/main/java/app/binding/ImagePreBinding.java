package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlavik.android.app.base.R;
import com.norlavik.android.app.base.imagepicker.view.PinchImageView;

/**
 * ViewBinding for {@code fragment_image_pre.xml}.
 */
public final class ImagePreBinding implements j1.a_2 {
  public final FrameLayout rootView;

  public final PinchImageView pinchImage;

  public ImagePreBinding(FrameLayout rootView, PinchImageView pinchImage) {
    this.rootView = rootView;
    this.pinchImage = pinchImage;
  }

  @Override
  public FrameLayout b() {
    return rootView;
  }

  public static ImagePreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImagePreBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.pinch_image;
      PinchImageView pinchImage = (PinchImageView) j1.b_2.a(rootView, id);
      if (pinchImage == null) {
        break missingId;
      }

      return new ImagePreBinding((FrameLayout) rootView, pinchImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
