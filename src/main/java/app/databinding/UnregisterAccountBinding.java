/*
 * Binds the unregister-account layout, whose root is a FrameLayout, to a confirm text view, a
 * RecyclerView content list, a MultiStateLayout and a message include. bind looks up seven IDs in
 * alphabetical order and converts message_layout into a MessageItemBinding. It stops with a
 * NullPointerException naming the first missing ID. The resulting binding keeps five fields,
 * including the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.MessageItemBinding;
import com.norlavik.android.app.base.widget.CommonTitleBar;
import com.norlavik.android.app.base.widget.MultiStateLayout;
import com.norlavik.androidapp.R;

public final class UnregisterAccountBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView confirmButton;

  /**
   * The content_view ID is read as a RecyclerView, so the layout must declare a RecyclerView or a
   * subclass there.
   */
  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final MessageItemBinding messageLayout;

  @NonNull
  public final MultiStateLayout multiStateLayout;

  /**
   * Arguments after rootView follow bind's lookup order, beginning with the progress bar.
   */
  public UnregisterAccountBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar buttonProgressBar, @NonNull TextView confirmButton,
      @NonNull FrameLayout confirmLayout, @NonNull RecyclerView contentView,
      @NonNull MessageItemBinding messageLayout, @NonNull MultiStateLayout multiStateLayout,
      @NonNull CommonTitleBar toolBar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentView = contentView;
    this.messageLayout = messageLayout;
    this.multiStateLayout = multiStateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnregisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnregisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the FrameLayout root, not parent, is returned and cast in bind.
    View root = inflater.inflate(R.layout.activity_unregister_account, parent, false);
    // Attaching needs a non-null parent; with null, the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnregisterAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.button_progress_bar;
      ProgressBar buttonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgressBar == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // confirm_layout must exist as a FrameLayout for bind to succeed.
      id = R.id.confirm_layout;
      FrameLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.content_view;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.message_layout;
      // The include's root is found as a plain View and converted before multi_state_layout is
      // checked.
      View messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      MessageItemBinding binding_messageLayout = MessageItemBinding.bind(messageLayout);

      // Runs after the message include is bound, so any exception from MessageItemBinding.bind
      // surfaces before this lookup.
      id = R.id.multi_state_layout;
      MultiStateLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonTitleBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root cast to FrameLayout runs last; a root of another type fails only after every
      // lookup has passed.
      return new UnregisterAccountBinding((FrameLayout) rootView, buttonProgressBar, confirmButton,
          confirmLayout, contentView, binding_messageLayout, multiStateLayout, toolBar);
    }
    // Example: a layout with every view but tool_bar reaches here with id equal to R.id.tool_bar,
    // so the message names id/tool_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
