/*
 * Binds the mark-all-read dialog's two buttons to typed fields. Both static entry points end in
 * bind, which looks up each button by id and then wraps the root. inflate builds the view tree
 * first and attaches it to a parent only when asked. bind casts the root to LinearLayout, so it
 * accepts only a root of that type that contains both buttons.
 */
package com.norlavik.android.app.notification.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norlavik.android.app.notification.R;

/** Typed references into fragment_mark_all_read.xml (confirm and cancel of the mark-as-read dialog). */
public final class FragmentMarkAllReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnCancel;

  private FragmentMarkAllReadBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarkAllReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind needs. The addView below does the attaching instead, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mark_all_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarkAllReadBinding bind(@NonNull View rootView) {
    // Each lookup returns null when no view with that id is found under rootView, which the check
    // below turns into an exception.
    TextView btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
    TextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
    // The message names only the layout, so a failure does not say which of the two buttons was
    // missing.
    if (btnConfirm == null || btnCancel == null) {
      throw new NullPointerException("Missing required view in fragment_mark_all_read");
    }
    // A root that is not a LinearLayout throws ClassCastException here, after both buttons were
    // already found.
    return new FragmentMarkAllReadBinding((LinearLayout) rootView, btnConfirm, btnCancel);
  }
}
