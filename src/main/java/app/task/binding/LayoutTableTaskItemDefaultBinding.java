/*
 * Binds the default table task row: a LinearLayout root with a name text, three label texts, three
 * detail containers, a new-tuple container and a RecyclerView for task flow progress. bind
 * requires twelve children, looked up in alphabetical order of their ids, and casts the root to
 * LinearLayout. The first absent child aborts bind with a NullPointerException naming its
 * resource. inflate creates the tree from the layout resource before calling bind.
 */
package app.task.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.task.R;

public final class LayoutTableTaskItemDefaultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout newTupleLayout;

  /**
   * rowDetail1 to rowDetail3 and rowLabel1 to rowLabel3 are separate fields, not an array, so code
   * that loops over them must list each one.
   */
  @NonNull
  public final LinearLayout rowDetail1;

  @NonNull
  public final LinearLayout rowDetail2;

  @NonNull
  public final LinearLayout rowDetail3;

  @NonNull
  public final TextView rowLabel1;

  @NonNull
  public final TextView rowLabel2;

  @NonNull
  public final TextView rowLabel3;

  @NonNull
  public final TextView rowName;

  /**
   * A RecyclerView, so the caller must set a layout manager and adapter before it shows any items.
   */
  @NonNull
  public final RecyclerView taskflowProgress;

  /**
   * The arguments come in the same order in which bind looks the views up, with rootView first.
   */
  public LayoutTableTaskItemDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conditionTip, @NonNull TextView confirmButton,
      @NonNull ConstraintLayout content, @NonNull LinearLayout newTupleLayout,
      @NonNull LinearLayout rowDetail1, @NonNull LinearLayout rowDetail2,
      @NonNull LinearLayout rowDetail3, @NonNull TextView rowLabel1, @NonNull TextView rowLabel2,
      @NonNull TextView rowLabel3, @NonNull TextView rowName,
      @NonNull RecyclerView taskflowProgress) {
    this.rootView = rootView;
    this.newTupleLayout = newTupleLayout;
    this.rowDetail1 = rowDetail1;
    this.rowDetail2 = rowDetail2;
    this.rowDetail3 = rowDetail3;
    this.rowLabel1 = rowLabel1;
    this.rowLabel2 = rowLabel2;
    this.rowLabel3 = rowLabel3;
    this.rowName = rowName;
    this.taskflowProgress = taskflowProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTableTaskItemDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_table_task_item_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTableTaskItemDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // condition_tip, confirm_button and content are checked first, so a layout lacking any of
      // them fails before the row views are examined.
      id = R.id.condition_tip;
      TextView conditionTip = ViewBindings.findChildViewById(rootView, id);
      if (conditionTip == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The task card layout in this package also looks up an id named content. Each bind searches
      // only its own rootView, so the two never collide.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.new_tuple_layout;
      LinearLayout newTupleLayout = ViewBindings.findChildViewById(rootView, id);
      if (newTupleLayout == null) {
        break missingId;
      }

      id = R.id.row_detail1;
      LinearLayout rowDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (rowDetail1 == null) {
        break missingId;
      }

      id = R.id.row_detail2;
      LinearLayout rowDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (rowDetail2 == null) {
        break missingId;
      }

      id = R.id.row_detail3;
      LinearLayout rowDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (rowDetail3 == null) {
        break missingId;
      }

      id = R.id.row_label1;
      TextView rowLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (rowLabel1 == null) {
        break missingId;
      }

      id = R.id.row_label2;
      TextView rowLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (rowLabel2 == null) {
        break missingId;
      }

      id = R.id.row_label3;
      TextView rowLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (rowLabel3 == null) {
        break missingId;
      }

      id = R.id.row_name;
      TextView rowName = ViewBindings.findChildViewById(rootView, id);
      if (rowName == null) {
        break missingId;
      }

      // Example: if every id up to row_name resolves but taskflow_progress does not, this twelfth
      // and last check breaks, and the exception names <package>:id/taskflow_progress.
      id = R.id.taskflow_progress;
      RecyclerView taskflowProgress = ViewBindings.findChildViewById(rootView, id);
      if (taskflowProgress == null) {
        break missingId;
      }

      return new LayoutTableTaskItemDefaultBinding((LinearLayout) rootView, conditionTip,
          confirmButton, content, newTupleLayout, rowDetail1, rowDetail2, rowDetail3, rowLabel1,
          rowLabel2, rowLabel3, rowName, taskflowProgress);
    }
    // Reached only through a break, so id always holds the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
