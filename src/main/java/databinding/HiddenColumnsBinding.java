/*
 * Binds the hidden-columns form used when a walk starts a new record. It covers the close button,
 * the list, the confirm button with its text and progress bar, two loading views and an included
 * message layout. bind finds eight children in a fixed id order and passes the resulting array to
 * the constructor, which casts each slot by index. The included message layout is wrapped in a
 * MessageItemBinding of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.walk.R;

import app.ui.binding.MessageItemBinding;

/** Typed references into fragment_hidden_columns (the new record's form of a walk start). */
public final class HiddenColumnsBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ImageView closeButton;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final FrameLayout confirmButton;
  @NonNull public final TextView buttonText;
  @NonNull public final ProgressBar buttonProgressBar;
  @NonNull public final FrameLayout firstLoadingView;
  @NonNull public final ProgressBar moreLoadingView;
  @NonNull public final MessageItemBinding messageLayout;

  /**
   * The indices in v follow the order of ids in bind. Any change to one list must be made in the
   * other, or a cast fails or a field gets the wrong view.
   */
  private HiddenColumnsBinding(@NonNull FrameLayout rootView, View[] v) {
    this.rootView = rootView;
    this.closeButton = (ImageView) v[0];
    this.recyclerView = (RecyclerView) v[1];
    this.confirmButton = (FrameLayout) v[2];
    this.buttonText = (TextView) v[3];
    this.buttonProgressBar = (ProgressBar) v[4];
    this.firstLoadingView = (FrameLayout) v[5];
    this.moreLoadingView = (ProgressBar) v[6];
    // v[7] is the root of the included message layout. MessageItemBinding.bind wraps it and does
    // its own child lookups.
    this.messageLayout = MessageItemBinding.bind(v[7]);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiddenColumnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root. When attachToParent is true,
    // the addView call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hidden_columns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each child by id; the first one missing is named in the exception. */
  @NonNull
  public static HiddenColumnsBinding bind(@NonNull View rootView) {
    // Entries 0 to 7 here become closeButton, recyclerView, confirmButton, buttonText,
    // buttonProgressBar, firstLoadingView, moreLoadingView and messageLayout.
    int[] ids = {R.id.close_button, R.id.recycler_view, R.id.confirm_button, R.id.button_text, R.id.button_progress_bar,
        R.id.first_loading_view, R.id.more_loading_view, R.id.message_layout};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The root is cast to FrameLayout, so a root of any other type fails here after all eight
    // children were found.
    return new HiddenColumnsBinding((FrameLayout) rootView, views);
  }
}
