/*
 * Binds the task-detail layout, whose root view is itself a RecyclerView. No child lookup is
 * needed, and both fields end up referring to the same object.
 */
package app.task.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norlavik.android.app.task.R;

public final class TaskDetailBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    /**
     * Same instance as rootView, because bind passes the one root view for both arguments.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public TaskDetailBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params; attachment happens below, so bind receives the
        // RecyclerView root.
        View root = inflater.inflate(R.layout.fragment_task_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskDetailBinding bind(@NonNull View rootView) {
        // The annotation does not stop a Java caller passing null, so this throws a
        // NullPointerException carrying the parameter name before any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the layout root is not a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new TaskDetailBinding((RecyclerView) rootView, recyclerView);
    }
}
