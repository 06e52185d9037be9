/*
 * Gives typed access to the file display screen's views, so callers do not look each one up by id.
 * Both inflate overloads build the tree from activity_file_display and pass its root to bind. bind
 * finds each required child in a fixed order and wraps the share icon's subtree in a nested
 * RootFrameBinding. The first lookup that comes back null stops the search and throws with that
 * id's resource name, so a returned instance holds no null child view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.CommonTitleBar;
import com.norlavik.android.app.base.widget.ErrorLayout;
import com.norlavik.android.app.provider.R;

import app.binding.RootFrameBinding;

public final class FileDisplayBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ErrorLayout errorView;

  public final ProgressBar progressHorizontal;

  public final RootFrameBinding shareIcon;

  public final FrameLayout tbsReaderLayout;

  public final CommonTitleBar toolBar;

  public FileDisplayBinding(LinearLayout rootView, ErrorLayout errorView,
      ProgressBar progressHorizontal, RootFrameBinding shareIcon,
      FrameLayout tbsReaderLayout, CommonTitleBar toolBar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.progressHorizontal = progressHorizontal;
    this.shareIcon = shareIcon;
    this.tbsReaderLayout = tbsReaderLayout;
    this.toolBar = toolBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container and is not attached
   * anywhere.
   */
  public static FileDisplayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FileDisplayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand means bind always gets
    // the layout's own root, not the parent that an attaching inflate would return. If
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_file_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only after every lookup succeeds, so a root of another type
   * fails with ClassCastException, not the missing-view error.
   */
  public static FileDisplayBinding bind(View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id it just
    // tried. Only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.error_view;
      ErrorLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.share_icon;
      View shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups run, so anything it throws is raised
      // before a missing tbsReaderLayout or tool bar is reported.
      RootFrameBinding binding_shareIcon = RootFrameBinding.bind(shareIcon);

      id = R.id.tbsReaderLayout;
      FrameLayout tbsReaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (tbsReaderLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonTitleBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new FileDisplayBinding((LinearLayout) rootView, errorView, progressHorizontal,
          binding_shareIcon, tbsReaderLayout, toolBar);
    }
    // Reached only by a break. getResourceName turns the numeric id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
