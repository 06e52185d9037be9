/*
 * Binds the task-flow activity layout, a FrameLayout root, to nineteen typed references. These
 * cover FrameLayout and LinearLayout containers, three ProgressBars, TextViews, a custom nested
 * scroll view, a MultiStateLayout, a Material TabLayout, a custom toolbar, a resizable pager and a
 * nested message binding. bind resolves twenty-one child ids in a fixed order, wrapping
 * message_layout in MessageItemBinding, and throws naming the first id not found. Two inflate
 * overloads both end in bind; the one-argument form passes no parent.
 */
package app.task.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.norlavik.android.app.base.widget.MultiStateLayout;
import com.norlavik.android.app.node.widget.ResizableViewPager;
import com.norlavik.android.app.node.widget.TupleDetailToolbar;
import com.norlavik.android.app.node.widget.TupleNestedScrollView;
import com.norlavik.android.app.task.R;
import app.ui.binding.MessageItemBinding;

public final class TaskFlowTaskBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * FrameLayout under approve_button; a different view type there throws ClassCastException in
     * bind.
     */
    @NonNull
    public final FrameLayout approveButton;

    @NonNull
    public final LinearLayout approveLayout;

    /**
     * ProgressBar under approve_progress_bar, kept apart from approveText so each can be changed
     * on its own.
     */
    @NonNull
    public final ProgressBar approveProgressBar;

    /**
     * Typed as a LinearLayout, not a TextView, so any text inside is reached through its children.
     */
    @NonNull
    public final LinearLayout approveText;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final FrameLayout confirmLayout;

    @NonNull
    public final ProgressBar confirmProgressBar;

    /**
     * Custom TupleNestedScrollView under content_view; the same id name is a RecyclerView in the
     * list bindings.
     */
    @NonNull
    public final TupleNestedScrollView contentView;

    @NonNull
    public final TextView headerTitle;

    /**
     * A nested binding over the view found under message_layout, not a View itself.
     */
    @NonNull
    public final MessageItemBinding messageLayout;

    /**
     * Resolved from the camelCase id multiStateLayout.
     */
    @NonNull
    public final MultiStateLayout multiStateLayout;

    @NonNull
    public final FrameLayout rejectButton;

    @NonNull
    public final ProgressBar rejectProgressBar;

    @NonNull
    public final LinearLayout rejectText;

    @NonNull
    public final LinearLayout switchTaskLayout;

    /**
     * Material TabLayout under task_tabs.
     */
    @NonNull
    public final TabLayout taskTabs;

    @NonNull
    public final TextView taskTitle;

    /**
     * Custom TupleDetailToolbar under tool_bar.
     */
    @NonNull
    public final TupleDetailToolbar toolBar;

    /**
     * Custom ResizableViewPager under view_pager.
     */
    @NonNull
    public final ResizableViewPager viewPager;

    /**
     * Assigns without checks; bind is the path that supplies every argument already found and
     * typed.
     */
    public TaskFlowTaskBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout approveButton,
            @NonNull LinearLayout approveLayout, @NonNull ProgressBar approveProgressBar,
            @NonNull LinearLayout approveText, @NonNull TextView confirmButton,
            @NonNull FrameLayout confirmLayout, @NonNull ProgressBar confirmProgressBar,
            @NonNull TupleNestedScrollView contentView, @NonNull LinearLayout footerView,
            @NonNull TextView headerTitle, @NonNull LinearLayout headerView,
            @NonNull MessageItemBinding messageLayout, @NonNull MultiStateLayout multiStateLayout,
            @NonNull FrameLayout rejectButton, @NonNull ProgressBar rejectProgressBar,
            @NonNull LinearLayout rejectText, @NonNull LinearLayout switchTaskLayout,
            @NonNull TabLayout taskTabs, @NonNull TextView taskTitle,
            @NonNull TupleDetailToolbar toolBar, @NonNull ResizableViewPager viewPager) {
        this.rootView = rootView;
        this.approveButton = approveButton;
        this.approveLayout = approveLayout;
        this.approveProgressBar = approveProgressBar;
        this.approveText = approveText;
        this.confirmButton = confirmButton;
        this.confirmLayout = confirmLayout;
        this.confirmProgressBar = confirmProgressBar;
        this.contentView = contentView;
        this.headerTitle = headerTitle;
        this.messageLayout = messageLayout;
        this.multiStateLayout = multiStateLayout;
        this.rejectButton = rejectButton;
        this.rejectProgressBar = rejectProgressBar;
        this.rejectText = rejectText;
        this.switchTaskLayout = switchTaskLayout;
        this.taskTabs = taskTabs;
        this.taskTitle = taskTitle;
        this.toolBar = toolBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskFlowTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root gets no layout params from a
        // parent, and the addView branch is never reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskFlowTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params; attachment is the optional next step, so bind
        // always gets the layout root.
        View root = inflater.inflate(R.layout.activity_task_flow_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskFlowTaskBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first null. For example, if footer_view
            // and view_pager are both missing, only footer_view is reported.
            id = R.id.approve_button;
            FrameLayout approveButton = ViewBindings.findChildViewById(rootView, id);
            if (approveButton == null) {
                break missingId;
            }

            id = R.id.approve_layout;
            LinearLayout approveLayout = ViewBindings.findChildViewById(rootView, id);
            if (approveLayout == null) {
                break missingId;
            }

            id = R.id.approve_progress_bar;
            ProgressBar approveProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (approveProgressBar == null) {
                break missingId;
            }

            id = R.id.approve_text;
            LinearLayout approveText = ViewBindings.findChildViewById(rootView, id);
            if (approveText == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.confirm_layout;
            FrameLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmLayout == null) {
                break missingId;
            }

            id = R.id.confirm_progress_bar;
            ProgressBar confirmProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (confirmProgressBar == null) {
                break missingId;
            }

            id = R.id.content_view;
            TupleNestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.footer_view;
            LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.header_title;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.header_view;
            LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.message_layout;
            // Fetched as a plain View, since only the binding built from it is kept.
            View messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }
            // Reached only after the null check, so MessageItemBinding.bind is never given null
            // here.
            MessageItemBinding binding_messageLayout = MessageItemBinding.bind(messageLayout);

            // camelCase id multiStateLayout, as in TaskListBinding; TaskTableListBinding looks up
            // multi_state_layout instead.
            id = R.id.multiStateLayout;
            MultiStateLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (multiStateLayout == null) {
                break missingId;
            }

            id = R.id.reject_button;
            FrameLayout rejectButton = ViewBindings.findChildViewById(rootView, id);
            if (rejectButton == null) {
                break missingId;
            }

            id = R.id.reject_progress_bar;
            ProgressBar rejectProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (rejectProgressBar == null) {
                break missingId;
            }

            id = R.id.reject_text;
            LinearLayout rejectText = ViewBindings.findChildViewById(rootView, id);
            if (rejectText == null) {
                break missingId;
            }

            id = R.id.switch_task_layout;
            LinearLayout switchTaskLayout = ViewBindings.findChildViewById(rootView, id);
            if (switchTaskLayout == null) {
                break missingId;
            }

            id = R.id.task_tabs;
            TabLayout taskTabs = ViewBindings.findChildViewById(rootView, id);
            if (taskTabs == null) {
                break missingId;
            }

            id = R.id.task_title;
            TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
            if (taskTitle == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            TupleDetailToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ResizableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new TaskFlowTaskBinding((FrameLayout) rootView, approveButton, approveLayout,
                    approveProgressBar, approveText, confirmButton, confirmLayout,
                    confirmProgressBar, contentView, footerView, headerTitle, headerView,
                    binding_messageLayout, multiStateLayout, rejectButton, rejectProgressBar,
                    rejectText, switchTaskLayout, taskTabs, taskTitle, toolBar, viewPager);
        }
        // id holds the failed lookup; getResourceName gives its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
