/*
 * Wraps the activity_sub_table_add layout, whose root is a FrameLayout with no child views looked
 * up. The one-argument inflate delegates with no parent, both inflate paths end in bind, and bind
 * only null-checks and casts the root.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlavik.android.app.node.R;

public final class ActivitySubTableAddBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ActivitySubTableAddBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubTableAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes get no LayoutParams from a parent, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubTableAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply LayoutParams; attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sub_table_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubTableAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException; the same view is passed as both
    // constructor arguments.
    FrameLayout rootLayout = (FrameLayout) rootView;
    return new ActivitySubTableAddBinding(rootLayout, rootLayout);
  }
}
