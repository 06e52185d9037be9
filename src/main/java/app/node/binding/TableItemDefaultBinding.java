/*
 * Binds layout_table_item_default: a LinearLayout root with eleven children found by id, namely
 * six TextViews, four LinearLayouts and one ConstraintLayout. bind checks them in alphabetical id
 * order and throws naming the first one absent. The numbered detail rows and labels are separate
 * fields with no array, so code that touches them names each one.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.node.R;

public final class TableItemDefaultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView conditionTip;

  /**
   * This confirmButton is a TextView, while the confirm_button id in FragmentAddSubTableBinding is
   * bound as a FrameLayout; each binding casts to the type found in its own layout.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout newTupleLayout;

  /**
   * rowDetail1 to rowDetail3 and rowLabel1 to rowLabel3 come from six distinct ids, each resolved
   * separately in bind.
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
   * content is accepted as a parameter but has no field; the other arguments map one-to-one onto
   * fields.
   */
  public TableItemDefaultBinding(@NonNull LinearLayout rootView, @NonNull TextView conditionTip,
      @NonNull TextView confirmButton, @NonNull ConstraintLayout content,
      @NonNull LinearLayout newTupleLayout, @NonNull LinearLayout rowDetail1,
      @NonNull LinearLayout rowDetail2, @NonNull LinearLayout rowDetail3,
      @NonNull TextView rowLabel1, @NonNull TextView rowLabel2, @NonNull TextView rowLabel3,
      @NonNull TextView rowName) {
    this.rootView = rootView;
    this.conditionTip = conditionTip;
    this.confirmButton = confirmButton;
    this.newTupleLayout = newTupleLayout;
    this.rowDetail1 = rowDetail1;
    this.rowDetail2 = rowDetail2;
    this.rowDetail3 = rowDetail3;
    this.rowLabel1 = rowLabel1;
    this.rowLabel2 = rowLabel2;
    this.rowLabel3 = rowLabel3;
    this.rowName = rowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableItemDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The manual attach below means attachToParent true needs a non-null parent; parent otherwise
    // only shapes LayoutParams.
    View root = inflater.inflate(R.layout.layout_table_item_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableItemDefaultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Ids are checked as condition_tip, confirm_button, content, new_tuple_layout, the row_detail
    // ids, the row_label ids, then row_name; if both content and row_name are missing, content is
    // the one reported.
    missingId: {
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

      // content must resolve to a ConstraintLayout: a missing view aborts the bind, and a view of
      // another type throws ClassCastException.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TableItemDefaultBinding((LinearLayout) rootView, conditionTip, confirmButton,
          content, newTupleLayout, rowDetail1, rowDetail2, rowDetail3, rowLabel1, rowLabel2,
          rowLabel3, rowName);
    }
    // The message names the single id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
