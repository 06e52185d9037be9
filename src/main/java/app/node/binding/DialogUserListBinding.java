/*
 * Binds the fragment_dialog_user_list layout: a confirm and a title TextView, a Material
 * TabLayout, a RecyclerView and a SearchLayout, all under a LinearLayout root. inflate builds the
 * tree and passes its root to bind. bind looks up six children in a fixed order and returns a
 * binding only when all are present; otherwise it throws, naming the first missing id. Fields are
 * final and set once, so a binding stays tied to the view tree it was built from.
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

import com.google.android.material.tabs.TabLayout;
import com.norlavik.android.app.base.widget.SearchLayout;
import com.norlavik.android.app.node.R;

public final class DialogUserListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView dialogConfirm;

  public final TextView dialogTitle;

  public final TabLayout recordTabs;

  public final RecyclerView recyclerView;

  public final SearchLayout searchLayout;

  public DialogUserListBinding(LinearLayout rootView,
      LinearLayout contentView, TextView dialogConfirm,
      TextView dialogTitle, TabLayout recordTabs,
      RecyclerView recyclerView, SearchLayout searchLayout) {
    this.rootView = rootView;
    this.dialogConfirm = dialogConfirm;
    this.dialogTitle = dialogTitle;
    this.recordTabs = recordTabs;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogUserListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the inflated root without receiving it, which keeps the
    // return value the root that bind expects.
    View root = inflater.inflate(R.layout.fragment_dialog_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogUserListBinding bind(View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.content_view;
      // content_view is checked first, so a layout missing both it and record_tabs reports
      // content_view.
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.record_tabs;
      // findChildViewById is generic and takes its type from this declaration, so a view under
      // record_tabs that is not a TabLayout raises ClassCastException instead of yielding null.
      TabLayout recordTabs = ViewBindings.findChildViewById(rootView, id);
      if (recordTabs == null) {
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

      // The root cast runs last; a non-LinearLayout root fails here even though every child was
      // found.
      return new DialogUserListBinding((LinearLayout) rootView, contentView, dialogConfirm,
          dialogTitle, recordTabs, recyclerView, searchLayout);
    }
    // Only a break from the block above reaches this point, with id set to the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
