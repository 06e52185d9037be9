/*
 * Turns the layout_tuple_multi_text_item tree, rooted at a FrameLayout, into typed fields: a
 * content layout, an ExtendedEditText, two TextViews, an empty-state FrameLayout and a nested
 * header binding. inflate builds the tree detached, optionally adds it to parent, and calls bind.
 * bind finds six children in a fixed order and wraps the tuple_header child in a
 * TupleHeaderBinding before calling the constructor. A missing child stops binding with a
 * NullPointerException carrying that child's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.ExtendedEditText;
import com.norlavik.android.app.node.R;

public final class TupleMultiTextItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final ExtendedEditText multiEditText;

  @NonNull
  public final TextView multiPlaceHolder;

  @NonNull
  public final TextView requireTip;

  @NonNull
  public final FrameLayout tupleEmptyLayout;

  /**
   * This field is a nested binding rather than a view. The header's own views are reached through
   * it, and it is built from the tuple_header child.
   */
  @NonNull
  public final TupleHeaderBinding tupleHeader;

  public TupleMultiTextItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout mainContentLayout, @NonNull ExtendedEditText multiEditText,
      @NonNull TextView multiPlaceHolder, @NonNull TextView requireTip,
      @NonNull FrameLayout tupleEmptyLayout, @NonNull TupleHeaderBinding tupleHeader) {
    this.rootView = rootView;
    this.mainContentLayout = mainContentLayout;
    this.multiEditText = multiEditText;
    this.multiPlaceHolder = multiPlaceHolder;
    this.requireTip = requireTip;
    this.tupleEmptyLayout = tupleEmptyLayout;
    this.tupleHeader = tupleHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TupleMultiTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the FrameLayout root that bind requires.
    View root = inflater.inflate(R.layout.layout_tuple_multi_text_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TupleMultiTextItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups stop at the first failure. For example, a tree missing both require_tip and
    // tuple_header reports only require_tip, because that check comes earlier.
    missingId: {
      id = R.id.main_content_layout;
      LinearLayout mainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
        break missingId;
      }

      id = R.id.multi_edit_text;
      ExtendedEditText multiEditText = ViewBindings.findChildViewById(rootView, id);
      if (multiEditText == null) {
        break missingId;
      }

      id = R.id.multi_place_holder;
      TextView multiPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (multiPlaceHolder == null) {
        break missingId;
      }

      id = R.id.require_tip;
      TextView requireTip = ViewBindings.findChildViewById(rootView, id);
      if (requireTip == null) {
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
      // This runs only after the tuple_header view has been found. Any exception thrown inside
      // TupleHeaderBinding.bind propagates to the caller as is, rather than producing this
      // method's missing-id message.
      TupleHeaderBinding binding_tupleHeader = TupleHeaderBinding.bind(tupleHeader);

      // A root that is not a FrameLayout throws ClassCastException here, after every child and the
      // header binding have succeeded.
      return new TupleMultiTextItemBinding((FrameLayout) rootView, mainContentLayout,
          multiEditText, multiPlaceHolder, requireTip, tupleEmptyLayout, binding_tupleHeader);
    }
    // getResourceName gives the full package:id/entry name of the id that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
