/*
 * Tests WallpaperActivity by reaching it the way a user does: launcher, menu tap, then the next
 * started activity. They check the preview, theme colours, the set-wallpaper button, the theme
 * button, the drawer items, the toolbar menu and the back key. The theme travels between screens
 * as the int "value" in the preference file "MyPref". Each check on an intent takes it off
 * StartApp's queue, so the checks must follow the order in which the app starts them.
 */
package com.ElriNo.General;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ElriNo.AllahLiveWallpaper.R;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperAppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    // From the launcher through MenuScene's choice (R.id.wallpaper1 or wallpaper2).
    private WallpaperActivity openWallpaper(int choice) throws Exception {
        // The launched activity's result is ignored; it must start the menu at once, because the
        // next queued start is taken as the menu.
        StartApp.launch();
        StartApp.startNext().findViewById(choice).performClick();
        return (WallpaperActivity) StartApp.startNext();
    }

    private static int background(WallpaperActivity activity, int id) {
        // Compares themes by the drawable resource that built each background rather than by
        // pixels.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void launcherLeadsThroughMenuToChosenWallpaper() throws Exception {
        ImageView preview = openWallpaper(R.id.wallpaper2).findViewById(R.id.preview);
        assertEquals(R.drawable.wallpaper2, shadowOf(preview.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void storedThemeColoursScreen() throws Exception {
        // commit writes synchronously, so the stored theme 2 is readable when WallpaperActivity is
        // created; 2 is expected to give the blue drawables.
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt("value", 2).commit();
        WallpaperActivity activity = openWallpaper(R.id.wallpaper1);
        assertEquals(R.drawable.toolbarblue, background(activity, R.id.toolbarS));
        assertEquals(R.drawable.bgblue, background(activity, R.id.backgroundview));
        assertEquals(R.drawable.toolbarblue, background(activity, R.id.bottompagenumber));
        int keepScreenOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // The mask keeps only the keep-screen-on bit, so other window flags cannot change the
        // result.
        assertEquals(keepScreenOn, activity.getWindow().getAttributes().flags & keepScreenOn);
    }

    @Test
    public void buttonSetsChosenWallpaper() throws Exception {
        openWallpaper(R.id.wallpaper2).findViewById(R.id.setwallpaper).performClick();
        // Robolectric's WallpaperManager records the resource id passed when a wallpaper is set
        // from a resource, so this proves the wallpaper2 choice reached it.
        assertTrue(WallpaperManager.getInstance(app).hasResourceWallpaper(R.drawable.wallpaper2));
        assertEquals("Wallpaper has set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void themeButtonStoresThemeForNextScreen() throws Exception {
        WallpaperActivity activity = openWallpaper(R.id.wallpaper1);
        // The fourth item must store 4 and close the screen; the following start is expected to be
        // the menu again.
        activity.findViewById(R.id.material_design_floating_action_menu_item4).performClick();
        assertEquals(4, app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("value", 0));
        assertTrue(activity.isFinishing());
        StartApp.startNext().findViewById(R.id.wallpaper1).performClick();
        // Reopening through the menu proves that theme 4 is read back and gives the black toolbar.
        assertEquals(R.drawable.toolbarblack, background((WallpaperActivity) StartApp.startNext(), R.id.toolbarS));
    }

    @Test
    public void drawerToggleOpensDrawerWhoseItemsStartTheirIntents() throws Exception {
        WallpaperActivity activity = openWallpaper(R.id.wallpaper1);
        // A one-element array lets the anonymous listener write the state; -1 means no change was
        // seen.
        final int[] drawerState = {-1};
        activity.<DrawerLayout>findViewById(R.id.drawer_layoutS).addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        ArrayList<View> toggle = new ArrayList<>();
        // The drawer toggle has no id, so it is found by its content description, the
        // navigation_drawer_open text.
        activity.findViewById(R.id.toolbarS).findViewsWithText(toggle, app.getString(R.string.navigation_drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        // Settling shows the open animation began; the test never advances time, so the drawer
        // does not reach the open state.
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);

        Menu menu = activity.<NavigationView>findViewById(R.id.nav_viewS).getMenu();
        String store = "details?id=" + app.getPackageName();
        // Kept in the same order as items, so index i pairs each menu entry with its expected
        // address.
        String[] addresses = {"market://" + store, app.getString(R.string.more_apps_url), app.getString(R.string.privacy_policy_url)};
        int[] items = {R.id.nav_rate, R.id.nav_moreApps, R.id.nav_privacyPolicy};
        for (int i = 0; i < items.length; i++) {
            // Runs the item's selection handler as a tap would, which should queue exactly one
            // start.
            menu.performIdentifierAction(items[i], 0);
            Intent view = StartApp.nextIntent();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(addresses[i], view.getDataString());
        }
        menu.performIdentifierAction(R.id.nav_share, 0);
        // Share arrives as a chooser, so the text is read from the wrapped intent, and only the
        // store suffix is compared.
        assertTrue(StartApp.nextIntent().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
        menu.performIdentifierAction(R.id.nav_email, 0);
        Intent email = StartApp.nextIntent();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:" + app.getString(R.string.developer_email), email.getDataString());
        assertEquals(app.getString(R.string.app_name), email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void toolbarMenuSharesApp() throws Exception {
        // Selects the toolbar's first options item without opening the overflow menu.
        shadowOf(openWallpaper(R.id.wallpaper1)).clickMenuItem(R.id.option_1);
        assertEquals(Intent.ACTION_SEND, StartApp.nextIntent().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
    }

    @Test
    public void backClosesOpenDrawerElseLeaves() throws Exception {
        WallpaperActivity activity = openWallpaper(R.id.wallpaper1);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layoutS);
        // Without animation the drawer state changes at once, so back sees it open.
        drawer.openDrawer(Gravity.START, false);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        drawer.closeDrawer(Gravity.START, false);
        activity.onBackPressed();
        // With the drawer closed, back falls through to the default handling and finishes the
        // activity.
        assertTrue(activity.isFinishing());
    }
}
