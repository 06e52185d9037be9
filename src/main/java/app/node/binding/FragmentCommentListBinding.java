/*
 * Binds fragment_comment_list, whose root is a MultiStateLayout that doubles as the stateLayout
 * field, plus one RecyclerView child found under the content_view id. If that child is absent,
 * bind throws with its resource name.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.MultiStateLayout;
import com.norlavik.android.app.node.R;

public final class FragmentCommentListBinding implements ViewBinding {
  @NonNull
  public final MultiStateLayout rootView;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final MultiStateLayout stateLayout;

  public FragmentCommentListBinding(@NonNull MultiStateLayout rootView,
      @NonNull RecyclerView contentView, @NonNull MultiStateLayout stateLayout) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public MultiStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // content_view is the only id checked, so it is the only name the error can ever carry.
      id = R.id.content_view;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The state layout is the root itself rather than a child, so rootView and stateLayout are
      // the same object and no lookup can fail for it.
      MultiStateLayout stateLayout = (MultiStateLayout) rootView;

      // Both casts require a MultiStateLayout root; any other type throws ClassCastException.
      return new FragmentCommentListBinding((MultiStateLayout) rootView, contentView, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
