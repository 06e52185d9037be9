/*
 * Binds the layout_tuple_single_text_item layout, whose root is a FrameLayout, to typed fields.
 * The fields cover its text views, an ExtendedEditText, several container layouts and a nested
 * header. inflate creates the tree, and bind finds nine descendants by ID in a fixed order,
 * stopping at the first missing one with an exception that names it. The header is not kept as a
 * raw view: it is wrapped in its own TupleHeaderBinding, so callers reach the header's parts
 * through that nested binding.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.norlavik.android.app.base.widget.ExtendedEditText;
import com.norlavik.android.app.node.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TupleSingleTextItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView inputLeft;

  @NonNull
  public final TextView inputRight;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final TextView requireTip;

  @NonNull
  public final ExtendedEditText singleEditText;

  @NonNull
  public final TextView singlePlaceHolder;

  @NonNull
  public final FrameLayout tupleEmptyLayout;

  /**
   * This is a nested binding built by TupleHeaderBinding.bind on the view found under
   * tuple_header, not the view itself.
   */
  @NonNull
  public final TupleHeaderBinding tupleHeader;

  @NonNull
  public final LinearLayout tupleLayout;

  public TupleSingleTextItemBinding(@NonNull FrameLayout rootView, @NonNull TextView inputLeft,
      @NonNull TextView inputRight, @NonNull LinearLayout mainContentLayout,
      @NonNull TextView requireTip, @NonNull ExtendedEditText singleEditText,
      @NonNull TextView singlePlaceHolder, @NonNull FrameLayout tupleEmptyLayout,
      @NonNull TupleHeaderBinding tupleHeader, @NonNull LinearLayout tupleLayout) {
    this.rootView = rootView;
    this.inputLeft = inputLeft;
    this.inputRight = inputRight;
    this.mainContentLayout = mainContentLayout;
    this.requireTip = requireTip;
    this.singleEditText = singleEditText;
    this.singlePlaceHolder = singlePlaceHolder;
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
  public static TupleSingleTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only contributes layout params. The explicit addView does
    // the attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tuple_single_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TupleSingleTextItemBinding bind(@NonNull View rootView) {
    // Looks up each required child by ID; the first missing ID is reported.
    int id;
    // Lookups follow field order, from input_left to tuple_layout. If require_tip and tuple_layout
    // are both absent, only require_tip is reported, since the block is left at the first null.
    missingId: {
      id = R.id.input_left;
      TextView inputLeft = ViewBindings.findChildViewById(rootView, id);
      if (inputLeft == null) {
        break missingId;
      }

      id = R.id.input_right;
      TextView inputRight = ViewBindings.findChildViewById(rootView, id);
      if (inputRight == null) {
        break missingId;
      }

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

      id = R.id.single_edit_text;
      // The generic lookup takes its type from this assignment. A view with this ID that is not an
      // ExtendedEditText throws ClassCastException here instead of a missing-ID error.
      ExtendedEditText singleEditText = ViewBindings.findChildViewById(rootView, id);
      if (singleEditText == null) {
        break missingId;
      }

      id = R.id.single_place_holder;
      TextView singlePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (singlePlaceHolder == null) {
        break missingId;
      }

      id = R.id.tuple_empty_layout;
      FrameLayout tupleEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (tupleEmptyLayout == null) {
        break missingId;
      }

      id = R.id.tuple_header;
      // This is kept as a plain View because its only use is being handed to
      // TupleHeaderBinding.bind.
      View tupleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tupleHeader == null) {
        break missingId;
      }
      // The header is bound before tuple_layout is checked, so it is built even when that later
      // lookup fails. Any exception thrown inside this call does not go through the missingId path
      // below.
      TupleHeaderBinding binding_tupleHeader = TupleHeaderBinding.bind(tupleHeader);

      id = R.id.tuple_layout;
      LinearLayout tupleLayout = ViewBindings.findChildViewById(rootView, id);
      if (tupleLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching getRoot's return type; another root type throws
      // ClassCastException.
      return new TupleSingleTextItemBinding((FrameLayout) rootView, inputLeft, inputRight,
          mainContentLayout, requireTip, singleEditText, singlePlaceHolder, tupleEmptyLayout,
          binding_tupleHeader, tupleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
