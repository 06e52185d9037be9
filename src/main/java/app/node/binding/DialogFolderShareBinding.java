/*
 * Wraps the folder-share dialog layout in typed references to its views, so callers read fields
 * instead of searching the tree. inflate builds the view tree from
 * R.layout.fragment_dialog_folder_share and passes its root to bind. bind looks up each required
 * child by id and either builds the binding or throws, naming the first id it could not find. The
 * share_setting child is handed to FileShareBinding.bind, so this binding holds another binding
 * inside it.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.FileShareBinding;
import com.norlavik.android.app.node.R;

/**
 * 文件夹分享弹窗binding
 */
public final class DialogFolderShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final HorizontalScrollView iconScrollView;

  @NonNull
  public final FileShareBinding shareSetting;

  public DialogFolderShareBinding(@NonNull LinearLayout root, @NonNull TextView dialogTitle,
      @NonNull LinearLayout iconLayout, @NonNull HorizontalScrollView iconScrollView,
      @NonNull FileShareBinding shareSetting) {
    this.root = root;
    this.iconLayout = iconLayout;
    this.iconScrollView = iconScrollView;
    this.shareSetting = shareSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFolderShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is what bind needs; parent still supplies the layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_dialog_folder_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFolderShareBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id being searched, so
    // the code after the block knows which view was absent; because lookups run in this fixed
    // order, only the first missing view is reported.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.icon_scroll_view;
      HorizontalScrollView iconScrollView = ViewBindings.findChildViewById(rootView, id);
      if (iconScrollView == null) {
        break missingId;
      }

      id = R.id.share_setting;
      View shareSetting = ViewBindings.findChildViewById(rootView, id);
      if (shareSetting == null) {
        break missingId;
      }
      // The found view is wrapped by FileShareBinding.bind, and the result is what the
      // shareSetting field exposes.
      FileShareBinding binding_shareSetting = FileShareBinding.bind(shareSetting);

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogFolderShareBinding((LinearLayout) rootView, dialogTitle, iconLayout,
          iconScrollView, binding_shareSetting);
    }
    // getResourceName yields the package-qualified name, e.g. with icon_layout absent the message
    // ends in ":id/icon_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
