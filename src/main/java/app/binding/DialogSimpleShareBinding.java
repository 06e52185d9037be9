/*
 * Binds an inflated share dialog layout rooted at a LinearLayout and exposes its icon container.
 * bind checks that dialog_title and icon_layout both exist, in that order, and throws naming the
 * first absent ID; only the root and the icon container are kept as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavik.android.app.base.R;

/**
 * ViewBinding for {@code fragment_dialog_simple_share.xml}.
 */
public final class DialogSimpleShareBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout iconLayout;

  public DialogSimpleShareBinding(LinearLayout rootView, TextView dialogTitle,
      LinearLayout iconLayout) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogSimpleShareBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_simple_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSimpleShareBinding bind(View rootView) {
    int id;
    // id is set before each lookup so the shared error path below can name whichever view was
    // missing.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new DialogSimpleShareBinding((LinearLayout) rootView, dialogTitle, iconLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
