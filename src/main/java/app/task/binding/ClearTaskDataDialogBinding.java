/*
 * Holds typed references to the views of the clear-task-data dialog layout: a LinearLayout root
 * with two TextView children. inflate builds the layout and hands the root to bind. bind finds
 * each child by id and either returns a binding or throws, naming the first id it could not find.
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

import com.norlavik.android.app.task.R;

public final class ClearTaskDataDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The TextView under home_cancel; bind only calls the constructor after finding it, so it is
     * non-null on a binding built there.
     */
    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    public ClearTaskDataDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClearTaskDataDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params suited to it, while
        // attaching is left to the next step; the call therefore returns the layout's own root
        // view rather than the parent.
        View root = inflater.inflate(R.layout.fragment_dialog_clear_task_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClearTaskDataDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.home_cancel;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.home_confirm;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The cast assumes the bound view is the layout's LinearLayout root; a root of any
            // other type throws ClassCastException here.
            return new ClearTaskDataDialogBinding((LinearLayout) rootView, cancelButton,
                    confirmButton);
        }
        // Reached only through a break, with id still holding the lookup that failed. For example,
        // a missing home_confirm is reported by its full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
