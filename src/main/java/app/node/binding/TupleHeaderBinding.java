/*
 * Binds an existing header view tree, exposing two TextViews, two ImageViews and a title TextView
 * under a LinearLayout root. There is no inflate method, so a binding is made only by passing an
 * already inflated view to bind; MultiAttachmentItemBinding.bind does this for its tuple_header
 * child. bind checks five ids in order and throws on the first one missing.
 */
package app.node.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.node.R;

public final class TupleHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView requireIcon;

  public final ImageView syncIcon;

  public final TextView tupleEdit;

  public final ImageView tupleIcon;

  public final TextView tupleTitle;

  public TupleHeaderBinding(LinearLayout rootView, TextView requireIcon,
      ImageView syncIcon, TextView tupleEdit, ImageView tupleIcon,
      TextView tupleTitle) {
    this.rootView = rootView;
    this.requireIcon = requireIcon;
    this.syncIcon = syncIcon;
    this.tupleEdit = tupleEdit;
    this.tupleIcon = tupleIcon;
    this.tupleTitle = tupleTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must be the header's root: children are searched below it, and it is cast
   * to LinearLayout at the end.
   */
  public static TupleHeaderBinding bind(View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.require_icon;
      // require_icon is checked first, so a header with no children at all reports require_icon.
      TextView requireIcon = ViewBindings.findChildViewById(rootView, id);
      if (requireIcon == null) {
        break missingId;
      }

      id = R.id.sync_icon;
      ImageView syncIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncIcon == null) {
        break missingId;
      }

      id = R.id.tuple_edit;
      TextView tupleEdit = ViewBindings.findChildViewById(rootView, id);
      if (tupleEdit == null) {
        break missingId;
      }

      id = R.id.tuple_icon;
      ImageView tupleIcon = ViewBindings.findChildViewById(rootView, id);
      if (tupleIcon == null) {
        break missingId;
      }

      id = R.id.tuple_title;
      TextView tupleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tupleTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the header's root is not a LinearLayout, which
      // also stops the enclosing MultiAttachmentItemBinding.bind.
      return new TupleHeaderBinding((LinearLayout) rootView, requireIcon, syncIcon, tupleEdit,
          tupleIcon, tupleTitle);
    }
    // The message names the header child that was missing, not tuple_header, so a failure from the
    // nested bind points inside the header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
