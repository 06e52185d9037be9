/*
 * Binds the main screen layout: a ConstraintLayout root holding a bottom navigation view, a
 * container, three bottom-bar items and an included message layout. bind checks six child IDs in
 * order and wraps the message include in a MessageItemBinding. Both inflate overloads end in bind.
 * Besides the root, only the navigation view and the message binding are kept as fields.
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

import app.ui.binding.MessageItemBinding;
import com.norlavik.android.app.base.widget.WindowInsetsFrameLayout;
import com.norlavik.android.app.widget.BottomBarItem;
import com.norlavik.android.app.widget.BottomNavigationView;
import com.norlavik.androidapp.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * A binding object for the message_layout include, not a View.
   */
  @NonNull
  public final MessageItemBinding messageLayout;

  /**
   * mainContentRoot is the same object as rootView, passed a second time under another name.
   */
  public MainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainContentRoot,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull WindowInsetsFrameLayout mainContainer, @NonNull BottomBarItem menuFile,
      @NonNull BottomBarItem menuNotification, @NonNull BottomBarItem menuTask,
      @NonNull MessageItemBinding messageLayout) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.messageLayout = messageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation returns the layout root itself, which bind then casts and searches.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The root itself stands as mainContentRoot; this cast runs before any lookup, so a wrong
      // root type fails here rather than at the final constructor call.
      ConstraintLayout mainContentRoot = (ConstraintLayout) rootView;

      id = R.id.main_bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.main_container;
      WindowInsetsFrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.menu_file;
      BottomBarItem menuFile = ViewBindings.findChildViewById(rootView, id);
      if (menuFile == null) {
        break missingId;
      }

      id = R.id.menu_notification;
      BottomBarItem menuNotification = ViewBindings.findChildViewById(rootView, id);
      if (menuNotification == null) {
        break missingId;
      }

      id = R.id.menu_task;
      BottomBarItem menuTask = ViewBindings.findChildViewById(rootView, id);
      if (menuTask == null) {
        break missingId;
      }

      id = R.id.message_layout;
      // Kept as a plain View and handed to MessageItemBinding.bind, which produces the nested
      // binding stored in the field.
      View messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      MessageItemBinding binding_messageLayout = MessageItemBinding.bind(messageLayout);

      return new MainBinding((ConstraintLayout) rootView, mainContentRoot, bottomNavigationView,
          mainContainer, menuFile, menuNotification, menuTask, binding_messageLayout);
    }
    // Example: with main_bottom_navigation_view present but main_container absent, the message
    // names id/main_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
