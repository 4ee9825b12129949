/*
 * Displays a fixed web page in a WebView while an indeterminate progress dialog covers the screen
 * until the page reports full progress. The back icon opens MainActivity with the "action" extra
 * set to "refresh", and onDestroy closes the dialog if loading never finished.
 */
package de.hp.quiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import de.hp.database.SQLiteHandler;

public class Kontakt extends Activity{
	private boolean wv2 = false;


	private boolean wv1;

	ImageView _back;
	private ProgressDialog progressDialog;
	private SQLiteHandler db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.about_us);

		WebView webView = findViewById(R.id.webview);




		progressDialog = new ProgressDialog(Kontakt.this,R.style.AppTheme_Dark_Dialog);
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog.setIndeterminate(true);
		// The dialog cannot be dismissed by the user; only the progress callback below and
		// onDestroy close it.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("Verbinde mit \r\nHeilpraktikerschule \r\nErika Beispiel");
		progressDialog.show();
		webView.loadUrl("https://www.heilpraktikerschule.example/rund-um-die-schule/");
		webView.setWebChromeClient(new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int progress) {
			// If progress reaches 100 again, the isShowing check turns the repeated dismiss into a
			// no-op.
			if (progress == 100) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		}
	});






		_back = findViewById(R.id.back);
		_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Kontakt is not finished here, so it stays below MainActivity in the back stack.
				Intent intent = new Intent(Kontakt.this,MainActivity.class);
				intent.putExtra("action", "refresh");

				startActivity(intent);




			}
		});




	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps the dialog from outliving its window, which
		// Android reports as a leaked window.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

/**
 * Hands the url to whatever app handles ACTION_VIEW; with no such app, startActivity throws
 * ActivityNotFoundException.
 */
private void goToUrl (String url) {
	Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	startActivity(launchBrowser);
}
}
