/*
 * Opens the page named by R.string.url in a WebView and shows a progress dialog until that page
 * finishes loading. The WebViewClient callbacks share the progress dialog and initialLoadFinished.
 * A load error before the first page finishes closes the screen; later errors are only logged.
 * Links whose URL does not start with "http" are handed to another app through ACTION_VIEW, and
 * the screen then closes.
 */
package com.bradetia.bayi.photo.montage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class More_Activity extends Activity {

	protected static final String TAG = "ApplicationList";
	private ProgressDialog progress;
	/**
	 * Set once this screen's first page has loaded.
	 */
	private boolean initialLoadFinished = false;

	   /**
	    * Guarded on both null and isShowing, so onPageFinished, onReceivedError and onPause can
	    * each call it in any order, even before showProgress has run.
	    */
	   private void hideProgress() {
	        if (progress != null && progress.isShowing()) {
	            progress.dismiss();
	        }
	    }
	 
	    /**
	     * The dialog is built once, on first use, and the same instance is shown again on later
	     * calls.
	     */
	    private void showProgress() {
	        if (progress == null) {
	            progress = new ProgressDialog(this);
	            progress.setMessage("Loading...");
	        }
	        progress.show();
	    }
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leadbolt_app_wall);
		WebView webview = findViewById(R.id.adWebView);
		webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "WebView onPageFinished");
                hideProgress();
                initialLoadFinished = true;
            }
 
            @Override
            public void onReceivedError(WebView view, int errorCode,
                    String description, String failingUrl) {
                Log.i(TAG, "WebView failed to load. Error code:" + errorCode);
                // Once a page has loaded, a later failure leaves the screen open with what it
                // already shows.
                if (initialLoadFinished)
                    return;
                view.setVisibility(View.INVISIBLE);
                hideProgress();
                super.onReceivedError(view, errorCode, description, failingUrl);
                finish();
            }
 
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Boolean override = true;
                Log.d(TAG, "URL: " + url);
                // "https" URLs also match this prefix; returning false lets the WebView load them
                // itself.
                if (url.startsWith("http")) {
                    override = false;
                } else {
                    // Any other scheme, for example "market:...", goes to whatever app handles
                    // ACTION_VIEW for it; if starting it throws, a toast is shown and the screen
                    // still closes.
                    try {
                        Intent openLinkIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(openLinkIntent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(More_Activity.this,"Not supported on your device.", 1000)
                             .show();
                        finish();
                    }
                }
                return override;
            }
        });
		 webview.getSettings().setJavaScriptEnabled(true);
		  webview.setInitialScale(1);
		  webview.setBackgroundColor(Color.TRANSPARENT);
		  webview.loadUrl(getString(R.string.url));
		  
		  // Shown after loadUrl is called; onPageFinished or onReceivedError dismisses it.
		  showProgress();
	}
	 @Override
	    public void onPause() {
	        super.onPause();
	        // Dismissing here keeps the dialog from staying up while the activity is paused.
	        hideProgress();
	    }
}
