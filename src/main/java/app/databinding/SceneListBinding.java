/*
 * Binds the scene list layout, whose root is itself a RecyclerView. bind checks for null, casts
 * the root and passes that one object as both rootView and recyclerView. A binding made by bind
 * therefore has both fields referring to the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norlavik.androidapp.R;

public final class SceneListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public SceneListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scene_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the list is the root. A root of another class fails here
    // with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new SceneListBinding((RecyclerView) rootView, recyclerView);
  }
}
