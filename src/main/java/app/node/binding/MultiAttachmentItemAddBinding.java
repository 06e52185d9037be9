/*
 * Wraps the layout_tuple_multi_attachment_item_add layout, which has a LinearLayout root and a
 * single required FrameLayout child. inflate creates and optionally attaches the tree and then
 * calls bind, which fails with a NullPointerException naming add_content when that child is
 * absent.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.node.R;

public final class MultiAttachmentItemAddBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout addContent;

  public MultiAttachmentItemAddBinding(LinearLayout rootView,
      FrameLayout addContent) {
    this.rootView = rootView;
    this.addContent = addContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MultiAttachmentItemAddBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is left to the check below, so the root,
    // not the parent, is bound.
    View root = inflater.inflate(R.layout.layout_tuple_multi_attachment_item_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MultiAttachmentItemAddBinding bind(View rootView) {
    // With only one required child, a direct check that throws at once takes the place of a
    // labeled block.
    int id = R.id.add_content;
    FrameLayout addContent = ViewBindings.findChildViewById(rootView, id);
    if (addContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout or the cast throws ClassCastException.
    return new MultiAttachmentItemAddBinding((LinearLayout) rootView, addContent);
  }
}
