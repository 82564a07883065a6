/*
 * Shows a menu where the user picks one of two wallpapers and records that choice before starting
 * WallpaperActivity. It also has helpers that hand the user to outside apps: the store listing, a
 * share chooser, an email app and web addresses from string resources. onCreate puts the activity
 * in a static field, so other screens can reach the choice and these helpers through getInstance.
 */
package com.ElriNo.General;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ElriNo.AllahLiveWallpaper.R;

public class MenuScene extends AppCompatActivity {

    /**
     * Null until the first onCreate, then the most recently created MenuScene.
     */
    private static MenuScene instance;

    // 0 for wallpaper1, 1 for wallpaper2; WallpaperActivity previews and sets the chosen one.
    public int selectedWallpaper;

    public static MenuScene getInstance() {
        return instance;
    }

    private void openWallpaper(int wallpaper) {
        // Stored before the start call, so the value is already in place when the new screen is
        // created.
        selectedWallpaper = wallpaper;
        startActivity(new Intent(this, WallpaperActivity.class));
    }

    private void openAddress(String address) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
    }

    public void rateApp() {
        openAddress("market://details?id=" + getPackageName());
    }

    public void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        // Wrapped in a chooser, so the system list of share targets opens and the share intent
        // travels inside it as EXTRA_INTENT.
        startActivity(Intent.createChooser(share, "Share"));
    }

    public void sendEmail() {
        // ACTION_SENDTO with a mailto: address limits the handlers to email apps.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.developer_email)));
        email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(email);
    }

    public void openMoreApps() {
        openAddress(getString(R.string.more_apps_url));
    }

    public void openPrivacyPolicy() {
        openAddress(getString(R.string.privacy_policy_url));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any view exists, so a click handler that calls getInstance finds this screen.
        instance = this;
        setContentView(R.layout.activity_menu);
        findViewById(R.id.wallpaper1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openWallpaper(0);
            }
        });
        findViewById(R.id.wallpaper2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openWallpaper(1);
            }
        });
    }
}
