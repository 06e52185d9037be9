/*
 * Binds layout_item_file: a LinearLayout root with a favor ImageView, a name TextView, two
 * ImageViews (file_type and file_type_sync) and a leading Space. inflate creates the tree and
 * calls bind. bind looks up the five ids in order and either builds the binding or throws an
 * exception naming the first id it could not resolve. Several ids (favor_icon, file_name,
 * file_type, leading_space) also appear in LayoutItemDirectoryBinding, but each binding searches
 * only under its own root.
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

public final class LayoutItemFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView favorIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView fileType;

  @NonNull
  public final ImageView fileTypeSync;

  @NonNull
  public final Space leadingSpace;

  public LayoutItemFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView favorIcon,
      @NonNull TextView fileName, @NonNull ImageView fileType, @NonNull ImageView fileTypeSync,
      @NonNull Space leadingSpace) {
    this.rootView = rootView;
    this.favorIcon = favorIcon;
    this.fileName = fileName;
    this.fileType = fileType;
    this.fileTypeSync = fileTypeSync;
    this.leadingSpace = leadingSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but does not attach. When attachToParent is
    // true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is favor_icon, file_name, file_type, file_type_sync, leading_space. For example, a row
    // whose only gap is file_type_sync is left with id equal to R.id.file_type_sync, and
    // leading_space is not looked up.
    missingId: {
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

      id = R.id.file_type;
      ImageView fileType = ViewBindings.findChildViewById(rootView, id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.file_type_sync;
      ImageView fileTypeSync = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeSync == null) {
        break missingId;
      }

      id = R.id.leading_space;
      Space leadingSpace = ViewBindings.findChildViewById(rootView, id);
      if (leadingSpace == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and happens only after every child lookup has
      // succeeded.
      return new LayoutItemFileBinding((LinearLayout) rootView, favorIcon, fileName, fileType,
          fileTypeSync, leadingSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
