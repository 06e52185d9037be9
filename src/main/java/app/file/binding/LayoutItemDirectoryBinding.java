/*
 * Binds layout_item_directory: a LinearLayout root holding an empty-folder LinearLayout, two Space
 * views, expanded and favor icons, a name TextView and a file-type ImageView. inflate creates the
 * tree and hands the root to bind. bind resolves seven ids in order and throws for the first that
 * is absent. The two Space views are separate children with separate ids, empty_leading_space and
 * leading_space, so the layout must define both.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.file.R;

public final class LayoutItemDirectoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyFolderLayout;

  @NonNull
  public final Space emptyLeadingSpace;

  @NonNull
  public final ImageView expandedIcon;

  @NonNull
  public final ImageView favorIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final Space leadingSpace;

  public LayoutItemDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyFolderLayout, @NonNull Space emptyLeadingSpace,
      @NonNull ImageView expandedIcon, @NonNull ImageView favorIcon, @NonNull TextView fileName,
      @NonNull ImageView fileType, @NonNull Space leadingSpace) {
    this.rootView = rootView;
    this.emptyFolderLayout = emptyFolderLayout;
    this.emptyLeadingSpace = emptyLeadingSpace;
    this.expandedIcon = expandedIcon;
    this.favorIcon = favorIcon;
    this.fileName = fileName;
    this.leadingSpace = leadingSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees this layout's root. addView below runs only for
    // attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDirectoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is empty_folder_layout, empty_leading_space, expanded_icon, favor_icon, file_name,
    // file_type, leading_space. If only leading_space is absent, all six earlier lookups succeed
    // and id ends at R.id.leading_space.
    missingId: {
      id = R.id.empty_folder_layout;
      LinearLayout emptyFolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyFolderLayout == null) {
        break missingId;
      }

      id = R.id.empty_leading_space;
      Space emptyLeadingSpace = ViewBindings.findChildViewById(rootView, id);
      if (emptyLeadingSpace == null) {
        break missingId;
      }

      id = R.id.expanded_icon;
      ImageView expandedIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandedIcon == null) {
        break missingId;
      }

      id = R.id.favor_icon;
      ImageView favorIcon = ViewBindings.findChildViewById(rootView, id);
      if (favorIcon == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      // file_type has to resolve for bind to return, so a layout without it fails here even when
      // every other view exists.
      id = R.id.file_type;
      ImageView fileType = ViewBindings.findChildViewById(rootView, id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.leading_space;
      Space leadingSpace = ViewBindings.findChildViewById(rootView, id);
      if (leadingSpace == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all seven lookups succeed; another root type throws
      // ClassCastException here.
      return new LayoutItemDirectoryBinding((LinearLayout) rootView, emptyFolderLayout,
          emptyLeadingSpace, expandedIcon, favorIcon, fileName, fileType, leadingSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
