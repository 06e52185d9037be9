/*
 * Maps the layout_tuple_rating_item tree, a FrameLayout root, onto typed fields for two
 * LinearLayouts, a TextView, a CustomRatingBar, an empty-state FrameLayout and a nested header
 * binding. inflate builds the tree without attaching it, adds it to parent only when asked, and
 * passes the root to bind. bind resolves six child ids in order and turns the tuple_header view
 * into a TupleHeaderBinding before constructing the binding. The first id it cannot find is
 * reported in a NullPointerException.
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

import com.norlavik.android.app.base.widget.CustomRatingBar;
import com.norlavik.android.app.node.R;

public final class TupleRatingItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final TextView requireTip;

  /**
   * The tuple_content child is bound with the type CustomRatingBar, so the layout must declare
   * that widget under this id.
   */
  @NonNull
  public final CustomRatingBar tupleContent;

  @NonNull
  public final LinearLayout tupleContentLayout;

  @NonNull
  public final FrameLayout tupleEmptyLayout;

  /**
   * This is a nested binding built from the tuple_header child, not the child view itself.
   */
  @NonNull
  public final TupleHeaderBinding tupleHeader;

  public TupleRatingItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout mainContentLayout, @NonNull TextView requireTip,
      @NonNull CustomRatingBar tupleContent, @NonNull LinearLayout tupleContentLayout,
      @NonNull FrameLayout tupleEmptyLayout, @NonNull TupleHeaderBinding tupleHeader) {
    this.rootView = rootView;
    this.mainContentLayout = mainContentLayout;
    this.requireTip = requireTip;
    this.tupleContent = tupleContent;
    this.tupleContentLayout = tupleContentLayout;
    this.tupleEmptyLayout = tupleEmptyLayout;
    this.tupleHeader = tupleHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TupleRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new FrameLayout, which is the view bind works
    // on.
    View root = inflater.inflate(R.layout.layout_tuple_rating_item, parent, false);
    if (attachToParent) {
      // parent must not be null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TupleRatingItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: with main_content_layout and require_tip present but tuple_content absent, id holds
    // R.id.tuple_content at the break, and the later ids go unchecked.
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

      id = R.id.tuple_content;
      CustomRatingBar tupleContent = ViewBindings.findChildViewById(rootView, id);
      if (tupleContent == null) {
        break missingId;
      }

      id = R.id.tuple_content_layout;
      LinearLayout tupleContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tupleContentLayout == null) {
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
      // This is reached only when tuple_header exists. An exception thrown by the nested bind
      // reaches the caller directly, not through the missing-id message below.
      TupleHeaderBinding binding_tupleHeader = TupleHeaderBinding.bind(tupleHeader);

      // The FrameLayout cast runs last, so a wrong root type surfaces as ClassCastException only
      // after all lookups pass.
      return new TupleRatingItemBinding((FrameLayout) rootView, mainContentLayout, requireTip,
          tupleContent, tupleContentLayout, tupleEmptyLayout, binding_tupleHeader);
    }
    // The message carries the full resource name of the id that was current at the break, in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
