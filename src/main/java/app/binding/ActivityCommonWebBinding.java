/*
 * Holds typed references to the title bar and web view container of one inflated layout rooted at
 * a LinearLayout. Both inflate methods hand the new tree to bind, which looks up each required
 * child by ID in a fixed order and stops at the first one missing, throwing with that ID's
 * resource name; otherwise it casts the root and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norlavik.android.app.base.R;
import com.norlavik.android.app.base.widget.CommonTitleBar;

/**
 * ViewBinding for {@code activity_common_web.xml}.
 */
public final class ActivityCommonWebBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final CommonTitleBar toolBar;

  public final FrameLayout webViewContainer;

  public ActivityCommonWebBinding(LinearLayout rootView,
      CommonTitleBar toolBar, FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.webViewContainer = webViewContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCommonWebBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityCommonWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without attaching; attaching is done
    // by addView just below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCommonWebBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the missing view's
    // ID, so one error path serves every child.
    missingId: {
      id = R.id.tool_bar;
      CommonTitleBar toolBar = (CommonTitleBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.webView_container;
      FrameLayout webViewContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new ActivityCommonWebBinding((LinearLayout) rootView, toolBar, webViewContainer);
    }
    // Reached only through a break; the resource name turns the int ID into readable text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
