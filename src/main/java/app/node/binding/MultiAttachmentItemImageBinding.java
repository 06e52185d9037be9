/*
 * Binds the layout_tuple_multi_attachment_item_image layout, giving typed access to an image
 * FrameLayout, three ImageViews, a RoundCornerImageView and a title TextView under a LinearLayout
 * root. inflate builds the tree, optionally adds it to the parent and calls bind. bind checks six
 * children in a fixed order and throws, naming the first that is absent, so a binding only exists
 * when every field refers to a real view.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.RoundCornerImageView;
import com.norlavik.android.app.node.R;

public final class MultiAttachmentItemImageBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout imageLayout;

  public final ImageView multiAttachmentDelete;

  public final ImageView multiAttachmentFileType;

  public final RoundCornerImageView multiAttachmentImage;

  public final ImageView multiAttachmentLoading;

  public final TextView multiAttachmentTitle;

  public MultiAttachmentItemImageBinding(LinearLayout rootView,
      FrameLayout imageLayout, ImageView multiAttachmentDelete,
      ImageView multiAttachmentFileType,
      RoundCornerImageView multiAttachmentImage,
      ImageView multiAttachmentLoading, TextView multiAttachmentTitle) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.multiAttachmentDelete = multiAttachmentDelete;
    this.multiAttachmentFileType = multiAttachmentFileType;
    this.multiAttachmentImage = multiAttachmentImage;
    this.multiAttachmentLoading = multiAttachmentLoading;
    this.multiAttachmentTitle = multiAttachmentTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MultiAttachmentItemImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_tuple_multi_attachment_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MultiAttachmentItemImageBinding bind(View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.image_layout;
      // image_layout is checked first, so a layout with no children at all reports image_layout.
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.multi_attachment_delete;
      ImageView multiAttachmentDelete = ViewBindings.findChildViewById(rootView, id);
      if (multiAttachmentDelete == null) {
        break missingId;
      }

      id = R.id.multi_attachment_file_type;
      ImageView multiAttachmentFileType = ViewBindings.findChildViewById(rootView, id);
      if (multiAttachmentFileType == null) {
        break missingId;
      }

      id = R.id.multi_attachment_image;
      // The lookup's type comes from this declaration, so a view under multi_attachment_image that
      // is not a RoundCornerImageView throws ClassCastException here rather than returning null.
      RoundCornerImageView multiAttachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (multiAttachmentImage == null) {
        break missingId;
      }

      id = R.id.multi_attachment_loading;
      ImageView multiAttachmentLoading = ViewBindings.findChildViewById(rootView, id);
      if (multiAttachmentLoading == null) {
        break missingId;
      }

      id = R.id.multi_attachment_title;
      TextView multiAttachmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (multiAttachmentTitle == null) {
        break missingId;
      }

      // The constructor assigns the views without checks; the lookups above are what keep each
      // field non-null.
      return new MultiAttachmentItemImageBinding((LinearLayout) rootView, imageLayout,
          multiAttachmentDelete, multiAttachmentFileType, multiAttachmentImage,
          multiAttachmentLoading, multiAttachmentTitle);
    }
    // For example, if only multi_attachment_title is missing, five lookups succeed and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
