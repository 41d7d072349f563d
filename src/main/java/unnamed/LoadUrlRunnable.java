/*
 * Loads one URL or javascript: script into the bridge's WebView, posted to the UI thread where
 * WebView calls must run.
 */
package unnamed;

final class LoadUrlRunnable implements Runnable {
  final YandexMapBridge owner;
  final String url;

  LoadUrlRunnable(YandexMapBridge owner, String url) {
    this.owner = owner;
    this.url = url;
  }

  @Override
  public final void run() {
    this.owner.webView.loadUrl(this.url);
  }
}
