/*
 * Inflates or wraps the about-screen layout and exposes its child views as typed final fields, so
 * callers do not repeat view lookups. Both inflate overloads end in bind, which looks up nine IDs
 * in a fixed order. Along the way bind wraps the message_layout include in its own
 * MessageItemBinding. If any ID is absent, bind stops with a NullPointerException that names the
 * first one missing.
 */
package app.databinding;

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

import app.ui.binding.MessageItemBinding;
import com.norlavik.android.app.base.widget.CommonTitleBar;
import com.norlavik.android.app.base.widget.InfoItemView;
import com.norlavik.androidapp.R;

public final class AboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutLogo;

  @NonNull
  public final InfoItemView aboutPrivacyPolicy;

  @NonNull
  public final InfoItemView aboutUserService;

  @NonNull
  public final LinearLayout aboutVersion;

  /**
   * Holds the binding of the included message layout rather than its root View, so the include's
   * inner views are reached through this object.
   */
  @NonNull
  public final MessageItemBinding messageLayout;

  @NonNull
  public final TextView updateBadge;

  @NonNull
  public final TextView versionText;

  /**
   * Only keeps references; it inflates and checks nothing, so instances from bind or inflate are
   * the ones whose arguments are known to have been found.
   */
  public AboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aboutLogo,
      @NonNull TextView aboutName, @NonNull InfoItemView aboutPrivacyPolicy,
      @NonNull InfoItemView aboutUserService, @NonNull LinearLayout aboutVersion,
      @NonNull MessageItemBinding messageLayout, @NonNull CommonTitleBar toolBar,
      @NonNull TextView updateBadge, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.aboutLogo = aboutLogo;
    this.aboutPrivacyPolicy = aboutPrivacyPolicy;
    this.aboutUserService = aboutUserService;
    this.aboutVersion = aboutVersion;
    this.messageLayout = messageLayout;
    this.updateBadge = updateBadge;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the attach flag false makes the inflater return the layout root itself;
    // passing true would return parent instead, and bind would then search the wrong view. Here
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.about_logo;
      ImageView aboutLogo = ViewBindings.findChildViewById(rootView, id);
      if (aboutLogo == null) {
        break missingId;
      }

      id = R.id.about_name;
      TextView aboutName = ViewBindings.findChildViewById(rootView, id);
      if (aboutName == null) {
        break missingId;
      }

      id = R.id.about_privacy_policy;
      InfoItemView aboutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (aboutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.about_user_service;
      InfoItemView aboutUserService = ViewBindings.findChildViewById(rootView, id);
      if (aboutUserService == null) {
        break missingId;
      }

      id = R.id.about_version;
      LinearLayout aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.message_layout;
      View messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      MessageItemBinding binding_messageLayout = MessageItemBinding.bind(messageLayout);

      id = R.id.tool_bar;
      CommonTitleBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.update_badge;
      TextView updateBadge = ViewBindings.findChildViewById(rootView, id);
      if (updateBadge == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, after all lookups have passed.
      return new AboutBinding((ConstraintLayout) rootView, aboutLogo, aboutName, aboutPrivacyPolicy,
          aboutUserService, aboutVersion, binding_messageLayout, toolBar, updateBadge, versionText);
    }
    // Example: if about_logo is found but about_name is not, id still holds R.id.about_name here,
    // so the message ends with the resource name for id/about_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
