/*
 * Opens a web view on the URL passed to it, with JavaScript and DOM storage turned on. Back
 * presses, from the toolbar arrow or the system, first step back through the page history and
 * close the activity only when no history is left. A missing extra leaves the view blank.
 */
package tv.dens.mobileapp.ui.webview;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import tv.dens.mobileapp.R;

// Shows the web page whose URL comes in the "policy" extra.
public class WebviewActivity extends AppCompatActivity {
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed below, so the arrow also walks page
                // history first.
                onBackPressed();
            }
        });

        webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this view instead of handing
        // them to an outside browser.
        webview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("policy");
        if (url != null) {
            webview.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
