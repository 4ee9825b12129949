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

/**
 * Shows the school's web page in a WebView, with a blocking progress dialog while it loads.
 */
public class Kontakt extends Activity{
	private boolean wv2 = false;


	private boolean wv1;

	ImageView _back;
	private ProgressDialog progressDialog4;
	private SQLiteHandler db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.about_us);

		WebView webView = (WebView) findViewById(R.id.webview);




		progressDialog4 = new ProgressDialog(Kontakt.this,R.style.AppTheme_Dark_Dialog);
		if (progressDialog4.isShowing()) {
			progressDialog4.dismiss();
		}
		progressDialog4.setIndeterminate(true);
		// The dialog cannot be dismissed by the user; only the progress callback below and
		// onDestroy close it.
		progressDialog4.setCancelable(false);
		progressDialog4.setCanceledOnTouchOutside(false);
		progressDialog4.setMessage("Verbinde mit \r\nHeilpraktikerschule \r\nErika Beispiel");
		progressDialog4.show();
		webView.loadUrl("https://www.heilpraktikerschule.example/rund-um-die-schule/");
		webView.setWebChromeClient(new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int progress) {
			// The dialog closes only when loading reports full progress (100).
			if (progress == 100) {
				if (progressDialog4.isShowing()) {
					progressDialog4.dismiss();
				}
			}
		}
	});






		_back = (ImageView) findViewById(R.id.back);
		// Back opens MainActivity with the refresh action and does not finish this screen.
		_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Kontakt.this,MainActivity.class);
				intent.putExtra("action", "refresh");

				startActivity(intent);




			}
		});




	}

	@Override
	protected void onDestroy() {
		if (progressDialog4.isShowing()) {
			progressDialog4.dismiss();
		}
		super.onDestroy();
	}

private void goToUrl (String url) {
	Uri uriUrl = Uri.parse(url);
	Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
	startActivity(launchBrowser);
}
}
