/*
 * Wraps layout_table_cell_rating_bar, whose root view is itself a CustomRatingBar with no children
 * looked up. bind only null-checks and casts, so the single field is the inflated root.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlavik.android.app.base.widget.CustomRatingBar;
import com.norlavik.android.app.node.R;

public final class TableCellRatingBarBinding implements ViewBinding {
  @NonNull
  public final CustomRatingBar rootView;

  public TableCellRatingBarBinding(@NonNull CustomRatingBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomRatingBar getRoot() {
    return rootView;
  }

  @NonNull
  public static TableCellRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_table_cell_rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableCellRatingBarBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException naming rootView if a null gets past the
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new TableCellRatingBarBinding((CustomRatingBar) rootView);
  }
}
