/*
 * Binds the single-select dialog layout, R.layout.fragment_dialog_single_select, to its title
 * text, RecyclerView and SearchLayout. inflate creates the tree and hands its root to bind, which
 * resolves the three ids in order. It returns a binding only if all of them are found; otherwise
 * it throws a NullPointerException naming the first missing id.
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

import com.norlavik.android.app.base.widget.SearchLayout;
import com.norlavik.android.app.node.R;

public final class DialogSingleSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchLayout searchLayout;

  public DialogSingleSelectBinding(@NonNull LinearLayout root, @NonNull TextView dialogTitle,
      @NonNull RecyclerView recyclerView, @NonNull SearchLayout searchLayout) {
    this.root = root;
    this.dialogTitle = dialogTitle;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the returned view the layout's root, as bind requires;
    // attachToParent is applied by addView on the next lines.
    View root = inflater.inflate(R.layout.fragment_dialog_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleSelectBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves this block with id set to the view that was not found, skipping
    // the constructor.
    missingId: {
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

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new DialogSingleSelectBinding((LinearLayout) rootView, dialogTitle, recyclerView,
          searchLayout);
    }
    // Example: if dialog_title resolves but recycler_view does not, id is R.id.recycler_view and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
