/*
 * Binds the loading image, horizontal progress bar and web view of one inflated layout rooted at a
 * FrameLayout. inflate creates the tree, attaches it when asked and hands it to bind; bind looks
 * up the three children in order and throws with the first missing ID's resource name, otherwise
 * casts the root and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.norlavik.android.app.base.R;
import com.norlavik.android.app.base.jsbridge.CommonWebView;

/**
 * ViewBinding for {@code fragment_web_view.xml}.
 */
public final class WebViewFragmentBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  /**
   * Set from the constructor's loadingImage parameter, which bind finds under
   * loading_progress_image.
   */
  public final ImageView loadingProgressImage;

  public final ProgressBar progressHorizontal;

  public final CommonWebView webView;

  public WebViewFragmentBinding(FrameLayout rootView, ImageView loadingImage,
      ProgressBar progressHorizontal, CommonWebView webView) {
    this.rootView = rootView;
    this.loadingProgressImage = loadingImage;
    this.progressHorizontal = progressHorizontal;
    this.webView = webView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static WebViewFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root takes layout params from parent; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewFragmentBinding bind(View rootView) {
    int id;
    // id is reassigned before each of the three lookups so a break reports the one that failed.
    missingId: {
      id = R.id.loading_progress_image;
      ImageView loadingImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.webView;
      // The cast requires the layout element to be a CommonWebView or a subclass of it.
      CommonWebView webView = (CommonWebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewFragmentBinding((FrameLayout) rootView, loadingImage, progressHorizontal,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
