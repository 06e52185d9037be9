/*
 * Binds the task card layout, giving callers typed access to its LinearLayout root and fourteen
 * child views: layouts, texts, images, avatars and a plain progress view. inflate builds the tree
 * and hands it to bind, which checks the fourteen children in alphabetical order of id before
 * calling the constructor. The constructor stores its fifteen arguments as public final fields, so
 * callers read the views directly and never look them up again. Any missing child ends bind with a
 * NullPointerException naming that child's resource.
 */
package app.task.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.AvatarImageView;
import com.norlavik.android.app.task.R;

public final class LayoutTableTaskCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * firstUser, secondUser and singleUser share the AvatarImageView type from the base widget
   * package, and each must exist in the layout for bind to succeed.
   */
  @NonNull
  public final AvatarImageView firstUser;

  @NonNull
  public final ImageView leftDot;

  @NonNull
  public final LinearLayout multiUsers;

  /**
   * Typed as plain View, so any view class found under progress_line satisfies the lookup.
   */
  @NonNull
  public final View progressLine;

  @NonNull
  public final TextView remainCount;

  @NonNull
  public final ImageView rightDot;

  @NonNull
  public final AvatarImageView secondUser;

  @NonNull
  public final AvatarImageView singleUser;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final ImageView taskTypeIcon;

  @NonNull
  public final LinearLayout userLayout;

  public LayoutTableTaskCardBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AvatarImageView firstUser,
      @NonNull ImageView leftDot, @NonNull LinearLayout multiUsers,
      @NonNull View progressLine, @NonNull TextView remainCount,
      @NonNull ImageView rightDot, @NonNull AvatarImageView secondUser,
      @NonNull AvatarImageView singleUser, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusText, @NonNull TextView taskName, @NonNull ImageView taskTypeIcon,
      @NonNull LinearLayout userLayout) {
    this.rootView = rootView;
    this.content = content;
    this.firstUser = firstUser;
    this.leftDot = leftDot;
    this.multiUsers = multiUsers;
    this.progressLine = progressLine;
    this.remainCount = remainCount;
    this.rightDot = rightDot;
    this.secondUser = secondUser;
    this.singleUser = singleUser;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.taskName = taskName;
    this.taskTypeIcon = taskTypeIcon;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTableTaskCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached from parent so that bind always receives the layout's own
    // LinearLayout root. addView then attaches it when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_table_task_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTableTaskCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so when a lookup fails and the block is left, id names
    // exactly that view. Later lookups never run.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.first_user;
      AvatarImageView firstUser = ViewBindings.findChildViewById(rootView, id);
      if (firstUser == null) {
        break missingId;
      }

      id = R.id.left_dot;
      ImageView leftDot = ViewBindings.findChildViewById(rootView, id);
      if (leftDot == null) {
        break missingId;
      }

      id = R.id.multi_users;
      LinearLayout multiUsers = ViewBindings.findChildViewById(rootView, id);
      if (multiUsers == null) {
        break missingId;
      }

      id = R.id.progress_line;
      View progressLine = ViewBindings.findChildViewById(rootView, id);
      if (progressLine == null) {
        break missingId;
      }

      id = R.id.remain_count;
      TextView remainCount = ViewBindings.findChildViewById(rootView, id);
      if (remainCount == null) {
        break missingId;
      }

      id = R.id.right_dot;
      ImageView rightDot = ViewBindings.findChildViewById(rootView, id);
      if (rightDot == null) {
        break missingId;
      }

      // Example: a card layout without second_user passes the first seven lookups and breaks with
      // id set to R.id.second_user. The thrown message reads "Missing required view with ID: "
      // followed by that id's resource name, such as <package>:id/second_user.
      id = R.id.second_user;
      AvatarImageView secondUser = ViewBindings.findChildViewById(rootView, id);
      if (secondUser == null) {
        break missingId;
      }

      id = R.id.single_user;
      AvatarImageView singleUser = ViewBindings.findChildViewById(rootView, id);
      if (singleUser == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.task_type_icon;
      ImageView taskTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeIcon == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all fourteen lookups. A tree whose top view is not a
      // LinearLayout therefore passes every check and then fails with ClassCastException.
      return new LayoutTableTaskCardBinding((LinearLayout) rootView, content, firstUser, leftDot,
          multiUsers, progressLine, remainCount, rightDot, secondUser, singleUser, statusLayout,
          statusText, taskName, taskTypeIcon, userLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat joins the fixed prefix and the resource name. getResourceName itself throws
    // Resources.NotFoundException if the id has no resource entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
