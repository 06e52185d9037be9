/*
 * Binds the layout_tuple_multi_attachment_item layout under a FrameLayout root, exposing a content
 * LinearLayout, a tip TextView, a GridLayout, an empty-state FrameLayout and a nested
 * TupleHeaderBinding. inflate builds the tree and calls bind. bind looks up five children in
 * order, then binds the header view through TupleHeaderBinding.bind, so a header missing any of
 * its own children fails too. A returned binding therefore holds non-null views for both the outer
 * layout and the header.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.node.R;

public final class MultiAttachmentItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final LinearLayout mainContentLayout;

  public final TextView requireTip;

  public final GridLayout tupleContentLayout;

  public final FrameLayout tupleEmptyLayout;

  public final TupleHeaderBinding tupleHeader;

  public MultiAttachmentItemBinding(FrameLayout rootView,
      LinearLayout mainContentLayout, TextView requireTip,
      GridLayout tupleContentLayout, FrameLayout tupleEmptyLayout,
      TupleHeaderBinding tupleHeader) {
    this.rootView = rootView;
    this.mainContentLayout = mainContentLayout;
    this.requireTip = requireTip;
    this.tupleContentLayout = tupleContentLayout;
    this.tupleEmptyLayout = tupleEmptyLayout;
    this.tupleHeader = tupleHeader;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MultiAttachmentItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is decided separately from inflating so the parent's layout params apply while
    // bind still receives the inflated root.
    View root = inflater.inflate(R.layout.layout_tuple_multi_attachment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MultiAttachmentItemBinding bind(View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.main_content_layout;
      // Lookups run in a fixed order and stop at the first miss; without tuple_content_layout,
      // tuple_empty_layout and tuple_header are never searched.
      LinearLayout mainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
        break missingId;
      }

      id = R.id.require_tip;
      TextView requireTip = ViewBindings.findChildViewById(rootView, id);
      if (requireTip == null) {
        break missingId;
      }

      id = R.id.tuple_content_layout;
      GridLayout tupleContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tupleContentLayout == null) {
        break missingId;
      }

      id = R.id.tuple_empty_layout;
      FrameLayout tupleEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (tupleEmptyLayout == null) {
        break missingId;
      }

      id = R.id.tuple_header;
      // Looked up as a plain View because its own binding is built next from it.
      View tupleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tupleHeader == null) {
        break missingId;
      }
      // This nested bind throws its own NullPointerException naming a missing header child, such
      // as tuple_title, and casts the header view to LinearLayout; both happen before the outer
      // root cast.
      TupleHeaderBinding binding_tupleHeader = TupleHeaderBinding.bind(tupleHeader);

      // The outer root must be a FrameLayout; the cast runs only after the header has bound.
      return new MultiAttachmentItemBinding((FrameLayout) rootView, mainContentLayout, requireTip,
          tupleContentLayout, tupleEmptyLayout, binding_tupleHeader);
    }
    // A failure inside the nested header bind never reaches this point, since it throws from
    // TupleHeaderBinding with the header child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
