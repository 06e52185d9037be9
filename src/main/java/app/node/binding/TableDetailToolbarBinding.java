/*
 * Binds layout_table_detail_toolbar: a FrameLayout root with ten children found by id, namely two
 * LinearLayouts, one FrameLayout, five ImageViews and two TextViews. bind resolves them in the
 * order content_layout, file_type_sync, icon_layout, right_item, then the six title_bar ids, and
 * throws with the name of the first one absent. Callers read the final fields directly, and
 * nothing in the class changes the views, so all state lives in the views themselves.
 */
package app.node.binding;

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

import com.norlavik.android.app.node.R;

public final class TableDetailToolbarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView fileTypeSync;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final LinearLayout rightItem;

  @NonNull
  public final ImageView titleBarFavor;

  @NonNull
  public final ImageView titleBarFileType;

  @NonNull
  public final ImageView titleBarIcon;

  @NonNull
  public final TextView titleBarRole;

  @NonNull
  public final ImageView titleBarShare;

  @NonNull
  public final TextView titleBarTitle;

  /**
   * Parameters follow the order bind passes them, and each is stored in the field of the same
   * name.
   */
  public TableDetailToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView fileTypeSync,
      @NonNull FrameLayout iconLayout, @NonNull LinearLayout rightItem,
      @NonNull ImageView titleBarFavor, @NonNull ImageView titleBarFileType,
      @NonNull ImageView titleBarIcon, @NonNull TextView titleBarRole,
      @NonNull ImageView titleBarShare, @NonNull TextView titleBarTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fileTypeSync = fileTypeSync;
    this.iconLayout = iconLayout;
    this.rightItem = rightItem;
    this.titleBarFavor = titleBarFavor;
    this.titleBarFileType = titleBarFileType;
    this.titleBarIcon = titleBarIcon;
    this.titleBarRole = titleBarRole;
    this.titleBarShare = titleBarShare;
    this.titleBarTitle = titleBarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableDetailToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes LayoutParams; the manual attach below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_table_detail_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableDetailToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Each step overwrites id before its lookup. If icon_layout and title_bar_title are both
    // missing, content_layout and file_type_sync pass, the break happens at icon_layout, and only
    // that name is reported.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.file_type_sync;
      ImageView fileTypeSync = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeSync == null) {
        break missingId;
      }

      // iconLayout is typed as a FrameLayout, not an ImageView; the assignment from the generic
      // lookup inserts a cast, so a view of another type under icon_layout throws
      // ClassCastException here.
      id = R.id.icon_layout;
      FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.right_item;
      LinearLayout rightItem = ViewBindings.findChildViewById(rootView, id);
      if (rightItem == null) {
        break missingId;
      }

      id = R.id.title_bar_favor;
      ImageView titleBarFavor = ViewBindings.findChildViewById(rootView, id);
      if (titleBarFavor == null) {
        break missingId;
      }

      id = R.id.title_bar_file_type;
      ImageView titleBarFileType = ViewBindings.findChildViewById(rootView, id);
      if (titleBarFileType == null) {
        break missingId;
      }

      id = R.id.title_bar_icon;
      ImageView titleBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleBarIcon == null) {
        break missingId;
      }

      id = R.id.title_bar_role;
      TextView titleBarRole = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRole == null) {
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

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new TableDetailToolbarBinding((FrameLayout) rootView, contentLayout, fileTypeSync,
          iconLayout, rightItem, titleBarFavor, titleBarFileType, titleBarIcon, titleBarRole,
          titleBarShare, titleBarTitle);
    }
    // getResourceName yields the full package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
