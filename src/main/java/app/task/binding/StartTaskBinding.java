/*
 * Binds the start-task layout, whose root is a FrameLayout, to typed references for fourteen
 * descendants. These include text, progress and image views, two FrameLayout containers, a
 * LinearLayout bar, an error widget, a shimmer list, the main RecyclerView and a nested message
 * binding. inflate creates the layout and delegates to bind. bind resolves the fourteen ids in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. Every field is
 * final and set once by the constructor.
 */
package app.task.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.shimmer.ShimmerRecyclerView;
import com.norlavik.android.app.base.widget.ErrorLayout;
import com.norlavik.android.app.task.R;
import app.ui.binding.MessageItemBinding;

public final class StartTaskBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * LinearLayout found under bottom_bar; bind fails before construction if it is absent.
     */
    @NonNull
    public final LinearLayout bottomBar;

    /**
     * ProgressBar under button_progress_bar; held separately from buttonText, so callers can
     * change each one independently.
     */
    @NonNull
    public final ProgressBar buttonProgressBar;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final TextView clearButton;

    /**
     * Typed as a FrameLayout container rather than a text view. A different view type under
     * confirm_button throws ClassCastException in bind.
     */
    @NonNull
    public final FrameLayout confirmButton;

    @NonNull
    public final TextView dialogTip;

    @NonNull
    public final TextView dialogTitle;

    /**
     * Custom ErrorLayout widget from the shared base widget package, required under error_layout.
     */
    @NonNull
    public final ErrorLayout errorLayout;

    /**
     * A ShimmerRecyclerView under first_loading_view, distinct from the plain recyclerView field
     * below.
     */
    @NonNull
    public final ShimmerRecyclerView firstLoadingView;

    @NonNull
    public final ImageView loadingProgressImage;

    /**
     * A nested binding, not a View. bind wraps the view found under message_layout with
     * MessageItemBinding.bind, so that layout's children are reached through this object.
     */
    @NonNull
    public final MessageItemBinding messageLayout;

    @NonNull
    public final FrameLayout moreLoadingView;

    /**
     * The plain RecyclerView under recycler_view.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView taskCloseButton;

    /**
     * Assigns every argument without checking it. bind is the path that guarantees each reference
     * is present and of the declared type.
     */
    public StartTaskBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomBar,
            @NonNull ProgressBar buttonProgressBar, @NonNull TextView buttonText,
            @NonNull TextView clearButton, @NonNull FrameLayout confirmButton,
            @NonNull TextView dialogTip, @NonNull TextView dialogTitle,
            @NonNull ErrorLayout errorLayout, @NonNull ShimmerRecyclerView firstLoadingView,
            @NonNull ImageView loadingProgressImage, @NonNull MessageItemBinding messageLayout,
            @NonNull FrameLayout moreLoadingView, @NonNull RecyclerView recyclerView,
            @NonNull ImageView taskCloseButton) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.buttonProgressBar = buttonProgressBar;
        this.buttonText = buttonText;
        this.clearButton = clearButton;
        this.confirmButton = confirmButton;
        this.dialogTip = dialogTip;
        this.dialogTitle = dialogTitle;
        this.errorLayout = errorLayout;
        this.firstLoadingView = firstLoadingView;
        this.loadingProgressImage = loadingProgressImage;
        this.messageLayout = messageLayout;
        this.moreLoadingView = moreLoadingView;
        this.recyclerView = recyclerView;
        this.taskCloseButton = taskCloseButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching is a separate step, so bind always
        // receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_start_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartTaskBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // Lookups run in this order, and the first null stops the rest. For example, if
            // clear_button and recycler_view are both missing, only clear_button is reported.
            id = R.id.bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.button_progress_bar;
            ProgressBar buttonProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonProgressBar == null) {
                break missingId;
            }

            id = R.id.button_text;
            TextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            id = R.id.clear_button;
            TextView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            FrameLayout confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.dialog_tip;
            TextView dialogTip = ViewBindings.findChildViewById(rootView, id);
            if (dialogTip == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.error_layout;
            ErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.first_loading_view;
            ShimmerRecyclerView firstLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (firstLoadingView == null) {
                break missingId;
            }

            id = R.id.loading_progress_image;
            ImageView loadingProgressImage = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressImage == null) {
                break missingId;
            }

            id = R.id.message_layout;
            // Fetched as a plain View because only the wrapping binding is kept as a field.
            View messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }
            // Called after the null check, so MessageItemBinding.bind is never handed null from
            // here.
            MessageItemBinding binding_messageLayout = MessageItemBinding.bind(messageLayout);

            id = R.id.more_loading_view;
            FrameLayout moreLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (moreLoadingView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.task_close_button;
            ImageView taskCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (taskCloseButton == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed; otherwise it throws
            // ClassCastException.
            return new StartTaskBinding((FrameLayout) rootView, bottomBar, buttonProgressBar,
                    buttonText, clearButton, confirmButton, dialogTip, dialogTitle, errorLayout,
                    firstLoadingView, loadingProgressImage, binding_messageLayout, moreLoadingView,
                    recyclerView, taskCloseButton);
        }
        // id still holds the failed lookup; getResourceName gives its package:type/entry name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
