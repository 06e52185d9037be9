/*
 * Gives typed access to the LinearLayout root of a layout that needs no child lookups. inflate
 * builds the root and adds it to parent when asked, then bind checks it for null and casts it.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlavik.android.app.node.R;

public final class TupleMultiAttachmentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public TupleMultiAttachmentItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TupleMultiAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tuple_multi_attachment_item_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TupleMultiAttachmentItemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this explicit check is the only validation: a null root
    // throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException.
    return new TupleMultiAttachmentItemBinding((LinearLayout) rootView);
  }
}
