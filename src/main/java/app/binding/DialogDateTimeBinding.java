/*
 * Binds the date picker, time picker, title, clear and confirm views of one inflated dialog layout
 * whose root is a ScrollView. inflate builds the tree, attaches it when asked and passes it to
 * bind, which resolves the five children in order; the first that cannot be found ends the lookup
 * with a NullPointerException naming its resource ID. All five views are required, so a layout
 * that drops any of them fails at bind time rather than later at use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.norlavik.android.app.base.R;

/**
 * ViewBinding for {@code fragment_dialog_date_time.xml}.
 */
public final class DialogDateTimeBinding implements androidx.viewbinding.ViewBinding {
  public final ScrollView rootView;

  public final DatePicker datePicker;

  public final TextView dialogClear;

  public final TextView dialogConfirm;

  public final TextView dialogTitle;

  public final TimePicker timePicker;

  public DialogDateTimeBinding(ScrollView rootView, DatePicker datePicker,
      TextView dialogClear, TextView dialogConfirm,
      TextView dialogTitle, TimePicker timePicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.dialogClear = dialogClear;
    this.dialogConfirm = dialogConfirm;
    this.dialogTitle = dialogTitle;
    this.timePicker = timePicker;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static DialogDateTimeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the parent's layout params while
    // bind works on the same root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDateTimeBinding bind(View rootView) {
    int id;
    // Lookup order is date_picker, dialog_clear, dialog_confirm, dialog_title, time_picker, and id
    // is reassigned before each one; a layout without dialog_title passes three lookups, then
    // breaks with id set to R.id.dialog_title.
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = (DatePicker) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.dialog_clear;
      TextView dialogClear = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogClear == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView dialogConfirm = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = (TimePicker) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ScrollView; any other root type throws
      // ClassCastException here.
      return new DialogDateTimeBinding((ScrollView) rootView, datePicker, dialogClear,
          dialogConfirm, dialogTitle, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
