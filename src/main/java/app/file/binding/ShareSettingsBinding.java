/*
 * Binds the activity_share_settings layout, whose root is a LinearLayout, to typed fields for the
 * link text and reset button, the public and private share rows with their icons, the share and
 * save switches, and a nested binding for a loading image. inflate creates the root and passes it
 * to bind, which may also be given a root inflated elsewhere. bind requires fifteen child views,
 * checking them one by one before anything is constructed, so a returned binding never carries a
 * null view.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.CommonTitleBar;
import com.norlavik.android.app.file.R;

import app.binding.LoadingProgressImageBinding;

public final class ShareSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnResetLink;

  /**
   * A nested binding for the included loading layout, not a plain view, so its own children are
   * reached through it.
   */
  @NonNull
  public final LoadingProgressImageBinding moreLoadingView;

  @NonNull
  public final ImageView privateIcon;

  @NonNull
  public final LinearLayout privateShareLayout;

  @NonNull
  public final ImageView publicIcon;

  @NonNull
  public final LinearLayout publicShareLayout;

  @NonNull
  public final LinearLayout shareEnableLayout;

  @NonNull
  public final TextView shareLink;

  @NonNull
  public final LinearLayout shareLinkLayout;

  @NonNull
  public final LinearLayout shareSaveLayout;

  @NonNull
  public final SwitchCompat switchSaveEnable;

  @NonNull
  public final SwitchCompat switchShareEnable;

  /**
   * bind passes the root and then each child in the order it looked them up; the argument order
   * must match that call.
   */
  public ShareSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnResetLink,
      @NonNull LinearLayout contentView, @NonNull LoadingProgressImageBinding moreLoadingView,
      @NonNull ImageView privateIcon, @NonNull LinearLayout privateShareLayout,
      @NonNull ImageView publicIcon, @NonNull LinearLayout publicShareLayout,
      @NonNull LinearLayout shareEnableLayout, @NonNull TextView shareLink,
      @NonNull LinearLayout shareLinkLayout, @NonNull LinearLayout shareSaveLayout,
      @NonNull TextView shareSaveTip, @NonNull SwitchCompat switchSaveEnable,
      @NonNull SwitchCompat switchShareEnable, @NonNull CommonTitleBar toolBar) {
    this.rootView = rootView;
    this.btnResetLink = btnResetLink;
    this.moreLoadingView = moreLoadingView;
    this.privateIcon = privateIcon;
    this.privateShareLayout = privateShareLayout;
    this.publicIcon = publicIcon;
    this.publicShareLayout = publicShareLayout;
    this.shareEnableLayout = shareEnableLayout;
    this.shareLink = shareLink;
    this.shareLinkLayout = shareLinkLayout;
    this.shareSaveLayout = shareSaveLayout;
    this.switchSaveEnable = switchSaveEnable;
    this.switchShareEnable = switchShareEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root then carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachToParent decides below whether
    // the root is added to it.
    View root = inflater.inflate(R.layout.activity_share_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks out of this block, skipping the constructor and leaving id at the
    // child just tried. For example, if btn_reset_link is found but content_view is not, id is
    // R.id.content_view and the exception names that resource.
    missingId: {
      id = R.id.btn_reset_link;
      TextView btnResetLink = ViewBindings.findChildViewById(rootView, id);
      if (btnResetLink == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.more_loading_view;
      // The include is found as a plain View and then wrapped by LoadingProgressImageBinding.bind,
      // so callers get typed access to what lies inside it.
      View moreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (moreLoadingView == null) {
        break missingId;
      }
      LoadingProgressImageBinding binding_moreLoadingView = LoadingProgressImageBinding.bind(moreLoadingView);

      id = R.id.private_icon;
      ImageView privateIcon = ViewBindings.findChildViewById(rootView, id);
      if (privateIcon == null) {
        break missingId;
      }

      id = R.id.private_share_layout;
      LinearLayout privateShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateShareLayout == null) {
        break missingId;
      }

      id = R.id.public_icon;
      ImageView publicIcon = ViewBindings.findChildViewById(rootView, id);
      if (publicIcon == null) {
        break missingId;
      }

      id = R.id.public_share_layout;
      LinearLayout publicShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicShareLayout == null) {
        break missingId;
      }

      id = R.id.share_enable_layout;
      LinearLayout shareEnableLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareEnableLayout == null) {
        break missingId;
      }

      id = R.id.share_link;
      TextView shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.share_link_layout;
      LinearLayout shareLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkLayout == null) {
        break missingId;
      }

      id = R.id.share_save_layout;
      LinearLayout shareSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareSaveLayout == null) {
        break missingId;
      }

      id = R.id.share_save_tip;
      TextView shareSaveTip = ViewBindings.findChildViewById(rootView, id);
      if (shareSaveTip == null) {
        break missingId;
      }

      id = R.id.switch_save_enable;
      // findChildViewById is generic, so the assignment casts to SwitchCompat; a view with this id
      // of another class throws ClassCastException here rather than being reported as missing.
      SwitchCompat switchSaveEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchSaveEnable == null) {
        break missingId;
      }

      id = R.id.switch_share_enable;
      SwitchCompat switchShareEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchShareEnable == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonTitleBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root itself must be a LinearLayout or
      // this cast throws ClassCastException.
      return new ShareSettingsBinding((LinearLayout) rootView, btnResetLink, contentView,
          binding_moreLoadingView, privateIcon, privateShareLayout, publicIcon, publicShareLayout,
          shareEnableLayout, shareLink, shareLinkLayout, shareSaveLayout, shareSaveTip,
          switchSaveEnable, switchShareEnable, toolBar);
    }
    // getResourceName gives the package-qualified name, in the form package:id/tool_bar, so the
    // message points at the exact id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
