/*
 * Gives typed access to the force-update dialog's title, message and continue button. inflate
 * builds the tree from fragment_dialog_force_update and hands its root to bind. bind looks up the
 * button, the message and the title in that order and throws on the first one absent, naming its
 * id. It builds the binding only when all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.provider.R;

public final class ForceUpdateDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView agreeContinueBtn;

  public final TextView dialogMessage;

  public final TextView dialogTitle;

  public ForceUpdateDialogBinding(LinearLayout rootView,
      TextView agreeContinueBtn, TextView dialogMessage,
      TextView dialogTitle) {
    this.rootView = rootView;
    this.agreeContinueBtn = agreeContinueBtn;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ForceUpdateDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after an unattached inflate keeps the returned view as the layout root. A
    // null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_dialog_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order here is the button, then the message, then the title. For example, with the message
   * and title both absent, the error names dialog_message.
   */
  public static ForceUpdateDialogBinding bind(View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.agree_continue_btn;
      TextView agreeContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeContinueBtn == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup and then fails here with
      // ClassCastException.
      return new ForceUpdateDialogBinding((LinearLayout) rootView, agreeContinueBtn, dialogMessage,
          dialogTitle);
    }
    // The numeric id is turned into its resource name so the NullPointerException text identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
