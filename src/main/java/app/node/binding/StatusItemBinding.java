/*
 * Wraps the layout_item_status view tree in typed fields. inflate produces the tree, and bind
 * finds the icon, the status text and the text's wrapper beneath the root. Binding fails fast with
 * the name of the first absent ID. The root itself is used as the LinearLayout container, so only
 * three descendant lookups are needed.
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

public final class StatusItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconSelect;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout statusTextWrapper;

  public StatusItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconSelect,
      @NonNull LinearLayout rootLayout, @NonNull TextView statusText,
      @NonNull LinearLayout statusTextWrapper) {
    this.rootView = rootView;
    this.iconSelect = iconSelect;
    this.statusText = statusText;
    this.statusTextWrapper = statusTextWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attaching happens through the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusItemBinding bind(@NonNull View rootView) {
    // Looks up each required child by ID; the first missing ID is reported.
    int id;
    // Order is icon_select, status_text, status_text_wrapper. If icon_select is absent, the later
    // IDs are never checked and the message names icon_select.
    missingId: {
      id = R.id.icon_select;
      ImageView iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      // The root is taken as-is rather than looked up. This cast throws ClassCastException if the
      // layout's root is not a LinearLayout, before status_text is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_text_wrapper;
      LinearLayout statusTextWrapper = ViewBindings.findChildViewById(rootView, id);
      if (statusTextWrapper == null) {
        break missingId;
      }

      return new StatusItemBinding((LinearLayout) rootView, iconSelect, rootLayout, statusText,
          statusTextWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds whichever of the three IDs failed first, because every break happens right after
    // its assignment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
