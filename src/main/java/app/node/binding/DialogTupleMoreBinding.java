/*
 * Binds the fragment_dialog_tuple_more layout and exposes its title text and two LinearLayout
 * containers as fields. inflate produces the view tree and defers to bind, which looks up five
 * children in a fixed order. Any one of them missing makes bind throw a NullPointerException
 * naming it, so a returned binding always comes from a layout where all five exist.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.node.R;

public final class DialogTupleMoreBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout deleteLayout;

  public final TextView dialogTitle;

  public final LinearLayout iconLayout;

  public DialogTupleMoreBinding(LinearLayout rootView,
      ImageView deleteIcon, LinearLayout deleteLayout,
      TextView dialogTitle, LinearLayout iconLayout,
      ImageView tupleLeadingFileIcon) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.dialogTitle = dialogTitle;
    this.iconLayout = iconLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogTupleMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params;
    // attaching is handled separately so bind gets the layout's root.
    View root = inflater.inflate(R.layout.fragment_dialog_tuple_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogTupleMoreBinding bind(View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      // Each of the five children is required, the two ImageViews included; a missing delete_icon
      // fails here before any other lookup.
      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.tuple_leading_file_icon;
      ImageView tupleLeadingFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (tupleLeadingFileIcon == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and throws ClassCastException otherwise, after every
      // lookup has succeeded.
      return new DialogTupleMoreBinding((LinearLayout) rootView, deleteIcon, deleteLayout,
          dialogTitle, iconLayout, tupleLeadingFileIcon);
    }
    // For example, if only icon_layout is missing, the first three lookups pass and the message
    // carries the resource name of icon_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
