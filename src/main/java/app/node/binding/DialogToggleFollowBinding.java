/*
 * Binds the fragment_dialog_toggle_follow layout, exposing three TextViews and its LinearLayout
 * root. inflate and bind share one path: inflate creates the tree, optionally adds it to the
 * parent, then calls bind. bind requires file_cancel, file_confirm and toggle_favor in that order
 * and throws for the first missing one, so a returned binding never holds a null field.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.node.R;

public final class DialogToggleFollowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView fileCancel;

  public final TextView fileConfirm;

  public final TextView toggleFavor;

  public DialogToggleFollowBinding(LinearLayout rootView,
      TextView fileCancel, TextView fileConfirm,
      TextView toggleFavor) {
    this.rootView = rootView;
    this.fileCancel = fileCancel;
    this.fileConfirm = fileConfirm;
    this.toggleFavor = toggleFavor;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogToggleFollowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater on purpose: the parent provides layout
    // params, and the addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.fragment_dialog_toggle_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogToggleFollowBinding bind(View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.file_cancel;
      // Lookups stop at the first miss; for example, without file_confirm, toggle_favor is never
      // searched and the message names file_confirm.
      TextView fileCancel = ViewBindings.findChildViewById(rootView, id);
      if (fileCancel == null) {
        break missingId;
      }

      id = R.id.file_confirm;
      TextView fileConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fileConfirm == null) {
        break missingId;
      }

      id = R.id.toggle_favor;
      TextView toggleFavor = ViewBindings.findChildViewById(rootView, id);
      if (toggleFavor == null) {
        break missingId;
      }

      // The constructor does not check for null; the checks above are what keep every field
      // non-null.
      return new DialogToggleFollowBinding((LinearLayout) rootView, fileCancel, fileConfirm,
          toggleFavor);
    }
    // Resolving the name needs the root's Resources, so the message reads as the id's resource
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
