/*
 * Binds the settings layout, a ConstraintLayout root, to its message include, three InfoItemView
 * rows, a logout FrameLayout and a title bar. bind resolves message_layout first and wraps it in a
 * MessageItemBinding before any settings row is checked. It then checks the four settings_ IDs and
 * tool_bar. Any missing ID stops binding with a NullPointerException that names it, and the two
 * inflate overloads differ only in whether a parent and attach flag are supplied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.MessageItemBinding;
import com.norlavik.android.app.base.widget.CommonTitleBar;
import com.norlavik.android.app.base.widget.InfoItemView;
import com.norlavik.androidapp.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding for the message_layout include, built during bind.
   */
  @NonNull
  public final MessageItemBinding messageLayout;

  @NonNull
  public final InfoItemView settingsAbout;

  @NonNull
  public final InfoItemView settingsDownloadX5;

  /**
   * Typed as FrameLayout because bind looks it up with that type; a different view type under
   * settings_logout would fail a cast.
   */
  @NonNull
  public final FrameLayout settingsLogout;

  @NonNull
  public final InfoItemView settingsNotification;

  /**
   * Parameter order matches bind's lookup order, starting with the message binding.
   */
  public SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageItemBinding messageLayout, @NonNull InfoItemView settingsAbout,
      @NonNull InfoItemView settingsDownloadX5, @NonNull FrameLayout settingsLogout,
      @NonNull InfoItemView settingsNotification, @NonNull CommonTitleBar toolBar) {
    this.rootView = rootView;
    this.messageLayout = messageLayout;
    this.settingsAbout = settingsAbout;
    this.settingsDownloadX5 = settingsDownloadX5;
    this.settingsLogout = settingsLogout;
    this.settingsNotification = settingsNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation hands back the activity_settings root itself for bind to search.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Looked up first, so a layout missing both message_layout and any later ID reports
      // message_layout.
      id = R.id.message_layout;
      View messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups run, so it exists even when a
      // later ID is missing and the method then throws.
      MessageItemBinding binding_messageLayout = MessageItemBinding.bind(messageLayout);

      id = R.id.settings_about_norlavik;
      InfoItemView settingsAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAbout == null) {
        break missingId;
      }

      id = R.id.settings_download_x5;
      InfoItemView settingsDownloadX5 = ViewBindings.findChildViewById(rootView, id);
      if (settingsDownloadX5 == null) {
        break missingId;
      }

      id = R.id.settings_logout;
      FrameLayout settingsLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogout == null) {
        break missingId;
      }

      id = R.id.settings_notification;
      InfoItemView settingsNotification = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotification == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonTitleBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new SettingsBinding((ConstraintLayout) rootView, binding_messageLayout,
          settingsAbout, settingsDownloadX5, settingsLogout, settingsNotification, toolBar);
    }
    // id holds whichever R.id value was assigned just before the break that led here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
