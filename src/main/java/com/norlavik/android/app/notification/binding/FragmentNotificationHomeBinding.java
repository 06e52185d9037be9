/*
 * Binds the notification home screen: its title bar, its category TabLayout and the FrameLayout
 * that holds the notification list. Callers either inflate, which builds the tree, optionally
 * attaches it and then binds, or call bind directly on an existing root. bind looks up all three
 * children by id and accepts the root only when none is missing. The fields are final and never
 * null once construction succeeds.
 */
package com.norlavik.android.app.notification.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.norlavik.android.app.base.widget.CommonTitleBar;
import com.norlavik.android.app.notification.R;

/** Typed references into fragment_notification_home.xml (title bar, category tabs, list container). */
public final class FragmentNotificationHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Only a FrameLayout is held here; this binding does nothing to place content inside it.
   */
  @NonNull
  public final FrameLayout notificationContainer;

  private FragmentNotificationHomeBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar titleBar,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout notificationContainer) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.notificationContainer = notificationContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as this layout's root. The
    // addView below attaches it only on request, and it needs a non-null parent when it does.
    View root = inflater.inflate(R.layout.fragment_notification_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationHomeBinding bind(@NonNull View rootView) {
    // Each lookup is generic, so the declared local type sets the cast. A view with the right id
    // but a different class fails with ClassCastException rather than null.
    CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
    FrameLayout notificationContainer = ViewBindings.findChildViewById(rootView, R.id.notification_container);
    // All three views are required. The message names the layout only, so when one is missing it
    // does not say which.
    if (titleBar == null || tabLayout == null || notificationContainer == null) {
      throw new NullPointerException("Missing required view in fragment_notification_home");
    }
    // The root is cast to LinearLayout, the type that getRoot returns.
    return new FragmentNotificationHomeBinding((LinearLayout) rootView, titleBar, tabLayout, notificationContainer);
  }
}
