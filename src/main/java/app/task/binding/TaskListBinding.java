/*
 * Binds the task list layout, whose root is a SwipeRefreshLayout containing a RecyclerView and a
 * MultiStateLayout. bind finds the two children by id, throwing on the first one missing. The root
 * itself is reused as the swipeRefreshLayout field, so rootView and swipeRefreshLayout are one
 * object.
 */
package app.task.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.MultiStateLayout;
import com.norlavik.android.app.task.R;

public final class TaskListBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout rootView;

    /**
     * A RecyclerView under content_view, unlike TaskFlowTaskBinding, where that id is a scroll
     * view.
     */
    @NonNull
    public final RecyclerView contentView;

    @NonNull
    public final MultiStateLayout multiStateLayout;

    /**
     * Same instance as rootView; it is never looked up by id.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    public TaskListBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView contentView, @NonNull MultiStateLayout multiStateLayout,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.multiStateLayout = multiStateLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens next, so bind receives the
        // SwipeRefreshLayout root.
        View root = inflater.inflate(R.layout.fragment_task_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // content_view is checked before multiStateLayout, so a layout missing both reports
            // content_view.
            id = R.id.content_view;
            RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.multiStateLayout;
            MultiStateLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (multiStateLayout == null) {
                break missingId;
            }

            // A cast of the root instead of a lookup. A root of another type throws
            // ClassCastException here, before the constructor is reached.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            return new TaskListBinding((SwipeRefreshLayout) rootView, contentView,
                    multiStateLayout, swipeRefreshLayout);
        }
        // id is the failed lookup, expanded by getResourceName to package:type/entry for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
