/*
 * Binds the walk detail screen by reusing the record-screen binding for the shared views and then
 * adding the save bar. bind first lets ActivityTupleDetailBinding resolve its views from the same
 * root. It then looks up the three save-bar views in a fixed order and passes them, with the tuple
 * binding, to the constructor. The constructor copies each tuple field into a field of the same
 * name, so callers use a single flat binding. inflate builds the tree, optionally attaches it, and
 * then binds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.norlavik.android.app.base.widget.MultiStateLayout;
import com.norlavik.android.app.node.widget.ResizableViewPager;
import com.norlavik.android.app.node.widget.TupleDetailToolbar;
import com.norlavik.android.app.node.widget.TupleNestedScrollView;
import com.norlavik.android.app.walk.R;

import app.file.binding.ActivityTupleDetailBinding;
import app.ui.binding.MessageItemBinding;

/**
 * Views of activity_walk_detail: the record screen's views (bound as activity_tuple_detail's are)
 * and the save bar below them.
 */
public final class ActivityWalkDetailBinding implements ViewBinding {
  /**
   * All fields before tupleSaveLayout come from the tuple binding; the last three are looked up
   * here.
   */
  @NonNull public final FrameLayout rootView;
  @NonNull public final EditText addCommentText;
  @NonNull public final LinearLayout commentInputLayout;
  @NonNull public final TupleNestedScrollView contentView;
  @NonNull public final TabLayout fileTabs;
  @NonNull public final TextView headerSubTitle;
  @NonNull public final TextView headerTitle;
  @NonNull public final MultiStateLayout multiStateLayout;
  @NonNull public final TextView parentHeaderTitle;
  @NonNull public final LinearLayout parentTitleLayout;
  @NonNull public final LinearLayout subTitleLayout;
  @NonNull public final FrameLayout textInputWrapper;
  @NonNull public final TupleDetailToolbar toolBar;
  @NonNull public final TextView tupleCommentSend;
  @NonNull public final MessageItemBinding tupleMessageLayout;
  @NonNull public final ResizableViewPager viewPager;
  @NonNull public final FrameLayout tupleSaveLayout;
  @NonNull public final TextView tupleSaveButton;
  @NonNull public final ProgressBar buttonProgressBar;

  private ActivityWalkDetailBinding(@NonNull ActivityTupleDetailBinding b, @NonNull FrameLayout tupleSaveLayout,
      @NonNull TextView tupleSaveButton, @NonNull ProgressBar buttonProgressBar) {
    // The root is taken from the tuple binding's field and is not a fresh cast of the view passed
    // to bind.
    this.rootView = b.rootView;
    this.addCommentText = b.addCommentText;
    this.commentInputLayout = b.commentInputLayout;
    this.contentView = b.contentView;
    this.fileTabs = b.fileTabs;
    this.headerSubTitle = b.headerSubTitle;
    this.headerTitle = b.headerTitle;
    this.multiStateLayout = b.multiStateLayout;
    this.parentHeaderTitle = b.parentHeaderTitle;
    this.parentTitleLayout = b.parentTitleLayout;
    this.subTitleLayout = b.subTitleLayout;
    this.textInputWrapper = b.textInputWrapper;
    this.toolBar = b.toolBar;
    this.tupleCommentSend = b.tupleCommentSend;
    // This is the tuple binding's nested MessageItemBinding object itself, not a new binding.
    this.tupleMessageLayout = b.tupleMessageLayout;
    this.viewPager = b.viewPager;
    // These three come from the lookup array in bind, in the order of its ids.
    this.tupleSaveLayout = tupleSaveLayout;
    this.tupleSaveButton = tupleSaveButton;
    this.buttonProgressBar = buttonProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root. When attachToParent is
    // true, the explicit addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_walk_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkDetailBinding bind(@NonNull View rootView) {
    // The record-screen views are bound first, so that binding's handling of its own views runs
    // before the save bar is checked.
    ActivityTupleDetailBinding tuple = ActivityTupleDetailBinding.bind(rootView);
    // The order of these ids must match the indices and casts in the constructor call below.
    // Swapping two entries gives a ClassCastException, or the wrong view in a field.
    int[] ids = {R.id.tuple_save_layout, R.id.tuple_save_button, R.id.button_progress_bar};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop stops at the first missing id and puts its resource name in the message. For
      // example, when the button is absent and the layout was found, the message names
      // tuple_save_button.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // views[0] becomes tupleSaveLayout, views[1] becomes tupleSaveButton and views[2] becomes
    // buttonProgressBar.
    return new ActivityWalkDetailBinding(tuple, (FrameLayout) views[0], (TextView) views[1], (ProgressBar) views[2]);
  }
}
