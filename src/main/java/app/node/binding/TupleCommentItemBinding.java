/*
 * Maps the comment item layout, R.layout.layout_tuple_comment_item, whose root is a
 * ConstraintLayout, to fields for the commenter's avatar, user name, creation time and comment
 * text. inflate builds the tree and passes its root to bind. bind resolves five ids in order,
 * including comment_data_layout. It constructs the binding only when all are found and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.AvatarImageView;
import com.norlavik.android.app.node.R;

public final class TupleCommentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarImageView commentAvatar;

  @NonNull
  public final TextView commentCreateTime;

  @NonNull
  public final TextView commentData;

  @NonNull
  public final TextView commentUserName;

  public TupleCommentItemBinding(@NonNull ConstraintLayout root,
      @NonNull AvatarImageView commentAvatar, @NonNull TextView commentCreateTime,
      @NonNull TextView commentData, @NonNull FrameLayout commentDataLayout,
      @NonNull TextView commentUserName) {
    this.root = root;
    this.commentAvatar = commentAvatar;
    this.commentCreateTime = commentCreateTime;
    this.commentData = commentData;
    this.commentUserName = commentUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TupleCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view equal to the ConstraintLayout root; the
    // caller's attachToParent flag is applied afterwards with addView.
    View root = inflater.inflate(R.layout.layout_tuple_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TupleCommentItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first null lookup with id still set to that view's id.
    missingId: {
      id = R.id.comment_avatar;
      // comment_avatar must be an AvatarImageView; the assignment performs the cast, so a plain
      // ImageView under this id throws ClassCastException.
      AvatarImageView commentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentAvatar == null) {
        break missingId;
      }

      id = R.id.comment_create_time;
      TextView commentCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (commentCreateTime == null) {
        break missingId;
      }

      id = R.id.comment_data;
      TextView commentData = ViewBindings.findChildViewById(rootView, id);
      if (commentData == null) {
        break missingId;
      }

      // comment_data_layout is a required FrameLayout: a layout without it makes bind throw, even
      // though the text inside it was already found.
      id = R.id.comment_data_layout;
      FrameLayout commentDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentDataLayout == null) {
        break missingId;
      }

      id = R.id.comment_user_name;
      TextView commentUserName = ViewBindings.findChildViewById(rootView, id);
      if (commentUserName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new TupleCommentItemBinding((ConstraintLayout) rootView, commentAvatar,
          commentCreateTime, commentData, commentDataLayout, commentUserName);
    }
    // Example: with comment_avatar absent, no other lookup runs, id equals R.id.comment_avatar,
    // and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
