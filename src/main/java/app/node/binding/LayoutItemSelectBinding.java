/*
 * Holds typed references to the views of the layout_item_select layout. inflate builds the view
 * tree and hands its root to bind, which finds the four required children by ID and stores them
 * with the root in final fields. bind can also be called on a root inflated elsewhere. A missing
 * child stops construction with an exception that names its ID.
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
import com.norlavik.android.app.node.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutItemSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconSelect;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final LinearLayout selectTextWrapper;

  public LayoutItemSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconSelect,
      @NonNull LinearLayout selectLayout, @NonNull TextView selectText,
      @NonNull LinearLayout selectTextWrapper) {
    this.rootView = rootView;
    this.iconSelect = iconSelect;
    this.selectLayout = selectLayout;
    this.selectText = selectText;
    this.selectTextWrapper = selectTextWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply layout params without
    // adding the view. The attach is done explicitly below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child by ID; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried. For
    // example, if select_text and select_text_wrapper are both absent, only select_text is named.
    missingId: {
      id = R.id.icon_select;
      ImageView iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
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

      id = R.id.select_text_wrapper;
      LinearLayout selectTextWrapper = ViewBindings.findChildViewById(rootView, id);
      if (selectTextWrapper == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutItemSelectBinding((LinearLayout) rootView, iconSelect, selectLayout, selectText,
          selectTextWrapper);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
