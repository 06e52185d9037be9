/*
 * Gives typed access to the cancel and confirm text views of the quit-all dialog layout. inflate
 * loads fragment_dialog_quit_all and delegates to bind, which finds both children or throws with
 * the first missing id.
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

public final class QuitAllDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView homeCancel;

  @NonNull
  public final TextView homeConfirm;

  public QuitAllDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView homeCancel,
      @NonNull TextView homeConfirm) {
    this.rootView = rootView;
    this.homeCancel = homeCancel;
    this.homeConfirm = homeConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuitAllDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the attach decision stays with the explicit addView.
    View root = inflater.inflate(R.layout.fragment_dialog_quit_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuitAllDialogBinding bind(@NonNull View rootView) {
    int id;
    // home_cancel is checked first, so with both views absent the error names home_cancel. The
    // root must be a LinearLayout for the cast at the return to succeed.
    missingId: {
      id = R.id.home_cancel;
      TextView homeCancel = ViewBindings.findChildViewById(rootView, id);
      if (homeCancel == null) {
        break missingId;
      }

      id = R.id.home_confirm;
      TextView homeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (homeConfirm == null) {
        break missingId;
      }

      return new QuitAllDialogBinding((LinearLayout) rootView, homeCancel, homeConfirm);
    }
    // getResourceName maps the id to package:type/entry text for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
