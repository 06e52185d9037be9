/*
 * Binds a layout whose FrameLayout root is itself the loading view. WorkspaceListDialogBinding
 * calls bind on the view it finds under loading_layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LoadingLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the loading view, so one object fills both constructor arguments.
    FrameLayout loadingLayout = (FrameLayout) rootView;

    return new LoadingLayoutBinding((FrameLayout) rootView, loadingLayout);
  }
}
