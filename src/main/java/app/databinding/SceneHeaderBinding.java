/*
 * Wraps the scene header layout, exposing only its LinearLayout root. No child ids are looked up,
 * so bind just checks for null and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlavik.androidapp.R;

public final class SceneHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SceneHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by addView only on request.
    View root = inflater.inflate(R.layout.layout_scene_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneHeaderBinding bind(@NonNull View rootView) {
    // A null root is reported with the message rootView, and a root that is not a LinearLayout
    // fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SceneHeaderBinding((LinearLayout) rootView);
  }
}
