/*
 * Binds the task center detail item, whose root is a FrameLayout holding a ConstraintLayout with
 * task name, detail, status, time and task flow views. bind resolves eleven children in
 * alphabetical order of id, casts the root to FrameLayout and passes everything to the
 * constructor. inflate builds the same tree from the layout resource and defers to bind, so both
 * paths require the same ids.
 */
package app.task.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.task.R;

public final class LayoutTaskCenterDetailItemBinding implements ViewBinding {
  /**
   * Unlike most bindings in this package, the root type is FrameLayout, so getRoot and the cast in
   * bind use that class.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView taskDetail;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final LinearLayout taskNameLayout;

  @NonNull
  public final TextView taskStatus;

  @NonNull
  public final LinearLayout taskTimeLayout;

  @NonNull
  public final ImageView taskflowIcon;

  @NonNull
  public final TextView taskflowName;

  @NonNull
  public final TextView timeDetailText;

  @NonNull
  public final ImageView timeTypeIcon;

  public LayoutTaskCenterDetailItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView taskDetail,
      @NonNull TextView taskName, @NonNull LinearLayout taskNameLayout,
      @NonNull TextView taskStatus, @NonNull LinearLayout taskTimeLayout,
      @NonNull ImageView taskflowIcon, @NonNull TextView taskflowName,
      @NonNull LinearLayout taskflowNameLayout, @NonNull TextView timeDetailText,
      @NonNull ImageView timeTypeIcon) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.taskDetail = taskDetail;
    this.taskName = taskName;
    this.taskNameLayout = taskNameLayout;
    this.taskStatus = taskStatus;
    this.taskTimeLayout = taskTimeLayout;
    this.taskflowIcon = taskflowIcon;
    this.taskflowName = taskflowName;
    this.timeDetailText = timeDetailText;
    this.timeTypeIcon = timeTypeIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskCenterDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build layout params for the root
    // from parent's type. The view is only added to parent in the branch below.
    View root = inflater.inflate(R.layout.layout_task_center_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskCenterDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Each lookup writes id first. If the two statements were swapped, the message would report
      // the previous view's id instead.
      id = R.id.task_detail;
      TextView taskDetail = ViewBindings.findChildViewById(rootView, id);
      if (taskDetail == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      // task_name and task_name_layout are separate ids, so the text and its container are
      // resolved independently, and either one missing stops bind.
      id = R.id.task_name_layout;
      LinearLayout taskNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskNameLayout == null) {
        break missingId;
      }

      id = R.id.task_status;
      TextView taskStatus = ViewBindings.findChildViewById(rootView, id);
      if (taskStatus == null) {
        break missingId;
      }

      id = R.id.task_time_layout;
      LinearLayout taskTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskTimeLayout == null) {
        break missingId;
      }

      // task_time_layout sorts before taskflow_icon because the underscore precedes letters, which
      // is why all the task_ ids are checked first.
      id = R.id.taskflow_icon;
      ImageView taskflowIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskflowIcon == null) {
        break missingId;
      }

      id = R.id.taskflow_name;
      TextView taskflowName = ViewBindings.findChildViewById(rootView, id);
      if (taskflowName == null) {
        break missingId;
      }

      id = R.id.taskflow_name_layout;
      LinearLayout taskflowNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskflowNameLayout == null) {
        break missingId;
      }

      id = R.id.time_detail_text;
      TextView timeDetailText = ViewBindings.findChildViewById(rootView, id);
      if (timeDetailText == null) {
        break missingId;
      }

      // Example: a layout missing both time_detail_text and time_type_icon breaks at
      // time_detail_text, so the message names only that id; time_type_icon is never looked up.
      id = R.id.time_type_icon;
      ImageView timeTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeTypeIcon == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all eleven lookups, so a tree with another root class
      // passes them and then throws ClassCastException.
      return new LayoutTaskCenterDetailItemBinding((FrameLayout) rootView, contentLayout, taskDetail,
          taskName, taskNameLayout, taskStatus, taskTimeLayout, taskflowIcon, taskflowName,
          taskflowNameLayout, timeDetailText, timeTypeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
