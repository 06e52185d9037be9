/*
 * Binds the layout_item_reference layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up a layout, an image and a text child by ID and wraps them,
 * together with the root, in an immutable holder. Both entry points end in the same bind call, so
 * a root inflated by other code gets the same checks.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.norlavik.android.app.node.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReferenceItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout referenceLayout;

  @NonNull
  public final ImageView referenceSelect;

  @NonNull
  public final TextView referenceText;

  public ReferenceItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout referenceLayout, @NonNull ImageView referenceSelect,
      @NonNull TextView referenceText) {
    this.rootView = rootView;
    this.referenceLayout = referenceLayout;
    this.referenceSelect = referenceSelect;
    this.referenceText = referenceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only lets parent supply layout params; the addView
    // below does the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferenceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child by ID; the first missing ID is reported.
    int id;
    // Lookups run as reference_layout, reference_select, reference_text. The first null breaks out
    // with id still set to that entry, and that is the ID the exception names.
    missingId: {
      id = R.id.reference_layout;
      LinearLayout referenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (referenceLayout == null) {
        break missingId;
      }

      id = R.id.reference_select;
      ImageView referenceSelect = ViewBindings.findChildViewById(rootView, id);
      if (referenceSelect == null) {
        break missingId;
      }

      id = R.id.reference_text;
      TextView referenceText = ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      // Reached only when all three children were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ReferenceItemBinding((LinearLayout) rootView, referenceLayout, referenceSelect,
          referenceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
