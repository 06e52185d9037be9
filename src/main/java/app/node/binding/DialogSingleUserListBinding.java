/*
 * Wraps the views of the fragment_dialog_single_user_list layout so callers reach its cancel and
 * title text, its list and its search widget through typed fields instead of repeated id lookups.
 * inflate builds the layout and hands the root to bind. bind looks up each required child in a
 * fixed order and either returns a fully populated binding or throws naming the first child it
 * could not find. Every field is assigned once in the constructor and never changes.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.SearchLayout;
import com.norlavik.android.app.node.R;

public final class DialogSingleUserListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView dialogCancel;

  public final TextView dialogTitle;

  public final RecyclerView recyclerView;

  public final SearchLayout searchLayout;

  public DialogSingleUserListBinding(LinearLayout rootView,
      TextView dialogCancel, TextView dialogTitle,
      RecyclerView recyclerView, SearchLayout searchLayout) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogTitle = dialogTitle;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogSingleUserListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params without adding it, so the call returns the layout's own root rather than the
    // parent; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_dialog_single_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSingleUserListBinding bind(View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_cancel;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when no view carries the id.
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_layout;
      SearchLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, and it runs
      // only after all four children were found.
      return new DialogSingleUserListBinding((LinearLayout) rootView, dialogCancel, dialogTitle,
          recyclerView, searchLayout);
    }
    // Reached only through a break: if just search_layout is absent, the first three lookups pass
    // and id still holds R.id.search_layout, so its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
