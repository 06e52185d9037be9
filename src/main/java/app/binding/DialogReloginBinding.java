/*
 * Wraps an inflated dialog layout rooted at a LinearLayout and exposes its cancel button. bind
 * requires three children, home_logout_cancel, message and title, to be present before a binding
 * is built, failing with the first missing ID's name. The constructor receives all three views but
 * keeps only the root and the cancel button as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavik.android.app.base.R;

/**
 * ViewBinding for {@code fragment_dialog_relogin.xml}.
 */
public final class DialogReloginBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final TextView cancelButton;

  public DialogReloginBinding(LinearLayout rootView, TextView cancelButton,
      TextView confirmButton, TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogReloginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root takes layout params from parent; it is attached below only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_relogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogReloginBinding bind(View rootView) {
    int id;
    // The three IDs are checked in order home_logout_cancel, message, title; each lookup
    // overwrites id first, so a break carries the ID that failed.
    missingId: {
      id = R.id.home_logout_cancel;
      TextView cancelButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView confirmButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogReloginBinding((LinearLayout) rootView, cancelButton, confirmButton, title);
    }
    // Reached only by a break from the block above, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
