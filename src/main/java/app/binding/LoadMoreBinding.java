/*
 * Gives typed access to a load-more layout: a FrameLayout root holding a progress bar and a
 * progress text. inflate builds the tree and delegates to bind. bind looks up the bar first and
 * then the text, throwing NullPointerException with the resource name of the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.R;

public final class LoadMoreBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final TextView loadingProgressText;

    public LoadMoreBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar loadingProgressBar,
            @NonNull TextView loadingProgressText) {
        this.rootView = rootView;
        this.loadingProgressBar = loadingProgressBar;
        this.loadingProgressText = loadingProgressText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the FrameLayout root is what gets bound; the
        // optional add to parent follows and then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_load_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadMoreBinding bind(@NonNull View rootView) {
        ProgressBar loadingProgressBar;
        TextView loadingProgressText;

        // Tracks the current lookup; if the progress bar is missing, the text is never searched
        // and the message names the progress bar's ID.
        int id = 0;

        do {
        id = R.id.loading_progress_bar;
        if( (loadingProgressBar =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.loading_progress_text;
        if( (loadingProgressText =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }


        return new LoadMoreBinding((FrameLayout) rootView, loadingProgressBar, loadingProgressText);
        } while (false);
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
