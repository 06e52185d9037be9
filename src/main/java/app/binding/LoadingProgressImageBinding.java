/*
 * Binds an existing view tree with a FrameLayout root and a required progress ImageView child,
 * keeping only the root. There is no inflate method, so callers inflate the layout and pass its
 * root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.R;

public final class LoadingProgressImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    // The progress image is only checked for presence; it is not kept as a field.
    public LoadingProgressImageBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView loadingProgressImage) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoadingProgressImageBinding bind(@NonNull View rootView) {
        ImageView loadingProgressImage;

        int id = 0;

        do {
        id = R.id.loading_progress_image;
        // If the image is absent, control breaks to the throw, which names its ID; the root is
        // cast to FrameLayout only after this check passes.
        if( (loadingProgressImage =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }


        return new LoadingProgressImageBinding((FrameLayout) rootView, loadingProgressImage);
        } while (false);
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
