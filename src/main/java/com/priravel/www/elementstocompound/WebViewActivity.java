/*
 * Shows a single web page whose address arrives as the "link" extra of the starting intent, with
 * JavaScript, a wide viewport and zoom enabled. Missing extras or an empty link end the activity
 * with a toast. Otherwise a progress bar stays visible until the first page finishes, and links
 * that are followed load inside the same view.
 */
package com.priravel.www.elementstocompound;

import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

public class WebViewActivity extends AppCompatActivity {
    WebView webView;
    ImageView back;
    ProgressBar progressBar;
    Vibrator vibe;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // getExtras is null when the intent carries no extras, and the resulting
        // NullPointerException from getString is caught to end the activity. A bundle without the
        // key yields null, which the check below handles.
        Bundle bundle = getIntent().getExtras();
        String link = "";
        try {
            link = bundle.getString("link");
        } catch (NullPointerException nullPointerException) {
            Toast.makeText(this, "Sorry, but the link does not exists", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        webView=(WebView)findViewById(R.id.webView1);
        back = (ImageView) findViewById(R.id.webview_back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A short 20 ms vibration gives tap feedback before the activity closes.
                vibe.vibrate(20);
                finish();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode with a wide viewport fits the page width to the screen, and built-in zoom
        // lets the user scale it.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        if (link == null || link.equals("")) {
            Toast.makeText(this, "Sorry, but the link does not exists", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        progressBar = (ProgressBar) findViewById(R.id.web_load_progress);
        progressBar.setVisibility(View.VISIBLE);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(new WebViewClient(){
            // Loading the URL in this view and returning true keeps navigation in the WebView
            // instead of handing links to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url){
                // Hides the bar when the first page finishes; later pages leave it hidden.
                if(progressBar.getVisibility() == View.VISIBLE)
                    progressBar.setVisibility(View.GONE);
            }

            // This older callback reports the error text in a short toast, and the activity stays
            // open.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(WebViewActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
            }
        });
        webView.loadUrl(link);
    }
}
