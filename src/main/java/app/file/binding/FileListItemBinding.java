/*
 * Holds typed references to the views of file_list_item, whose root is a LinearLayout. inflate
 * builds the layout unattached, optionally adds it to the parent, and hands the root to bind. bind
 * looks up each required child by ID. It either returns a binding with all nine fields set or
 * throws, naming the first missing ID.
 */
package app.file.binding;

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

import com.norlavik.android.app.file.R;

/**
 * Row binding for file_list_item (a search result): the type icon, the name-only layout and the
 * name-with-path layout, each with its own favourite icon.
 */
public final class FileListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView favorIcon1;

  @NonNull
  public final ImageView favorIcon2;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName1;

  @NonNull
  public final TextView fileName2;

  @NonNull
  public final LinearLayout fileNameLayout;

  @NonNull
  public final LinearLayout filePathLayout;

  @NonNull
  public final TextView filePathText;

  /**
   * Each field is final and set once here, so a binding keeps pointing at the same views for its
   * whole life.
   */
  public FileListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView favorIcon1,
      @NonNull ImageView favorIcon2, @NonNull ImageView fileIcon, @NonNull TextView fileName1,
      @NonNull TextView fileName2, @NonNull LinearLayout fileNameLayout,
      @NonNull LinearLayout filePathLayout, @NonNull TextView filePathText) {
    this.rootView = rootView;
    this.favorIcon1 = favorIcon1;
    this.favorIcon2 = favorIcon2;
    this.fileIcon = fileIcon;
    this.fileName1 = fileName1;
    this.fileName2 = fileName2;
    this.fileNameLayout = fileNameLayout;
    this.filePathLayout = filePathLayout;
    this.filePathText = filePathText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; parent still supplies the
    // layout params. attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.file_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the ID of the missing view.
    // Lookups run in field order and stop at the first gap.
    missingId: {
      id = R.id.favor_icon1;
      ImageView favorIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (favorIcon1 == null) {
        break missingId;
      }

      id = R.id.favor_icon2;
      ImageView favorIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (favorIcon2 == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_name1;
      TextView fileName1 = ViewBindings.findChildViewById(rootView, id);
      if (fileName1 == null) {
        break missingId;
      }

      id = R.id.file_name2;
      TextView fileName2 = ViewBindings.findChildViewById(rootView, id);
      if (fileName2 == null) {
        break missingId;
      }

      id = R.id.file_name_layout;
      LinearLayout fileNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileNameLayout == null) {
        break missingId;
      }

      id = R.id.file_path_layout;
      LinearLayout filePathLayout = ViewBindings.findChildViewById(rootView, id);
      if (filePathLayout == null) {
        break missingId;
      }

      id = R.id.file_path;
      TextView filePathText = ViewBindings.findChildViewById(rootView, id);
      if (filePathText == null) {
        break missingId;
      }

      // The root is cast only after every child was found. A root of another type throws
      // ClassCastException rather than the missing-view error.
      return new FileListItemBinding((LinearLayout) rootView, favorIcon1, favorIcon2, fileIcon,
          fileName1, fileName2, fileNameLayout, filePathLayout, filePathText);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
