/*
 * Binds the add-workspace row layout, exposing only its LinearLayout root. bind still requires
 * leading_icon_normal as an ImageView and leading_title as a TextView to be present, and throws
 * with the first id not found otherwise.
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

public final class WorkspaceItemAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public WorkspaceItemAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView leadingIcon,
      @NonNull TextView leadingTitle2) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkspaceItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_workspace_item_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkspaceItemAddBinding bind(@NonNull View rootView) {
    int id;
    // leading_icon_normal is looked up first, so when both children are absent its name appears in
    // the error message.
    missingId: {
      id = R.id.leading_icon_normal;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.leading_title;
      TextView leadingTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (leadingTitle2 == null) {
        break missingId;
      }

      return new WorkspaceItemAddBinding((LinearLayout) rootView, leadingIcon, leadingTitle2);
    }
    // getResourceName gives the package:type/entry form, for example ending in id/leading_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
