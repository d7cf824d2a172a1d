/*
 * Shows a web page inside the app: the caller passes the "title" and "url" string extras, the
 * first becomes the title bar text and the second is loaded into the WebView.
 */
package com.garrimex;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends TelbeMexActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		TextView title = (TextView) $(R.id.title);
		title.setText(getIntent().getStringExtra("title"));
		$(R.id.left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) $(R.id.webview);
		// With a WebViewClient set, links tapped in the page load in this WebView instead of
		// opening an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
