/*
 * Binds the reject-reason dialog layout: a LinearLayout root holding two TextViews, an EditText, a
 * LinearLayout and an ImageView. bind checks all five children by id in a fixed order and throws
 * on the first one absent. inflate inflates the layout, optionally adds it to a parent, then calls
 * bind. The binding exposes the root, the input, the confirm container and the close image.
 */
package app.task.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.task.R;

public final class RejectReasonDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under reason_input; it is the only editable view this binding exposes.
     */
    @NonNull
    public final EditText reasonInput;

    /**
     * Typed as a LinearLayout container, not a text widget. If the layout gives
     * reject_confirm_button another view type, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout rejectConfirmButton;

    @NonNull
    public final ImageView taskCloseButton;

    public RejectReasonDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitle,
            @NonNull TextView hintView, @NonNull EditText reasonInput,
            @NonNull LinearLayout rejectConfirmButton, @NonNull ImageView taskCloseButton) {
        this.rootView = rootView;
        this.reasonInput = reasonInput;
        this.rejectConfirmButton = rejectConfirmButton;
        this.taskCloseButton = taskCloseButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RejectReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens in the next step, so the
        // returned view is the layout root itself.
        View root = inflater.inflate(R.layout.fragment_dialog_reject_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RejectReasonDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // The lookup order fixes which id is reported. With dialog_title and reason_input both
            // missing, the exception names dialog_title, because the first break skips the
            // remaining checks.
            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.hint_view;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.reason_input;
            EditText reasonInput = ViewBindings.findChildViewById(rootView, id);
            if (reasonInput == null) {
                break missingId;
            }

            id = R.id.reject_confirm_button;
            LinearLayout rejectConfirmButton = ViewBindings.findChildViewById(rootView, id);
            if (rejectConfirmButton == null) {
                break missingId;
            }

            id = R.id.task_close_button;
            ImageView taskCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (taskCloseButton == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new RejectReasonDialogBinding((LinearLayout) rootView, dialogTitle, hintView,
                    reasonInput, rejectConfirmButton, taskCloseButton);
        }
        // id holds the last lookup attempted, which is the one that returned null. getResourceName
        // turns it into a readable package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
