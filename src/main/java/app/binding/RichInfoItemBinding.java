/*
 * Gives typed access to a richer info-row layout with a LinearLayout root and nine children. On
 * the leading side these are a create button, an avatar icon, a plain icon and a title; on the
 * trailing side, an arrow, two badge texts and a dot; there is also a title icon. inflate builds
 * the tree from the layout resource and delegates to bind. bind resolves the nine IDs one after
 * another and stops at the first one missing, so every field of a binding returned by bind is
 * non-null.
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

public final class RichInfoItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView createButton;

    @NonNull
    public final AvatarImageView leadingIcon;

    @NonNull
    public final ImageView leadingIconNormal;

    @NonNull
    public final TextView leadingTitle;

    @NonNull
    public final ImageView tailArrow;

    @NonNull
    public final TextView tailBadgeRound;

    @NonNull
    public final TextView tailBadgeRoundCorner;

    @NonNull
    public final ImageView tailDot;

    @NonNull
    public final TextView titleIcon;

    public RichInfoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView createButton,
            @NonNull AvatarImageView leadingIcon, @NonNull ImageView leadingIconNormal,
            @NonNull TextView leadingTitle, @NonNull ImageView tailArrow,
            @NonNull TextView tailBadgeRound, @NonNull TextView tailBadgeRoundCorner,
            @NonNull ImageView tailDot, @NonNull TextView titleIcon) {
        this.rootView = rootView;
        this.createButton = createButton;
        this.leadingIcon = leadingIcon;
        this.leadingIconNormal = leadingIconNormal;
        this.leadingTitle = leadingTitle;
        this.tailArrow = tailArrow;
        this.tailBadgeRound = tailBadgeRound;
        this.tailBadgeRoundCorner = tailBadgeRoundCorner;
        this.tailDot = tailDot;
        this.titleIcon = titleIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RichInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the row itself is returned and bound; when attachToParent is true
        // it is added to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.layout_rich_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RichInfoItemBinding bind(@NonNull View rootView) {
        TextView createButton;
        AvatarImageView leadingIcon;
        ImageView leadingIconNormal;
        TextView leadingTitle;
        ImageView tailArrow;
        TextView tailBadgeRound;
        TextView tailBadgeRoundCorner;
        ImageView tailDot;
        TextView titleIcon;

        // id is rewritten before each lookup so that after a break it still holds the failing ID;
        // e.g. if leading_icon_normal is absent, create_button and leading_icon were found, later
        // IDs are never searched, and the message names leading_icon_normal.
        int id = 0;

        do {
        id = R.id.create_button;
        if( (createButton =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.leading_icon;
        if( (leadingIcon =  ViewBindings.findChildViewById(rootView, id)) == null) {
            // The generic result of findChildViewById is cast to AvatarImageView on assignment, so
            // a view of another type under this ID fails here with ClassCastException.
            break;
        }
        id = R.id.leading_icon_normal;
        if( (leadingIconNormal =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.leading_title;
        if( (leadingTitle =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.tail_arrow;
        if( (tailArrow =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.tail_badge_round;
        if( (tailBadgeRound =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.tail_badge_round_corner;
        if( (tailBadgeRoundCorner =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.tail_dot;
        if( (tailDot =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.title_icon;
        if( (titleIcon =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }


        // Reached only after all nine lookups return non-null; the root cast to LinearLayout
        // throws ClassCastException if the layout's root is another type.
        return new RichInfoItemBinding((LinearLayout) rootView, createButton, leadingIcon, leadingIconNormal, leadingTitle, tailArrow, tailBadgeRound, tailBadgeRoundCorner, tailDot, titleIcon);
        } while (false);
        // getResourceName turns the numeric ID into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if the ID is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
