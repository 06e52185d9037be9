/*
 * Gives typed access to the fragment_dialog_status layout's list and title text under a
 * LinearLayout root. inflate creates the view tree and passes its root to bind, which looks up
 * both children and builds the binding only when each is present; otherwise it throws, naming the
 * id it could not find.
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

public final class DialogStatusBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView allRecyclerView;

  public final TextView dialogTitle;

  public DialogStatusBinding(LinearLayout rootView,
      RecyclerView allRecyclerView, TextView dialogTitle) {
    this.rootView = rootView;
    this.allRecyclerView = allRecyclerView;
    this.dialogTitle = dialogTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below so that bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_dialog_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogStatusBinding bind(View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.all_recycler_view;
      // The list is checked before the title, so when both are missing the message names
      // all_recycler_view.
      RecyclerView allRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (allRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogStatusBinding((LinearLayout) rootView, allRecyclerView, dialogTitle);
    }
    // getResourceName turns the integer id back into its package, type and entry name so the
    // failure names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
