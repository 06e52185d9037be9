/*
 * Binds layout_item_user_list, a LinearLayout row for one user with a selection icon, an
 * AvatarImageView, email and name text views, and an inner LinearLayout. bind resolves the five in
 * the order the fields are declared and throws with the resource name of the first one missing.
 * After that, the constructor sets each final field once, and the binding only exposes those
 * references.
 */
package app.node.binding;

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

import com.norlavik.android.app.base.widget.AvatarImageView;
import com.norlavik.android.app.node.R;

public final class UserItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView iconSelect;

  /**
   * user_avatar must be an AvatarImageView in the layout; a plain ImageView under that id fails
   * the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final AvatarImageView userAvatar;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final TextView userName;

  public UserItemBinding(@NonNull LinearLayout root, @NonNull ImageView iconSelect,
      @NonNull AvatarImageView userAvatar, @NonNull TextView userEmail,
      @NonNull LinearLayout userLayout, @NonNull TextView userName) {
    this.root = root;
    this.iconSelect = iconSelect;
    this.userAvatar = userAvatar;
    this.userEmail = userEmail;
    this.userLayout = userLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource is layout_item_user_list; the manual attach below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // icon_select is also used by SelectItemBinding, but the lookup only searches beneath this
      // rootView, so each row resolves its own view.
      id = R.id.icon_select;
      ImageView iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new UserItemBinding((LinearLayout) rootView, iconSelect, userAvatar, userEmail,
          userLayout, userName);
    }
    // If only user_email is missing, icon_select and user_avatar pass, id stays at user_email, and
    // that full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
