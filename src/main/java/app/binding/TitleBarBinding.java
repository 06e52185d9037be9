/*
 * Gives typed access to a title bar: a FrameLayout root holding an avatar badge, an action text,
 * an AvatarImageView avatar, an icon, a menu icon and a title text. inflate builds the tree from
 * the layout resource and delegates to bind, which resolves the six children by ID in declaration
 * order. The first ID not found ends the search with a NullPointerException naming it, so a
 * binding returned by bind has every view set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.R;
import com.norlavik.android.app.base.widget.AvatarImageView;

public final class TitleBarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView titleAvatarBadge;

    @NonNull
    public final TextView titleBarAction;

    @NonNull
    public final AvatarImageView titleBarAvatar;

    @NonNull
    public final ImageView titleBarIcon;

    @NonNull
    public final ImageView titleBarMenuIcon;

    @NonNull
    public final TextView titleBarTitle;

    public TitleBarBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView titleAvatarBadge,
            @NonNull TextView titleBarAction,
            @NonNull AvatarImageView titleBarAvatar,
            @NonNull ImageView titleBarIcon,
            @NonNull ImageView titleBarMenuIcon,
            @NonNull TextView titleBarTitle) {
        this.rootView = rootView;
        this.titleAvatarBadge = titleAvatarBadge;
        this.titleBarAction = titleBarAction;
        this.titleBarAvatar = titleBarAvatar;
        this.titleBarIcon = titleBarIcon;
        this.titleBarMenuIcon = titleBarMenuIcon;
        this.titleBarTitle = titleBarTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the FrameLayout root is returned and bound; when attachToParent is
        // true it is then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        ImageView titleAvatarBadge;
        TextView titleBarAction;
        AvatarImageView titleBarAvatar;
        ImageView titleBarIcon;
        ImageView titleBarMenuIcon;
        TextView titleBarTitle;

        // id is set before each lookup and left unchanged by a break; e.g. if title_bar_icon is
        // missing, the first three were found, the last two are skipped and the message names
        // title_bar_icon.
        int id = 0;

        do {
        id = R.id.title_avatar_badge;
        if( (titleAvatarBadge =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.title_bar_action;
        if( (titleBarAction =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.title_bar_avatar;
        // The generic result of findChildViewById is cast to AvatarImageView on assignment, so a
        // different view type under this ID throws ClassCastException.
        if( (titleBarAvatar =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.title_bar_icon;
        if( (titleBarIcon =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.title_bar_menu_icon;
        if( (titleBarMenuIcon =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }
        id = R.id.title_bar_title;
        if( (titleBarTitle =  ViewBindings.findChildViewById(rootView, id)) == null) {
            break;
        }


        // Reached only when all six lookups succeeded.
        return new TitleBarBinding((FrameLayout) rootView, titleAvatarBadge, titleBarAction, titleBarAvatar, titleBarIcon, titleBarMenuIcon, titleBarTitle);
        } while (false);
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
