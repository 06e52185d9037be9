/*
 * Binds layout_mode_item_select: a LinearLayout root with two ImageViews (icon_select and
 * select_icon) and two TextViews (select_desc and select_text). inflate creates the tree and calls
 * bind. bind resolves the four ids in order and either builds the binding or throws naming the
 * first missing id. icon_select and select_icon are distinct ids, so the layout must provide both
 * image views.
 */
package app.file.binding;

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

import com.norlavik.android.app.file.R;

public final class LayoutModeItemSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconSelect;

  @NonNull
  public final TextView selectDesc;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView selectText;

  public LayoutModeItemSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconSelect, @NonNull TextView selectDesc, @NonNull ImageView selectIcon,
      @NonNull TextView selectText) {
    this.rootView = rootView;
    this.iconSelect = iconSelect;
    this.selectDesc = selectDesc;
    this.selectIcon = selectIcon;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModeItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only lends layout parameters. It receives the root through
    // addView when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mode_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModeItemSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is icon_select, select_desc, select_icon, select_text. A layout missing only
    // select_icon leaves id at R.id.select_icon, and select_text is not looked up.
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

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.select_text;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the four lookups, so a missing child is reported first
      // and a wrong root type only afterwards.
      return new LayoutModeItemSelectBinding((LinearLayout) rootView, iconSelect, selectDesc,
          selectIcon, selectText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
