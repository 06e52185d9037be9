/*
 * Binds layout_view_item_select, a FrameLayout root with two image views, an inner LinearLayout
 * and a text view. bind resolves the four by id in declaration order and throws naming the first
 * one missing. Fields are final and set once in the constructor, so the binding holds references
 * only.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.node.R;

public final class SelectItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * iconSelect and selectIcon come from distinct ids, icon_select and select_icon, and refer to
   * different views despite the similar names.
   */
  @NonNull
  public final ImageView iconSelect;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView selectText;

  public SelectItemBinding(@NonNull FrameLayout root, @NonNull ImageView iconSelect,
      @NonNull ImageView selectIcon, @NonNull LinearLayout selectLayout,
      @NonNull TextView selectText) {
    this.root = root;
    this.iconSelect = iconSelect;
    this.selectIcon = selectIcon;
    this.selectLayout = selectLayout;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource is layout_view_item_select; parent only supplies LayoutParams, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_view_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // icon_select is checked before select_icon, so if both are absent the message names
      // icon_select.
      id = R.id.icon_select;
      ImageView iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.select_layout;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.select_text;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other type throws ClassCastException.
      return new SelectItemBinding((FrameLayout) rootView, iconSelect, selectIcon, selectLayout,
          selectText);
    }
    // The full resource name of the failed id is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
