// Stand-in for the component runtime's WebViewer, written from this project's callers.
package com.google.appinventor.components.runtime;

import android.view.ViewGroup;
import android.webkit.WebView;

/** A WebView shown on its form. */
public class WebViewer implements Component {
   private final WebView webView;
   private String componentName;

   public WebViewer(Form container) {
      webView = new WebView(container);
      container.addContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
   }

   public void setComponentName(String componentName) {
      this.componentName = componentName;
   }

   public void HomeUrl(String url) {
      webView.loadUrl(url);
   }

   public void ZoomEnabled(boolean enabled) {
      webView.getSettings().setSupportZoom(enabled);
   }
}
