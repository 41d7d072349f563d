package com.EVLARIX.HUDWAY.View.UISocial;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.net.MalformedURLException;
import java.net.URL;

import unnamed.ActionCallback;
import unnamed.HttpRequestRunnable;
import unnamed.ResultWithCodeListener;
import unnamed.SocialWebViewClient;

/**
 * Web login page of a social network laid over a page. The page ends on the cloud's Blank page,
 * whose address carries the tokens; SocialWebViewClient reads and saves them.
 * pageType: 0 Facebook, 1 Twitter, 2 VK.
 */
public class UISocialLoginView extends FrameLayout {

	/** Login pages of the cloud service, by page type. */
	private static final String[] LOGIN_URLS = {
		"http://cloud.service.example/social/facebook/login",
		"http://cloud.service.example/social/twitter/login",
		"http://cloud.service.example/social/vk/login"
	};

	public SocialWebViewClient client;

	private final int pageType;
	private final WebView webView;
	private ActionCallback delegate;

	public UISocialLoginView(Context context, int pageType) {
		super(context);

		this.pageType = pageType;
		this.webView = new WebView(context);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.addView(this.webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	/** Opens the login page; the listener gets the page type once the tokens are saved. */
	public void startLogin(ResultWithCodeListener listener) {
		this.client = new SocialWebViewClient(listener);
		this.client.pageType = this.pageType;
		this.client.loadingListener = this.delegate;
		this.webView.setWebViewClient(this.client);
		this.webView.loadUrl(getLoginUrl(this.pageType));
	}

	/** The delegate is told each time a page has loaded (the overlay over the login is hidden). */
	public void setDelegate(ActionCallback delegate) {
		this.delegate = delegate;
		if (this.client != null) {
			this.client.loadingListener = delegate;
		}
	}

	public void clearCache(boolean includeDiskFiles) {
		this.webView.clearCache(includeDiskFiles);
	}

	/** The login page, moved to the local server when HttpRequestRunnable.baseUrlOverride is set. */
	public static String getLoginUrl(int pageType) {
		String url = LOGIN_URLS[pageType];
		try {
			url = HttpRequestRunnable.redirect(new URL(url)).toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return url;
	}
}
