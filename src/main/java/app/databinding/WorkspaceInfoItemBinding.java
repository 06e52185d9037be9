/*
 * Gives typed access to a selectable info row: an icon, a LinearLayout select container and its
 * text. bind requires icon_select, select_layout, select_text and select_text_wrapper in that
 * order. The wrapper must exist for binding to succeed, while fields are kept for the first three.
 * inflate loads layout_workspace_info_item and delegates to bind.
 */
package app.databinding;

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

import com.norlavik.androidapp.R;

public final class WorkspaceInfoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconSelect;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView selectText;

  public WorkspaceInfoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconSelect,
      @NonNull LinearLayout selectLayout, @NonNull TextView selectText,
      @NonNull LinearLayout selectTextWrapper) {
    this.rootView = rootView;
    this.iconSelect = iconSelect;
    this.selectLayout = selectLayout;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkspaceInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only; attachment is done by addView when asked.
    View root = inflater.inflate(R.layout.layout_workspace_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkspaceInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the first view not found. For example, when select_text is missing,
    // select_text_wrapper is never looked up and the message names select_text.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WorkspaceInfoItemBinding((LinearLayout) rootView, iconSelect, selectLayout,
          selectText, selectTextWrapper);
    }
    // The id is converted to a package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
