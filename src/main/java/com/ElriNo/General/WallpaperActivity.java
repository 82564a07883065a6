/*
 * Shows a preview of one of two bundled wallpapers, picked by MenuScene's selectedWallpaper, and
 * sets it as the device wallpaper when the button is pressed. onCreate first reads a saved colour
 * theme index from the "MyPref" preferences and applies the matching style before the layout is
 * inflated. It then wires up the navigation drawer, a banner ad, the themed backgrounds and the
 * set-wallpaper button. The theme buttons store a new index, start MenuScene and finish this
 * screen. Drawer and toolbar menu entries hand their work to MenuScene's shared instance.
 */
package com.ElriNo.General;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ElriNo.AllahLiveWallpaper.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;

public class WallpaperActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    TextView titleView;

    private DrawerLayout drawerLayout;

    /**
     * Opened in loadTheme under the name "MyPref" in private mode, so it is non-null before any
     * view is created.
     */
    SharedPreferences pref;

    /**
     * Created once in loadTheme and shared by all six theme buttons, so loadTheme must run before
     * any of them can be clicked.
     */
    SharedPreferences.Editor editor;

    Toolbar toolbar;

    /**
     * Theme index stored under the key "value". The code maps 0 to green, 1 to red, 2 to blue, 3
     * to yellow, 4 to black and 5 to pink, and 0 is the default when the key is absent.
     */
    int themeValue;

    private AdView adView;

    /**
     * Calls showAd on the SplashActivity instance, then loads a banner into the adView from the
     * layout. It has to run after setContentView, because before that findViewById finds no
     * adView.
     */
    private void setupAdView() {
        SplashActivity.getInstance().showAd();
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * The toggle links the toolbar's drawer icon to the drawer. Registering it as a listener lets
     * the icon follow the drawer as it slides, and syncState matches the icon to the drawer's
     * current open or closed state. This also assigns the toolbar field that applyThemeViews later
     * colours.
     */
    private void setupDrawer() {
        toolbar = findViewById(R.id.toolbarS);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layoutS);
        ((NavigationView) findViewById(R.id.nav_viewS)).setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    private void setupWallpaperButton() {
        Button setwallpaper = findViewById(R.id.setwallpaper);
        ImageView preview = findViewById(R.id.preview);
        // Only indices 0 and 1 are mapped to a drawable. Any other value leaves the preview
        // showing whatever the layout sets.
        if (MenuScene.getInstance().selectedWallpaper == 0) {
            preview.setImageResource(R.drawable.wallpaper1);
        }
        if (MenuScene.getInstance().selectedWallpaper == 1) {
            preview.setImageResource(R.drawable.wallpaper2);
        }

        setwallpaper.setOnClickListener(new Button.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View v) {

                ///////////Code to set wallpaper
                WallpaperManager myWallpaperManager
                        = WallpaperManager.getInstance(getApplicationContext());
                try {
                    // The selection is read again at click time rather than cached at setup, so
                    // the wallpaper applied follows MenuScene's value at the moment of the click.
                    if (MenuScene.getInstance().selectedWallpaper == 0) { myWallpaperManager.setResource(R.drawable.wallpaper1); }

                    if (MenuScene.getInstance().selectedWallpaper == 1) { myWallpaperManager.setResource(R.drawable.wallpaper2); }
                    // This toast shows whenever setResource throws no IOException. An IOException
                    // is printed and shown to the user as a failure.
                    Toast.makeText(WallpaperActivity.this, "Wallpaper has set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(WallpaperActivity.this, "Wallpaper not set", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void applyThemeViews() {
        // Index 0 has no branch here, so the green theme keeps the toolbar and backgrounds from
        // the layout and style. Each branch sets a colour drawable on the toolbar, the background
        // view and the bottom bar, and disables the latter two.
        if (themeValue == 1) {

            toolbar.setBackgroundResource(R.drawable.toolbarred);
            ((RelativeLayout) findViewById(R.id.backgroundview)).setEnabled(false);
            ((RelativeLayout) findViewById(R.id.backgroundview)).setBackgroundResource(R.drawable.bgred);
            ((LinearLayout) findViewById(R.id.bottompagenumber)).setEnabled(false);
            ((LinearLayout) findViewById(R.id.bottompagenumber)).setBackgroundResource(R.drawable.toolbarred);
        }
        if (themeValue == 2) {
            toolbar.setBackgroundResource(R.drawable.toolbarblue);
            ((RelativeLayout) findViewById(R.id.backgroundview)).setEnabled(false);
            ((RelativeLayout) findViewById(R.id.backgroundview)).setBackgroundResource(R.drawable.bgblue);
            ((LinearLayout) findViewById(R.id.bottompagenumber)).setEnabled(false);
            ((LinearLayout) findViewById(R.id.bottompagenumber)).setBackgroundResource(R.drawable.toolbarblue);
        }
        if (themeValue == 3) {
            toolbar.setBackgroundResource(R.drawable.toolbaryellow);
            ((RelativeLayout) findViewById(R.id.backgroundview)).setEnabled(false);
            ((RelativeLayout) findViewById(R.id.backgroundview)).setBackgroundResource(R.drawable.bgyellow);
            ((LinearLayout) findViewById(R.id.bottompagenumber)).setEnabled(false);
            ((LinearLayout) findViewById(R.id.bottompagenumber)).setBackgroundResource(R.drawable.toolbaryellow);
        }
        if (themeValue == 4) {
            toolbar.setBackgroundResource(R.drawable.toolbarblack);
            ((RelativeLayout) findViewById(R.id.backgroundview)).setEnabled(false);
            ((RelativeLayout) findViewById(R.id.backgroundview)).setBackgroundResource(R.drawable.bgblack);
            ((LinearLayout) findViewById(R.id.bottompagenumber)).setEnabled(false);
            ((LinearLayout) findViewById(R.id.bottompagenumber)).setBackgroundResource(R.drawable.toolbarblack);
        }
        if (themeValue == 5) {
            toolbar.setBackgroundResource(R.drawable.toolbarpink);
            ((RelativeLayout) findViewById(R.id.backgroundview)).setEnabled(false);
            ((RelativeLayout) findViewById(R.id.backgroundview)).setBackgroundResource(R.drawable.bgpink);
            ((LinearLayout) findViewById(R.id.bottompagenumber)).setEnabled(false);
            ((LinearLayout) findViewById(R.id.bottompagenumber)).setBackgroundResource(R.drawable.toolbarpink);
        }

        ((FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item1)).setOnClickListener(new View.OnClickListener() {
            // Stores index 1, which is red. commit writes synchronously, so the value is saved
            // before MenuScene is started and this activity is finished.
            public void onClick(View v) {
                editor.putInt("value", 1);
                editor.commit();
                Intent n = new Intent(getApplicationContext(), MenuScene.class);
                startActivity(n);
                finish();
            }
        });

        ((FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item2)).setOnClickListener(new View.OnClickListener() {
            // Stores index 2, which is blue, and then relaunches in the same way as the first
            // button.
            public void onClick(View v) {
                editor.putInt("value", 2);
                editor.commit();
                Intent n = new Intent(getApplicationContext(), MenuScene.class);
                startActivity(n);
                finish();
            }
        });

        ((FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item3)).setOnClickListener(new View.OnClickListener() {
            // Stores index 3, which is yellow.
            public void onClick(View v) {
                editor.putInt("value", 3);
                editor.commit();
                Intent n = new Intent(getApplicationContext(), MenuScene.class);
                startActivity(n);
                finish();
            }
        });

        ((FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item4)).setOnClickListener(new View.OnClickListener() {
            // Stores index 4, which is black.
            public void onClick(View v) {
                editor.putInt("value", 4);
                editor.commit();
                Intent n = new Intent(getApplicationContext(), MenuScene.class);
                startActivity(n);
                finish();
            }
        });

        ((FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item5)).setOnClickListener(new View.OnClickListener() {
            // Stores index 5, which is pink.
            public void onClick(View v) {
                editor.putInt("value", 5);
                editor.commit();
                Intent n = new Intent(getApplicationContext(), MenuScene.class);
                startActivity(n);
                finish();
            }
        });

        ((FloatingActionButton) findViewById(R.id.material_design_floating_action_menu_item6)).setOnClickListener(new View.OnClickListener() {
            // The sixth button stores 0, the same value loadTheme falls back to when nothing is
            // saved, which selects green.
            public void onClick(View v) {
                editor.putInt("value", 0);
                editor.commit();
                Intent n = new Intent(getApplicationContext(), MenuScene.class);
                startActivity(n);
                finish();
            }
        });
    }

    /**
     * setTheme is applied from the stored index. For example, a saved 2 selects AppThemeBlue, and
     * a fresh install with no key reads 0 and gets AppThemeGreen. A value outside 0–5 matches no
     * branch, so no setTheme call is made and the activity keeps its declared theme.
     */
    private void loadTheme() {
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        themeValue = pref.getInt("value", 0);

        if (themeValue == 0) setTheme(R.style.AppThemeGreen);
        if (themeValue == 1) setTheme(R.style.AppThemeRed);
        if (themeValue == 2) setTheme(R.style.AppThemeBlue);
        if (themeValue == 3) setTheme(R.style.AppThemeYellow);
        if (themeValue == 4) setTheme(R.style.AppThemeBlack);
        if (themeValue == 5) setTheme(R.style.AppThemePink);
    }

    /**
     * Ids that match no case do nothing. The drawer still closes, and the method returns true in
     * every case, which marks the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_rate:
                MenuScene.getInstance().rateApp();
                break;
            case R.id.nav_share:
                MenuScene.getInstance().shareApp();
                break;
            case R.id.nav_email:
                MenuScene.getInstance().sendEmail();
                break;
            case R.id.nav_moreApps:
                MenuScene.getInstance().openMoreApps();
                break;
            case R.id.nav_privacyPolicy:
                MenuScene.getInstance().openPrivacyPolicy();
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * showAd is called on every back press, including one that only closes the drawer. Back closes
     * an open drawer first and leaves the activity only when the drawer is already shut.
     */
    public void onBackPressed() {

        SplashActivity.getInstance().showAd();
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {

        //Load theme before loading views
        super.onCreate(savedInstanceState);
        // setTheme in loadTheme only takes effect for views inflated afterwards, so it has to stay
        // ahead of setContentView. It also fills pref and editor, which the theme buttons
        // use.
        loadTheme();

        //Load views
        setContentView(R.layout.activity_wallpaper);
        // FLAG_KEEP_SCREEN_ON keeps the screen on while this
        // activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // setupDrawer must come before applyThemeViews, because it assigns the toolbar field that
        // the theme branches set a background on.
        setupDrawer();
        // This comes after setContentView so that the adView exists in the inflated layout.
        setupAdView();
        titleView = findViewById(R.id.title);
        applyThemeViews();
        setupWallpaperButton();
    }

    /**
     * Inflating example_menu and returning true makes the menu show in the toolbar.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.example_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // option_1 is the only item with an action here, and it shares the app through MenuScene.
        switch (item.getItemId()) {
            case R.id.option_1:
                MenuScene.getInstance().shareApp();
                break;
        }
        // Every item, handled or not, goes on to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

}
