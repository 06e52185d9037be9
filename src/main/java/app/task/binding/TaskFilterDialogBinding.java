/*
 * Binds the task filter dialog: a LinearLayout root with a confirm TextView, a CustomSwitch, and
 * two more TextViews under dialog_title and status. bind looks up all four children in a fixed
 * order and throws naming the first one absent. inflate inflates the layout, can attach it, then
 * calls bind. The root, the confirm text and the switch are kept as fields.
 */
package app.task.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.CustomSwitch;
import com.norlavik.android.app.task.R;

public final class TaskFilterDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * A TextView under confirm_button. The lookup runs only within this dialog's root, so the same
     * id name in other task layouts does not clash.
     */
    @NonNull
    public final TextView confirmButton;

    /**
     * Custom widget from the base widget package, required under custom_switch.
     */
    @NonNull
    public final CustomSwitch customSwitch;

    public TaskFilterDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView confirmButton, @NonNull CustomSwitch customSwitch,
            @NonNull TextView dialogTitle, @NonNull TextView status) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.customSwitch = customSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only; addView is a separate, optional step, so bind
        // gets the layout root.
        View root = inflater.inflate(R.layout.fragment_dialog_task_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskFilterDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // With the order confirm_button, custom_switch, dialog_title, status, a layout missing
            // custom_switch and status reports custom_switch, because the first break skips the
            // remaining checks.
            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.custom_switch;
            CustomSwitch customSwitch = ViewBindings.findChildViewById(rootView, id);
            if (customSwitch == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type makes this cast throw
            // ClassCastException.
            return new TaskFilterDialogBinding((LinearLayout) rootView, confirmButton,
                    customSwitch, dialogTitle, status);
        }
        // id still names the lookup that failed; getResourceName expands it to package:type/entry
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
