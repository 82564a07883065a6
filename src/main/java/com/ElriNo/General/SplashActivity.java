/*
 * Starts the interstitial ad loading, then at once starts MenuScene and finishes, so this screen
 * never stays open. The ad object outlives it through the static instance and showAd.
 */
package com.ElriNo.General;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity {

    private static SplashActivity instance;

    private InterstitialAd interstitialAd;

    public static SplashActivity getInstance() {
        return instance;
    }

    public void showAd() {
        // interstitialAd stays null until onCreate has run, so an earlier call throws
        // NullPointerException.
        interstitialAd.show();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        startActivity(new Intent(this, MenuScene.class));
        finish();
    }
}
