/*
 * Gives typed access to the views of the reference dialog layout: confirm and title texts, a
 * MultiStateLayout, a TabLayout of record tabs, a RecyclerView and a SearchLayout. inflate creates
 * the tree from R.layout.fragment_dialog_reference and hands its root to bind. bind resolves seven
 * ids in a fixed order and builds the binding only when all of them are found. An absent id ends
 * in a NullPointerException that names it, so a layout edit that drops or renames one of these ids
 * fails the first time the layout is bound.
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
import com.norlavik.android.app.base.widget.MultiStateLayout;
import com.norlavik.android.app.base.widget.SearchLayout;
import com.norlavik.android.app.node.R;

public final class DialogReferenceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final MultiStateLayout multiStateLayout;

  @NonNull
  public final TabLayout recordTabs;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchLayout searchLayout;

  public DialogReferenceBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentView,
      @NonNull TextView dialogConfirm, @NonNull TextView dialogTitle,
      @NonNull MultiStateLayout multiStateLayout, @NonNull TabLayout recordTabs,
      @NonNull RecyclerView recyclerView, @NonNull SearchLayout searchLayout) {
    this.root = root;
    this.dialogConfirm = dialogConfirm;
    this.dialogTitle = dialogTitle;
    this.multiStateLayout = multiStateLayout;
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
  public static DialogReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root, which bind
    // expects; attachToParent is honoured afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_dialog_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReferenceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it identifies exactly the view that was
    // not found.
    missingId: {
      // content_view is required: a layout without it makes bind throw even if every other view is
      // present.
      id = R.id.content_view;
      // The lookup's result type comes from the assignment target, so a view with this id but of
      // another class fails here with ClassCastException instead of producing null.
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

      id = R.id.multiStateLayout;
      MultiStateLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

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

      // Reached only when all seven lookups succeeded; the root is cast to LinearLayout to match
      // getRoot's return type.
      return new DialogReferenceBinding((LinearLayout) rootView, contentView, dialogConfirm,
          dialogTitle, multiStateLayout, recordTabs, recyclerView, searchLayout);
    }
    // Example: if the first five lookups succeed and recycler_view is absent, id still equals
    // R.id.recycler_view, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
