/*
 * Wraps the inflated activity_start_task root without looking up any children, because the
 * container that hosts the fragment is the root itself.
 */
package app.task.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlavik.android.app.task.R;

/**
 * Holder for activity_start_task, a FrameLayout (main_container) that hosts the screen's fragment.
 */
public final class TaskStartBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainContainer;

  private TaskStartBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // mainContainer and rootView are the same object, so no findChildViewById call is needed.
    this.mainContainer = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskStartBinding bind(@NonNull View rootView) {
    // This only casts: a root that is not a FrameLayout fails here with ClassCastException, and
    // its id is never checked.
    return new TaskStartBinding((FrameLayout) rootView);
  }
}
