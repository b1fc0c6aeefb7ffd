/*
 * Checks what the launcher screen starts and how it reacts. Each of the fourteen category cards
 * must start GridActivity with its key in the "type" extra. Each drawer item must act and then
 * close the drawer, and Back must close an open drawer before it finishes the activity. The
 * toolbar's options item must open a store URI, falling back to a web page when nothing resolves
 * that URI. A launch must ask for storage only while the permission is missing. Started intents
 * are read from the activity's shadow instead of being run, except where Screens starts them on
 * purpose.
 */
package com.melvetra.urdupoetryoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void eachCardOpensTheGridOfItsCategory() {
        Activity home = Screens.launch();
        // Cards and keys pair by index, and the key for cJhon is "john", so keys do not follow the
        // ids' spelling.
        int[] cards = {R.id.cFaraz, R.id.cAkbar, R.id.cIqbal, R.id.cBahadur, R.id.cDagh, R.id.cGhazals,
                R.id.cGhalib, R.id.cJalib, R.id.cJigar, R.id.cJhon, R.id.cMajzoob, R.id.cTaqi, R.id.cFazli,
                R.id.cParveen};
        String[] keys = {"faraz", "akbar", "iqbal", "bahadur", "dagh", "ghazals", "ghalib", "jalib", "jigar",
                "john", "majzoob", "taqi", "fazli", "parveen"};
        // Declared outside the loop so that afterwards it holds the last card's intent, the one
        // for cParveen.
        Intent intent = null;
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            intent = shadowOf(home).getNextStartedActivity();
            assertEquals(GridActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(keys[i], intent.getStringExtra("type"));
        }

        RecyclerView grid = Screens.start(intent).findViewById(R.id.recycler_view);
        // Starting the Parveen intent must put its key in the first cell's type view.
        assertEquals("parveen", ((TextView) grid.getChildAt(0).findViewById(R.id.type)).getText().toString());
    }

    @Test
    public void drawerItemsActAndCloseTheDrawer() {
        Activity home = Screens.launch();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        ShadowActivity shadow = shadowOf(home);
        // Clears what the launch itself started, so each check below sees only what its drawer
        // item started.
        shadow.clearNextStartedActivities();

        choose(drawer, "Home");
        // Home starts CategoriesActivity again, even though that is the screen already showing.
        assertEquals(CategoriesActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        choose(drawer, "Share");
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Share offers a plain-text store link through a chooser.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.poetryapp",
                send.getStringExtra(Intent.EXTRA_TEXT));

        choose(drawer, "Privacy Policy");
        Intent policy = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://poetry.example/p/privacy-policy.html", policy.getDataString());

        // "Settings" is not a drawer title, since the drawer lists only four items, so it is
        // passed to the controller directly. An unknown title must neither start anything nor
        // finish the activity.
        NavigationController.NavigationItemSelected(home, "Settings", home);
        assertNull(shadow.getNextStartedActivity());
        assertFalse(home.isFinishing());

        choose(drawer, "Exit");
        assertTrue(home.isFinishing());
    }

    /** Opens the drawer, taps the item and checks that the drawer closes. */
    private static void choose(DrawerLayout drawer, String title) {
        drawer.openDrawer(GravityCompat.START);
        // Idling lets the drawer's open animation end before the open check. Screens.tap idles
        // again after the click, so the close can end too.
        Screens.idle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Screens.tap(drawer, title);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backClosesAnOpenDrawerBeforeItLeaves() {
        Activity home = Screens.launch();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        Screens.idle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The first Back only closes the drawer. The second, with the drawer shut, finishes the
        // activity.
        home.onBackPressed();
        Screens.idle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void optionsItemOpensTheStoreOrElseItsWebPage() {
        Activity home = Screens.launch();
        Toolbar toolbar = home.findViewById(R.id.toolbar);

        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        // Activity checks are off by default, so the store URI is started even though no app
        // handles it.
        assertEquals("market://search?q=pub:Sample+Studio", shadowOf(home).getNextStartedActivity().getDataString());

        Uri page = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // With only the web page resolvable and activity checks on, starting the store URI fails,
        // and the app must fall back to the page.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertEquals(page, shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void startRequestsStorageOnlyWhenItIsMissing() {
        ShadowActivity.PermissionsRequest request = shadowOf(Screens.launch()).getLastRequestedPermission();
        // The request uses code 1 and asks for WRITE_EXTERNAL_STORAGE.
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is granted, a fresh launch requests nothing.
        assertNull(shadowOf(Screens.launch()).getLastRequestedPermission());
    }
}
