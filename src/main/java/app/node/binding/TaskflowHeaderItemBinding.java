/*
 * Exposes the views of the task-flow header item: the end-time container and text, the start-time
 * text, a status container and an assignees container. inflate builds
 * R.layout.layout_taskflow_header_item and passes the root to bind. bind resolves five ids in a
 * fixed order and creates the binding only when all are present. A missing view stops the lookups
 * and raises a NullPointerException that names its id.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.node.R;

public final class TaskflowHeaderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout endTimeLayout;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final LinearLayout statusContent;

  @NonNull
  public final LinearLayout taskAssignees;

  public TaskflowHeaderItemBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout endTimeLayout, @NonNull TextView endTimeText,
      @NonNull TextView startTimeText, @NonNull LinearLayout statusContent,
      @NonNull LinearLayout taskAssignees) {
    this.root = root;
    this.endTimeLayout = endTimeLayout;
    this.endTimeText = endTimeText;
    this.startTimeText = startTimeText;
    this.statusContent = statusContent;
    this.taskAssignees = taskAssignees;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TaskflowHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, which bind casts to LinearLayout; attaching to
    // parent happens separately on request.
    View root = inflater.inflate(R.layout.layout_taskflow_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskflowHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its id before searching, so a break leaves id at the view
    // that failed.
    missingId: {
      id = R.id.end_time_layout;
      LinearLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.end_time_text;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.start_time_text;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      // status_content and task_assignees are both LinearLayout containers; a view of another
      // class under either id throws ClassCastException at the assignment.
      id = R.id.status_content;
      LinearLayout statusContent = ViewBindings.findChildViewById(rootView, id);
      if (statusContent == null) {
        break missingId;
      }

      id = R.id.task_assignees;
      LinearLayout taskAssignees = ViewBindings.findChildViewById(rootView, id);
      if (taskAssignees == null) {
        break missingId;
      }

      // All five views were found; the root cast to LinearLayout matches getRoot's type.
      return new TaskflowHeaderItemBinding((LinearLayout) rootView, endTimeLayout, endTimeText,
          startTimeText, statusContent, taskAssignees);
    }
    // Example: with end_time_layout present but end_time_text absent, id equals R.id.end_time_text
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
