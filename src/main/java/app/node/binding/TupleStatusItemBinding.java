/*
 * Binds the layout_tuple_status_item layout, whose root is a FrameLayout, to typed fields: a
 * content area and its text, a required-field tip, an arrow image, container layouts and a nested
 * header binding. inflate builds the tree and passes it to bind. bind finds seven descendants in a
 * fixed order and wraps the tuple_header view in a TupleHeaderBinding. Any absent ID ends binding
 * with an exception naming the first one missed.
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
import com.norlavik.android.app.node.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TupleStatusItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final TextView requireTip;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final FrameLayout tupleContent;

  @NonNull
  public final TextView tupleContentText;

  /**
   * This is a nested binding for the header subtree, made from the view found under tuple_header.
   */
  @NonNull
  public final TupleHeaderBinding tupleHeader;

  @NonNull
  public final LinearLayout tupleLayout;

  public TupleStatusItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout mainContentLayout, @NonNull TextView requireTip,
      @NonNull ImageView rightArrow, @NonNull FrameLayout tupleContent,
      @NonNull TextView tupleContentText, @NonNull TupleHeaderBinding tupleHeader,
      @NonNull LinearLayout tupleLayout) {
    this.rootView = rootView;
    this.mainContentLayout = mainContentLayout;
    this.requireTip = requireTip;
    this.rightArrow = rightArrow;
    this.tupleContent = tupleContent;
    this.tupleContentText = tupleContentText;
    this.tupleHeader = tupleHeader;
    this.tupleLayout = tupleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TupleStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; the addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tuple_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TupleStatusItemBinding bind(@NonNull View rootView) {
    // Looks up each required child by ID; the first missing ID is reported.
    int id;
    // Order is main_content_layout, require_tip, right_arrow, tuple_content, tuple_content_text,
    // tuple_header, tuple_layout. For example, if right_arrow and tuple_layout are both absent,
    // the message names right_arrow and tuple_header is never bound.
    missingId: {
      id = R.id.main_content_layout;
      LinearLayout mainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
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
      // The expected type comes from this assignment. A tuple_content view that is not a
      // FrameLayout throws ClassCastException rather than a missing-ID error.
      FrameLayout tupleContent = ViewBindings.findChildViewById(rootView, id);
      if (tupleContent == null) {
        break missingId;
      }

      id = R.id.tuple_content_text;
      TextView tupleContentText = ViewBindings.findChildViewById(rootView, id);
      if (tupleContentText == null) {
        break missingId;
      }

      id = R.id.tuple_header;
      View tupleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tupleHeader == null) {
        break missingId;
      }
      // This runs before tuple_layout is checked, so the header binding exists even if that last
      // lookup breaks out. Exceptions thrown inside TupleHeaderBinding.bind skip the missingId
      // message.
      TupleHeaderBinding binding_tupleHeader = TupleHeaderBinding.bind(tupleHeader);

      id = R.id.tuple_layout;
      LinearLayout tupleLayout = ViewBindings.findChildViewById(rootView, id);
      if (tupleLayout == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all lookups have
      // passed.
      return new TupleStatusItemBinding((FrameLayout) rootView, mainContentLayout, requireTip,
          rightArrow, tupleContent, tupleContentText, binding_tupleHeader, tupleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first ID whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
