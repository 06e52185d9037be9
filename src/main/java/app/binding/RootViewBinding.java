/*
 * Wraps the FrameLayout root of a layout resource as a binding with no child views. Both inflate
 * overloads end in bind, which checks for null and casts the root to FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlavik.android.app.base.R;

public final class RootViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public RootViewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RootViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root gets no layout params from a parent and is
        // not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RootViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_root_view, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RootViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RootViewBinding((FrameLayout) rootView);
    }
}
