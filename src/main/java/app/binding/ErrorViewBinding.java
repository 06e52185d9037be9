/*
 * Gives typed access to an error layout: a LinearLayout root holding an icon, a message text and a
 * retry text view. inflate builds the tree from the layout resource and passes it to bind. bind
 * looks up each child by ID in a fixed order and stops at the first one missing, so a binding
 * returned by bind holds all three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.R;

public final class ErrorViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView errorIcon;

    @NonNull
    public final TextView errorMsg;

    @NonNull
    public final TextView retryButton;

    public ErrorViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorIcon,
            @NonNull TextView errorMsg, @NonNull TextView retryButton) {
        this.rootView = rootView;
        this.errorIcon = errorIcon;
        this.errorMsg = errorMsg;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflated root, not the parent, is returned and bound; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorViewBinding bind(@NonNull View rootView) {
        ImageView errorIcon;
        TextView errorMsg;
        TextView retryButton;

        // id records the lookup in progress, so after a break it names the first missing view;
        // e.g. if error_msg is absent, error_icon was already found, retry_button is never
        // searched, and the message ends with error_msg's resource name.
        int id = 0;

        do {
        id = R.id.error_icon;
        if( (errorIcon =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.error_msg;
        if( (errorMsg =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.retry_button;
        if( (retryButton =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }


        return new ErrorViewBinding((LinearLayout) rootView, errorIcon, errorMsg, retryButton);
        } while (false);
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
