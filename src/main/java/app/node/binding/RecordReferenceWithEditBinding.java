/*
 * Binds layout_record_reference_with_edit, a LinearLayout row with a text view, a delete icon and
 * a FrameLayout for the delete action's loading state. bind looks the three up by id, throws
 * naming the first one absent, and then casts the root. The root field here is named root rather
 * than rootView, and getRoot returns it.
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

public final class RecordReferenceWithEditBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView referenceDelete;

  @NonNull
  public final FrameLayout referenceDeleteLoading;

  @NonNull
  public final TextView referenceText;

  public RecordReferenceWithEditBinding(@NonNull LinearLayout root,
      @NonNull ImageView referenceDelete, @NonNull FrameLayout referenceDeleteLoading,
      @NonNull TextView referenceText) {
    this.root = root;
    this.referenceDelete = referenceDelete;
    this.referenceDeleteLoading = referenceDeleteLoading;
    this.referenceText = referenceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecordReferenceWithEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is layout_record_reference_with_edit; its name cannot be read from the
    // class name alone.
    View root = inflater.inflate(R.layout.layout_record_reference_with_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordReferenceWithEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run as delete icon, its loading frame, then text; the first null decides which id
      // is reported.
      id = R.id.reference_delete;
      ImageView referenceDelete = ViewBindings.findChildViewById(rootView, id);
      if (referenceDelete == null) {
        break missingId;
      }

      id = R.id.reference_delete_loading;
      FrameLayout referenceDeleteLoading = ViewBindings.findChildViewById(rootView, id);
      if (referenceDeleteLoading == null) {
        break missingId;
      }

      id = R.id.reference_text;
      TextView referenceText = ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException.
      return new RecordReferenceWithEditBinding((LinearLayout) rootView, referenceDelete,
          referenceDeleteLoading, referenceText);
    }
    // The message carries the full resource name of the one id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
