/*
 * Gives typed access to a message item layout: its container, icon and text. It is built only from
 * an existing view through bind. The root serves as both the root and the container, and the icon
 * and text must both be found or an exception names the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.provider.R;

public final class MessageItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout messageContainer;

  public final ImageView messageIcon;

  public final TextView messageText;

  public MessageItemBinding(LinearLayout rootView,
      LinearLayout messageContainer, ImageView messageIcon,
      TextView messageText) {
    this.rootView = rootView;
    this.messageContainer = messageContainer;
    this.messageIcon = messageIcon;
    this.messageText = messageText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate here. An instance comes only from a view that already exists, such as the
   * message_layout child that ImagePreviewBinding passes in.
   */
  public static MessageItemBinding bind(View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // The container is the root itself, so messageContainer and rootView refer to the same view.
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before the icon or text is checked.
      LinearLayout messageContainer = (LinearLayout) rootView;

      id = R.id.messageIcon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new MessageItemBinding((LinearLayout) rootView, messageContainer, messageIcon,
          messageText);
    }
    // id holds whichever of messageIcon or messageText was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
