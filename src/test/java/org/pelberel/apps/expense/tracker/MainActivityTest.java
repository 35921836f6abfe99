/*
 * Starts MainActivity with the first-run flag cleared and checks the start screen and the drawer's
 * About and Help destinations. Native graphics mode makes the decor view draw real pixels, so the
 * first test can render it into a bitmap and save it as a PNG. pageShownBy selects a drawer item,
 * checks that navigation reached the destination with the same id, and returns the URL the page's
 * WebView loaded last.
 */
package org.pelberel.apps.expense.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start and the drawer's About and Help pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private ActivityDriver app;

    @Before
    public void start() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("firstRun", false).commit();
        app = new ActivityDriver();
    }

    private Menu drawer() {
        return ((NavigationView) app.activity.findViewById(R.id.nav_view)).getMenu();
    }

    /** Starts the program and writes a picture of its first screen to target/main-screen.png. */
    @Test
    public void startsOnHomeWithToolbarAndDrawer() throws Exception {
        assertEquals(R.id.addExpenseFragment, app.destination());
        assertNotNull(app.activity.getSupportActionBar());
        assertEquals(5, drawer().size());

        View root = app.activity.getWindow().getDecorView();
        // Setup has already laid out the window, so its width and height are non-zero.
        // createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory is resolved against the working directory and must already exist.
        // PNG is lossless, so the quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(new File("target", "main-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private String pageShownBy(int drawerItem, int webViewId) {
        // performIdentifierAction returns true only when the item was handled. The drawer item ids
        // are also the destination ids, which the next assertion checks.
        assertTrue(drawer().performIdentifierAction(drawerItem, 0));
        ActivityDriver.idle();
        assertEquals(drawerItem, app.destination());
        return shadowOf((WebView) app.activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void drawerOpensAboutAndHelpPages() throws Exception {
        assertEquals("file:///android_asset/html/about.html", pageShownBy(R.id.aboutFragment, R.id.web_view));
        assertEquals("file:///android_asset/html/help.html", pageShownBy(R.id.helpFragment, R.id.help_web_view));
        // The URLs only name the assets, so each file is opened to check that it exists, since
        // open throws when an asset is missing.
        for (String page : new String[] {"html/about.html", "html/help.html"}) {
            app.activity.getAssets().open(page).close();
        }
    }
}
