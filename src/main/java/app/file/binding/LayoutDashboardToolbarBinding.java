/*
 * Binds layout_dashboard_toolbar: a FrameLayout root with favor, icon and share ImageViews and a
 * title TextView. inflate creates the tree and calls bind. bind looks up the four ids in order and
 * either builds the binding or throws an exception naming the first id that is absent. Its fields,
 * ids and lookup order match those of LayoutFolderDetailToolbarBinding; only the layout loaded by
 * inflate differs.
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

public final class LayoutDashboardToolbarBinding implements ViewBinding {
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

  public LayoutDashboardToolbarBinding(@NonNull FrameLayout rootView,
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
  public static LayoutDashboardToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root. The parent
    // gets it only through addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dashboard_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If title_bar_favor, title_bar_icon and title_bar_share resolve but title_bar_title does not,
    // id equals R.id.title_bar_title when the block is left. Only that name appears in the
    // exception.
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

      // The FrameLayout cast comes after every child is found; a root of another type throws
      // ClassCastException at this point.
      return new LayoutDashboardToolbarBinding((FrameLayout) rootView, titleBarFavor, titleBarIcon,
          titleBarShare, titleBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
