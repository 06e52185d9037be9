/*
 * Binds the workspace row layout, whose root is itself a RichInfoItemView, so no children are
 * looked up. inflate loads layout_workspace_item, and bind checks for null and casts the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlavik.android.app.base.widget.RichInfoItemView;
import com.norlavik.androidapp.R;

public final class WorkspaceItemBinding implements ViewBinding {
  @NonNull
  public final RichInfoItemView rootView;

  public WorkspaceItemBinding(@NonNull RichInfoItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RichInfoItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkspaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_workspace_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkspaceItemBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView. A root of any other class fails the cast on
    // the return with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WorkspaceItemBinding((RichInfoItemView) rootView);
  }
}
