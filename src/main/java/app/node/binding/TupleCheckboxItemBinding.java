/*
 * Binds the checkbox tuple item layout, R.layout.layout_tuple_checkbox_item, whose root is a
 * FrameLayout, to its main content container, a required-tip text, a tuple content container and a
 * nested header binding. inflate builds the tree and bind resolves four ids in order. The
 * tuple_header view is wrapped by TupleHeaderBinding.bind rather than stored as a plain view. Any
 * missing id ends in a NullPointerException naming it.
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

public final class TupleCheckboxItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final TextView requireTip;

  @NonNull
  public final LinearLayout tupleContentLayout;

  @NonNull
  public final TupleHeaderBinding tupleHeader;

  public TupleCheckboxItemBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout mainContentLayout, @NonNull TextView requireTip,
      @NonNull LinearLayout tupleContentLayout, @NonNull TupleHeaderBinding tupleHeader) {
    this.root = root;
    this.mainContentLayout = mainContentLayout;
    this.requireTip = requireTip;
    this.tupleContentLayout = tupleContentLayout;
    this.tupleHeader = tupleHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TupleCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item's own FrameLayout root, which bind casts; addView attaches it
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tuple_checkbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TupleCheckboxItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a failed lookup breaks out knowing which view was
    // absent.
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

      id = R.id.tuple_content_layout;
      LinearLayout tupleContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tupleContentLayout == null) {
        break missingId;
      }

      id = R.id.tuple_header;
      // tuple_header is fetched as a plain View because it is wrapped into its own binding next
      // rather than used directly.
      View tupleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tupleHeader == null) {
        break missingId;
      }
      // The header binding is built only after the header view was found; whatever
      // TupleHeaderBinding.bind throws surfaces from this call.
      TupleHeaderBinding binding_tupleHeader = TupleHeaderBinding.bind(tupleHeader);

      // The root is cast to FrameLayout, the type getRoot returns; any other root type throws
      // ClassCastException.
      return new TupleCheckboxItemBinding((FrameLayout) rootView, mainContentLayout, requireTip,
          tupleContentLayout, binding_tupleHeader);
    }
    // Example: if main_content_layout resolves but require_tip does not, id is R.id.require_tip
    // and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
