/*
 * Loads ExtraWebUrl in a WebView under the ExtraTitle title bar. Setting a plain WebViewClient
 * makes links the page follows load inside this view instead of opening a browser.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import tsou.lib.R;
import tsou.lib.base.TsouProtocolActivity;

/**
 * A web page (ExtraWebUrl) under a title bar (ExtraTitle).
 */
public class WebViewShow extends TsouProtocolActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view_show);
		mMainTitleView.setText(getIntent().getStringExtra("ExtraTitle"));
		WebView webView = (WebView) findViewById(R.id.web_view);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("ExtraWebUrl"));
	}
}
