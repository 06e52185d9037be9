/*
 * Binds a log status row: a LinearLayout root with a comment text and its frame, a status icon,
 * text and container, and a user frame. inflate creates the tree from the layout resource and
 * delegates to bind, which looks up all six children and passes them with the root to the
 * constructor. Each field is final and set once, so a binding stays tied to the views it was built
 * from; binding another tree means calling bind again.
 */
package app.task.binding;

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

import com.norlavik.android.app.task.R;

public final class LayoutLogStatusItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commentData;

  @NonNull
  public final FrameLayout commentDataLayout;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final FrameLayout userLayout;

  public LayoutLogStatusItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentData, @NonNull FrameLayout commentDataLayout,
      @NonNull ImageView statusIcon, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusText, @NonNull FrameLayout userLayout) {
    this.rootView = rootView;
    this.commentData = commentData;
    this.commentDataLayout = commentDataLayout;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_log_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogStatusItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The six ids are checked in alphabetical order of their names. A tree missing several of
      // them reports only the earliest, with comment_data checked first of all.
      id = R.id.comment_data;
      TextView commentData = ViewBindings.findChildViewById(rootView, id);
      if (commentData == null) {
        break missingId;
      }

      id = R.id.comment_data_layout;
      FrameLayout commentDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentDataLayout == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // status_text is also an id in other item layouts of this package. The lookup searches only
      // within rootView, so another layout's view with the same id is never matched.
      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.user_layout;
      FrameLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root of another type with all children
      // present therefore throws ClassCastException here, not the NullPointerException below.
      return new LayoutLogStatusItemBinding((LinearLayout) rootView, commentData,
          commentDataLayout, statusIcon, statusLayout, statusText, userLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
