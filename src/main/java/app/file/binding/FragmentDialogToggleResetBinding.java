/*
 * Binds the fragment_dialog_toggle_reset layout, a LinearLayout with cancel and confirm TextViews.
 * bind resolves file_cancel, then file_confirm, and builds the holder when both are found.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavik.android.app.file.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDialogToggleResetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fileCancel;

  @NonNull
  public final TextView fileConfirm;

  public FragmentDialogToggleResetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fileCancel, @NonNull TextView fileConfirm) {
    this.rootView = rootView;
    this.fileCancel = fileCancel;
    this.fileConfirm = fileConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogToggleResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; attachment is explicit and needs a non-null parent when
    // requested.
    View root = inflater.inflate(R.layout.fragment_dialog_toggle_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogToggleResetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Uses the favor dialog's ids minus toggle_favor, so a layout with only these two views
      // binds here but would fail the favor binding.
      id = R.id.file_cancel;
      TextView fileCancel = ViewBindings.findChildViewById(rootView, id);
      if (fileCancel == null) {
        break missingId;
      }

      id = R.id.file_confirm;
      TextView fileConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fileConfirm == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another type fails the cast.
      return new FragmentDialogToggleResetBinding((LinearLayout) rootView, fileCancel, fileConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
