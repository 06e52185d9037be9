/*
 * Gives typed access to the views of the start-workspace fragment layout. For each of group,
 * industry and template there is an id text, a FrameLayout container and a text view, plus an
 * avatar image and a name input with its container. inflate creates the tree and delegates to
 * bind. bind checks thirteen child ids in a fixed order before building the binding, and reports
 * the first id not found in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.AvatarImageView;
import com.norlavik.androidapp.R;

public final class FragmentStartWorkspaceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView groupId;

  @NonNull
  public final FrameLayout groupLayout;

  @NonNull
  public final TextView groupText;

  @NonNull
  public final TextView industryId;

  @NonNull
  public final FrameLayout industryLayout;

  @NonNull
  public final TextView industryText;

  @NonNull
  public final TextView templateId;

  @NonNull
  public final FrameLayout templateLayout;

  @NonNull
  public final TextView templateText;

  @NonNull
  public final AvatarImageView workspaceImage;

  @NonNull
  public final EditText workspaceNameInput;

  @NonNull
  public final FrameLayout workspaceNameLayout;

  /**
   * Parameter order matches the order in which bind resolves the ids, so any other caller must
   * pass views of the declared classes in this same order.
   */
  public FragmentStartWorkspaceBinding(@NonNull LinearLayout rootView, @NonNull TextView groupId,
      @NonNull FrameLayout groupLayout, @NonNull TextView groupText,
      @NonNull TextView industryText2, @NonNull TextView industryId,
      @NonNull FrameLayout industryLayout, @NonNull TextView industryText,
      @NonNull TextView templateId, @NonNull FrameLayout templateLayout,
      @NonNull TextView templateText, @NonNull AvatarImageView workspaceImage,
      @NonNull EditText workspaceNameInput, @NonNull FrameLayout workspaceNameLayout) {
    this.rootView = rootView;
    this.groupId = groupId;
    this.groupLayout = groupLayout;
    this.groupText = groupText;
    this.industryId = industryId;
    this.industryLayout = industryLayout;
    this.industryText = industryText;
    this.templateId = templateId;
    this.templateLayout = templateLayout;
    this.templateText = templateText;
    this.workspaceImage = workspaceImage;
    this.workspaceNameInput = workspaceNameInput;
    this.workspaceNameLayout = workspaceNameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards only when requested, so bind receives
    // the inflated root itself either way.
    View root = inflater.inflate(R.layout.fragment_start_workspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartWorkspaceBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id, so when one returns null the break leaves id pointing at
    // that view. For example, with both template_id and workspace_image absent, template_id is
    // reported because it is checked earlier.
    missingId: {
      id = R.id.group_id;
      TextView groupId = ViewBindings.findChildViewById(rootView, id);
      if (groupId == null) {
        break missingId;
      }

      id = R.id.group_layout;
      FrameLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.group_text;
      TextView groupText = ViewBindings.findChildViewById(rootView, id);
      if (groupText == null) {
        break missingId;
      }

      // The view with id hint_view is bound to the local industryText2 and must be present like
      // the others. It is a different view from the one under industry_text.
      id = R.id.hint_view;
      TextView industryText2 = ViewBindings.findChildViewById(rootView, id);
      if (industryText2 == null) {
        break missingId;
      }

      id = R.id.industry_id;
      TextView industryId = ViewBindings.findChildViewById(rootView, id);
      if (industryId == null) {
        break missingId;
      }

      id = R.id.industry_layout;
      FrameLayout industryLayout = ViewBindings.findChildViewById(rootView, id);
      if (industryLayout == null) {
        break missingId;
      }

      id = R.id.industry_text;
      TextView industryText = ViewBindings.findChildViewById(rootView, id);
      if (industryText == null) {
        break missingId;
      }

      id = R.id.template_id;
      TextView templateId = ViewBindings.findChildViewById(rootView, id);
      if (templateId == null) {
        break missingId;
      }

      id = R.id.template_layout;
      FrameLayout templateLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateLayout == null) {
        break missingId;
      }

      id = R.id.template_text;
      TextView templateText = ViewBindings.findChildViewById(rootView, id);
      if (templateText == null) {
        break missingId;
      }

      id = R.id.workspace_image;
      // findChildViewById is generic, so its result is cast to AvatarImageView on assignment. A
      // view of another class under this id fails here with ClassCastException rather than taking
      // the missing-id path.
      AvatarImageView workspaceImage = ViewBindings.findChildViewById(rootView, id);
      if (workspaceImage == null) {
        break missingId;
      }

      id = R.id.workspace_name_input;
      EditText workspaceNameInput = ViewBindings.findChildViewById(rootView, id);
      if (workspaceNameInput == null) {
        break missingId;
      }

      id = R.id.workspace_name_layout;
      FrameLayout workspaceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (workspaceNameLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentStartWorkspaceBinding((LinearLayout) rootView, groupId, groupLayout, groupText,
          industryText2, industryId, industryLayout, industryText, templateId, templateLayout,
          templateText, workspaceImage, workspaceNameInput, workspaceNameLayout);
    }
    // The resource name has the package:type/entry form, for example ending in
    // id/workspace_name_input when the name field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
