/*
 * Gives typed access to the layout_hidden_header_item tree: a LinearLayout root with an arrow
 * ImageView and a count TextView. inflate creates the tree detached, adds it to parent only on
 * request, and then calls bind. bind requires both children, constructs the binding from them, and
 * throws a NullPointerException naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.node.R;

public final class HiddenHeaderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView hiddenArrow;

  @NonNull
  public final TextView hiddenColumnsCount;

  public HiddenHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView hiddenArrow,
      @NonNull TextView hiddenColumnsCount) {
    this.rootView = rootView;
    this.hiddenArrow = hiddenArrow;
    this.hiddenColumnsCount = hiddenColumnsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiddenHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new LinearLayout, which is the view bind needs
    // as its root.
    View root = inflater.inflate(R.layout.layout_hidden_header_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiddenHeaderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: a tree with hidden_arrow but without hidden_columns_count breaks at the second
    // check, and the message names hidden_columns_count.
    missingId: {
      id = R.id.hidden_arrow;
      ImageView hiddenArrow = ViewBindings.findChildViewById(rootView, id);
      if (hiddenArrow == null) {
        break missingId;
      }

      id = R.id.hidden_columns_count;
      TextView hiddenColumnsCount = ViewBindings.findChildViewById(rootView, id);
      if (hiddenColumnsCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new HiddenHeaderItemBinding((LinearLayout) rootView, hiddenArrow, hiddenColumnsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
