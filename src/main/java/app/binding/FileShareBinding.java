/*
 * Binds an already-inflated file-share view tree: a LinearLayout root with a private text view, a
 * public LinearLayout section and a public status text. There is no inflate method here, so
 * callers inflate the layout themselves and pass its root to bind. bind resolves the three
 * children in order and either returns a binding holding all of them or throws.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.R;

public final class FileShareBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView fileSharePrivateLayout;

    @NonNull
    public final LinearLayout fileSharePublicLayout;

    @NonNull
    public final TextView fileSharePublicStatus;

    public FileShareBinding(@NonNull LinearLayout rootView,
            @NonNull TextView fileSharePrivateLayout,
            @NonNull LinearLayout fileSharePublicLayout,
            @NonNull TextView fileSharePublicStatus) {
        this.rootView = rootView;
        this.fileSharePrivateLayout = fileSharePrivateLayout;
        this.fileSharePublicLayout = fileSharePublicLayout;
        this.fileSharePublicStatus = fileSharePublicStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FileShareBinding bind(@NonNull View rootView) {
        TextView fileSharePrivateLayout;
        LinearLayout fileSharePublicLayout;
        TextView fileSharePublicStatus;

        // Holds the ID being searched, so the exception names the first child that was not found;
        // lookups after it are never tried.
        int id = 0;

        // The do/while(false) block lets any failed lookup break out to the single throw below,
        // while full success returns from inside it.
        do {
        id = R.id.file_share_private_layout;
        if( (fileSharePrivateLayout =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.file_share_public_layout;
        if( (fileSharePublicLayout =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.file_share_public_status;
        if( (fileSharePublicStatus =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }


        return new FileShareBinding((LinearLayout) rootView, fileSharePrivateLayout, fileSharePublicLayout, fileSharePublicStatus);
        } while (false);
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
