/*
 * Maps the layout_group_title_item tree, a FrameLayout root holding a title TextView and an arrow
 * ImageView, onto typed fields. inflate builds the tree detached, optionally adds it to parent,
 * and calls bind. bind finds both children before constructing the binding, and throws a
 * NullPointerException naming whichever one is missing first.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.node.R;

public final class GroupTitleItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final ImageView hiddenArrow;

  public GroupTitleItemBinding(@NonNull FrameLayout rootView, @NonNull TextView groupTitle,
      @NonNull ImageView hiddenArrow) {
    this.rootView = rootView;
    this.groupTitle = groupTitle;
    this.hiddenArrow = hiddenArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the FrameLayout root itself; attaching is
    // left to the step below.
    View root = inflater.inflate(R.layout.layout_group_title_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTitleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: if group_title is absent, id is still R.id.group_title when the block breaks, so
    // hidden_arrow is never searched for.
    missingId: {
      id = R.id.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.hidden_arrow;
      ImageView hiddenArrow = ViewBindings.findChildViewById(rootView, id);
      if (hiddenArrow == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both lookups succeed, and it throws
      // ClassCastException for any other root type.
      return new GroupTitleItemBinding((FrameLayout) rootView, groupTitle, hiddenArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
