/*
 * Gives typed access to a workspace row with an avatar, a name, and delete and quit text views.
 * inflate loads layout_workspace_delete_item and passes its root to bind. bind looks up
 * delete_button, leading_icon, leading_name and quit_button in that order. It either returns a
 * binding holding all four under the LinearLayout root or throws naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.AvatarImageView;
import com.norlavik.androidapp.R;

public final class WorkspaceDeleteItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final AvatarImageView leadingIcon;

  @NonNull
  public final TextView leadingName;

  @NonNull
  public final TextView quitButton;

  public WorkspaceDeleteItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteButton, @NonNull AvatarImageView leadingIcon,
      @NonNull TextView leadingName, @NonNull TextView quitButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.leadingIcon = leadingIcon;
    this.leadingName = leadingName;
    this.quitButton = quitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkspaceDeleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps one code path whether or not the caller
    // wants the row attached.
    View root = inflater.inflate(R.layout.layout_workspace_delete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkspaceDeleteItemBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search is what lets the code after this block report the right view.
    // For instance, a missing leading_icon is named even if quit_button is missing too.
    missingId: {
      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.leading_icon;
      // The assignment casts the found view to AvatarImageView, so a plain image view under this
      // id throws ClassCastException here.
      AvatarImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.leading_name;
      TextView leadingName = ViewBindings.findChildViewById(rootView, id);
      if (leadingName == null) {
        break missingId;
      }

      id = R.id.quit_button;
      TextView quitButton = ViewBindings.findChildViewById(rootView, id);
      if (quitButton == null) {
        break missingId;
      }

      return new WorkspaceDeleteItemBinding((LinearLayout) rootView, deleteButton, leadingIcon,
          leadingName, quitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
