/*
 * Binds the table-style task list layout. Unlike TaskListBinding, its root is a FrameLayout and
 * the SwipeRefreshLayout is a child found by id. bind looks up content_view, multi_state_layout
 * and swipe_refresh_layout in that order, throwing a NullPointerException that names the first
 * missing id. inflate inflates the layout, can attach it, then calls bind.
 */
package app.task.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.MultiStateLayout;
import com.norlavik.android.app.task.R;

public final class TaskTableListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView contentView;

    @NonNull
    public final MultiStateLayout multiStateLayout;

    /**
     * A descendant of rootView found under swipe_refresh_layout, so a different object from the
     * root.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    public TaskTableListBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView contentView, @NonNull MultiStateLayout multiStateLayout,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.multiStateLayout = multiStateLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskTableListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; attachment is separate, so bind gets the
        // FrameLayout root.
        View root = inflater.inflate(R.layout.fragment_table_task_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskTableListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // Order decides the report: if content_view and swipe_refresh_layout are both absent,
            // the message names content_view.
            id = R.id.content_view;
            RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // snake_case multi_state_layout, a separate resource id from the multiStateLayout used
            // by TaskListBinding; a layout using the other name fails here.
            id = R.id.multi_state_layout;
            MultiStateLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (multiStateLayout == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new TaskTableListBinding((FrameLayout) rootView, contentView, multiStateLayout,
                    swipeRefreshLayout);
        }
        // id still holds the lookup that returned null; getResourceName turns it into the
        // package:type/entry name in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
