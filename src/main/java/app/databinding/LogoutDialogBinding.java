/*
 * Gives typed access to the cancel and confirm text views of the logout dialog layout. inflate
 * creates the layout from fragment_dialog_logout and passes the root to bind. bind requires both
 * children and returns a binding whose getRoot is that LinearLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.androidapp.R;

public final class LogoutDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView homeLogoutCancel;

  @NonNull
  public final TextView homeLogoutConfirm;

  public LogoutDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView homeLogoutCancel,
      @NonNull TextView homeLogoutConfirm) {
    this.rootView = rootView;
    this.homeLogoutCancel = homeLogoutCancel;
    this.homeLogoutConfirm = homeLogoutConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at inflation; attachment happens through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutDialogBinding bind(@NonNull View rootView) {
    int id;
    // Cancel is looked up before confirm, so when both are missing the error names
    // home_logout_cancel.
    missingId: {
      id = R.id.home_logout_cancel;
      TextView homeLogoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (homeLogoutCancel == null) {
        break missingId;
      }

      id = R.id.home_logout_confirm;
      TextView homeLogoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (homeLogoutConfirm == null) {
        break missingId;
      }

      return new LogoutDialogBinding((LinearLayout) rootView, homeLogoutCancel, homeLogoutConfirm);
    }
    // The message carries the full resource name of the id held at the break, not its numeric
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
