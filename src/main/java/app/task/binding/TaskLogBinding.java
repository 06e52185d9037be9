/*
 * Gives a task log row typed access to its eleven child views, from the node's icon and name to
 * the views knot1, knot2 and line. inflate creates the row detached, adds it to parent when asked,
 * and passes it to bind. bind resolves every id in a fixed order and builds the binding only when
 * all are found. The public constructor also lets a caller build one from views it already holds.
 */
package app.task.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.task.R;

/**
 * Binding for layout_task_log_item, one node of a task's log (TaskLogViewHolder): its views found
 * by id under a LinearLayout root.
 */
public final class TaskLogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView deadTimeIcon;

  @NonNull
  public final TextView deadTimeText;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final View knot1;

  @NonNull
  public final View knot2;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout multiSubjects;

  @NonNull
  public final ImageView nodeIcon;

  @NonNull
  public final TextView nodeName;

  @NonNull
  public final TextView taskCreateTime;

  @NonNull
  public final LinearLayout taskTimeLayout;

  public TaskLogBinding(@NonNull LinearLayout rootView, @NonNull ImageView deadTimeIcon, @NonNull TextView deadTimeText, @NonNull LinearLayout detailLayout, @NonNull View knot1, @NonNull View knot2, @NonNull View line, @NonNull LinearLayout multiSubjects, @NonNull ImageView nodeIcon, @NonNull TextView nodeName, @NonNull TextView taskCreateTime, @NonNull LinearLayout taskTimeLayout) {
    this.rootView = rootView;
    this.deadTimeIcon = deadTimeIcon;
    this.deadTimeText = deadTimeText;
    this.detailLayout = detailLayout;
    this.knot1 = knot1;
    this.knot2 = knot2;
    this.line = line;
    this.multiSubjects = multiSubjects;
    this.nodeIcon = nodeIcon;
    this.nodeName = nodeName;
    this.taskCreateTime = taskCreateTime;
    this.taskTimeLayout = taskTimeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row itself; with attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_task_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskLogBinding bind(@NonNull View rootView) {
    // id always holds the id looked up most recently. When a lookup fails and control breaks out
    // of the block, it names exactly the view that was missing.
    int id;
    // Labeled block: every break missingId jumps past the return to the throw below. The return
    // inside runs only when all eleven lookups succeed.
    missingId: {
      id = R.id.dead_time_icon;
      ImageView deadTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (deadTimeIcon == null) {
        break missingId;
      }

      id = R.id.dead_time_text;
      TextView deadTimeText = ViewBindings.findChildViewById(rootView, id);
      if (deadTimeText == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.knot1;
      View knot1 = ViewBindings.findChildViewById(rootView, id);
      if (knot1 == null) {
        break missingId;
      }

      id = R.id.knot2;
      View knot2 = ViewBindings.findChildViewById(rootView, id);
      if (knot2 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.multi_subjects;
      LinearLayout multiSubjects = ViewBindings.findChildViewById(rootView, id);
      if (multiSubjects == null) {
        break missingId;
      }

      id = R.id.node_icon;
      ImageView nodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (nodeIcon == null) {
        break missingId;
      }

      id = R.id.node_name;
      TextView nodeName = ViewBindings.findChildViewById(rootView, id);
      if (nodeName == null) {
        break missingId;
      }

      id = R.id.task_create_time;
      TextView taskCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (taskCreateTime == null) {
        break missingId;
      }

      id = R.id.task_time_layout;
      LinearLayout taskTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskTimeLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here with
      // ClassCastException even though every child was found.
      return new TaskLogBinding((LinearLayout) rootView, deadTimeIcon, deadTimeText, detailLayout, knot1, knot2, line, multiSubjects, nodeIcon, nodeName, taskCreateTime, taskTimeLayout);
    }
    // Example: if node_name is absent, id equals R.id.node_name when the break fires, so the
    // message ends with that id's full resource name. Later ids such as task_create_time are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
