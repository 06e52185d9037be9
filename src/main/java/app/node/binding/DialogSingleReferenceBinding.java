/*
 * Maps the single-reference dialog layout to fields for a RecyclerView, a cancel text, a title, a
 * MultiStateLayout and a SearchLayout. inflate builds R.layout.fragment_dialog_single_reference
 * and passes the root to bind. bind resolves five ids in a fixed order and constructs the binding
 * only when all of them are found. Otherwise it throws a NullPointerException naming the first id
 * that was missing.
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

import com.norlavik.android.app.base.widget.MultiStateLayout;
import com.norlavik.android.app.base.widget.SearchLayout;
import com.norlavik.android.app.node.R;

public final class DialogSingleReferenceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final MultiStateLayout multiStateLayout;

  @NonNull
  public final SearchLayout searchLayout;

  public DialogSingleReferenceBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView recyclerView, @NonNull TextView dialogCancel,
      @NonNull TextView dialogTitle, @NonNull MultiStateLayout multiStateLayout,
      @NonNull SearchLayout searchLayout) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.dialogCancel = dialogCancel;
    this.dialogTitle = dialogTitle;
    this.multiStateLayout = multiStateLayout;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSingleReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself; addView attaches it
    // afterwards only when the caller asks for that.
    View root = inflater.inflate(R.layout.fragment_dialog_single_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleReferenceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id at the view that failed and the code
    // after the block can name it.
    missingId: {
      // The recyclerView field is resolved from the content_view id, so the layout must put a
      // RecyclerView under that id or the assignment throws ClassCastException.
      id = R.id.content_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The id resource here is named multiStateLayout in camel case, unlike the snake-case ids
      // around it; renaming it in the layout breaks this lookup.
      id = R.id.multiStateLayout;
      MultiStateLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      SearchLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // Every lookup has succeeded; the root is cast to LinearLayout, the type getRoot returns.
      return new DialogSingleReferenceBinding((LinearLayout) rootView, recyclerView, dialogCancel,
          dialogTitle, multiStateLayout, searchLayout);
    }
    // Example: with dialog_cancel absent, only content_view has been found, id equals
    // R.id.dialog_cancel, and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
