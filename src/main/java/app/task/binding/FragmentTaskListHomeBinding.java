/*
 * Wraps the task list home layout so callers reach its root LinearLayout and title bar through
 * typed fields. inflate creates the view tree and hands it to bind. bind can also take a tree
 * inflated elsewhere, and it checks that both required children exist before building the object.
 */
package app.task.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.CommonTitleBar;
import com.norlavik.android.app.task.R;

public final class FragmentTaskListHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  public FragmentTaskListHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout taskMainFragmentContainer, @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskListHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so bind always gets the layout's own root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_task_list_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskListHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.task_main_fragment_container;
      FrameLayout taskMainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskMainFragmentContainer == null) {
        break missingId;
      }

      // Example: if task_main_fragment_container is present but title_bar is absent, the block is
      // left with id equal to R.id.title_bar, and the message names that resource, such as
      // <package>:id/title_bar.
      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentTaskListHomeBinding((LinearLayout) rootView, taskMainFragmentContainer,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
