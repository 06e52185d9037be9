/*
 * Gives typed access to the views of the fragment_search_list layout: a LinearLayout root, a
 * RecyclerView, a hint TextView, a MultiStateLayout, a cancel TextView, a clear ImageView and an
 * EditText for the keyword. inflate creates the tree and passes its root to bind. bind resolves
 * seven ids under the root in a fixed order, and each of them must be present. It either builds
 * the binding or throws on the first id that is absent, so a layout change that drops any of these
 * ids shows up at bind time, not later on first use.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.MultiStateLayout;
import com.norlavik.android.app.file.R;

public final class FragmentSearchListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final MultiStateLayout multiStateLayout;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final EditText searchKeyword;

  public FragmentSearchListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentView, @NonNull TextView hintView,
      @NonNull MultiStateLayout multiStateLayout, @NonNull TextView searchCancel,
      @NonNull ImageView searchClear, @NonNull EditText searchKeyword,
      @NonNull LinearLayout searchToolBar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.hintView = hintView;
    this.multiStateLayout = multiStateLayout;
    this.searchCancel = searchCancel;
    this.searchClear = searchClear;
    this.searchKeyword = searchKeyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater only borrows the parent's layout parameters.
    // Attaching is done explicitly below, and it requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The seven lookups run in the order written. For example, if the first five succeed and
    // search_keyword is absent, the block is left with id equal to R.id.search_keyword.
    // search_tool_bar is then never looked up, and only search_keyword is reported.
    missingId: {
      id = R.id.content_view;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.multiStateLayout;
      MultiStateLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_keyword;
      EditText searchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (searchKeyword == null) {
        break missingId;
      }

      // search_tool_bar is required like every view before it, so its absence alone is enough to
      // make bind throw.
      id = R.id.search_tool_bar;
      LinearLayout searchToolBar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a missing id is
      // reported before any ClassCastException from a root of the wrong type.
      return new FragmentSearchListBinding((LinearLayout) rootView, contentView, hintView,
          multiStateLayout, searchCancel, searchClear, searchKeyword, searchToolBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view rather than giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
