/*
 * Binds a layout whose LinearLayout root contains a LoadingMoreFooter child, and exposes only the
 * root. inflate builds the tree and delegates to bind. bind requires the footer to be present even
 * though only the root is kept, so a layout without it fails at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.R;
import com.norlavik.android.app.base.widget.LoadingMoreFooter;

public final class LoadMoreFooterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    // The footer view is only checked for presence; it is not kept as a field.
    public LoadMoreFooterBinding(@NonNull LinearLayout rootView,
            @NonNull LoadingMoreFooter loadingMoreFooter) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoadMoreFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, if given, only supplies layout params here; attaching happens afterwards and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_load_more_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadMoreFooterBinding bind(@NonNull View rootView) {
        LoadingMoreFooter loadingMoreFooter;

        int id = 0;

        do {
        id = R.id.loading_more_footer;
        // A null result breaks to the throw, whose message names this ID.
        if( (loadingMoreFooter =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }


        return new LoadMoreFooterBinding((LinearLayout) rootView, loadingMoreFooter);
        } while (false);
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
