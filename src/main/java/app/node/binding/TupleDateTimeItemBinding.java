/*
 * Binds the date-time tuple item layout, R.layout.layout_tuple_date_time_item, whose root is a
 * FrameLayout. The fields cover a date placeholder text, a main content container, a required-tip
 * text, a right-arrow image, an empty-state FrameLayout, a nested header binding and a tuple
 * container. inflate builds the tree and bind resolves seven ids in a fixed order. tuple_header is
 * wrapped by TupleHeaderBinding.bind partway through that sequence. The binding is created only
 * when every id resolves; otherwise a NullPointerException names the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.node.R;

public final class TupleDateTimeItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView datePlaceHolder;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final TextView requireTip;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final FrameLayout tupleEmptyLayout;

  @NonNull
  public final TupleHeaderBinding tupleHeader;

  @NonNull
  public final LinearLayout tupleLayout;

  public TupleDateTimeItemBinding(@NonNull FrameLayout root,
      @NonNull TextView datePlaceHolder, @NonNull LinearLayout mainContentLayout,
      @NonNull TextView requireTip, @NonNull ImageView rightArrow,
      @NonNull FrameLayout tupleEmptyLayout, @NonNull TupleHeaderBinding tupleHeader,
      @NonNull LinearLayout tupleLayout) {
    this.root = root;
    this.datePlaceHolder = datePlaceHolder;
    this.mainContentLayout = mainContentLayout;
    this.requireTip = requireTip;
    this.rightArrow = rightArrow;
    this.tupleEmptyLayout = tupleEmptyLayout;
    this.tupleHeader = tupleHeader;
    this.tupleLayout = tupleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TupleDateTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the FrameLayout root that bind casts; parent still
    // supplies layout params and receives the view only on request.
    View root = inflater.inflate(R.layout.layout_tuple_date_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TupleDateTimeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when one returns null the break leaves id pointing at the
    // missing view.
    missingId: {
      id = R.id.date_place_holder;
      TextView datePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (datePlaceHolder == null) {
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

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // tuple_empty_layout must be a FrameLayout; a different class under this id throws
      // ClassCastException at the assignment.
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
      // The header binding is built here, before tuple_layout is checked, so if tuple_layout is
      // missing this binding has already been created and is dropped when bind throws.
      TupleHeaderBinding binding_tupleHeader = TupleHeaderBinding.bind(tupleHeader);

      // tuple_layout is the last lookup; an exception thrown from TupleHeaderBinding.bind would
      // surface before this check is reached.
      id = R.id.tuple_layout;
      LinearLayout tupleLayout = ViewBindings.findChildViewById(rootView, id);
      if (tupleLayout == null) {
        break missingId;
      }

      // All seven views are present; the root is cast to FrameLayout, the type getRoot returns.
      return new TupleDateTimeItemBinding((FrameLayout) rootView, datePlaceHolder,
          mainContentLayout, requireTip, rightArrow, tupleEmptyLayout, binding_tupleHeader,
          tupleLayout);
    }
    // Example: with only tuple_layout absent, the six earlier lookups and the header bind succeed,
    // id equals R.id.tuple_layout, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
