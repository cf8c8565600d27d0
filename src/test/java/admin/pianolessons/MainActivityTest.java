/*
 * Robolectric tests of MainActivity and DetailActivity against LessonSite. They cover the list
 * after launch, the rate flag, ads, drawer navigation, failed loads, back handling, the settings
 * item and opening a lesson. Tests that need lessons go through Launch.launch or
 * Launch.awaitLessons, because pages arrive on the main looper only after a background fetch.
 */
package admin.pianolessons;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static admin.pianolessons.Launch.text;

import admin.pianolessons.model.CGlobal;
import admin.pianolessons.model.ItemPiano;
import admin.pianolessons.page_activity.DetailActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import site.LessonSite;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Sets the proxy properties before any activity starts, so every request, awaited or not,
     * reaches LessonSite and not the network.
     */
    @Before
    public void startSite() throws Exception {
        LessonSite.start();
    }

    /** Lets the drawer's slide finish: Robolectric draws no frames, so nothing else steps it. */
    static void settle(DrawerLayout drawer) {
        // idleFor runs a second of posted work; computeScroll then advances the drawer's settling
        // scroll, and idle runs whatever that posts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void launchListsUnitOne() throws Exception {
        MainActivity activity = Launch.launch();
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // Unit 1's page is expected to give three lessons, all fitting on screen, since only
        // laid-out rows are counted.
        assertEquals(3, activity.recyclerView.getChildCount());
        View row = activity.recyclerView.getChildAt(2);
        assertEquals("Lesson 3", text(row, R.id.lesson_name));
        assertEquals("Steady Beat", text(row, R.id.txt_des));
        assertEquals("7:05", text(row, R.id.lesson_time));
        // itemPianos also holds fields the rows don't show. The panel's protocol-relative
        // thumbnail address comes back with http: in front, and the video id "u1c" is taken from
        // that same address.
        ItemPiano item = activity.itemPianos.get(2);
        assertEquals("http://img.youtube.com/vi/u1c/hqdefault.jpg", item.getImage());
        assertEquals("u1c", item.getVideo_id());
    }

    @Test
    public void launchResetsRateFlagOneOnly() {
        // The file name and mode must match what MainActivity reads at launch for this check to
        // mean anything.
        SharedPreferences pre = RuntimeEnvironment.getApplication().getSharedPreferences("rate_data", 0);
        // A stored "1" is reset to "NO" by a launch, while "YES" survives one; these are the only
        // two cases checked.
        CGlobal.KhoiTaoBienRate("1", pre);
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("NO", CGlobal.LayBienRate(pre));
        CGlobal.KhoiTaoBienRate("YES", pre);
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("YES", CGlobal.LayBienRate(pre));
    }

    @Test
    public void launchPutsBannerInLnAdsAndLoadsInterstitial() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The banner is expected as lnAds' first child. Its height is above zero only because
        // AdView.loadAd sets a minimum of 320 by 50 dp.
        View banner = activity.<LinearLayout>findViewById(R.id.lnAds).getChildAt(0);
        assertTrue(banner instanceof AdView && banner.getHeight() > 0);
        // True right after launch, because loadAd marks the ad as loaded at once.
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void drawerItemSwitchesUnit() throws Exception {
        MainActivity activity = Launch.launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is already open when the menu
        // action runs.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Acts as a tap on nav_3. Before any page arrives, this must retitle the screen, empty the
        // list and call show(), which is why isLoaded turns false.
        nav.getMenu().performIdentifierAction(R.id.nav_3, 0);
        assertEquals("Unit 3", activity.getTitle().toString());
        assertTrue(activity.itemPianos.isEmpty());
        assertFalse(activity.mInterstitialAd.isLoaded());
        Launch.awaitLessons(activity);
        // Lets the close animation finish before isDrawerOpen is checked.
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(2, activity.recyclerView.getChildCount());
        assertEquals("Lesson 6", text(activity.recyclerView.getChildAt(0), R.id.lesson_name));
    }

    @Test
    public void failedPageKeepsListAndHidesSpinner() throws Exception {
        MainActivity activity = Launch.launch();
        // The test expects LessonSite to have no unit-10 rows, so it answers an empty 404. The
        // spinner must show while waiting and hide afterwards, and the unit-1 rows stay.
        activity.getLessons("https://www.hoffmanacademy.com/lessons/piano/unit-10/");
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        Launch.awaitLessons(activity);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(3, activity.recyclerView.getChildCount());
        // The JVM's default non-proxy list covers localhost, so this bypasses LessonSite, fails to
        // connect on port 1, and takes the failure path, not an error response.
        activity.getLessons("http://localhost:1/");
        Launch.awaitLessons(activity);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // Still Lesson 1, so neither failure cleared itemPianos.
        assertEquals("Lesson 1", activity.itemPianos.get(0).getLesson_name());
    }

    @Test
    public void backClosesDrawerFirstThenLeaves() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back must close the drawer rather than finish; once it is closed,
        // the second press falls through to finishing.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsIsHandledAndDoesNothingElse() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MenuItem settings = activity.<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.action_settings);
        assertEquals("Settings", settings.getTitle().toString());
        // true means the item was consumed; the next checks show that it starts nothing and does
        // not finish.
        assertTrue(activity.onOptionsItemSelected(settings));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tappingRowOpensLessonDetail() throws Exception {
        MainActivity activity = Launch.launch();
        // mainClick is the row's clickable area; the second row holds Lesson 2.
        activity.recyclerView.getChildAt(1).findViewById(R.id.mainClick).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Building DetailActivity from the recorded intent proves the ItemPiano extra survives the
        // trip into onCreate.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("Lesson 2", detail.getTitle().toString());
        assertEquals("High and Low Sounds", text(detail.getWindow().getDecorView(), R.id.txt_title));
        assertEquals("6:40", text(detail.getWindow().getDecorView(), R.id.txt_time));
        WebView web = detail.findViewById(R.id.webVideo);
        // Fixed embed prefix plus id "u1b". Robolectric's WebView records the address without
        // fetching it.
        assertEquals("https://www.youtube.com/embed/u1b", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }
}
