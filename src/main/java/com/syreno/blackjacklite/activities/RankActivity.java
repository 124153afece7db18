/*
 * Shows a hall-of-fame web page with a banner ad over it. onCreate loads the page and the ad. The
 * touch handler then moves the ad to the top of its frame once the page has been scrolled down and
 * back to the bottom at the top of the page. onPause always puts the ad back at the bottom.
 */
package com.syreno.blackjacklite.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.syreno.blackjacklite.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class RankActivity extends Activity {
    private static final String URL = "http://services.example/hall_of_fame/view/app";

    private WebView web;
    private AdView adview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_layout);

        web = (WebView) findViewById(R.id.rank_web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(URL);

        adview = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only drag moves are checked; every event is still passed on to the superclass.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float yPos = web.getScrollY();
            Log.v("Scroll", "yPos = " + yPos);
            FrameLayout.LayoutParams lay = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // With a scroll offset of 0 the ad sits at the bottom; any offset above 0, such as
            // 120, moves it to the top.
            if (yPos > 0)
                lay.gravity = Gravity.TOP;
            else lay.gravity = Gravity.BOTTOM;
            adview.setLayoutParams(lay);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onPause() {
        FrameLayout.LayoutParams lay = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lay.gravity = Gravity.BOTTOM;
        adview.setLayoutParams(lay);
        super.onPause();
    }
}
