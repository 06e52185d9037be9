/*
 * Builds a view binding for the verification code layout: both inflate overloads inflate the
 * layout and pass its root to bind, which looks up the six EditText children by id in a fixed
 * order and throws if any one is absent. All fields are final and are set once through the private
 * constructor, so a binding exists only when all six views were found.
 */
package loginbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.login.R;

/**
 * Typed handles to the six code fields of layout_verify_code_input, in the order they are filled.
 */
public final class VerifyCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText firstCode;

  @NonNull
  public final EditText secondCode;

  @NonNull
  public final EditText thirdCode;

  @NonNull
  public final EditText fourthCode;

  @NonNull
  public final EditText fifthCode;

  @NonNull
  public final EditText sixthCode;

  private VerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText firstCode,
      @NonNull EditText secondCode, @NonNull EditText thirdCode, @NonNull EditText fourthCode,
      @NonNull EditText fifthCode, @NonNull EditText sixthCode) {
    this.rootView = rootView;
    this.firstCode = firstCode;
    this.secondCode = secondCode;
    this.thirdCode = thirdCode;
    this.fourthCode = fourthCode;
    this.fifthCode = fifthCode;
    this.sixthCode = sixthCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own root; attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.layout_verify_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeBinding bind(@NonNull View rootView) {
    // The array order decides which field each view fills: index 0 becomes firstCode, and so on up
    // to index 5, which becomes sixthCode.
    int[] ids = {R.id.first_code, R.id.second_code, R.id.third_code, R.id.forth_code,
        R.id.fifth_code, R.id.sixth_code};
    EditText[] fields = new EditText[ids.length];
    for (int i = 0; i < ids.length; i++) {
      fields[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (fields[i] == null) {
        // The resource name of the missing id goes into the message, so the exception names the
        // view that was not found.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The cast holds only while the layout's root is a LinearLayout; any other root type throws
    // ClassCastException here.
    return new VerifyCodeBinding((LinearLayout) rootView, fields[0], fields[1], fields[2],
        fields[3], fields[4], fields[5]);
  }
}
