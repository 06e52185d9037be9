/*
 * Binds the layout_tuple_detail_toolbar layout, exposing nine child views (five ImageViews, four
 * TextViews across the title, tip and role, plus a title LinearLayout) under a FrameLayout root.
 * inflate builds the tree and defers to bind. bind checks the nine ids in a fixed order and stops
 * at the first one not found, throwing a NullPointerException that names it. Because every field
 * is final and set only by the constructor, a binding keeps pointing at the views it was built
 * from.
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

import com.norlavik.android.app.node.R;

public final class TupleDetailToolbarBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, unlike the LinearLayout roots of the dialog bindings, and
   * getRoot returns that type.
   */
  public final FrameLayout rootView;

  public final ImageView titleBarFileType;

  public final ImageView titleBarIcon;

  public final ImageView titleBarMore;

  public final TextView titleBarRole;

  public final ImageView titleBarShare;

  public final TextView titleBarTip;

  public final TextView titleBarTipSmall;

  public final TextView titleBarTitle;

  public final LinearLayout titleLayout;

  public TupleDetailToolbarBinding(FrameLayout rootView,
      ImageView titleBarFileType, ImageView titleBarIcon,
      ImageView titleBarMore, TextView titleBarRole,
      ImageView titleBarShare, TextView titleBarTip,
      TextView titleBarTipSmall, TextView titleBarTitle,
      LinearLayout titleLayout) {
    this.rootView = rootView;
    this.titleBarFileType = titleBarFileType;
    this.titleBarIcon = titleBarIcon;
    this.titleBarMore = titleBarMore;
    this.titleBarRole = titleBarRole;
    this.titleBarShare = titleBarShare;
    this.titleBarTip = titleBarTip;
    this.titleBarTipSmall = titleBarTipSmall;
    this.titleBarTitle = titleBarTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TupleDetailToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // attaching happens only when requested, below.
    View root = inflater.inflate(R.layout.layout_tuple_detail_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TupleDetailToolbarBinding bind(View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.title_bar_file_type;
      // Lookups follow the constructor's parameter order; with several ids missing, the earliest
      // in this order is the one reported.
      ImageView titleBarFileType = ViewBindings.findChildViewById(rootView, id);
      if (titleBarFileType == null) {
        break missingId;
      }

      id = R.id.title_bar_icon;
      ImageView titleBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleBarIcon == null) {
        break missingId;
      }

      id = R.id.title_bar_more;
      ImageView titleBarMore = ViewBindings.findChildViewById(rootView, id);
      if (titleBarMore == null) {
        break missingId;
      }

      id = R.id.title_bar_role;
      TextView titleBarRole = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRole == null) {
        break missingId;
      }

      id = R.id.title_bar_share;
      ImageView titleBarShare = ViewBindings.findChildViewById(rootView, id);
      if (titleBarShare == null) {
        break missingId;
      }

      id = R.id.title_bar_tip;
      TextView titleBarTip = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTip == null) {
        break missingId;
      }

      id = R.id.title_bar_tip_small;
      // title_bar_tip and title_bar_tip_small are separate ids, and each must be present for the
      // binding to be built.
      TextView titleBarTipSmall = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTipSmall == null) {
        break missingId;
      }

      id = R.id.title_bar_title;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException after all nine
      // lookups have passed.
      return new TupleDetailToolbarBinding((FrameLayout) rootView, titleBarFileType, titleBarIcon,
          titleBarMore, titleBarRole, titleBarShare, titleBarTip, titleBarTipSmall, titleBarTitle,
          titleLayout);
    }
    // For example, if only title_layout is absent, eight lookups succeed and id still holds
    // R.id.title_layout when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
