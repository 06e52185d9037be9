/*
 * Binds the fragment_add_sub_table layout under a FrameLayout root: inflate builds the view tree
 * and bind resolves ten child views by id, stopping at the first one absent with a
 * NullPointerException that names its resource. The message_layout child is not stored as a raw
 * view but handed to MessageItemBinding.bind, so callers reach its children through that nested
 * binding. Every field is final and set once in the constructor, so the object only holds
 * references and all visible state lives in the views themselves.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.MessageItemBinding;

import com.norlavik.android.app.base.shimmer.ShimmerRecyclerView;
import com.norlavik.android.app.node.R;

public final class FragmentAddSubTableBinding implements ViewBinding {
  /**
   * The same object as the top-level view given to bind, returned by getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar buttonProgressBar;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final FrameLayout confirmButton;

  @NonNull
  public final ShimmerRecyclerView firstLoadingView;

  @NonNull
  public final MessageItemBinding messageLayout;

  @NonNull
  public final FrameLayout moreLoadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView taskCloseButton;

  /**
   * Arguments arrive in the order bind resolves them, and each stored one goes into the field of
   * the same name.
   */
  public FragmentAddSubTableBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar buttonProgressBar, @NonNull TextView buttonText,
      @NonNull FrameLayout confirmButton, @NonNull TextView dialogTitle,
      @NonNull ShimmerRecyclerView firstLoadingView, @NonNull ImageView loadingProgressImage,
      @NonNull MessageItemBinding messageLayout, @NonNull FrameLayout moreLoadingView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView taskCloseButton) {
    this.rootView = rootView;
    this.buttonProgressBar = buttonProgressBar;
    this.buttonText = buttonText;
    this.confirmButton = confirmButton;
    this.firstLoadingView = firstLoadingView;
    this.messageLayout = messageLayout;
    this.moreLoadingView = moreLoadingView;
    this.recyclerView = recyclerView;
    this.taskCloseButton = taskCloseButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSubTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here; attaching happens below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_sub_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSubTableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // id is reassigned before each lookup so that after a break it still holds the id that failed;
    // if both button_text and dialog_title are absent, the message names button_text because it is
    // checked first.
    missingId: {
      id = R.id.button_progress_bar;
      ProgressBar buttonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgressBar == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      FrameLayout confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // A missing dialog_title aborts the bind like every other id in this block, even though no
      // field exposes it.
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.first_loading_view;
      ShimmerRecyclerView firstLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (firstLoadingView == null) {
        break missingId;
      }

      id = R.id.loading_progress_image;
      ImageView loadingProgressImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressImage == null) {
        break missingId;
      }

      id = R.id.message_layout;
      View messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested binding is always built over an existing
      // message_layout view.
      MessageItemBinding binding_messageLayout = MessageItemBinding.bind(messageLayout);

      id = R.id.more_loading_view;
      FrameLayout moreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (moreLoadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.task_close_button;
      ImageView taskCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (taskCloseButton == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentAddSubTableBinding((FrameLayout) rootView, buttonProgressBar, buttonText,
          confirmButton, dialogTitle, firstLoadingView, loadingProgressImage,
          binding_messageLayout, moreLoadingView, recyclerView, taskCloseButton);
    }
    // getResourceName returns the full package:type/entry name, so the error identifies the absent
    // id. The local missingId does not clash with the label of the same name, because Java keeps
    // labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
