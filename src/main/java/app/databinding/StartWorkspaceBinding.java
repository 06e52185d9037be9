/*
 * Binds the activity_start_workspace layout, a ConstraintLayout root with a back image, a
 * FrameLayout confirm button, a progress bar and button text. It also has a cancel text, a content
 * area, a title, a MultiStateLayout and a message include. bind checks ten IDs in alphabetical
 * order and wraps message_layout in a MessageItemBinding as it passes. If any ID is absent, it
 * throws naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.MessageItemBinding;
import com.norlavik.android.app.base.widget.MultiStateLayout;
import com.norlavik.androidapp.R;

public final class StartWorkspaceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ProgressBar buttonProgressBar;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final FrameLayout confirmButton;

  @NonNull
  public final MessageItemBinding messageLayout;

  @NonNull
  public final MultiStateLayout multiStateLayout;

  /**
   * Arguments after rootView follow bind's lookup order, with the message include already
   * converted to a MessageItemBinding.
   */
  public StartWorkspaceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull ProgressBar buttonProgressBar, @NonNull TextView buttonText,
      @NonNull TextView cancelText, @NonNull FrameLayout confirmButton,
      @NonNull FrameLayout contentView, @NonNull TextView dialogTitle,
      @NonNull MessageItemBinding messageLayout, @NonNull MultiStateLayout multiStateLayout,
      @NonNull FrameLayout toolBar) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.buttonProgressBar = buttonProgressBar;
    this.buttonText = buttonText;
    this.cancelText = cancelText;
    this.confirmButton = confirmButton;
    this.messageLayout = messageLayout;
    this.multiStateLayout = multiStateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, which is what bind and the ConstraintLayout
    // cast need.
    View root = inflater.inflate(R.layout.activity_start_workspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartWorkspaceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.back_image;
      // The first lookup, so a root missing every ID reports back_image.
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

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

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      FrameLayout confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // content_view is read as a FrameLayout here; an incompatible view type under that ID throws
      // ClassCastException during the assignment.
      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.message_layout;
      // Kept as a plain View and passed to MessageItemBinding.bind, whose result becomes the
      // messageLayout field.
      View messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      MessageItemBinding binding_messageLayout = MessageItemBinding.bind(messageLayout);

      // The ID is multiStateLayout as written; renaming it in the layout without renaming it here
      // makes bind throw.
      id = R.id.multiStateLayout;
      MultiStateLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      // tool_bar is typed as a plain FrameLayout in this layout, not a title bar widget.
      id = R.id.tool_bar;
      FrameLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeed, so every argument is non-null.
      return new StartWorkspaceBinding((ConstraintLayout) rootView, backImage, buttonProgressBar,
          buttonText, cancelText, confirmButton, contentView, dialogTitle, binding_messageLayout,
          multiStateLayout, toolBar);
    }
    // Example: if back_image exists but button_progress_bar does not, the thrown message names
    // id/button_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
