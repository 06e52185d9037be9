/*
 * Binds the layout_tuple_more_item layout, exposing an ImageView and its description TextView
 * under a LinearLayout root. inflate builds the tree, optionally attaches it and calls bind. bind
 * requires three children (icon, icon_desc and icon_layout, in that order) and throws a
 * NullPointerException naming the first absent one.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.node.R;

public final class TupleMoreItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView icon;

  public final TextView iconDesc;

  public TupleMoreItemBinding(LinearLayout rootView, ImageView icon,
      TextView iconDesc, FrameLayout iconLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconDesc = iconDesc;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TupleMoreItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; the addView below attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tuple_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TupleMoreItemBinding bind(View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      // The checks stop at the first null, so a missing icon is reported even when icon_desc and
      // icon_layout are missing too.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_desc;
      TextView iconDesc = ViewBindings.findChildViewById(rootView, id);
      if (iconDesc == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      // icon_layout must be a FrameLayout, or the generic lookup throws ClassCastException here.
      FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and runs only after all three lookups succeed.
      return new TupleMoreItemBinding((LinearLayout) rootView, icon, iconDesc, iconLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
