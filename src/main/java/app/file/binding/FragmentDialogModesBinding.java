/*
 * Binds the fragment_dialog_modes layout, whose LinearLayout root holds a title TextView and a
 * RecyclerView. inflate creates the tree and hands it to bind. bind looks up dialog_title, then
 * recycler_view, and throws a NullPointerException naming the first absent id.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.android.app.file.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDialogModesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentDialogModesBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogModesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with the parent's layout params but not attached; the flag below decides
    // attachment and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_dialog_modes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogModesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Checked after dialog_title, so when both views are missing the error names dialog_title.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another type throws a ClassCastException.
      return new FragmentDialogModesBinding((LinearLayout) rootView, dialogTitle, recyclerView);
    }
    // Reports whichever id the labeled block stopped at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
