/*
 * Holds typed references to the views of the fragment_last_view_file_list layout: a FrameLayout
 * root, a RecyclerView and a MultiStateLayout. inflate builds the view tree and hands its root to
 * bind. bind looks up each child by id and either returns a filled binding or throws an exception
 * naming the first id it could not find.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.MultiStateLayout;
import com.norlavik.android.app.file.R;

public final class FragmentLastViewFileListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final MultiStateLayout multiStateLayout;

  public FragmentLastViewFileListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView contentView, @NonNull MultiStateLayout multiStateLayout) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.multiStateLayout = multiStateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLastViewFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters. The root is
    // added to the parent by hand below, so passing attachToParent as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_last_view_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastViewFileListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in order, content_view first and then multi_state_layout1. If content_view
    // is found but multi_state_layout1 is not, id still holds R.id.multi_state_layout1 when the
    // block is left, and the message names that id.
    missingId: {
      id = R.id.content_view;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.multi_state_layout1;
      MultiStateLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the view passed to bind is not a
      // FrameLayout.
      return new FragmentLastViewFileListBinding((FrameLayout) rootView, contentView,
          multiStateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
