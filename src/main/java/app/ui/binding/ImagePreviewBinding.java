/*
 * Gives typed access to the image preview screen. It holds a pager, an indicator text, a loading
 * frame and nested bindings for the close icon, the share icon and an embedded message item.
 * inflate builds the tree from activity_image_preview and passes its root to bind. bind finds
 * seven children in a fixed order and builds each nested binding as soon as its view is found. Any
 * missing id, or an exception from a nested bind, stops the whole binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.HackyViewPager;
import com.norlavik.android.app.provider.R;

import app.binding.RootOnlyBinding;
import app.binding.RootFrameBinding;

public final class ImagePreviewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RootOnlyBinding closeIcon;

  public final TextView imageIndicator;

  public final MessageItemBinding messageLayout;

  public final FrameLayout moreLoadingView;

  public final RootFrameBinding shareIcon;

  public final HackyViewPager viewPager;

  public ImagePreviewBinding(FrameLayout rootView, RootOnlyBinding closeIcon,
      TextView imageIndicator, ImageView loadingProgressImage,
      MessageItemBinding messageLayout, FrameLayout moreLoadingView,
      RootFrameBinding shareIcon, HackyViewPager viewPager) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.imageIndicator = imageIndicator;
    this.messageLayout = messageLayout;
    this.moreLoadingView = moreLoadingView;
    this.shareIcon = shareIcon;
    this.viewPager = viewPager;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root takes no layout params from a container and stays detached.
   */
  public static ImagePreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImagePreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in this order: close icon, indicator, loading image, message layout, loading
   * frame, share icon, pager. The first one absent is the one named in the error.
   */
  public static ImagePreviewBinding bind(View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.close_icon;
      View closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from this nested bind is raised before
      // any later missing id can be reported.
      RootOnlyBinding binding_closeIcon = RootOnlyBinding.bind(closeIcon);

      id = R.id.image_indicator;
      TextView imageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator == null) {
        break missingId;
      }

      // This view must exist for bind to succeed.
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
      // MessageItemBinding.bind casts this view to LinearLayout and requires its own messageIcon
      // and messageText children. If one is missing, it throws its own missing-view error that
      // names that inner id.
      MessageItemBinding binding_messageLayout = MessageItemBinding.bind(messageLayout);

      id = R.id.more_loading_view;
      FrameLayout moreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (moreLoadingView == null) {
        break missingId;
      }

      id = R.id.share_icon;
      View shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }
      RootFrameBinding binding_shareIcon = RootFrameBinding.bind(shareIcon);

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after every child is found.
      return new ImagePreviewBinding((FrameLayout) rootView, binding_closeIcon, imageIndicator,
          loadingProgressImage, binding_messageLayout, moreLoadingView, binding_shareIcon,
          viewPager);
    }
    // Reached only when a lookup breaks out with id still set to the id it tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
