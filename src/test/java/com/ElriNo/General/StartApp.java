/*
 * Drives the app under Robolectric without a device. launch resolves the package's launcher
 * intent, and start builds the named activity through its whole lifecycle. startNext takes the
 * next start request that the app recorded and builds it the same way, or gives null when none is
 * queued. The test walks this chain until it runs dry, drawing each screen, and WallpaperAppTest
 * reuses the static helpers for its navigation.
 */
package com.ElriNo.General;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// Does the host's part: starts the app from the MAIN/LAUNCHER activity that the manifest names,
// then each activity that the app asks for, saving a PNG of each screen under target/.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    static Activity start(Intent intent) throws Exception {
        // Needs an explicit intent, because getComponent is null for implicit ones such as
        // ACTION_VIEW addresses.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, resume and makes the activity visible, so its views are laid
        // out before they are used.
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Intent nextIntent() {
        // Removes the intent from the queue, so each call consumes exactly one recorded start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Activity startNext() throws Exception {
        Intent next = nextIntent();
        return next == null ? null : start(next);
    }

    @Test
    public void startApp() throws Exception {
        // An activity that starts nothing during setup ends the loop after its screen is saved.
        for (Activity activity = launch(); activity != null; activity = startNext()) {
            View screen = activity.getWindow().getDecorView();
            // Uses the laid-out size of the decor view, so the picture covers the whole window.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/" + activity.getClass().getSimpleName() + ".png")) {
                // The quality 100 is ignored because PNG is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
