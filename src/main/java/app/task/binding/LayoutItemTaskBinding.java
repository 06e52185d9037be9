/*
 * Binds one task list item layout: a LinearLayout root with a selection icon, a status text and
 * the wrapper around that text. bind looks the children up in alphabetical order of id and stops
 * at the first one that is absent, so only that id appears in the exception.
 */
package app.task.binding;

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

import com.norlavik.android.app.task.R;

public final class LayoutItemTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconSelect;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout statusTextWrapper;

  public LayoutItemTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconSelect,
      @NonNull LinearLayout root, @NonNull TextView statusText,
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
  public static LayoutItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_task, parent, false);
    // With attachToParent true the view is added as the last child of parent, which must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon_select;
      ImageView iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups. A root of the wrong type therefore fails
      // with ClassCastException even if later children are also missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Example: if icon_select and status_text exist but status_text_wrapper does not, id still
      // holds R.id.status_text_wrapper when the block is left. The message then ends with that
      // id's resource name, such as <package>:id/status_text_wrapper.
      id = R.id.status_text_wrapper;
      LinearLayout statusTextWrapper = ViewBindings.findChildViewById(rootView, id);
      if (statusTextWrapper == null) {
        break missingId;
      }

      return new LayoutItemTaskBinding((LinearLayout) rootView, iconSelect, root, statusText,
          statusTextWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
