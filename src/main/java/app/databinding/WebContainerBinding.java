/*
 * Holds a FrameLayout and a WebView passed in by the caller, with no listeners and nothing
 * observed.
 */
package app.databinding;

import android.webkit.WebView;
import android.widget.FrameLayout;

public final class WebContainerBinding {

  // views
  public final FrameLayout container;

  public final WebView webView;

  public WebContainerBinding(FrameLayout container, WebView webView) {
    this.container = container;
    this.webView = webView;
  }
}
