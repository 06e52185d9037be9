/*
 * Binds layout_folder_detail_header: a LinearLayout root with a cover ImageView, a cover
 * FrameLayout, two description TextViews and a name TextView. inflate creates the tree without
 * attaching it and calls bind. bind requires all five children, starting with cover_view, and
 * throws for the first one it cannot find. On success it passes the root cast to LinearLayout
 * twice: once as rootView and once as the root argument it built itself.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.file.R;

public final class LayoutFolderDetailHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final TextView expandDetailDescription;

  @NonNull
  public final TextView folderDetailDescription;

  @NonNull
  public final TextView folderDetailName;

  public LayoutFolderDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coverView, @NonNull FrameLayout coverViewLayout,
      @NonNull TextView expandDetailDescription, @NonNull TextView folderDetailDescription,
      @NonNull TextView folderDetailName, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.expandDetailDescription = expandDetailDescription;
    this.folderDetailDescription = folderDetailDescription;
    this.folderDetailName = folderDetailName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFolderDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. The root is added
    // afterwards, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_folder_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFolderDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this order: cover_view, cover_view_layout, expand_detail_description,
    // folder_detail_description, folder_detail_name. For example, a header lacking only
    // folder_detail_name fails with id left at R.id.folder_detail_name, after the other four were
    // found.
    missingId: {
      id = R.id.cover_view;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.cover_view_layout;
      FrameLayout coverViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverViewLayout == null) {
        break missingId;
      }

      id = R.id.expand_detail_description;
      TextView expandDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (expandDetailDescription == null) {
        break missingId;
      }

      id = R.id.folder_detail_description;
      TextView folderDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (folderDetailDescription == null) {
        break missingId;
      }

      id = R.id.folder_detail_name;
      TextView folderDetailName = ViewBindings.findChildViewById(rootView, id);
      if (folderDetailName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, once all children are found. A root of any other
      // type throws ClassCastException before the binding is built.
      LinearLayout root = (LinearLayout) rootView;

      return new LayoutFolderDetailHeaderBinding((LinearLayout) rootView, coverView,
          coverViewLayout, expandDetailDescription, folderDetailDescription, folderDetailName, root
          );
    }
    // getResourceName gives the full package:type/entry name of the id that caused the break, so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
