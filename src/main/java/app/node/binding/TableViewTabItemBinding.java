/*
 * Binds one tab item, built from R.layout.layout_table_view_tab_item, to its icon ImageView and
 * label TextView. inflate produces the tree and bind checks both ids, throwing a
 * NullPointerException that names whichever is absent.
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

public final class TableViewTabItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabText;

  public TableViewTabItemBinding(@NonNull LinearLayout root, @NonNull ImageView tabIcon,
      @NonNull TextView tabText) {
    this.root = root;
    this.tabIcon = tabIcon;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TableViewTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so that bind sees the item's own LinearLayout, and the
    // parent gets it only on request.
    View root = inflater.inflate(R.layout.layout_table_view_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableViewTabItemBinding bind(@NonNull View rootView) {
    int id;
    // tab_icon is checked before tab_text, so if both are missing only tab_icon is reported.
    missingId: {
      id = R.id.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_text;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new TableViewTabItemBinding((LinearLayout) rootView, tabIcon, tabText);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
