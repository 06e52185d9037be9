/*
 * Gives typed access to the badge counters, icon and label of a bottom bar item view tree. inflate
 * builds the tree from the layout and hands its root to bind. bind can also be called on an
 * existing root. It resolves each required child id in a fixed order and either returns a binding
 * or throws with the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.androidapp.R;

public final class BottomBarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBarBadgeCount;

  @NonNull
  public final TextView bottomBarBadgeCountSecond;

  @NonNull
  public final ImageView bottomBarItemImage;

  @NonNull
  public final TextView bottomBarItemText;

  public BottomBarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomBarBadgeCount, @NonNull TextView bottomBarBadgeCountSecond,
      @NonNull ImageView bottomBarItemImage, @NonNull TextView bottomBarItemText,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.bottomBarBadgeCount = bottomBarBadgeCount;
    this.bottomBarBadgeCountSecond = bottomBarBadgeCountSecond;
    this.bottomBarItemImage = bottomBarItemImage;
    this.bottomBarItemText = bottomBarItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout parameters, while attaching is left to
    // the addView below.
    View root = inflater.inflate(R.layout.layout_bottom_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first absent child. All
    // five children, content_layout included, must be found before the constructor runs.
    missingId: {
      id = R.id.bottom_bar_badge_count;
      TextView bottomBarBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarBadgeCount == null) {
        break missingId;
      }

      id = R.id.bottom_bar_badge_count2;
      TextView bottomBarBadgeCountSecond = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarBadgeCountSecond == null) {
        break missingId;
      }

      id = R.id.bottom_bar_item_image;
      ImageView bottomBarItemImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarItemImage == null) {
        break missingId;
      }

      id = R.id.bottom_bar_item_text;
      TextView bottomBarItemText = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarItemText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException instead of
      // producing the missing-id error.
      return new BottomBarItemBinding((ConstraintLayout) rootView, bottomBarBadgeCount,
          bottomBarBadgeCountSecond, bottomBarItemImage, bottomBarItemText, contentLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing label
    // yields a message ending in id/bottom_bar_item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
