/*
 * Gives typed access to a share-option item: a LinearLayout root with an icon and a description
 * text. inflate builds the tree and delegates to bind. bind finds the icon and then the
 * description, and returns a binding only when both exist.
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

public final class ShareItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView iconDesc;

    public ShareItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView iconDesc) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconDesc = iconDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the item root itself is returned for binding; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_share_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareItemBinding bind(@NonNull View rootView) {
        ImageView icon;
        TextView iconDesc;

        // After a break, id holds the ID that failed: R.id.icon if the icon is absent, otherwise
        // R.id.icon_desc, and the thrown message gives its resource name.
        int id = 0;

        do {
        id = R.id.icon;
        if( (icon =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.icon_desc;
        if( (iconDesc =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }


        return new ShareItemBinding((LinearLayout) rootView, icon, iconDesc);
        } while (false);
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
