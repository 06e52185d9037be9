/*
 * Binds the layout_table_item_title layout, a LinearLayout root, to typed fields for a row name, a
 * condition tip, a confirm button and a new-tuple row. Only the three-argument inflate exists, so
 * callers always state the parent and whether to attach, and the result goes through bind like a
 * root inflated elsewhere. bind checks five children before constructing, so fields are never
 * null.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.file.R;

public final class TableItemTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView conditionTip;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout newTupleLayout;

  @NonNull
  public final TextView rowName;

  public TableItemTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView conditionTip,
      @NonNull TextView confirmButton, @NonNull FrameLayout content,
      @NonNull LinearLayout newTupleLayout, @NonNull TextView rowName) {
    this.rootView = rootView;
    this.conditionTip = conditionTip;
    this.confirmButton = confirmButton;
    this.newTupleLayout = newTupleLayout;
    this.rowName = rowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true the parent must be non-null, since the root is added to it after
   * inflating.
   */
  @NonNull
  public static TableItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_table_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableItemTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A missing child breaks out with id set to it; if condition_tip and confirm_button are found
    // but content is not, the exception names content's resource.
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

      id = R.id.content;
      // content must be a FrameLayout here; a view of another class with this id throws
      // ClassCastException at this assignment.
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.new_tuple_layout;
      LinearLayout newTupleLayout = ViewBindings.findChildViewById(rootView, id);
      if (newTupleLayout == null) {
        break missingId;
      }

      id = R.id.row_name;
      TextView rowName = ViewBindings.findChildViewById(rootView, id);
      if (rowName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a non-LinearLayout root makes this cast throw
      // ClassCastException.
      return new TableItemTitleBinding((LinearLayout) rootView, conditionTip, confirmButton,
          content, newTupleLayout, rowName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
