/*
 * Binds the views of the activity_login layout into one object of typed, non-null references. The
 * inflate overloads create the layout and pass its root to bind. bind looks up each required child
 * by id, wraps the message area in its own MessageItemBinding, and builds the instance only when
 * every lookup succeeds; otherwise it throws, naming the first missing id. Callers then reach the
 * account and password inputs, their clear icons, the button and the progress bar through the
 * fields, and show the tree through getRoot.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.CommonTitleBar;
import com.norlavik.android.app.login.R;

import app.ui.binding.MessageItemBinding;

/**
 * Each field is final and set once in the constructor, so a binding stays tied to the single view
 * tree it was built from.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView loginAccountClear;

  @NonNull
  public final EditText loginAccountInput;

  @NonNull
  public final FrameLayout loginAccountLayout;

  @NonNull
  public final TextView loginButton;

  /**
   * A nested binding rather than a View; its own fields reach the views inside the included
   * message layout.
   */
  @NonNull
  public final MessageItemBinding messageLayout;

  @NonNull
  public final ImageView loginPasswordClear;

  @NonNull
  public final EditText loginPasswordInput;

  @NonNull
  public final FrameLayout loginPasswordLayout;

  @NonNull
  public final ProgressBar loginProgressBar;

  /**
   * Arguments follow the order in which bind looks up their ids, and rootView is expected to be
   * the layout's ConstraintLayout root.
   */
  public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLineLeft,
      @NonNull Guideline guideLineRight, @NonNull TextView hintView, @NonNull TextView hintView1,
      @NonNull ImageView loginAccountClear, @NonNull EditText loginAccountInput,
      @NonNull FrameLayout loginAccountLayout, @NonNull TextView loginButton,
      @NonNull FrameLayout loginButtonLayout, @NonNull MessageItemBinding messageLayout,
      @NonNull ImageView loginPasswordClear, @NonNull EditText loginPasswordInput,
      @NonNull FrameLayout loginPasswordLayout, @NonNull ProgressBar loginProgressBar,
      @NonNull TextView loginTitle, @NonNull CommonTitleBar toolBar) {
    this.rootView = rootView;
    this.loginAccountClear = loginAccountClear;
    this.loginAccountInput = loginAccountInput;
    this.loginAccountLayout = loginAccountLayout;
    this.loginButton = loginButton;
    this.messageLayout = messageLayout;
    this.loginPasswordClear = loginPasswordClear;
    this.loginPasswordInput = loginPasswordInput;
    this.loginPasswordLayout = loginPasswordLayout;
    this.loginProgressBar = loginProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so the root's layout_
    // attributes in the XML do not take effect until it is added somewhere with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left false because inflate with attach set to true returns the parent, while bind needs the
    // new root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Asking to attach with a null parent ends in a NullPointerException at addView, so a parent
    // is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The labeled block lets any failed lookup skip the return and fall through to the error. id
    // is assigned just before each lookup, so on exit it always holds the id that was not found.
    missingId: {
      id = R.id.guide_line_left;
      // findChildViewById returns null when the id is absent. Its result is cast to the declared
      // type at this assignment, so a view of another type carrying this id throws
      // ClassCastException.
      Guideline guideLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLineLeft == null) {
        break missingId;
      }

      id = R.id.guide_line_right;
      Guideline guideLineRight = ViewBindings.findChildViewById(rootView, id);
      if (guideLineRight == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.hint_view1;
      TextView hintView1 = ViewBindings.findChildViewById(rootView, id);
      if (hintView1 == null) {
        break missingId;
      }

      id = R.id.login_account_clear;
      ImageView loginAccountClear = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountClear == null) {
        break missingId;
      }

      id = R.id.login_account_input;
      EditText loginAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountInput == null) {
        break missingId;
      }

      id = R.id.login_account_layout;
      FrameLayout loginAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountLayout == null) {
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

      id = R.id.login_message_layout;
      // Looked up as a plain View because the included layout has its own binding.
      // MessageItemBinding.bind then resolves the views inside it, and it can fail with its own
      // error before the later ids here are checked.
      View messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      MessageItemBinding binding_messageLayout = MessageItemBinding.bind(messageLayout);

      id = R.id.login_password_clear;
      ImageView loginPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordClear == null) {
        break missingId;
      }

      id = R.id.login_password_input;
      EditText loginPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordInput == null) {
        break missingId;
      }

      id = R.id.login_password_layout;
      FrameLayout loginPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordLayout == null) {
        break missingId;
      }

      id = R.id.login_progress_bar;
      ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonTitleBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. It runs only after every lookup
      // has passed, so a missing view is reported before a wrong root type.
      return new LoginBinding((ConstraintLayout) rootView, guideLineLeft, guideLineRight, hintView,
          hintView1, loginAccountClear, loginAccountInput, loginAccountLayout, loginButton,
          loginButtonLayout, binding_messageLayout, loginPasswordClear, loginPasswordInput,
          loginPasswordLayout, loginProgressBar, loginTitle, toolBar);
    }
    // Example: if login_password_input is absent, the block exits with id still set to
    // R.id.login_password_input, and getResourceName expands it to its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result of bind true on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
