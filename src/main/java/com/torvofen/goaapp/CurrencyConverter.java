/*
 * Shows a web-based currency converter with a banner ad, titled for the "lang" intent extra ("ru",
 * "de", otherwise English). onCreate sets the title, adds an AdView built in code to the
 * RelativeLayout and loads an ad. It then loads a converter page with JavaScript enabled. Up goes
 * back to the main screen for the same language.
 */
package com.torvofen.goaapp;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class CurrencyConverter extends Activity {
    WebView webView;
    /**
     * Language code from the launching intent, kept for the Up handler.
     */
    String language;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.currency_converter);
        ActionBar ab = getActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        Intent myIntent = getIntent();

        language = myIntent.getStringExtra("lang");
        if (language.equals("ru")) {
            setTitle("Конвертор");
        } else if (language.equals("de")) {
            setTitle("Währungsrechner");
        } else {
            setTitle("Currency Converter");
        }


        // The AdView is made in code rather than in the layout, so its size and unit id must be
        // set before loadAd is called.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layoutcurrency);
        // The banner is added to the layout before the request, so it has a parent to show in once
        // it loads.
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        webView = (WebView) findViewById(R.id.webView1);
        // JavaScript is enabled for the loaded page; the SetJavaScriptEnabled lint warning is
        // suppressed on onCreate for this call.
        webView.getSettings().setJavaScriptEnabled(true);
        // The query converts 1 USD to INR by default.
        webView.loadUrl("http://www.google.com/finance/converter?a=1&from=USD&to=INR");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (language.equals("ru")) {
                    i = new Intent(this, MainActivityRussian.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                } else if (language.equals("de")) {
                    i = new Intent(this, MainActivityGerman.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                } else {
                    i = new Intent(this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                }


                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void AboutUs() {
        Intent i = new Intent(this, AboutUs.class);
        startActivity(i);
    }

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
}
