/*
 * Binds the inflated activity_task_flow_table layout to typed fields, one per child view id, with
 * messageLayout wrapped in its own MessageItemBinding. inflate always inflates the layout detached
 * and adds the root afterwards when asked. It then passes the root to bind, which finds every id
 * under it and fails on the first one missing. Only bind calls the private constructor, which
 * casts each found view by its position in the array.
 */
package app.task.binding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.ErrorLayout;
import com.norlavik.android.app.base.widget.NoScrollViewPager;
import com.norlavik.android.app.node.widget.AuthorizeLayout;
import com.norlavik.android.app.node.widget.TableDetailToolbar;
import com.norlavik.android.app.node.widget.TableTabIndicator;
import com.norlavik.android.app.task.R;

import app.ui.binding.MessageItemBinding;

/** Typed references into activity_task_flow_table (the task flow's table screen). */
public final class TaskFlowTableBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final CardView actionAdd;
  @NonNull public final FrameLayout actionSearch;
  @NonNull public final AuthorizeLayout authorizeView;
  @NonNull public final ErrorLayout errorLayout;
  @NonNull public final LinearLayout floatActionBar;
  @NonNull public final LinearLayout loadingView;
  @NonNull public final MessageItemBinding messageLayout;
  @NonNull public final FrameLayout moreLoadingView;
  @NonNull public final ImageView moreViews;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final ImageView searchClear;
  @NonNull public final EditText searchInput;
  @NonNull public final CardView searchInputLayout;
  @NonNull public final TextView tableSearchCancel;
  @NonNull public final TableTabIndicator tableTabs;
  @NonNull public final FrameLayout textInputWrapper;
  @NonNull public final TableDetailToolbar toolBar;
  @NonNull public final NoScrollViewPager viewPager;

  /**
   * v must be in the same order as the ids array in bind: index k here is ids[k], and a mismatch
   * fails with ClassCastException. Index 6 is not read from v because that view arrives already
   * wrapped as messageLayout.
   */
  private TaskFlowTableBinding(@NonNull FrameLayout rootView, View[] v, MessageItemBinding messageLayout) {
    this.rootView = rootView;
    this.actionAdd = (CardView) v[0];
    this.actionSearch = (FrameLayout) v[1];
    this.authorizeView = (AuthorizeLayout) v[2];
    this.errorLayout = (ErrorLayout) v[3];
    this.floatActionBar = (LinearLayout) v[4];
    this.loadingView = (LinearLayout) v[5];
    this.messageLayout = messageLayout;
    this.moreLoadingView = (FrameLayout) v[7];
    this.moreViews = (ImageView) v[8];
    this.recyclerView = (RecyclerView) v[9];
    this.searchClear = (ImageView) v[10];
    this.searchInput = (EditText) v[11];
    this.searchInputLayout = (CardView) v[12];
    this.tableSearchCancel = (TextView) v[13];
    this.tableTabs = (TableTabIndicator) v[14];
    this.textInputWrapper = (FrameLayout) v[15];
    this.toolBar = (TableDetailToolbar) v[16];
    this.viewPager = (NoScrollViewPager) v[17];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskFlowTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskFlowTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root is returned, then added by hand.
    // With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_task_flow_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each child by id; the first one missing is named in the exception. */
  @NonNull
  public static TaskFlowTableBinding bind(@NonNull View rootView) {
    // Eighteen ids, read by position in the constructor: for example ids[9], recycler_view,
    // becomes recyclerView through v[9].
    int[] ids = {R.id.action_add, R.id.action_search, R.id.authorize_view, R.id.error_layout, R.id.float_action_bar,
        R.id.loading_view, R.id.message_layout, R.id.more_loading_view, R.id.more_views, R.id.recycler_view,
        R.id.search_clear, R.id.search_input, R.id.search_input_layout, R.id.table_search_cancel, R.id.table_tabs,
        R.id.text_input_wrapper, R.id.tool_bar, R.id.view_pager};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // getResourceName turns the numeric id back into its full resource name, so the message
        // names the absent view. Ids after the missing one are never looked up.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // rootView is cast to FrameLayout, so bind requires a FrameLayout root. views[6] is bound as a
    // nested message item layout before construction.
    return new TaskFlowTableBinding((FrameLayout) rootView, views, MessageItemBinding.bind(views[6]));
  }
}
