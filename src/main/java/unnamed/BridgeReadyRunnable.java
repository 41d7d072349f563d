/*
 * Runs on the UI thread once the page reports ready, marks the bridge ready and loads any script
 * queued meanwhile.
 */
package unnamed;

final class BridgeReadyRunnable implements Runnable {
  final YandexMapBridge owner;

  BridgeReadyRunnable(YandexMapBridge owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    this.owner.ready = true;

    if (this.owner.pendingUrl != null)
      this.owner.webView.loadUrl(this.owner.pendingUrl);
  }
}
