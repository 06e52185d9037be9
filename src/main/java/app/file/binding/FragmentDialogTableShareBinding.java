/*
 * Binds the fragment_dialog_table_share layout: a LinearLayout root with a share tab strip, a
 * horizontally scrolling icon row and an included share-settings section. bind walks dialog_title,
 * icon_layout, icon_scroll_view, share_setting and share_tabs in that order. It wraps the
 * share_setting view in a FileShareBinding and fails with a NullPointerException naming the first
 * id it cannot find.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.norlavik.android.app.file.R;

import app.binding.FileShareBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDialogTableShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final HorizontalScrollView iconScrollView;

  /**
   * Wrapper built from the view with id share_setting; the included views are reached through it
   * rather than through this class.
   */
  @NonNull
  public final FileShareBinding shareSetting;

  @NonNull
  public final TabLayout shareTabs;

  /**
   * Assigns its arguments without checks; going through bind is what guarantees each one was
   * actually found.
   */
  public FragmentDialogTableShareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTitle, @NonNull LinearLayout iconLayout,
      @NonNull HorizontalScrollView iconScrollView, @NonNull FileShareBinding shareSetting,
      @NonNull TabLayout shareTabs) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.iconScrollView = iconScrollView;
    this.shareSetting = shareSetting;
    this.shareTabs = shareTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogTableShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_table_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTableShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // dialog_title has no field on the holder, yet its absence still aborts binding with its
      // name in the exception.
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
      // Wrapped right after it is found; if share_tabs is missing afterwards, bind throws and this
      // wrapper is never handed out.
      FileShareBinding binding_shareSetting = FileShareBinding.bind(shareSetting);

      id = R.id.share_tabs;
      TabLayout shareTabs = ViewBindings.findChildViewById(rootView, id);
      if (shareTabs == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another type fails this cast.
      return new FragmentDialogTableShareBinding((LinearLayout) rootView, dialogTitle, iconLayout,
          iconScrollView, binding_shareSetting, shareTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
