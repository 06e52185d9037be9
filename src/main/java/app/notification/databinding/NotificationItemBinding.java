/*
 * Holds typed references to the views of notification_item: an avatar, a title with a badge and
 * subtitle, a comment block and a permission block. The constructor is private, so bindings come
 * only from bind, called directly or through either inflate. bind checks that all eleven children
 * exist and throws, naming the first missing ID.
 */
package app.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.norlavik.android.app.base.widget.AvatarImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.notification.R;

/**
 * Typed references into notification_item.xml.
 */
public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AvatarImageView titleImg;

  @NonNull
  public final TextView title;

  /**
   * Typed as a plain View, so any kind of view carrying this ID is accepted.
   */
  @NonNull
  public final View titleBadge;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView commentReply;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final TextView permissionReject;

  @NonNull
  public final TextView permissionApprove;

  @NonNull
  public final TextView permissionStatus;

  /**
   * Private, so every binding comes out of bind, which has already checked that each view exists.
   */
  private NotificationItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarImageView titleImg, @NonNull TextView title, @NonNull View titleBadge, @NonNull TextView subtitle, @NonNull LinearLayout commentLayout, @NonNull TextView content, @NonNull TextView commentReply, @NonNull LinearLayout permissionLayout, @NonNull TextView permissionReject, @NonNull TextView permissionApprove, @NonNull TextView permissionStatus) {
    this.rootView = rootView;
    this.titleImg = titleImg;
    this.title = title;
    this.titleBadge = titleBadge;
    this.subtitle = subtitle;
    this.commentLayout = commentLayout;
    this.content = content;
    this.commentReply = commentReply;
    this.permissionLayout = permissionLayout;
    this.permissionReject = permissionReject;
    this.permissionApprove = permissionApprove;
    this.permissionStatus = permissionStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's own root. attachToParent true needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. Lookups follow the
    // field order, so only the first gap is reported.
    missingId: {
      id = R.id.title_img;
      AvatarImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_badge;
      View titleBadge = ViewBindings.findChildViewById(rootView, id);
      if (titleBadge == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.comment_reply;
      TextView commentReply = ViewBindings.findChildViewById(rootView, id);
      if (commentReply == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.permission_reject;
      TextView permissionReject = ViewBindings.findChildViewById(rootView, id);
      if (permissionReject == null) {
        break missingId;
      }

      id = R.id.permission_approve;
      TextView permissionApprove = ViewBindings.findChildViewById(rootView, id);
      if (permissionApprove == null) {
        break missingId;
      }

      id = R.id.permission_status;
      TextView permissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (permissionStatus == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eleven children were found.
      return new NotificationItemBinding((LinearLayout) rootView, titleImg, title, titleBadge, subtitle, commentLayout, content, commentReply, permissionLayout, permissionReject, permissionApprove, permissionStatus);
    }
    // The numeric ID is turned into a resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
