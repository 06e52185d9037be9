/*
 * Binds layout_item_history: a ConstraintLayout root with a favor ImageView, name and time
 * TextViews and a type ImageView. inflate creates the tree without attaching and passes the root
 * to bind. bind looks up the four ids in order. It returns the binding only if all are found, and
 * otherwise throws an exception naming the first missing one.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.file.R;

public final class LayoutItemHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView favorIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileTime;

  @NonNull
  public final ImageView fileType;

  public LayoutItemHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favorIcon, @NonNull TextView fileName, @NonNull TextView fileTime,
      @NonNull ImageView fileType) {
    this.rootView = rootView;
    this.favorIcon = favorIcon;
    this.fileName = fileName;
    this.fileTime = fileTime;
    this.fileType = fileType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always receives this layout's root. The explicit addView needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is favor_icon, file_name, file_time, file_type. If file_time is absent, id is
    // R.id.file_time at the break, and file_type is never checked.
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

      id = R.id.file_time;
      TextView fileTime = ViewBindings.findChildViewById(rootView, id);
      if (fileTime == null) {
        break missingId;
      }

      id = R.id.file_type;
      ImageView fileType = ViewBindings.findChildViewById(rootView, id);
      if (fileType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // all four children were found.
      return new LayoutItemHistoryBinding((ConstraintLayout) rootView, favorIcon, fileName,
          fileTime, fileType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
