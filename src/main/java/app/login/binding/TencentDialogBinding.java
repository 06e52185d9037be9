/*
 * Binds the fragment_tencent_dialog layout, whose root view is itself a CommonWebView. No child
 * lookup is done: bind casts the root and stores it as both rootView and webView, so the two
 * fields always refer to the same object.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norlavik.android.app.base.jsbridge.CommonWebView;
import com.norlavik.android.app.login.R;

import java.util.Objects;

public final class TencentDialogBinding implements ViewBinding {
  @NonNull
  public final CommonWebView rootView;

  @NonNull
  public final CommonWebView webView;

  public TencentDialogBinding(@NonNull CommonWebView rootView, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CommonWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static TencentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tencent_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TencentDialogBinding bind(@NonNull View rootView) {
    // Fails fast with the message "rootView", because casting null would succeed and leave the
    // @NonNull fields null.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any type other than CommonWebView throws ClassCastException here.
    CommonWebView webView = (CommonWebView) rootView;

    return new TencentDialogBinding((CommonWebView) rootView, webView);
  }
}
