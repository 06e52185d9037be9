/*
 * Holds typed references to the views of the select dialog: confirm and title texts, a TabLayout
 * of record tabs, a RecyclerView and a SearchLayout. inflate builds
 * R.layout.fragment_dialog_select and delegates to bind. bind checks six ids in order, including
 * content_view, and returns a binding only when every lookup succeeds. A missing view stops the
 * search at once and raises a NullPointerException naming that id, so layout changes must keep
 * every id listed here.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.norlavik.android.app.base.widget.SearchLayout;
import com.norlavik.android.app.node.R;

public final class DialogSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TabLayout recordTabs;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchLayout searchLayout;

  public DialogSelectBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentView,
      @NonNull TextView dialogConfirm, @NonNull TextView dialogTitle,
      @NonNull TabLayout recordTabs, @NonNull RecyclerView recyclerView,
      @NonNull SearchLayout searchLayout) {
    this.root = root;
    this.dialogConfirm = dialogConfirm;
    this.dialogTitle = dialogTitle;
    this.recordTabs = recordTabs;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached so bind receives the layout's own LinearLayout; the parent is
    // joined afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id keeps the
    // value that failed.
    missingId: {
      // content_view has to be present in the layout for bind to succeed, the same as the views
      // that are exposed as fields.
      id = R.id.content_view;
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

      // record_tabs must resolve to a TabLayout; the assignment performs the cast, so a different
      // widget class throws here.
      id = R.id.record_tabs;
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

      // Only reached after all six checks pass; the root cast to LinearLayout matches getRoot.
      return new DialogSelectBinding((LinearLayout) rootView, contentView, dialogConfirm,
          dialogTitle, recordTabs, recyclerView, searchLayout);
    }
    // For example, with search_layout missing, the five earlier lookups succeed, id equals
    // R.id.search_layout, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
