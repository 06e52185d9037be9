/*
 * Wraps an already inflated FrameLayout that has no bound children; bind checks for null and
 * casts, so any other root type fails with ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import java.util.Objects;

/**
 * ViewBinding whose only view is its root.
 */
public final class RootOnlyBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  public RootOnlyBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RootOnlyBinding bind(View rootView) {
    // Fails fast with the message rootView instead of building a binding around null.
    Objects.requireNonNull(rootView, "rootView");

    return new RootOnlyBinding((FrameLayout) rootView);
  }
}
