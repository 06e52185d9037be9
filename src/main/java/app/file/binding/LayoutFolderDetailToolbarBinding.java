/*
 * Binds layout_folder_detail_toolbar: a FrameLayout root with favor, icon and share ImageViews and
 * a title TextView. inflate creates the tree and passes its root to bind. bind checks the four ids
 * in a fixed order and returns a binding only when all are present. Otherwise it throws an
 * exception naming the first absent id. The ids and lookup order are the same as in
 * LayoutDashboardToolbarBinding, so a shared change to these toolbars has to be made in both.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.file.R;

public final class LayoutFolderDetailToolbarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView titleBarFavor;

  @NonNull
  public final ImageView titleBarIcon;

  @NonNull
  public final ImageView titleBarShare;

  @NonNull
  public final TextView titleBarTitle;

  public LayoutFolderDetailToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView titleBarFavor, @NonNull ImageView titleBarIcon,
      @NonNull ImageView titleBarShare, @NonNull TextView titleBarTitle) {
    this.rootView = rootView;
    this.titleBarFavor = titleBarFavor;
    this.titleBarIcon = titleBarIcon;
    this.titleBarShare = titleBarShare;
    this.titleBarTitle = titleBarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFolderDetailToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root for bind. Attaching happens
    // explicitly afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_folder_detail_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFolderDetailToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go favor, icon, share, title. If title_bar_icon is missing, the block is left with
    // id at R.id.title_bar_icon, and share and title are not checked.
    missingId: {
      id = R.id.title_bar_favor;
      ImageView titleBarFavor = ViewBindings.findChildViewById(rootView, id);
      if (titleBarFavor == null) {
        break missingId;
      }

      id = R.id.title_bar_icon;
      ImageView titleBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleBarIcon == null) {
        break missingId;
      }

      id = R.id.title_bar_share;
      ImageView titleBarShare = ViewBindings.findChildViewById(rootView, id);
      if (titleBarShare == null) {
        break missingId;
      }

      id = R.id.title_bar_title;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      // The FrameLayout cast happens last, so a missing child is reported in preference to a root
      // of the wrong type.
      return new LayoutFolderDetailToolbarBinding((FrameLayout) rootView, titleBarFavor,
          titleBarIcon, titleBarShare, titleBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
