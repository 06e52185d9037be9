/*
 * Gives typed access to an info-row layout: a LinearLayout root with a leading title, a trailing
 * arrow, a trailing AvatarImageView icon and a trailing text. inflate creates the tree and
 * delegates to bind. bind finds the four children by ID in declaration order and throws
 * NullPointerException naming the first missing one. The root is cast to LinearLayout, so a layout
 * with another root type fails with ClassCastException.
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
import com.norlavik.android.app.base.widget.AvatarImageView;

public final class InfoItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView leadingTitle;

    @NonNull
    public final ImageView tailArrow;

    @NonNull
    public final AvatarImageView tailIcon;

    @NonNull
    public final TextView tailText;

    public InfoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView leadingTitle,
            @NonNull ImageView tailArrow, @NonNull AvatarImageView tailIcon,
            @NonNull TextView tailText) {
        this.rootView = rootView;
        this.leadingTitle = leadingTitle;
        this.tailArrow = tailArrow;
        this.tailIcon = tailIcon;
        this.tailText = tailText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The tree is inflated detached and added manually afterwards, so the returned root is the
        // row itself; parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoItemBinding bind(@NonNull View rootView) {
        TextView leadingTitle;
        ImageView tailArrow;
        AvatarImageView tailIcon;
        TextView tailText;

        int id = 0;

        do {
        id = R.id.leading_title;
        // ViewBindings.findChildViewById searches the root's descendants but not the root itself,
        // and returns null when the root is not a ViewGroup, which ends in the exception below.
        if( (leadingTitle =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.tail_arrow;
        if( (tailArrow =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.tail_icon;
        if( (tailIcon =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.tail_text;
        if( (tailText =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }


        // Reached only when all four lookups succeeded.
        return new InfoItemBinding((LinearLayout) rootView, leadingTitle, tailArrow, tailIcon, tailText);
        } while (false);
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
