/*
 * Turns the layout_authorize_request view tree, rooted at a ScrollView, into typed fields: a
 * button TextView, a message EditText, container layouts, a spacer view, a ProgressBar and a role
 * TextView. inflate builds the tree without attaching it, adds it to parent only when asked, and
 * then hands the root to bind. bind looks up nine child ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Only when all nine are found does it
 * call the constructor, passing the root twice: once as rootView and once as scrollView.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.node.R;

public final class AuthorizeRequestBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView authorizeBtn;

  @NonNull
  public final EditText authorizeMessage;

  @NonNull
  public final FrameLayout authorizeMessageLayout;

  @NonNull
  public final LinearLayout authorizeRootView;

  @NonNull
  public final LinearLayout authorizeSelect;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView roleName;

  /**
   * This holds the same ScrollView object as rootView, because bind passes the cast root for both
   * arguments.
   */
  @NonNull
  public final ScrollView scrollView;

  public AuthorizeRequestBinding(@NonNull ScrollView rootView, @NonNull TextView authorizeBtn,
      @NonNull EditText authorizeMessage, @NonNull FrameLayout authorizeMessageLayout,
      @NonNull LinearLayout authorizeRootView, @NonNull LinearLayout authorizeSelect,
      @NonNull View bottomView, @NonNull TextView hintView, @NonNull ProgressBar progressBar,
      @NonNull TextView roleName, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.authorizeBtn = authorizeBtn;
    this.authorizeMessage = authorizeMessage;
    this.authorizeMessageLayout = authorizeMessageLayout;
    this.authorizeRootView = authorizeRootView;
    this.authorizeSelect = authorizeSelect;
    this.bottomView = bottomView;
    this.progressBar = progressBar;
    this.roleName = roleName;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizeRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new ScrollView itself, which bind expects as
    // its root; attaching to parent happens separately below.
    View root = inflater.inflate(R.layout.layout_authorize_request, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizeRequestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: a layout that lacks only progress_bar passes the first seven checks, so id ends as
    // R.id.progress_bar and the thrown message names progress_bar.
    missingId: {
      id = R.id.authorize_btn;
      TextView authorizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (authorizeBtn == null) {
        break missingId;
      }

      id = R.id.authorize_message;
      EditText authorizeMessage = ViewBindings.findChildViewById(rootView, id);
      if (authorizeMessage == null) {
        break missingId;
      }

      id = R.id.authorize_message_layout;
      FrameLayout authorizeMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorizeMessageLayout == null) {
        break missingId;
      }

      id = R.id.authorize_root_view;
      LinearLayout authorizeRootView = ViewBindings.findChildViewById(rootView, id);
      if (authorizeRootView == null) {
        break missingId;
      }

      id = R.id.authorize_select;
      LinearLayout authorizeSelect = ViewBindings.findChildViewById(rootView, id);
      if (authorizeSelect == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // hint_view is required like the other children: if it is absent, binding stops here with
      // hint_view named in the message.
      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.role_name;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      // The root view is itself the scroll container, so it needs no lookup. A root of any other
      // type throws ClassCastException here, after every child check has already passed.
      ScrollView scrollView = (ScrollView) rootView;

      return new AuthorizeRequestBinding((ScrollView) rootView, authorizeBtn, authorizeMessage,
          authorizeMessageLayout, authorizeRootView, authorizeSelect, bottomView, hintView,
          progressBar, roleName, scrollView);
    }
    // getResourceName returns the full name in package:type/entry form, for example
    // pkg:id/role_name, which makes the missing id unambiguous.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
