/*
 * Gives typed access to the icon and name views of a scene list item. bind resolves scene_icon,
 * scene_name and scene_tail in that order and needs all three to exist. The binding keeps fields
 * for the icon and name, and getRoot returns the LinearLayout root.
 */
package app.databinding;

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

import com.norlavik.androidapp.R;

public final class SceneItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView sceneIcon;

  @NonNull
  public final TextView sceneName;

  public SceneItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView sceneIcon,
      @NonNull TextView sceneName, @NonNull ImageView sceneTail) {
    this.rootView = rootView;
    this.sceneIcon = sceneIcon;
    this.sceneName = sceneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding explicitly means the returned binding's root is the item
    // view itself in both cases.
    View root = inflater.inflate(R.layout.layout_scene_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneItemBinding bind(@NonNull View rootView) {
    int id;
    // With scene_tail absent but the icon and name present, binding still fails and the message
    // names scene_tail.
    missingId: {
      id = R.id.scene_icon;
      ImageView sceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (sceneIcon == null) {
        break missingId;
      }

      id = R.id.scene_name;
      TextView sceneName = ViewBindings.findChildViewById(rootView, id);
      if (sceneName == null) {
        break missingId;
      }

      id = R.id.scene_tail;
      ImageView sceneTail = ViewBindings.findChildViewById(rootView, id);
      if (sceneTail == null) {
        break missingId;
      }

      return new SceneItemBinding((LinearLayout) rootView, sceneIcon, sceneName, sceneTail);
    }
    // The id at the break is turned into its resource name, for example one ending in
    // id/scene_name, for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
