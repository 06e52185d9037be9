/*
 * Wraps an existing FrameLayout view as a binding with no child lookups. bind rejects null with a
 * NullPointerException named rootView and otherwise casts, so a non-FrameLayout view throws
 * ClassCastException. There is no inflate method.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RootFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public RootFrameBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RootFrameBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RootFrameBinding((FrameLayout) rootView);
    }

}
