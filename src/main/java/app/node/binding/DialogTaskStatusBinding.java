/*
 * Exposes the title text and list of the fragment_dialog_task_status layout as final fields.
 * Callers either inflate the layout, optionally adding it to a parent, or bind a view tree they
 * already hold; both paths end in bind, which requires both children and throws when one is
 * absent.
 */
package app.node.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.node.R;

public final class DialogTaskStatusBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView dialogTitle;

  public final RecyclerView recyclerView;

  public DialogTaskStatusBinding(LinearLayout rootView, TextView dialogTitle,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogTaskStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params while keeping
    // the returned view the layout's root.
    View root = inflater.inflate(R.layout.fragment_dialog_task_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogTaskStatusBinding bind(View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_title;
      // The title is looked up first here, so a layout missing both children reports dialog_title.
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after both lookups have passed.
      return new DialogTaskStatusBinding((LinearLayout) rootView, dialogTitle, recyclerView);
    }
    // id holds whichever lookup failed last before the break, and its resource name forms the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
