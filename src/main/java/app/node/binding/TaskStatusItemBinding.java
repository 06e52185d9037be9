/*
 * Gives typed access to the views of the layout_item_task_status layout. inflate builds the tree,
 * and bind finds the status text and its wrapper under the root, then returns an immutable holder.
 * It has the same shape as the status row binding, without the icon. A missing child aborts
 * binding with an exception naming its ID.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.norlavik.android.app.node.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaskStatusItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout statusTextWrapper;

  public TaskStatusItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TextView statusText, @NonNull LinearLayout statusTextWrapper) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.statusTextWrapper = statusTextWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; the addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_task_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskStatusItemBinding bind(@NonNull View rootView) {
    // Looks up each required child by ID; the first missing ID is reported.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException ahead of any missing-ID check.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_text_wrapper;
      LinearLayout statusTextWrapper = ViewBindings.findChildViewById(rootView, id);
      if (statusTextWrapper == null) {
        break missingId;
      }

      return new TaskStatusItemBinding((LinearLayout) rootView, rootLayout, statusText,
          statusTextWrapper);
    }
    // Reached only through a break; id is status_text or status_text_wrapper, whichever was
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
