/*
 * Binds the fragment_file_list_container layout, a FrameLayout with a title bar, a tab indicator,
 * a container for further content, an empty-workspace panel with a create button, a loading
 * placeholder and a message area. bind resolves eleven ids in order and wraps the loading_view and
 * message_layout includes in their own bindings as it goes. It throws a NullPointerException
 * naming the first id that is missing. inflate only creates the tree and delegates to bind.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavik.android.app.base.widget.CommonTitleBar;
import com.norlavik.android.app.base.widget.TabIndicator;
import com.norlavik.android.app.file.R;

import app.ui.binding.MessageItemBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFileListContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView createWorkspaceButton;

  @NonNull
  public final LinearLayout emptyWorkspaceLayout;

  @NonNull
  public final FrameLayout fileMainFragmentContainer;

  /**
   * Found under file_tabs as a TabIndicator, while the tuple detail binding's fileTabs under the
   * same id is a TabLayout; each layout must declare the type its binding expects.
   */
  @NonNull
  public final TabIndicator fileTabs;

  /**
   * Wrapper for the loading_view include; its inner views are reached through the
   * ShimmerListBinding.
   */
  @NonNull
  public final ShimmerListBinding loadingView;

  /**
   * Wrapper built from the view with id message_layout, not the raw view.
   */
  @NonNull
  public final MessageItemBinding messageLayout;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Stores only some of its arguments and checks none; bind is the path that guarantees each one
   * was found.
   */
  public FragmentFileListContainerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView createWorkspaceButton,
      @NonNull LinearLayout emptyWorkspaceLayout, @NonNull ImageView errorIcon,
      @NonNull TextView errorMessage, @NonNull FrameLayout fileMainFragmentContainer,
      @NonNull TabIndicator fileTabs, @NonNull ShimmerListBinding loadingView,
      @NonNull MessageItemBinding messageLayout, @NonNull FrameLayout multiStateLayoutContainer,
      @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.createWorkspaceButton = createWorkspaceButton;
    this.emptyWorkspaceLayout = emptyWorkspaceLayout;
    this.fileMainFragmentContainer = fileMainFragmentContainer;
    this.fileTabs = fileTabs;
    this.loadingView = loadingView;
    this.messageLayout = messageLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent's layout params and leaves attachment to the flag, which requires a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_file_list_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileListContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // content_layout is required: a missing one stops binding here before any other view is
      // checked.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.create_workspace_button;
      TextView createWorkspaceButton = ViewBindings.findChildViewById(rootView, id);
      if (createWorkspaceButton == null) {
        break missingId;
      }

      id = R.id.empty_workspace_layout;
      LinearLayout emptyWorkspaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyWorkspaceLayout == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      // The layout id is error_msg while the local is errorMessage, so a failure here names
      // error_msg.
      id = R.id.error_msg;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.file_main_fragment_container;
      FrameLayout fileMainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileMainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.file_tabs;
      TabIndicator fileTabs = ViewBindings.findChildViewById(rootView, id);
      if (fileTabs == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Wrapped immediately after it is found, before message_layout and the later ids are
      // checked.
      ShimmerListBinding binding_loadingView = ShimmerListBinding.bind(loadingView);

      id = R.id.message_layout;
      View messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      MessageItemBinding binding_messageLayout = MessageItemBinding.bind(messageLayout);

      id = R.id.multiStateLayout;
      // Found as a plain FrameLayout, whereas the tuple detail layout's view with the same id
      // multiStateLayout is a MultiStateLayout; the typed assignment follows this layout's
      // declaration.
      FrameLayout multiStateLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayoutContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Requires a FrameLayout root; another root type throws a ClassCastException after all
      // lookups passed.
      return new FragmentFileListContainerBinding((FrameLayout) rootView, contentLayout,
          createWorkspaceButton, emptyWorkspaceLayout, errorIcon, errorMessage,
          fileMainFragmentContainer, fileTabs, binding_loadingView, binding_messageLayout,
          multiStateLayoutContainer, titleBar);
    }
    // Turns the id where the block stopped into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
