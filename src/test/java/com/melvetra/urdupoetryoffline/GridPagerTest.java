/*
 * Drives the app from the launcher's Parveen Shakir card to its image grid, and from the grid's
 * second cell to the image pager, then checks what each screen shows and does. The grid() and
 * pager() helpers rebuild that path through Screens for every test, so each test starts from a
 * fresh chain of real intents. Images are compared by the colour drawn at their centre rather than
 * by drawable identity. The save and share tests register byte streams for MediaStore insert URIs
 * on the shadow content resolver. A first tap without the storage permission must only ask for it,
 * and a second tap after the grant must write a JPEG of the page on screen.
 */
package com.melvetra.urdupoetryoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Native graphics mode makes Robolectric draw and decode real pixels, which Screens.colour and
 * assertShowingPage depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridPagerTest {

    /**
     * The share test expects the first MediaStore image insert to come back as id 1 under the
     * external images table, and the second as id 2.
     */
    private static final Uri FIRST_INSERT = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
    private static final Uri SECOND_INSERT = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2");

    @Test
    public void gridShowsOneLabelledImagePerEntryOfItsArray() {
        // The Parveen card's grid is expected to show R.array.shakir.
        assertGridShows(grid(), R.array.shakir);

        // "ghazal" is not the "ghazals" key that the Ghazals card sends, so this checks that a
        // type matching no key falls back to R.array.iqbal.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), GridActivity.class).putExtra("type", "ghazal");
        assertGridShows(Screens.start(unknown), R.array.iqbal);
    }

    @Test
    public void cellOpensThePagerAtItsPageOverTheSameArray() {
        Activity pager = pager();
        // "id2" carries the tapped cell's label, so tapping child 1 must pass "Image#1".
        assertEquals("Image#1", pager.getIntent().getStringExtra("id2"));
        assertEquals("parveen", pager.getIntent().getStringExtra("type"));

        ViewPager viewPager = pager.findViewById(R.id.view_pager);
        // The pager opens at the tapped cell's index, 1 here, over the same array as the grid.
        assertEquals(1, viewPager.getCurrentItem());
        TypedArray images = pager.getResources().obtainTypedArray(R.array.shakir);
        assertEquals(images.length(), viewPager.getAdapter().getCount());
        for (int i = 0; i < images.length(); i++) {
            // Jumping without smooth scroll and then idling lets the layout and scroll settle, so
            // showing() can find the page whose left edge matches scrollX.
            viewPager.setCurrentItem(i, false);
            Screens.idle(viewPager);
            assertEquals(Screens.colour(images.getDrawable(i)), Screens.colour(showing(viewPager).getDrawable()));
        }
        assertTrue(((LinearLayout) pager.findViewById(R.id.banner_container3)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void fabOpensAndClosesTheMenu() {
        Activity pager = pager();
        // The sequence open, close, open checks that every click toggles the menu and that it
        // reopens after closing.
        for (boolean open : new boolean[] {true, false, true}) {
            pager.findViewById(R.id.fab).performClick();
            // A closed menu hides its labels with INVISIBLE, not GONE.
            int shown = open ? View.VISIBLE : View.INVISIBLE;
            assertEquals(shown, pager.findViewById(R.id.textview_save).getVisibility());
            assertEquals(shown, pager.findViewById(R.id.textview_share).getVisibility());
            // The save and share buttons take clicks only while the menu is open.
            assertEquals(open, pager.findViewById(R.id.fab1).isClickable());
            assertEquals(open, pager.findViewById(R.id.fab2).isClickable());
        }
    }

    @Test
    public void saveAsksForStorageThenSavesTheShowingImage() {
        Activity pager = pager();
        ByteArrayOutputStream saved = tapAskingForStorageFirst(pager, R.id.fab1);
        assertEquals("Image is saved successfully.", ShadowToast.getTextOfLatestToast());
        assertShowingPage(pager, saved);
    }

    @Test
    public void shareAsksForStorageThenSendsTheShowingImage() {
        Activity pager = pager();
        ByteArrayOutputStream shared = tapAskingForStorageFirst(pager, R.id.fab2);
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(FIRST_INSERT, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertShowingPage(pager, shared);

        // Storage full: the image can't be written, so nothing is shared and the user is told.
        shadowOf(pager.getContentResolver()).registerOutputStream(SECOND_INSERT, new ByteArrayOutputStream() {
            @Override
            public void close() throws IOException {
                throw new IOException("No space left on device");
            }
        });
        // Clearing earlier intents makes the null check below apply only to this failed share.
        shadowOf(pager).clearNextStartedActivities();
        pager.findViewById(R.id.fab2).performClick();
        assertNull(shadowOf(pager).getNextStartedActivity());
        assertEquals("Image could not be shared.", ShadowToast.getTextOfLatestToast());
    }

    /** The grid that the Parveen Shakir card opens. */
    private static Activity grid() {
        Activity home = Screens.launch();
        home.findViewById(R.id.cParveen).performClick();
        // Starts whatever activity the card click asked for, which the tests expect to be
        // GridActivity.
        return Screens.next(home);
    }

    /** The pager that the grid's second cell opens. */
    private static Activity pager() {
        Activity grid = grid();
        ((RecyclerView) grid.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        return Screens.next(grid);
    }

    private static void assertGridShows(Activity grid, int array) {
        RecyclerView cells = grid.findViewById(R.id.recycler_view);
        TypedArray images = grid.getResources().obtainTypedArray(array);
        // RecyclerView lays out only visible children, so this count holds only while every cell
        // fits on the test screen.
        assertEquals(images.length(), cells.getChildCount());
        for (int i = 0; i < images.length(); i++) {
            View cell = cells.getChildAt(i);
            // Labels count from zero, so cell i reads "Image#i".
            assertEquals("Image#" + i, ((TextView) cell.findViewById(R.id.text)).getText().toString());
            assertEquals(Screens.colour(images.getDrawable(i)),
                    Screens.colour(((ImageView) cell.findViewById(R.id.image2)).getDrawable()));
        }
    }

    private static ImageView showing(ViewPager viewPager) {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            // ViewPager places its pages side by side, and the one on screen has its left edge at
            // the current scroll offset. Mid-scroll, no page matches and the helper throws.
            if (viewPager.getChildAt(i).getLeft() == viewPager.getScrollX()) {
                return (ImageView) viewPager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shows");
    }

    /**
     * Taps the button without the storage permission and checks that it only asks for it, then
     * taps it with the permission. Returns what the app writes to its first MediaStore image.
     */
    private static ByteArrayOutputStream tapAskingForStorageFirst(Activity pager, int button) {
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The stream is registered before either tap, so whatever the granted tap writes to the
        // first insert lands here.
        shadowOf(pager.getContentResolver()).registerOutputStream(FIRST_INSERT, written);
        pager.findViewById(button).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(pager).getLastRequestedPermission().requestedPermissions[0]);
        // No insert before the grant shows that the first tap only asked for the permission.
        assertTrue(shadowOf(pager.getContentResolver()).getInsertStatements().isEmpty());

        shadowOf(pager.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pager.findViewById(button).performClick();
        return written;
    }

    /** Checks that the JPEG written to MediaStore has the colour of the page showing. */
    private static void assertShowingPage(Activity pager, ByteArrayOutputStream jpeg) {
        int expected = Screens.colour(showing((ViewPager) pager.findViewById(R.id.view_pager)).getDrawable());
        // Samples the same centre pixel that Screens.colour reads, (2,2) of a 4 by 4 drawing.
        int actual = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size()).getPixel(2, 2);
        // JPEG is lossy, so each channel may differ by less than 8. An expected red of 200 passes
        // at 193 and fails at 208.
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }
}
