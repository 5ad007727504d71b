/*
 * Shows a splash layout without a title bar for 3000 ms, then starts MainActivity and finishes
 * itself so that Back does not return to the splash.
 */
package com.torvofen.goaapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class SplashScreenDeltin extends Activity {

    // Set Splash screen timer
    private static int SPLASH_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, or the platform rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash2);

        // Handler to load next activity after timer expired
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent i = new Intent(
                    SplashScreenDeltin.this, MainActivity.class);
                startActivity(i);

                // Close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
