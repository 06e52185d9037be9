/*
 * Binds the activity_login_or_register layout: the tab layout and view pager, the agreement
 * checkbox with its icon and texts, the login and goto buttons, the progress bar, the title and a
 * nested message binding. inflate builds the view tree without attaching it first, then hands the
 * root to bind. bind checks each required id in a fixed order and either constructs the binding or
 * throws with the name of the first id it could not find. The fields are final, so each binding
 * belongs to one inflated tree.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norlavik.android.app.login.R;

import app.ui.binding.MessageItemBinding;

/**
 * Instances are normally obtained through inflate or bind rather than the constructor, since those
 * two guarantee that every view passed in comes from the same tree.
 */
public final class LoginOrRegisterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreeCheckbox;

  @NonNull
  public final ImageView agreeIcon;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView gotoButton;

  /**
   * Holds the nested binding of the included message layout, not the included View itself.
   */
  @NonNull
  public final MessageItemBinding messageLayout;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView userServiceText;

  @NonNull
  public final ProgressBar loginProgressBar;

  /**
   * TabLayout is the Material components class, so the view with id login_tabs in the layout must
   * be of that type or bind fails its cast.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order matches the lookup order in bind, and rootView must be the ConstraintLayout
   * root of the layout.
   */
  public LoginOrRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineLeft, @NonNull Guideline guideLineRight,
      @NonNull CheckBox agreeCheckbox, @NonNull ImageView agreeIcon,
      @NonNull LinearLayout agreeStatement, @NonNull TextView loginButton,
      @NonNull FrameLayout loginButtonLayout, @NonNull TextView gotoButton,
      @NonNull MessageItemBinding messageLayout, @NonNull TextView agreeText,
      @NonNull TextView privacyPolicyText, @NonNull TextView userServiceText,
      @NonNull ProgressBar loginProgressBar, @NonNull TabLayout tabLayout,
      @NonNull TextView tipText, @NonNull TextView loginTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.agreeCheckbox = agreeCheckbox;
    this.agreeIcon = agreeIcon;
    this.loginButton = loginButton;
    this.gotoButton = gotoButton;
    this.messageLayout = messageLayout;
    this.agreeText = agreeText;
    this.privacyPolicyText = privacyPolicyText;
    this.userServiceText = userServiceText;
    this.loginProgressBar = loginProgressBar;
    this.tabLayout = tabLayout;
    this.loginTitle = loginTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the call returns the inflated root itself, which bind
    // needs. With attachToRoot true it would return the parent.
    View root = inflater.inflate(R.layout.activity_login_or_register, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOrRegisterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Each failed lookup breaks out of this block with id left on the id that failed. The only
    // path that skips the error is the return at the end.
    missingId: {
      id = R.id.guide_line_left;
      Guideline guideLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLineLeft == null) {
        break missingId;
      }

      id = R.id.guide_line_right;
      Guideline guideLineRight = ViewBindings.findChildViewById(rootView, id);
      if (guideLineRight == null) {
        break missingId;
      }

      id = R.id.login_agree_checkbox;
      CheckBox agreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckbox == null) {
        break missingId;
      }

      id = R.id.login_agree_icon;
      ImageView agreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (agreeIcon == null) {
        break missingId;
      }

      id = R.id.login_agree_statement;
      // A LinearLayout is expected here; a different view type with this id makes the implicit
      // cast throw ClassCastException.
      LinearLayout agreeStatement = ViewBindings.findChildViewById(rootView, id);
      if (agreeStatement == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_btn_layout;
      FrameLayout loginButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonLayout == null) {
        break missingId;
      }

      id = R.id.login_goto_btn;
      TextView gotoButton = ViewBindings.findChildViewById(rootView, id);
      if (gotoButton == null) {
        break missingId;
      }

      id = R.id.login_message_layout;
      // Only this view's existence is checked here; the views inside the message layout are
      // resolved by MessageItemBinding.bind, which may throw before the later ids are reached.
      View messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      MessageItemBinding binding_messageLayout = MessageItemBinding.bind(messageLayout);

      id = R.id.login_or_register_agree_text;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.login_or_register_privacy_policy;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.login_or_register_user_service;
      TextView userServiceText = ViewBindings.findChildViewById(rootView, id);
      if (userServiceText == null) {
        break missingId;
      }

      id = R.id.login_progress_bar;
      ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      id = R.id.login_tabs;
      // Lookups stop at the first missing id, so when several views are absent only the earliest
      // in this order is named.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.login_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast is checked last, after all fifteen lookups have succeeded.
      return new LoginOrRegisterBinding((ConstraintLayout) rootView, guideLineLeft, guideLineRight,
          agreeCheckbox, agreeIcon, agreeStatement, loginButton, loginButtonLayout, gotoButton,
          binding_messageLayout, agreeText, privacyPolicyText, userServiceText, loginProgressBar,
          tabLayout, tipText, loginTitle, viewPager);
    }
    // Example: a layout without login_viewpager passes every earlier check, breaks with id equal
    // to R.id.login_viewpager, and produces a message ending in that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception on the failure path means a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
