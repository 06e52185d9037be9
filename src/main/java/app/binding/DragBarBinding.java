/*
 * Wraps an inflated drag-bar layout whose root is itself an ImageView and exposes it through
 * getRoot. inflate builds the view tree and hands it to bind. bind only checks for null and casts,
 * so a root of any other type fails with ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlavik.android.app.base.R;

public final class DragBarBinding implements ViewBinding {
    @NonNull
    public final ImageView rootView;

    // The root itself is the drag icon; it is not kept as a separate field.
    public DragBarBinding(@NonNull ImageView rootView, @NonNull ImageView ivDragIcon) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DragBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind casts; parent,
        // if given, only supplies layout params, and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_drag_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DragBarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ImageView ivDragIcon = (ImageView) rootView;

        return new DragBarBinding((ImageView) rootView, ivDragIcon);
    }
}
