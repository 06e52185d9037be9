/*
 * Binds the activity_verify_code layout, exposing the message binding, the account text and type,
 * the code entry layout, the loading layout and the resend button. inflate builds the tree and
 * calls bind, which looks up eleven ids in a fixed order. Along the way it binds the included
 * message layout as a MessageItemBinding, then constructs the binding or throws naming the first
 * id it could not find. The root must be a ConstraintLayout.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.norlavik.android.app.login.widget.VerifyCodeLayout;

import app.ui.binding.MessageItemBinding;

/**
 * Each field is final and set only by the constructor, which bind calls once every required view
 * has been found.
 */
public final class VerifyCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding for the included message layout; its own fields reach the views inside that
   * layout.
   */
  @NonNull
  public final MessageItemBinding messageLayout;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView accountType;

  /**
   * VerifyCodeLayout is a custom view from the login widgets, so the view with id
   * verify_code_layout must be of that class or bind fails its cast.
   */
  @NonNull
  public final VerifyCodeLayout verifyCodeLayout;

  /**
   * Found under the id verify_loading_layout and exposed as a FrameLayout.
   */
  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextView resendCodeButton;

  /**
   * Arguments arrive in the order bind looks up their ids, beginning with the two guidelines.
   */
  public VerifyCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLineLeft,
      @NonNull Guideline guideLineRight, @NonNull MessageItemBinding messageLayout,
      @NonNull ProgressBar loginProgressBar, @NonNull CommonTitleBar toolBar,
      @NonNull LinearLayout verifyAccountLayout, @NonNull TextView accountText,
      @NonNull TextView accountType, @NonNull VerifyCodeLayout verifyCodeLayout,
      @NonNull FrameLayout loadingLayout, @NonNull TextView resendCodeButton,
      @NonNull TextView verifyTitle) {
    this.rootView = rootView;
    this.messageLayout = messageLayout;
    this.accountText = accountText;
    this.accountType = accountType;
    this.verifyCodeLayout = verifyCodeLayout;
    this.loadingLayout = loadingLayout;
    this.resendCodeButton = resendCodeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root passed to the constructor, typed narrower than ViewBinding
    // requires.
    return rootView;
  }

  @NonNull
  public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the inflated root, not the parent, so bind receives
    // the tree it expects.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is set before each lookup and left unchanged on a break, so after the block it names the
    // view that was not found.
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

      id = R.id.login_message_layout;
      // Looked up as a plain View; the included layout's inner views are resolved by
      // MessageItemBinding.bind on the next line, which may throw before verify_account_layout and
      // the later ids are checked.
      View messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      MessageItemBinding binding_messageLayout = MessageItemBinding.bind(messageLayout);

      id = R.id.login_progress_bar;
      ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonTitleBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.verify_account_layout;
      LinearLayout verifyAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyAccountLayout == null) {
        break missingId;
      }

      id = R.id.verify_account_text;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.verify_account_type;
      TextView accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.verify_code_layout;
      // The result is cast to the declared type at the assignment, so a view with this id but
      // another class throws ClassCastException.
      VerifyCodeLayout verifyCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeLayout == null) {
        break missingId;
      }

      id = R.id.verify_loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.verify_resent_code;
      // The id is verify_resent_code, and the view is stored in the resendCodeButton field.
      TextView resendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
        break missingId;
      }

      id = R.id.verify_title;
      TextView verifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyTitle == null) {
        // verify_title is the last required id, so reaching the return below means all eleven
        // lookups succeeded.
        break missingId;
      }

      // The root cast to ConstraintLayout comes only after the lookups, so a missing view is
      // reported before a wrong root type.
      return new VerifyCodeBinding((ConstraintLayout) rootView, guideLineLeft, guideLineRight,
          binding_messageLayout, loginProgressBar, toolBar, verifyAccountLayout, accountText,
          accountType, verifyCodeLayout, loadingLayout, resendCodeButton, verifyTitle);
    }
    // Example: if verify_account_type is missing, the block breaks with id equal to
    // R.id.verify_account_type, and getResourceName gives its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps every returned binding free of null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
