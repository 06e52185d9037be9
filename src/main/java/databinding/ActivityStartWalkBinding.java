/*
 * Binds the walk-start screen, whose root FrameLayout is itself main_container, the host for the
 * screen's fragment. Because no child needs to be found, bind only casts the root. inflate builds
 * the view tree, optionally attaches it, and then binds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlavik.android.app.walk.R;

/**
 * Holder for activity_start_walk, a FrameLayout (main_container) that hosts the screen's fragment.
 */
public final class ActivityStartWalkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainContainer;

  private ActivityStartWalkBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Both fields hold the same object, so adding views through mainContainer changes the root.
    this.mainContainer = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartWalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartWalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root. When attachToParent is true,
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_start_walk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartWalkBinding bind(@NonNull View rootView) {
    // There is no lookup and no missing-view check here; a root that is not a FrameLayout throws
    // ClassCastException.
    return new ActivityStartWalkBinding((FrameLayout) rootView);
  }
}
