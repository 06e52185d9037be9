/*
 * Binds the task log layout, whose top view is itself a MultiStateLayout holding a RecyclerView.
 * inflate builds the tree and passes it to bind. bind checks for the list and builds the holder,
 * or throws naming the missing id.
 */
package app.task.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.MultiStateLayout;
import com.norlavik.android.app.task.R;

public final class FragmentTaskLogBinding implements ViewBinding {
  @NonNull
  public final com.norlavik.android.app.base.widget.MultiStateLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final com.norlavik.android.app.base.widget.MultiStateLayout stateLayout;

  public FragmentTaskLogBinding(
      @NonNull com.norlavik.android.app.base.widget.MultiStateLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull com.norlavik.android.app.base.widget.MultiStateLayout stateLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public com.norlavik.android.app.base.widget.MultiStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The list is found under the id content_view, not an id matching the field name. It is the
      // only child this binding requires.
      id = R.id.content_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is needed here because the root is the state layout. The cast throws
      // ClassCastException if the layout's top view is another type.
      MultiStateLayout stateLayout = (MultiStateLayout) rootView;

      return new FragmentTaskLogBinding((MultiStateLayout) rootView, recyclerView, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
