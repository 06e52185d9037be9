/*
 * Gives typed access to a search bar layout: a LinearLayout root with a cancel text, a clear icon,
 * an edit container, a hint text and an EditText. inflate builds the tree and delegates to bind.
 * bind resolves the five children by ID in order and throws NullPointerException naming the first
 * one not found. Each child is searched at any depth below the root, not only among its direct
 * children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.R;

public final class SearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final ImageView btnClear;

    @NonNull
    public final LinearLayout editLayout;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final EditText tupleSearch;

    public SearchBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
            @NonNull ImageView btnClear, @NonNull LinearLayout editLayout,
            @NonNull TextView hintView, @NonNull EditText tupleSearch) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnClear = btnClear;
        this.editLayout = editLayout;
        this.hintView = hintView;
        this.tupleSearch = tupleSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation keeps the returned view as the bar's own root; adding it to parent
        // happens afterwards and requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBinding bind(@NonNull View rootView) {
        TextView btnCancel;
        ImageView btnClear;
        LinearLayout editLayout;
        TextView hintView;
        EditText tupleSearch;

        // Holds the ID of the current lookup so the exception names the first failure; e.g. if
        // hint_view is missing, the three earlier lookups succeeded, tuple_search is never tried
        // and the message names hint_view.
        int id = 0;

        do {
        id = R.id.btn_cancel;
        if( (btnCancel =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.btn_clear;
        if( (btnClear =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.edit_layout;
        if( (editLayout =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.hint_view;
        if( (hintView =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.tuple_search;
        if( (tupleSearch =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }


        // The root is cast to LinearLayout only after every child was found, so a missing child is
        // reported before a wrong root type.
        return new SearchBinding((LinearLayout) rootView, btnCancel, btnClear, editLayout, hintView, tupleSearch);
        } while (false);
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
