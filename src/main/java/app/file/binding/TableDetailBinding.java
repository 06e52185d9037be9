/*
 * Binds the activity_table_detail layout, rooted in a FrameLayout, to typed fields for its
 * toolbar, tab indicator and view pager, the search bar with its input, clear and cancel controls,
 * the floating action bar, the loading, error and authorization views, a shimmer list and a nested
 * message item binding. inflate produces the root and forwards it to bind, which may also be
 * called directly on a root inflated elsewhere. bind resolves twenty-three children in sequence
 * and constructs the binding only after all are found, so every field of an instance is non-null.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norlavik.android.app.base.shimmer.ShimmerRecyclerView;
import com.norlavik.android.app.base.widget.ErrorLayout;
import com.norlavik.android.app.file.R;
import com.norlavik.android.app.node.widget.AuthorizeLayout;
import com.norlavik.android.app.node.widget.TableDetailToolbar;
import com.norlavik.android.app.node.widget.TableTabIndicator;

import app.ui.binding.MessageItemBinding;

public final class TableDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView actionAdd;

  @NonNull
  public final FrameLayout actionSearch;

  @NonNull
  public final FrameLayout actionToggle;

  @NonNull
  public final ImageView actionToggleIcon;

  @NonNull
  public final AuthorizeLayout authorizeView;

  @NonNull
  public final ErrorLayout errorView;

  @NonNull
  public final LinearLayout floatActionBar;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * Held as the included message layout's binding, so its inner views come from that object.
   */
  @NonNull
  public final MessageItemBinding messageLayout;

  @NonNull
  public final FrameLayout moreLoadingView;

  @NonNull
  public final ImageView moreViews;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final CardView searchInputLayout;

  @NonNull
  public final ShimmerRecyclerView shimmerRecyclerView;

  @NonNull
  public final TextView tableSearchCancel;

  @NonNull
  public final TableTabIndicator tableTabs;

  @NonNull
  public final FrameLayout textInputWrapper;

  /**
   * A concrete TableDetailToolbar rather than a generic toolbar type, so callers use its own
   * methods without casting.
   */
  @NonNull
  public final TableDetailToolbar toolBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * bind supplies the root and then every child in lookup order; a change to the layout's required
   * views means changing both this parameter list and that call.
   */
  public TableDetailBinding(@NonNull FrameLayout rootView, @NonNull CardView actionAdd,
      @NonNull FrameLayout actionSearch, @NonNull FrameLayout actionToggle,
      @NonNull ImageView actionToggleIcon, @NonNull AuthorizeLayout authorizeView,
      @NonNull ErrorLayout errorView, @NonNull LinearLayout floatActionBar,
      @NonNull TextView hintView, @NonNull ImageView loadingProgressImage,
      @NonNull LinearLayout loadingView, @NonNull MessageItemBinding messageLayout,
      @NonNull FrameLayout moreLoadingView, @NonNull ImageView moreViews,
      @NonNull ImageView searchClear, @NonNull EditText searchInput,
      @NonNull CardView searchInputLayout, @NonNull CardView searchToggleLayout,
      @NonNull ShimmerRecyclerView shimmerRecyclerView, @NonNull TextView tableSearchCancel,
      @NonNull TableTabIndicator tableTabs, @NonNull FrameLayout textInputWrapper,
      @NonNull TableDetailToolbar toolBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionAdd = actionAdd;
    this.actionSearch = actionSearch;
    this.actionToggle = actionToggle;
    this.actionToggleIcon = actionToggleIcon;
    this.authorizeView = authorizeView;
    this.errorView = errorView;
    this.floatActionBar = floatActionBar;
    this.loadingView = loadingView;
    this.messageLayout = messageLayout;
    this.moreLoadingView = moreLoadingView;
    this.moreViews = moreViews;
    this.searchClear = searchClear;
    this.searchInput = searchInput;
    this.searchInputLayout = searchInputLayout;
    this.shimmerRecyclerView = shimmerRecyclerView;
    this.tableSearchCancel = tableSearchCancel;
    this.tableTabs = tableTabs;
    this.textInputWrapper = textInputWrapper;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since the root is then added to it.
   */
  @NonNull
  public static TableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the root is added to it below when
    // attachToParent is true, and bound in both cases.
    View root = inflater.inflate(R.layout.activity_table_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out past the constructor with id still holding the view that failed.
    // The lookups run in alphabetical order of id name, so only the first absent one is reported:
    // if hint_view and view_pager were both missing, the message would name hint_view and the
    // search would never reach view_pager.
    missingId: {
      id = R.id.action_add;
      CardView actionAdd = ViewBindings.findChildViewById(rootView, id);
      if (actionAdd == null) {
        break missingId;
      }

      id = R.id.action_search;
      FrameLayout actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.action_toggle;
      FrameLayout actionToggle = ViewBindings.findChildViewById(rootView, id);
      if (actionToggle == null) {
        break missingId;
      }

      id = R.id.action_toggle_icon;
      ImageView actionToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionToggleIcon == null) {
        break missingId;
      }

      id = R.id.authorize_view;
      AuthorizeLayout authorizeView = ViewBindings.findChildViewById(rootView, id);
      if (authorizeView == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.float_action_bar;
      LinearLayout floatActionBar = ViewBindings.findChildViewById(rootView, id);
      if (floatActionBar == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.loading_progress_image;
      ImageView loadingProgressImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressImage == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.message_layout;
      // The include is found as a plain View and handed to MessageItemBinding.bind, so its inner
      // views are resolved before the remaining lookups here continue.
      View messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }
      MessageItemBinding binding_messageLayout = MessageItemBinding.bind(messageLayout);

      id = R.id.more_loading_view;
      // Each assignment casts the generic lookup result to the declared type; a view with this id
      // but another class throws ClassCastException instead of being reported as missing.
      FrameLayout moreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (moreLoadingView == null) {
        break missingId;
      }

      id = R.id.more_views;
      ImageView moreViews = ViewBindings.findChildViewById(rootView, id);
      if (moreViews == null) {
        break missingId;
      }

      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_input_layout;
      CardView searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.search_toggle_layout;
      CardView searchToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchToggleLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_recycler_view;
      ShimmerRecyclerView shimmerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRecyclerView == null) {
        break missingId;
      }

      id = R.id.table_search_cancel;
      TextView tableSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tableSearchCancel == null) {
        break missingId;
      }

      id = R.id.table_tabs;
      TableTabIndicator tableTabs = ViewBindings.findChildViewById(rootView, id);
      if (tableTabs == null) {
        break missingId;
      }

      id = R.id.text_input_wrapper;
      FrameLayout textInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (textInputWrapper == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // The toolbar must be a TableDetailToolbar; a view of another class with this id fails at
      // this assignment.
      TableDetailToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only once all twenty-three lookups succeed; the root must itself be a FrameLayout
      // or this cast throws ClassCastException.
      return new TableDetailBinding((FrameLayout) rootView, actionAdd, actionSearch, actionToggle,
          actionToggleIcon, authorizeView, errorView, floatActionBar, hintView,
          loadingProgressImage, loadingView, binding_messageLayout, moreLoadingView, moreViews,
          searchClear, searchInput, searchInputLayout, searchToggleLayout, shimmerRecyclerView,
          tableSearchCancel, tableTabs, textInputWrapper, toolBar, viewPager);
    }
    // The resource name is package-qualified, in the form package:id/name, which locates the
    // missing id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
