/*
 * Binds the fragment_dialog_toggle_favor layout, a LinearLayout holding three TextViews: cancel,
 * confirm and the favor toggle. inflate builds the tree and calls bind. bind finds file_cancel,
 * file_confirm and toggle_favor in that order and creates the holder only when all three are
 * present; otherwise it throws a NullPointerException naming the first id missing.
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

public final class FragmentDialogToggleFavorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id file_cancel; the reset dialog binding uses the same id and type for its fileCancel
   * field.
   */
  @NonNull
  public final TextView fileCancel;

  @NonNull
  public final TextView fileConfirm;

  @NonNull
  public final TextView toggleFavor;

  public FragmentDialogToggleFavorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fileCancel, @NonNull TextView fileConfirm, @NonNull TextView toggleFavor) {
    this.rootView = rootView;
    this.fileCancel = fileCancel;
    this.fileConfirm = fileConfirm;
    this.toggleFavor = toggleFavor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogToggleFavorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent's layout params but leaves attachment to the flag; a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_toggle_favor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogToggleFavorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      // Checked last, so a layout missing both file_confirm and toggle_favor reports file_confirm.
      id = R.id.toggle_favor;
      TextView toggleFavor = ViewBindings.findChildViewById(rootView, id);
      if (toggleFavor == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws a ClassCastException.
      return new FragmentDialogToggleFavorBinding((LinearLayout) rootView, fileCancel, fileConfirm,
          toggleFavor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
