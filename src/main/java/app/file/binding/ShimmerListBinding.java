/*
 * Binds a layout whose root LinearLayout must contain a ShimmerRecyclerView with id
 * shimmer_recycler_view. bind casts the given view once and passes it as both root and content.
 * The constructor also copies the root into loadingViewRoot, so all three fields refer to one
 * object.
 */
package app.file.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.shimmer.ShimmerRecyclerView;
import com.norlavik.android.app.file.R;

public final class ShimmerListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  /** The root again, under the name the screens that include this list use. */
  @NonNull
  public final LinearLayout loadingViewRoot;

  public ShimmerListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ShimmerRecyclerView shimmerRecyclerView) {
    this.rootView = rootView;
    this.content = content;
    this.loadingViewRoot = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerListBinding bind(@NonNull View rootView) {
    // The cast happens before the child lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when the shimmer view is present.
    LinearLayout content = (LinearLayout) rootView;

    int id = R.id.shimmer_recycler_view;
    ShimmerRecyclerView shimmerRecyclerView = ViewBindings.findChildViewById(rootView, id);
    // With a single required view there is no labelled block; a failed lookup goes straight to the
    // exception naming shimmer_recycler_view.
    if (shimmerRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // content is passed for both the root and the content parameter, so rootView and content are
    // the same object in every instance bind returns.
    return new ShimmerListBinding(content, content, shimmerRecyclerView);
  }
}
