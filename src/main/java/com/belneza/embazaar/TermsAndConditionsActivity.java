/*
 * Shows either the Terms of Use or the Privacy Policy from bundled HTML assets, chosen by the
 * "cat" string extra of the launching intent. onCreate binds the views, loads the page, hides the
 * progress bar once the WebView reports the page finished, and wires the back arrow to close the
 * screen; onStart and onStop report the screen's visibility to Google Analytics.
 */
package com.belneza.embazaar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belneza.embazaar.constants.EmBazaarApplicationGlobal;
import com.google.android.gms.analytics.GoogleAnalytics;

public class TermsAndConditionsActivity extends Activity {

    TextView tv_heading;
    WebView wv_text;
    ProgressBar pBar;
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.termsandconditionslayout);

        // Get tracker.
        ((EmBazaarApplicationGlobal) getApplication()).getTracker(EmBazaarApplicationGlobal.TrackerName.APP_TRACKER);

        tv_heading = (TextView) findViewById(R.id.tv_heading);
        wv_text = (WebView) findViewById(R.id.wv_text);
        pBar = (ProgressBar) findViewById(R.id.pBar);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);

        // The match ignores case, and any other value of "cat" falls through to the privacy
        // policy; if the extra is absent, getStringExtra gives null, the call throws, and the
        // catch leaves the heading and page unset.
        try {
            if (getIntent().getStringExtra("cat").equalsIgnoreCase("termsandconditions")) {
                tv_heading.setText("Terms of Use");
                wv_text.loadUrl("file:///android_asset/termsofuse.htm");
            } else {
                tv_heading.setText("Privacy Policy");
                wv_text.loadUrl("file:///android_asset/privacypolicy.htm");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The progress bar stays shown until a page load completes, then is hidden for good.
        wv_text.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pBar.setVisibility(View.GONE);
            }

        });

        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                // Zero for both animations closes the screen without a transition.
                overridePendingTransition(0, 0);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Report the activity start to Analytics
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stop the analytics tracking
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
