/*
 * Gives typed access to the views of the activity_tuple_detail layout, so callers skip repeated
 * lookups by id. The inflate overloads create the view tree and pass its root to bind. bind finds
 * each required child by id in a fixed order, wraps the tuple_message_layout include in its own
 * MessageItemBinding, and builds the holder only when every lookup succeeds. When a lookup returns
 * null, bind stops at that view and throws a NullPointerException naming its resource. All fields
 * are final and set once in the constructor, so a holder keeps pointing at the tree it was built
 * from.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.norlavik.android.app.base.widget.MultiStateLayout;
import com.norlavik.android.app.file.R;
import com.norlavik.android.app.node.widget.ResizableViewPager;
import com.norlavik.android.app.node.widget.TupleDetailToolbar;
import com.norlavik.android.app.node.widget.TupleNestedScrollView;

import app.ui.binding.MessageItemBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holder whose fields are declared non-null; getRoot returns the FrameLayout at the top of the
 * inflated tree.
 */
public final class ActivityTupleDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under id add_comment_text; the constructor receives it as commentInput.
   */
  @NonNull
  public final EditText addCommentText;

  @NonNull
  public final LinearLayout commentInputLayout;

  @NonNull
  public final TupleNestedScrollView contentView;

  @NonNull
  public final TabLayout fileTabs;

  @NonNull
  public final TextView headerSubTitle;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final MultiStateLayout multiStateLayout;

  @NonNull
  public final TextView parentHeaderTitle;

  @NonNull
  public final LinearLayout parentTitleLayout;

  @NonNull
  public final LinearLayout subTitleLayout;

  @NonNull
  public final FrameLayout textInputWrapper;

  /**
   * Found under id tool_bar and typed as the custom toolbar class, so the layout must declare that
   * class at that id or the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TupleDetailToolbar toolBar;

  @NonNull
  public final TextView tupleCommentSend;

  /**
   * Binding built from the view with id tuple_message_layout, not the raw view, so the include's
   * inner views are reached through it.
   */
  @NonNull
  public final MessageItemBinding tupleMessageLayout;

  @NonNull
  public final ResizableViewPager viewPager;

  /**
   * Only stores what it is given and does no lookups or checks, so a caller building a holder
   * directly, rather than through bind, must keep the non-null contract itself.
   */
  public ActivityTupleDetailBinding(@NonNull FrameLayout rootView, @NonNull EditText commentInput,
      @NonNull LinearLayout commentInputLayout, @NonNull TupleNestedScrollView contentView,
      @NonNull TabLayout fileTabs, @NonNull LinearLayout footerView,
      @NonNull TextView headerSubTitle, @NonNull TextView headerTitle,
      @NonNull LinearLayout headerView, @NonNull TextView hintView,
      @NonNull MultiStateLayout multiStateLayout, @NonNull TextView parentHeaderTitle,
      @NonNull LinearLayout parentTitleLayout, @NonNull LinearLayout subTitleLayout,
      @NonNull FrameLayout textInputWrapper, @NonNull TupleDetailToolbar toolbar,
      @NonNull TextView tupleCommentSend, @NonNull MessageItemBinding tupleMessageLayout,
      @NonNull ResizableViewPager viewPager) {
    this.rootView = rootView;
    this.addCommentText = commentInput;
    this.commentInputLayout = commentInputLayout;
    this.contentView = contentView;
    this.fileTabs = fileTabs;
    this.headerSubTitle = headerSubTitle;
    this.headerTitle = headerTitle;
    this.multiStateLayout = multiStateLayout;
    this.parentHeaderTitle = parentHeaderTitle;
    this.parentTitleLayout = parentTitleLayout;
    this.subTitleLayout = subTitleLayout;
    this.textInputWrapper = textInputWrapper;
    this.toolBar = toolbar;
    this.tupleCommentSend = tupleCommentSend;
    this.tupleMessageLayout = tupleMessageLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from a parent until something
   * adds it to one.
   */
  @NonNull
  public static ActivityTupleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTupleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type, while false makes
    // it return the new root instead of attaching it; attaching is then decided explicitly below.
    View root = inflater.inflate(R.layout.activity_tuple_detail, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTupleDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so when a null result breaks out of the block, id
    // still holds the resource that was missing; reaching the return means every view was found.
    missingId: {
      id = R.id.add_comment_text;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.comment_input_layout;
      LinearLayout commentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentInputLayout == null) {
        break missingId;
      }

      id = R.id.content_view;
      TupleNestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.file_tabs;
      TabLayout fileTabs = ViewBindings.findChildViewById(rootView, id);
      if (fileTabs == null) {
        break missingId;
      }

      // footer_view, header_view and hint_view are required as well: a layout lacking any of them
      // fails binding here like any other view.
      id = R.id.footer_view;
      LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.header_sub_title;
      TextView headerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubTitle == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // This id is camel-cased multiStateLayout, unlike the snake_case ids around it, so the
      // layout must use exactly that spelling.
      id = R.id.multiStateLayout;
      MultiStateLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.parent_header_title;
      TextView parentHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentHeaderTitle == null) {
        break missingId;
      }

      id = R.id.parent_title_layout;
      LinearLayout parentTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentTitleLayout == null) {
        break missingId;
      }

      id = R.id.sub_title_layout;
      LinearLayout subTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLayout == null) {
        break missingId;
      }

      id = R.id.text_input_wrapper;
      FrameLayout textInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (textInputWrapper == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      TupleDetailToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tuple_comment_send;
      TextView tupleCommentSend = ViewBindings.findChildViewById(rootView, id);
      if (tupleCommentSend == null) {
        break missingId;
      }

      id = R.id.tuple_message_layout;
      View tupleMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (tupleMessageLayout == null) {
        break missingId;
      }
      // The wrapper is built as soon as the include is found, before view_pager is checked; if
      // view_pager is then missing, the exception is thrown and no holder is returned.
      MessageItemBinding binding_tupleMessageLayout = MessageItemBinding.bind(tupleMessageLayout);

      id = R.id.view_pager;
      ResizableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws a ClassCastException here
      // even after all lookups passed.
      return new ActivityTupleDetailBinding((FrameLayout) rootView, commentInput,
          commentInputLayout, contentView, fileTabs, footerView, headerSubTitle, headerTitle,
          headerView, hintView, multiStateLayout, parentHeaderTitle, parentTitleLayout,
          subTitleLayout, textInputWrapper, toolbar, tupleCommentSend, binding_tupleMessageLayout,
          viewPager);
    }
    // getResourceName turns the numeric id into its full name, so a missing header_title yields a
    // message ending in id/header_title that points straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
