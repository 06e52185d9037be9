/*
 * Binds the activity_user_info layout: a ConstraintLayout root with a title bar and five
 * InfoItemView rows for the avatar, name, mobile, email and unregister entry. The inflate
 * overloads build the tree and delegate to bind, which checks the six ids in order and throws on
 * the first one missing. Only the five rows are kept as fields, next to the root, for callers to
 * fill and to attach listeners to.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.CommonTitleBar;
import com.norlavik.android.app.base.widget.InfoItemView;
import com.norlavik.android.app.login.R;

/**
 * Fields are final and bound to one inflated tree; inflating again yields a new binding with new
 * views.
 */
public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The unregister entry is an InfoItemView like the data rows, so it has the same type and can be
   * handled like them.
   */
  @NonNull
  public final InfoItemView unregisterButton;

  @NonNull
  public final InfoItemView userAvatar;

  @NonNull
  public final InfoItemView userEmail;

  @NonNull
  public final InfoItemView userMobile;

  @NonNull
  public final InfoItemView userName;

  /**
   * Parameters follow the lookup order in bind, starting with the tool bar.
   */
  public UserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitleBar toolBar,
      @NonNull InfoItemView unregisterButton, @NonNull InfoItemView userAvatar,
      @NonNull InfoItemView userEmail, @NonNull InfoItemView userMobile,
      @NonNull InfoItemView userName) {
    this.rootView = rootView;
    this.unregisterButton = unregisterButton;
    this.userAvatar = userAvatar;
    this.userEmail = userEmail;
    this.userMobile = userMobile;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root; attachToRoot false
    // keeps the return value the root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Every break leaves id on the id that failed, because id is assigned just before each lookup.
    missingId: {
      id = R.id.tool_bar;
      // The tool bar is checked first, so a layout missing both the tool bar and a row reports the
      // tool bar.
      CommonTitleBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.unregister_button;
      // The result is cast to InfoItemView at the assignment, so a view of another type with this
      // id throws ClassCastException rather than returning null.
      InfoItemView unregisterButton = ViewBindings.findChildViewById(rootView, id);
      if (unregisterButton == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      InfoItemView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_email;
      InfoItemView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_mobile;
      InfoItemView userMobile = ViewBindings.findChildViewById(rootView, id);
      if (userMobile == null) {
        break missingId;
      }

      id = R.id.user_name;
      InfoItemView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six lookups succeed.
      return new UserInfoBinding((ConstraintLayout) rootView, toolBar, unregisterButton, userAvatar,
          userEmail, userMobile, userName);
    }
    // Example: if user_mobile is absent, the lookups for tool_bar through user_email pass, the
    // block breaks with id equal to R.id.user_mobile, and the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
