/*
 * Gives typed access to the force-download dialog's progress bar and progress text. inflate builds
 * the tree from fragment_dialog_force_download and passes its root to bind. bind requires the
 * dialog title, the bar and the text, checked in that order. The first one absent raises an
 * exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.provider.R;

public final class ForceDownloadDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressBar progressHorizontal;

  public final TextView progressText;

  public ForceDownloadDialogBinding(LinearLayout rootView, TextView dialogTitle,
      ProgressBar progressHorizontal, TextView progressText) {
    this.rootView = rootView;
    this.progressHorizontal = progressHorizontal;
    this.progressText = progressText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated against parent, so its root layout params come from that container. It is
   * attached only when attachToParent is true, and then parent must be non-null because addView is
   * called on it.
   */
  public static ForceDownloadDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_force_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id an error names. If the title and the progress text are both
   * absent, only dialog_title is reported.
   */
  public static ForceDownloadDialogBinding bind(View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three lookups succeed.
      return new ForceDownloadDialogBinding((LinearLayout) rootView, dialogTitle, progressHorizontal,
          progressText);
    }
    // id still holds the lookup that failed, because every path to this line comes through a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
