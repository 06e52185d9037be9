/*
 * Binds the fragment_dialog_user_agree layout, with a LinearLayout root holding the title, the tip
 * and treatment texts, and the agree and disagree buttons. inflate creates the tree detached,
 * optionally adds it to the given parent, and calls bind. bind finds the five text views by id in
 * a fixed order and throws on the first one missing, so a returned binding always has all fields
 * set.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.login.R;

/**
 * Only the three-argument inflate exists here, so callers always state a parent, which may be
 * null, and whether to attach.
 */
public final class UserAgreeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView agreeContinueButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView disagreeButton;

  @NonNull
  public final TextView userTipText;

  @NonNull
  public final TextView userTreatmentText;

  public UserAgreeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeContinueButton, @NonNull TextView dialogTitle,
      @NonNull TextView disagreeButton, @NonNull TextView userTipText,
      @NonNull TextView userTreatmentText) {
    this.rootView = rootView;
    this.agreeContinueButton = agreeContinueButton;
    this.dialogTitle = dialogTitle;
    this.disagreeButton = disagreeButton;
    this.userTipText = userTipText;
    this.userTreatmentText = userTreatmentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAgreeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent, which is what
    // bind expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_dialog_user_agree, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAgreeDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id tracks the lookup in progress, so whichever check breaks out leaves id naming the missing
    // view.
    missingId: {
      id = R.id.agree_continue_btn;
      TextView agreeContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeContinueButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.disagree_btn;
      TextView disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.user_tip;
      TextView userTipText = ViewBindings.findChildViewById(rootView, id);
      if (userTipText == null) {
        break missingId;
      }

      id = R.id.user_treatment;
      TextView userTreatmentText = ViewBindings.findChildViewById(rootView, id);
      if (userTreatmentText == null) {
        break missingId;
      }

      // Cast only after all five lookups pass; a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new UserAgreeDialogBinding((LinearLayout) rootView, agreeContinueButton, dialogTitle,
          disagreeButton, userTipText, userTreatmentText);
    }
    // Example: without user_treatment in the layout, the first four lookups succeed, the fifth
    // breaks with id equal to R.id.user_treatment, and that entry's full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
