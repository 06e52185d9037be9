/*
 * Binds the layout_tuple_sub_table_item layout, whose root is a FrameLayout, to typed fields: text
 * views, an add-records container, a content layout, an empty-state frame and a nested header
 * binding. It has no tuple_layout field. inflate builds the tree and hands it to bind. bind finds
 * eight descendants in a fixed order, with the header last, and wraps the header in a
 * TupleHeaderBinding. Binding stops at the first absent ID with an exception naming it.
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
import com.norlavik.android.app.node.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TupleSubTableItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView lookupText;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final TextView recordAddText;

  @NonNull
  public final TextView requireTip;

  @NonNull
  public final FrameLayout tupleAddRecords;

  @NonNull
  public final LinearLayout tupleContent;

  @NonNull
  public final FrameLayout tupleEmptyLayout;

  /**
   * This is a nested binding made by TupleHeaderBinding.bind from the view under tuple_header.
   */
  @NonNull
  public final TupleHeaderBinding tupleHeader;

  public TupleSubTableItemBinding(@NonNull FrameLayout rootView, @NonNull TextView lookupText,
      @NonNull LinearLayout mainContentLayout, @NonNull TextView recordAddText,
      @NonNull TextView requireTip, @NonNull FrameLayout tupleAddRecords,
      @NonNull LinearLayout tupleContent, @NonNull FrameLayout tupleEmptyLayout,
      @NonNull TupleHeaderBinding tupleHeader) {
    this.rootView = rootView;
    this.lookupText = lookupText;
    this.mainContentLayout = mainContentLayout;
    this.recordAddText = recordAddText;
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
  public static TupleSubTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params; the explicit addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tuple_sub_table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TupleSubTableItemBinding bind(@NonNull View rootView) {
    // Looks up each required child by ID; the first missing ID is reported.
    int id;
    // Lookups go lookup_text, main_content_layout, record_add_text, require_tip,
    // tuple_add_records, tuple_content, tuple_empty_layout, tuple_header. If record_add_text and
    // tuple_content are both absent, only record_add_text is reported.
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

      id = R.id.record_add_text;
      TextView recordAddText = ViewBindings.findChildViewById(rootView, id);
      if (recordAddText == null) {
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
      // Here tuple_content must be a LinearLayout, because the assignment sets the generic type.
      // Any other view type with this ID throws ClassCastException.
      LinearLayout tupleContent = ViewBindings.findChildViewById(rootView, id);
      if (tupleContent == null) {
        break missingId;
      }

      id = R.id.tuple_empty_layout;
      FrameLayout tupleEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (tupleEmptyLayout == null) {
        break missingId;
      }

      // tuple_header is looked up last, so the header is bound only after every other child has
      // been found.
      id = R.id.tuple_header;
      View tupleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tupleHeader == null) {
        break missingId;
      }
      // The header is wrapped in its own binding. An exception thrown in this call does not pass
      // through the missingId message below.
      TupleHeaderBinding binding_tupleHeader = TupleHeaderBinding.bind(tupleHeader);

      // A root that is not a FrameLayout throws ClassCastException here.
      return new TupleSubTableItemBinding((FrameLayout) rootView, lookupText, mainContentLayout,
          recordAddText, requireTip, tupleAddRecords, tupleContent, tupleEmptyLayout,
          binding_tupleHeader);
    }
    // id is the first of the eight IDs whose lookup returned null; getResourceName gives its
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
