/*
 * Binds fragment_tuple_detail, whose root view is itself the RecyclerView, so no child lookup by
 * id is needed. bind checks the root for null and casts it. The rootView and recyclerView fields
 * end up pointing at the same object.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norlavik.android.app.file.R;

public final class FragmentTupleDetailBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentTupleDetailBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTupleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tuple_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTupleDetailBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and Java does not enforce it. A null root is therefore turned
    // into a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a RecyclerView, the only shape check this
    // binding makes.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new FragmentTupleDetailBinding((RecyclerView) rootView, recyclerView);
  }
}
