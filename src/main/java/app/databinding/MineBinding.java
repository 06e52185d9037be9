/*
 * Binds the activity_mine layout, rooted in a ConstraintLayout, to an avatar, two text views and
 * three RichInfoItemView rows. bind looks up eight IDs in alphabetical order, each prefixed mine_
 * except tool_bar, and throws naming the first one absent. The constructor stores the
 * mine_-prefixed views under shorter field names. So avatar holds the view found by mine_avatar,
 * name holds the one found by mine_name, and so on.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.AvatarImageView;
import com.norlavik.android.app.base.widget.CommonTitleBar;
import com.norlavik.android.app.base.widget.RichInfoItemView;
import com.norlavik.androidapp.R;

public final class MineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.mine_avatar; the field name drops the mine prefix.
   */
  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final TextView identifier;

  @NonNull
  public final TextView name;

  @NonNull
  public final RichInfoItemView systemSettings;

  @NonNull
  public final RichInfoItemView userSettings;

  @NonNull
  public final RichInfoItemView workspace;

  /**
   * Arguments arrive in bind's lookup order; each one that is kept goes to the field with the
   * matching name minus the mine prefix.
   */
  public MineBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarImageView mineAvatar,
      @NonNull TextView mineIdentifier, @NonNull View mineLine, @NonNull TextView mineName,
      @NonNull RichInfoItemView mineSystemSettings, @NonNull RichInfoItemView mineUserSettings,
      @NonNull RichInfoItemView mineWorkspace, @NonNull CommonTitleBar toolBar) {
    this.rootView = rootView;
    this.avatar = mineAvatar;
    this.identifier = mineIdentifier;
    this.name = mineName;
    this.systemSettings = mineSystemSettings;
    this.userSettings = mineUserSettings;
    this.workspace = mineWorkspace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root has no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root comes back unattached from the inflater, so bind receives the activity_mine root
    // and not parent.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.mine_avatar;
      AvatarImageView mineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatar == null) {
        break missingId;
      }

      id = R.id.mine_identifier;
      TextView mineIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (mineIdentifier == null) {
        break missingId;
      }

      // mine_line is looked up as a plain View with no narrower type, and its absence still aborts
      // the whole bind.
      id = R.id.mine_line;
      View mineLine = ViewBindings.findChildViewById(rootView, id);
      if (mineLine == null) {
        break missingId;
      }

      id = R.id.mine_name;
      TextView mineName = ViewBindings.findChildViewById(rootView, id);
      if (mineName == null) {
        break missingId;
      }

      id = R.id.mine_system_settings;
      RichInfoItemView mineSystemSettings = ViewBindings.findChildViewById(rootView, id);
      if (mineSystemSettings == null) {
        break missingId;
      }

      id = R.id.mine_user_settings;
      RichInfoItemView mineUserSettings = ViewBindings.findChildViewById(rootView, id);
      if (mineUserSettings == null) {
        break missingId;
      }

      id = R.id.mine_workspace;
      RichInfoItemView mineWorkspace = ViewBindings.findChildViewById(rootView, id);
      if (mineWorkspace == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonTitleBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast to ConstraintLayout is the last
      // thing that can fail.
      return new MineBinding((ConstraintLayout) rootView, mineAvatar, mineIdentifier, mineLine,
          mineName, mineSystemSettings, mineUserSettings, mineWorkspace, toolBar);
    }
    // Example: a layout lacking both mine_name and tool_bar reports mine_name, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
