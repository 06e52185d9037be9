/*
 * Gives typed access to the layout_tuple_record_item tree: a FrameLayout root with a lookup
 * TextView, two LinearLayouts, a second TextView, two FrameLayouts and a nested header binding.
 * inflate creates the tree detached, adds it to parent on request, and calls bind. bind checks
 * seven child ids in a fixed order, wraps tuple_header in a TupleHeaderBinding, and then
 * constructs the binding. The first absent id is named in a NullPointerException.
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

import com.norlavik.android.app.node.R;

public final class TupleRecordItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView lookupText;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final TextView requireTip;

  @NonNull
  public final FrameLayout tupleAddRecords;

  @NonNull
  public final LinearLayout tupleContent;

  @NonNull
  public final FrameLayout tupleEmptyLayout;

  /**
   * This is a nested binding created from the tuple_header child view, so the header's views are
   * reached through it.
   */
  @NonNull
  public final TupleHeaderBinding tupleHeader;

  public TupleRecordItemBinding(@NonNull FrameLayout rootView, @NonNull TextView lookupText,
      @NonNull LinearLayout mainContentLayout, @NonNull TextView requireTip,
      @NonNull FrameLayout tupleAddRecords, @NonNull LinearLayout tupleContent,
      @NonNull FrameLayout tupleEmptyLayout, @NonNull TupleHeaderBinding tupleHeader) {
    this.rootView = rootView;
    this.lookupText = lookupText;
    this.mainContentLayout = mainContentLayout;
    this.requireTip = requireTip;
    this.tupleAddRecords = tupleAddRecords;
    this.tupleContent = tupleContent;
    this.tupleEmptyLayout = tupleEmptyLayout;
    this.tupleHeader = tupleHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TupleRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout root itself rather than parent,
    // which keeps bind on the right view.
    View root = inflater.inflate(R.layout.layout_tuple_record_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TupleRecordItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // lookup_text is checked first, so a tree missing it fails immediately with lookup_text named.
    // For example, a tree lacking only tuple_add_records gets through three checks and then
    // reports tuple_add_records.
    missingId: {
      id = R.id.lookup_text;
      TextView lookupText = ViewBindings.findChildViewById(rootView, id);
      if (lookupText == null) {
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

      id = R.id.tuple_add_records;
      FrameLayout tupleAddRecords = ViewBindings.findChildViewById(rootView, id);
      if (tupleAddRecords == null) {
        break missingId;
      }

      id = R.id.tuple_content;
      LinearLayout tupleContent = ViewBindings.findChildViewById(rootView, id);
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
      // The nested bind runs only after tuple_header is found. An exception from it propagates
      // unchanged rather than through the missing-id path.
      TupleHeaderBinding binding_tupleHeader = TupleHeaderBinding.bind(tupleHeader);

      // By this point all seven children and the header binding exist. A root that is not a
      // FrameLayout throws ClassCastException.
      return new TupleRecordItemBinding((FrameLayout) rootView, lookupText, mainContentLayout,
          requireTip, tupleAddRecords, tupleContent, tupleEmptyLayout, binding_tupleHeader);
    }
    // getResourceName turns the stopped-at id into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
