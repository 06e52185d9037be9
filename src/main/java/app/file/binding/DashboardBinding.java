/*
 * Gives typed, non-null access to the views of the activity_dash_board layout: a FrameLayout root
 * holding a message item, a horizontal progress bar, a toolbar and a web view. Both inflate
 * methods create the root and hand it to bind, which can also be called on a root inflated
 * elsewhere. bind resolves every child before the constructor runs, so an instance has all of its
 * fields set, and a layout lacking one of them throws instead of yielding a partial binding.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.jsbridge.CommonWebView;
import com.norlavik.android.app.file.R;
import com.norlavik.android.app.file.widget.DashboardToolbar;

import app.ui.binding.MessageItemBinding;

public final class DashboardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Kept as the included layout's own binding, so its inner views are reached through that object
   * rather than through this root.
   */
  @NonNull
  public final MessageItemBinding messageLayout;

  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final DashboardToolbar toolBar;

  @NonNull
  public final CommonWebView webView;

  public DashboardBinding(@NonNull FrameLayout rootView, @NonNull MessageItemBinding messageLayout,
      @NonNull ProgressBar progressHorizontal, @NonNull DashboardToolbar toolBar,
      @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.messageLayout = messageLayout;
    this.progressHorizontal = progressHorizontal;
    this.toolBar = toolBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the check below, and the root is bound in both cases.
    View root = inflater.inflate(R.layout.activity_dash_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out past the return, leaving id at the view just tried; if tool_bar
    // is the first absent child, the exception names tool_bar's resource.
    missingId: {
      id = R.id.message_layout;
      View messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      MessageItemBinding binding_messageLayout = MessageItemBinding.bind(messageLayout);

      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      DashboardToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.webView;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DashboardBinding((FrameLayout) rootView, binding_messageLayout, progressHorizontal,
          toolBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
