/*
 * Binds the switch-task dialog layout: a LinearLayout root with a title TextView and a
 * RecyclerView. bind requires both children, dialog_title first and recycler_view second, and
 * throws naming the first id not found. inflate inflates and optionally attaches the layout before
 * calling bind. The root and the list are the stored fields.
 */
package app.task.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.task.R;

public final class SwitchTaskDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * RecyclerView under recycler_view, searched for only inside this dialog's root.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public SwitchTaskDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitle,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchTaskDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching is left to the next step, so the
        // layout's own root reaches bind.
        View root = inflater.inflate(R.layout.fragment_dialog_switch_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchTaskDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // The order decides the reported id. If both children are missing, the message names
            // dialog_title, since its break skips the recycler_view lookup.
            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new SwitchTaskDialogBinding((LinearLayout) rootView, dialogTitle, recyclerView);
        }
        // id is the failed lookup; its resource name, in package:type/entry form, goes into the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
