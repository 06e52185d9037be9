/*
 * Gives typed access to the workspace list dialog: a nested loading layout binding and a
 * RecyclerView under a LinearLayout root. bind finds loading_layout, recyclerView and title in
 * that order. The loading view is wrapped by LoadingLayoutBinding.bind before the later lookups
 * run, and a missing id ends in a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.androidapp.R;

public final class WorkspaceListDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public WorkspaceListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingLayoutBinding loadingLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkspaceListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_workspace_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkspaceListDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_layout;
      // Found as a plain View because it is passed to LoadingLayoutBinding.bind rather than stored
      // directly.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // That call casts the view to FrameLayout, so a loading_layout of another class throws
      // ClassCastException here, before recyclerView or title is checked.
      LoadingLayoutBinding loadingLayoutBinding = LoadingLayoutBinding.bind(loadingLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // title is required too; a layout lacking it fails here after the loading binding has
      // already been created.
      id = R.id.title;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      return new WorkspaceListDialogBinding((LinearLayout) rootView, loadingLayoutBinding,
          recyclerView, title2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
