/*
 * Binds the removed-item dialog layout, R.layout.fragment_dialog_removed, to fields for its
 * confirm button text, message and title. inflate produces the tree and bind resolves the three
 * ids, throwing a NullPointerException with the missing id's name if any is absent.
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

public final class DialogRemovedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  public DialogRemovedBinding(@NonNull LinearLayout root, @NonNull TextView dialogConfirm,
      @NonNull TextView message, @NonNull TextView title) {
    this.root = root;
    this.dialogConfirm = dialogConfirm;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRemovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; parent is used only for layout
    // params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.fragment_dialog_removed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemovedBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order confirm, message, title; the first null breaks out with id
    // still pointing at that view.
    missingId: {
      id = R.id.dialog_confirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is assumed to be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new DialogRemovedBinding((LinearLayout) rootView, dialogConfirm, message, title);
    }
    // Turns the failed id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
