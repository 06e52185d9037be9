/*
 * Binds the fragment_folder_detail layout: a FrameLayout root holding a pull-zoom list, a state
 * container, an included message area and a folder toolbar. bind resolves content_view,
 * multiStateLayout4, table_message_layout and tool_bar in that order and wraps the message include
 * in a MessageItemBinding. It constructs the holder only when all four are found. A missing view
 * produces a NullPointerException whose message is the resource name of the id it stopped at.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavik.android.app.base.widget.MultiStateLayout;
import com.norlavik.android.app.file.R;
import com.norlavik.android.app.file.widget.FolderDetailToolbar;
import com.norlavik.android.app.file.widget.PullZoomRecyclerView;

import app.ui.binding.MessageItemBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFolderDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under content_view, which the file list layouts bind as a plain RecyclerView; here the
   * view must be a PullZoomRecyclerView or the typed assignment fails.
   */
  @NonNull
  public final PullZoomRecyclerView pullZoomRecyclerView;

  @NonNull
  public final MultiStateLayout multiStateLayout;

  @NonNull
  public final MessageItemBinding tableMessageLayout;

  /**
   * Uses the same id tool_bar as the tuple detail toolbar but a different class, so the expected
   * type depends on which layout was inflated.
   */
  @NonNull
  public final FolderDetailToolbar toolBar;

  public FragmentFolderDetailBinding(@NonNull FrameLayout rootView,
      @NonNull PullZoomRecyclerView pullZoomRecyclerView,
      @NonNull MultiStateLayout multiStateLayout, @NonNull MessageItemBinding tableMessageLayout,
      @NonNull FolderDetailToolbar toolBar) {
    this.rootView = rootView;
    this.pullZoomRecyclerView = pullZoomRecyclerView;
    this.multiStateLayout = multiStateLayout;
    this.tableMessageLayout = tableMessageLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent's layout params without attaching; a true flag adds the root and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_folder_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_view;
      PullZoomRecyclerView pullZoomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pullZoomRecyclerView == null) {
        break missingId;
      }

      // This layout's state container id is camel-cased with the suffix 4, unlike the file list
      // layouts' multi_state_layout2 and multi_state_layout3.
      id = R.id.multiStateLayout4;
      MultiStateLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.table_message_layout;
      View tableMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableMessageLayout == null) {
        break missingId;
      }
      // Wrapped as soon as it is found; if tool_bar is then missing, bind throws and the wrapper
      // is never returned.
      MessageItemBinding binding_tableMessageLayout = MessageItemBinding.bind(tableMessageLayout);

      id = R.id.tool_bar;
      FolderDetailToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Requires a FrameLayout root; another type fails the cast.
      return new FragmentFolderDetailBinding((FrameLayout) rootView, pullZoomRecyclerView,
          multiStateLayout, binding_tableMessageLayout, toolBar);
    }
    // Reports the resource name of the id the labeled block stopped at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
