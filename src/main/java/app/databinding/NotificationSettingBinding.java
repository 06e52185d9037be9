/*
 * Binds the notification settings layout, a ConstraintLayout root with one InfoItemView row and a
 * CommonTitleBar. bind requires both notification_settings and tool_bar to be present, checked in
 * that order. It returns a binding whose only view field besides the root is notificationSettings.
 */
package app.databinding;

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
import com.norlavik.androidapp.R;

public final class NotificationSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final InfoItemView notificationSettings;

  public NotificationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull InfoItemView notificationSettings, @NonNull CommonTitleBar toolBar) {
    this.rootView = rootView;
    this.notificationSettings = notificationSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from returning parent, so bind always gets the layout
    // root.
    View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.notification_settings;
      InfoItemView notificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettings == null) {
        break missingId;
      }

      // Reached only when notification_settings exists; a missing tool_bar alone yields a message
      // naming id/tool_bar.
      id = R.id.tool_bar;
      CommonTitleBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new NotificationSettingBinding((ConstraintLayout) rootView, notificationSettings,
          toolBar);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
