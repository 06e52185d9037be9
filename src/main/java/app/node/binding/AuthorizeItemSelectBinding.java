/*
 * Gives typed access to the views of the layout_authorize_item_select layout: a LinearLayout root,
 * an ImageView and two TextViews. Callers get an instance either from inflate, which builds the
 * view tree and passes its root to bind, or from bind on a tree that already exists. bind finds
 * every child before calling the constructor, so a returned binding never holds a null view. If a
 * child is absent, bind throws a NullPointerException that names the missing id.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.node.R;

public final class AuthorizeItemSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconSelect;

  @NonNull
  public final TextView selectDesc;

  @NonNull
  public final TextView selectText;

  public AuthorizeItemSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconSelect,
      @NonNull TextView selectDesc, @NonNull TextView selectText) {
    this.rootView = rootView;
    this.iconSelect = iconSelect;
    this.selectDesc = selectDesc;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizeItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that the inflater returns the new root
    // rather than the parent. This lets the root get layout parameters from the parent without
    // being added to it yet; attaching is done in the next step instead.
    View root = inflater.inflate(R.layout.layout_authorize_item_select, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizeItemSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: if icon_select is found but select_desc is not, the break happens while id holds
    // R.id.select_desc, so the message names select_desc and select_text is never looked up.
    missingId: {
      id = R.id.icon_select;
      ImageView iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.select_desc;
      TextView selectDesc = ViewBindings.findChildViewById(rootView, id);
      if (selectDesc == null) {
        break missingId;
      }

      id = R.id.select_text;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      // This line is reached only after all three children are found. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new AuthorizeItemSelectBinding((LinearLayout) rootView, iconSelect, selectDesc,
          selectText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
