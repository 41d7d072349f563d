/*
 * Hosts a hidden WebView with the bundled map page and runs javascript: URLs in it, on the UI
 * thread once the page has called setReady. Replies come back through catchResult to the listener
 * stored by the latest loadScript. The page reaches this object as jsInterface, and Android calls
 * those methods on a background thread, so setReady hops to the UI thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class YandexMapBridge extends WebViewClient {

	/**
	 * Must be an Activity, since loadScript and setReady cast it to post work on the UI thread.
	 */
	private Context context;
	/**
	 * One listener at a time: a later loadScript replaces it even if an earlier reply is still
	 * due.
	 */
	private JsResultListener callback;

	WebView webView;
	boolean ready;
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	public YandexMapBridge(Context context) {
		this.context = context;
		this.ready = false;
		this.webView = new WebView(this.context);
		this.webView.clearCache(true);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(this);
		this.webView.addJavascriptInterface(this, "jsInterface");
		this.webView
				.loadUrl("file:///android_asset/yandex_kit/yandex_map_kit.html");
	}

	/**
	 * Holds at most one queued script; a second call before ready replaces the first.
	 */
	String pendingUrl;
	private boolean notDefined = false;

	// runs the script now if the page is ready, otherwise keeps it until setReady
	public final void loadScript(String url, JsResultListener callback) {
		this.callback = callback;

		if (this.ready) {
			this.pendingUrl = null;
			((Activity) this.context).runOnUiThread(new LoadUrlRunnable(this, url));
		} else if (this.notDefined) {
			this.pendingUrl = url;
			this.webView
					.loadUrl("file:///android_asset/yandex_kit/yandex_map_kit.html");
		} else {
			this.pendingUrl = url;
		}
	}

	@JavascriptInterface
	public final void setReady() {
		((Activity) this.context).runOnUiThread(new BridgeReadyRunnable(this));
	}

	@JavascriptInterface
	public final void catchResult(String result) {
		this.callback.onResult(result);
	}

	@JavascriptInterface
	public final void showAlert(String message) {
		Log.d("YANDEX", message);
	}

	@JavascriptInterface
	public final void setNotDefined() {
		this.notDefined = true;
	}

	@Override
	public final void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
		// The cache is cleared after each page load as well as before the first one.
		webView.clearCache(true);
	}

}
