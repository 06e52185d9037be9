/*
 * Binds fragment_dialog_delete_tuple, a LinearLayout root with three TextViews found by id. bind
 * checks file_cancel, file_confirm and toggle_favor in that order and reports the first that is
 * absent; the cancel and confirm views are exposed as fields.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.node.R;

public final class FragmentDialogDeleteTupleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fileCancel;

  @NonNull
  public final TextView fileConfirm;

  public FragmentDialogDeleteTupleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fileCancel, @NonNull TextView fileConfirm,
      @NonNull TextView toggleFavor) {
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
  public static FragmentDialogDeleteTupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes LayoutParams only; the view is attached below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_delete_tuple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogDeleteTupleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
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

      // toggle_favor belongs to the required set: if it is absent, bind throws exactly as it does
      // for the two views kept in fields.
      id = R.id.toggle_favor;
      TextView toggleFavor = ViewBindings.findChildViewById(rootView, id);
      if (toggleFavor == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentDialogDeleteTupleBinding((LinearLayout) rootView, fileCancel, fileConfirm,
          toggleFavor);
    }
    // If only file_confirm is missing, file_cancel passes, id is left at file_confirm, and that
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
