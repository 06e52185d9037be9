/*
 * Binds the fragment_file_home layout, whose root is itself the only view the holder exposes, so
 * bind does no child lookups.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavik.android.app.base.widget.WindowInsetsFrameLayout;
import com.norlavik.android.app.file.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentFileHomeBinding implements ViewBinding {
  @NonNull
  public final WindowInsetsFrameLayout rootView;

  public FragmentFileHomeBinding(@NonNull WindowInsetsFrameLayout rootView,
      @NonNull WindowInsetsFrameLayout rootLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WindowInsetsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds the root with the parent's layout params but unattached; the flag adds it and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_file_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileHomeBinding bind(@NonNull View rootView) {
    // No lookup here would fail on a null root before the casts, so this guard reports a null root
    // by name as a NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the root to be a WindowInsetsFrameLayout; a layout with another root type throws a
    // ClassCastException here.
    WindowInsetsFrameLayout rootLayout = (WindowInsetsFrameLayout) rootView;

    return new FragmentFileHomeBinding((WindowInsetsFrameLayout) rootView, rootLayout);
  }
}
