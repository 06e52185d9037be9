/*
 * Binds the layout_tuple_user_item layout, whose root is a FrameLayout, to typed fields: a
 * placeholder, a required-field tip, an arrow image, a FlowLayout content area, container layouts
 * and a nested header binding. inflate creates the tree and passes it to bind. bind finds eight
 * descendants in a fixed order and wraps the header view in a TupleHeaderBinding. The first absent
 * ID ends binding with an exception naming it.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.norlavik.android.app.base.widget.FlowLayout;
import com.norlavik.android.app.node.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TupleUserItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final TextView placeHolder;

  @NonNull
  public final TextView requireTip;

  @NonNull
  public final ImageView rightArrow;

  /**
   * This field is typed as the app's FlowLayout rather than a platform layout, so the
   * tuple_content view in this layout must be a FlowLayout.
   */
  @NonNull
  public final FlowLayout tupleContent;

  @NonNull
  public final FrameLayout tupleEmptyLayout;

  /**
   * This is a nested binding built from the view under tuple_header.
   */
  @NonNull
  public final TupleHeaderBinding tupleHeader;

  @NonNull
  public final LinearLayout tupleLayout;

  public TupleUserItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout mainContentLayout, @NonNull TextView placeHolder,
      @NonNull TextView requireTip, @NonNull ImageView rightArrow,
      @NonNull FlowLayout tupleContent, @NonNull FrameLayout tupleEmptyLayout,
      @NonNull TupleHeaderBinding tupleHeader, @NonNull LinearLayout tupleLayout) {
    this.rootView = rootView;
    this.mainContentLayout = mainContentLayout;
    this.placeHolder = placeHolder;
    this.requireTip = requireTip;
    this.rightArrow = rightArrow;
    this.tupleContent = tupleContent;
    this.tupleEmptyLayout = tupleEmptyLayout;
    this.tupleHeader = tupleHeader;
    this.tupleLayout = tupleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TupleUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; the addView below performs the
    // attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tuple_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TupleUserItemBinding bind(@NonNull View rootView) {
    // Looks up each required child by ID; the first missing ID is reported.
    int id;
    // Order is main_content_layout, place_holder, require_tip, right_arrow, tuple_content,
    // tuple_empty_layout, tuple_header, tuple_layout. For example, if place_holder and right_arrow
    // are both absent, only place_holder is named.
    missingId: {
      id = R.id.main_content_layout;
      LinearLayout mainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
        break missingId;
      }

      id = R.id.place_holder;
      TextView placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.require_tip;
      TextView requireTip = ViewBindings.findChildViewById(rootView, id);
      if (requireTip == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.tuple_content;
      // The FlowLayout type comes from this assignment. A tuple_content view of another type
      // throws ClassCastException instead of a missing-ID error.
      FlowLayout tupleContent = ViewBindings.findChildViewById(rootView, id);
      if (tupleContent == null) {
        break missingId;
      }

      id = R.id.tuple_empty_layout;
      FrameLayout tupleEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (tupleEmptyLayout == null) {
        break missingId;
      }

      id = R.id.tuple_header;
      View tupleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tupleHeader == null) {
        break missingId;
      }
      // The header binding is built before tuple_layout is checked, so it runs even when that last
      // lookup then breaks out. Its own exceptions skip the missingId message.
      TupleHeaderBinding binding_tupleHeader = TupleHeaderBinding.bind(tupleHeader);

      id = R.id.tuple_layout;
      LinearLayout tupleLayout = ViewBindings.findChildViewById(rootView, id);
      if (tupleLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout to match getRoot; another root type throws
      // ClassCastException.
      return new TupleUserItemBinding((FrameLayout) rootView, mainContentLayout, placeHolder,
          requireTip, rightArrow, tupleContent, tupleEmptyLayout, binding_tupleHeader, tupleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
