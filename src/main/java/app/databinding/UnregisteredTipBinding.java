/*
 * Holds the views of one inflated layout_unregistered_tip row. inflate builds the view tree and
 * hands its root to bind, which looks up tip_layout, then title, and either constructs the binding
 * or throws with the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.androidapp.R;

/**
 * Binding for layout_unregistered_tip: the title row of the unregister list, with the tip block
 * (tip_layout) that UnregisteredTipViewHolder shows only above the first title.
 */
public final class UnregisteredTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView title;

  public UnregisteredTipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tipLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.tipLayout = tipLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnregisteredTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is never attached and its root layout params are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnregisteredTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_unregistered_tip, parent, false);
    // Attaching goes through addView, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnregisteredTipBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the labelled block with id still set to the failed lookup, which the code
    // after the block reports.
    missingId: {
      id = R.id.tip_layout;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new UnregisteredTipBinding((LinearLayout) rootView, tipLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
