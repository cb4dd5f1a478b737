/*
 * Exercises MainActivity's navigation drawer, drawer links, back handling, rating dialog and ads,
 * along with the banners of several other screens, under Robolectric. Settings live in the
 * Firebase database node that setDetail writes to. A test changes a value before start() to steer
 * what the activity shows, or afterwards to check how running screens react. started and screen
 * report the launched activity or the fragment in content_area. rater exposes the "appRater"
 * preferences, which launchAfter seeds before each start. checkAds holds the shared ad checks that
 * run once for each adType value.
 */
package com.galdabex.gujaratisuvichar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galdabex.gujaratisuvichar.Activity.*;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.List;

import app.fragment.CategoryFragment;
import app.fragment.HomeTabsFragment;

/** MainActivity: drawer, its links, back, the rating dialog, and the ads of each adType. */
public class MainActivityTest extends AppTestBase {

    private static void setDetail(String key, String value) {
        // Writes one key under the app's details node; writing null removes the key, which the URL
        // tests use to make a link absent.
        FirebaseDatabase.getInstance().getReference("app_details/M4qtAHgqLqG5aeezEP86IISo1ANgbMI6/" + key).setValue(value);
    }

    private static String started() {
        // Drops everything up to the last dot, so ".Activity.LoginActivity" becomes
        // "LoginActivity".
        return nextStarted().getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    private static String screen(MainActivity main) {
        // Throws if content_area holds no fragment; otherwise returns the simple class name for
        // comparison with the expected screen.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_area).getClass().getSimpleName();
    }

    @Test
    public void eachDrawerItemOpensItsScreenWithItsTitle() {
        MainActivity main = start(MainActivity.class);
        Menu menu = main.navigationView.getMenu();
        // Index i here matches menu item i, from 0 to 4.
        String[] screens = {"HomeTabsFragment", "QuoteOfTheDayFragment",
                "NoLoginFragment", // Favourites, signed out: FavoriteFragment hands over to the login prompt
                "StatusSaverTabsFragment", "SettingsFragment"};
        // Goes from the last item down, so every selection replaces a different screen and the
        // loop ends back on item 0.
        for (int i = 4; i >= 0; i--) {
            main.onNavigationItemSelected(menu.getItem(i));
            idle();
            assertEquals(screens[i], screen(main));
            // The toolbar title follows the selected item's title, and that item becomes the
            // checked one.
            assertEquals(menu.getItem(i).getTitle().toString(), main.toolbar.getTitle().toString());
            assertTrue(menu.getItem(i).isChecked());
        }
    }

    @Test
    public void loginItemOpensLoginAndSignedInItLogsOut() {
        MainActivity main = start(MainActivity.class);
        // Item 5 is the login entry; signed out, it starts LoginActivity.
        main.onNavigationItemSelected(main.navigationView.getMenu().getItem(5));
        assertEquals("LoginActivity", started());

        signIn();
        // A fresh MainActivity started after signIn() labels item 5 as logout.
        main = start(MainActivity.class);
        assertEquals(main.getString(R.string.logout), main.navigationView.getMenu().getItem(5).getTitle().toString());
        main.onNavigationItemSelected(main.navigationView.getMenu().getItem(5));
        // Confirming the logout dialog clears the Firebase user, and the activity restarts itself,
        // which shows up as the next start.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        Intent restart = nextStarted();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Starting from that restart intent labels item 5 as login again.
        main = start(MainActivity.class, restart);
        assertEquals(main.getString(R.string.login), main.navigationView.getMenu().getItem(5).getTitle().toString());
    }

    @Test
    public void drawerLinksOpenAboutPrivacyMailAndSocialPages() {
        MainActivity main = start(MainActivity.class);
        main.aboutText.performClick();
        // Starting the captured intent checks that the web view really loads the about URL, not
        // only that the URL was passed.
        HelperWebviewActivity web = start(HelperWebviewActivity.class, nextStarted());
        assertEquals("https://example.com/about", shadowOf(web.binding.webView).getLastLoadedUrl());
        main.privacyText.performClick();
        // Privacy passes its URL as the "url" extra; here only the intent is checked.
        assertEquals("https://example.com/privacy", nextStarted().getStringExtra("url"));
        main.feedbackText.performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        View[] icons = {main.facebookImage, main.twitterImage, main.instagramImage, main.youtubeImage};
        String[] sites = {"facebook", "twitter", "instagram", "youtube"};
        // Each icon opens an intent whose data is the icon's site with "/example" appended, in the
        // order of the two arrays.
        for (int i = 0; i < 4; i++) {
            icons[i].performClick();
            assertEquals("https://" + sites[i] + ".com/example", nextStarted().getDataString());
        }
    }

    @Test
    public void drawerLinksWithoutUrlToastAndOfflineOpenTheNetworkError() {
        // Removing these two URLs before start makes the about text and the YouTube icon show a
        // toast instead of starting anything.
        setDetail("aboutUrl", null);
        setDetail("youtubeUrl", null);
        MainActivity main = start(MainActivity.class);
        main.aboutText.performClick();
        assertEquals("URL Not Found!", ShadowToast.getTextOfLatestToast());
        main.youtubeImage.performClick();
        // Both missing links give the same toast, read here through the string resource.
        assertEquals(main.getString(R.string.url_not_fount), ShadowToast.getTextOfLatestToast());
        // Neither click started an activity.
        assertNull(nextStarted());

        offline();
        main.privacyText.performClick();
        main.feedbackText.performClick();
        main.facebookImage.performClick();
        // The three clicks queue three starts, read off in click order.
        for (int i = 0; i < 3; i++) assertEquals("NetworkErrorActivity", started());
    }

    @Test
    public void backGoesHomeThenAsksBeforeLeaving() {
        MainActivity main = start(MainActivity.class);
        // Item 4 is Settings; back from any screen other than Home returns to Home, with no
        // dialog.
        main.onNavigationItemSelected(main.navigationView.getMenu().getItem(4));
        idle();
        main.onBackPressed();
        idle();
        assertEquals("Home", main.toolbar.getTitle().toString());
        assertEquals("HomeTabsFragment", screen(main));
        assertNull(ShadowDialog.getLatestDialog());

        // From Home, back shows the exit dialog; cancel closes it and keeps the activity, OK
        // finishes it.
        main.onBackPressed();
        idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.exit_cancel_btn).performClick();
        assertFalse(exit.isShowing() || main.isFinishing());
        main.onBackPressed();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok_btn).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void adSettingsReachOnlyTheLatestExitDialogAndLiveScreens() {
        MainActivity main = start(MainActivity.class);
        // Opens and cancels the exit dialog twice, so that more than one exit dialog has existed
        // before the setting changes.
        for (int i = 0; i < 2; i++) {
            main.onBackPressed();
            idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.exit_cancel_btn).performClick();
        }
        setDetail("app_banner_id", "changed");
        idle();
        // The changed banner id leaves one ad in the exit layout, not one per dialog ever shown.
        assertEquals(1, main.exitAdLayout.getChildCount());

        Context app = RuntimeEnvironment.getApplication();
        // Five screens that each hold a banner, all brought through setup before their first ads
        // are read.
        ActivityController<?>[] screens = {Robolectric.buildActivity(MainActivity.class).setup(),
                Robolectric.buildActivity(AllQuotesActivity.class).setup(),
                Robolectric.buildActivity(HelperWebviewActivity.class, new Intent(app, HelperWebviewActivity.class).putExtra("url", "https://example.com")).setup(),
                Robolectric.buildActivity(HomeSliderDetailActivity.class, new Intent(app, HomeSliderDetailActivity.class).putExtra("DESC", "One")).setup(),
                Robolectric.buildActivity(NotificationActivity.class, new Intent(app, NotificationActivity.class).putExtra("title", "Hi")).setup()};
        idle();
        ViewGroup[] banners = {((MainActivity) screens[0].get()).bannerAdView, ((AllQuotesActivity) screens[1].get()).binding.bannerLayout,
                ((HelperWebviewActivity) screens[2].get()).binding.bannerAdView, ((HomeSliderDetailActivity) screens[3].get()).binding.adViewLayout,
                ((NotificationActivity) screens[4].get()).binding.bottomBannerLayout};
        View[] ads = new View[5];
        for (int i = 0; i < 5; i++) {
            ads[i] = banners[i].getChildAt(0);
            // Each screen's current ad is kept before the screen is destroyed, so it can be
            // compared afterwards.
            screens[i].pause().stop().destroy();
        }
        setDetail("app_banner_id", "changed again");
        idle();
        // After destroy, a settings change must not replace any ad: each banner still holds the
        // very same view.
        for (int i = 0; i < 5; i++) assertSame(ads[i], banners[i].getChildAt(0));
    }

    private static SharedPreferences rater() {
        // The same preferences file that the activity reads and updates for launch counting.
        return RuntimeEnvironment.getApplication().getSharedPreferences("appRater", Context.MODE_PRIVATE);
    }

    /** Starts MainActivity after the given launches, the first one the given hours ago; returns the rating dialog. */
    private static AlertDialog launchAfter(long launches, long hoursAgo) {
        // commit writes at once, so the values are in place before start; hours become
        // milliseconds, for example 25 hours is 90,000,000 ms.
        rater().edit().putLong("launchCount", launches)
                .putLong("dateFirstLaunch", System.currentTimeMillis() - hoursAgo * 3600000L).commit();
        // Resetting the dialog record means a null return proves that this start showed no rating
        // dialog.
        ShadowDialog.reset();
        start(MainActivity.class);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void rateDialogRatesLaterOrMails() {
        // 14 stored launches plus this one make 15, and 25 hours have passed, so the dialog shows.
        AlertDialog dialog = launchAfter(14, 25);
        // OK closes the dialog, sets dontShowAgain and opens the store page for the app.
        dialog.findViewById(R.id.okBtn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(rater().getBoolean("dontShowAgain", false));
        assertEquals("market://details?id=com.galdabex.gujaratisuvichar", nextStarted().getDataString());

        // Clearing the preferences re-enables the dialog for the next start.
        rater().edit().clear().commit();
        // Later resets launchCount to 0 and dateFirstLaunch to now, and leaves dontShowAgain
        // unset.
        launchAfter(20, 48).findViewById(R.id.laterBtn).performClick();
        idle();
        assertEquals(0, rater().getLong("launchCount", -1));
        assertTrue(System.currentTimeMillis() - rater().getLong("dateFirstLaunch", 0) < 60000);
        assertFalse(rater().getBoolean("dontShowAgain", false));

        // No also sets dontShowAgain and opens a mail to the feedback address instead of the
        // store.
        launchAfter(30, 48).findViewById(R.id.noBtn).performClick();
        assertTrue(rater().getBoolean("dontShowAgain", false));
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@example.com", mail.getDataString());
    }

    @Test
    public void rateDialogWaitsFor15LaunchesAnd24HoursAndStopsAfterAnAnswer() {
        // With 13 stored launches, this start stores 14 and shows no dialog.
        assertNull(launchAfter(13, 48));
        assertEquals(14, rater().getLong("launchCount", 0));
        // 14 stored launches make the count, but only 3 hours have passed, so the 24-hour wait
        // still holds.
        assertNull(launchAfter(14, 3));
        rater().edit().putBoolean("dontShowAgain", true).commit();
        // Once dontShowAgain is set, even 99 launches over 48 hours show nothing.
        assertNull(launchAfter(99, 48));
    }

    /** With this adType, MainActivity and AllQuotesActivity show banners of adView's class, and one of three category taps a closable full-screen ad. */
    private static void checkAds(String adType, Class<?> adView) {
        // Set before either activity starts, so both read this adType when they are created.
        setDetail("adType", adType);
        MainActivity main = start(MainActivity.class);
        AllQuotesActivity all = start(AllQuotesActivity.class);
        for (ViewGroup banner : new ViewGroup[]{main.bannerAdView, all.binding.bannerLayout}) {
            // Each banner holds exactly one ad view for a known type and stays empty otherwise.
            assertEquals(adView == null ? 0 : 1, banner.getChildCount());
            if (adView == null) continue;
            ViewGroup ad = (ViewGroup) banner.getChildAt(0);
            assertTrue(adView.isInstance(ad) && ad.isShown());
            // In this setup the ad's first child is a text view reading "Ad".
            assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        }

        HomeTabsFragment home = (HomeTabsFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_area);
        // Tab 1 holds the category list; idle() lets its page be created before the search below.
        home.tabLayout.getTabAt(1).select();
        idle();
        CategoryFragment categories = null;
        // Keeps the last CategoryFragment found; if there is none, the clicks below throw
        // NullPointerException.
        for (Fragment page : home.getChildFragmentManager().getFragments())
            if (page instanceof CategoryFragment) categories = (CategoryFragment) page;
        // Counts the dialogs shown so far, so that only those caused by the taps are checked.
        int before = ShadowDialog.getShownDialogs().size();
        // Three category taps must bring up exactly one full-screen ad when ads are on, and none
        // otherwise.
        for (int i = 0; i < 3; i++) {
            categories.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            idle();
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size());
        assertEquals(adView == null ? 0 : 1, shown.size());
        if (adView == null) return;
        // Inside the dialog's content view, child 0 is the close control and child 1 is the "Ad"
        // label.
        ViewGroup full = (ViewGroup) ((ViewGroup) shown.get(0).findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Ad", ((TextView) full.getChildAt(1)).getText().toString());
        // Tapping the close control dismisses the full-screen ad.
        full.getChildAt(0).performClick();
        assertFalse(shown.get(0).isShowing());
    }

    @Test
    public void adMobAds() {
        checkAds("AdMob", com.google.android.gms.ads.AdView.class);
    }

    @Test
    public void facebookAds() {
        checkAds("Facebook", com.facebook.ads.AdView.class);
    }

    @Test
    public void noAdsForAnyOtherAdType() {
        // Any adType value other than the two known ones, here "None", shows neither banners nor a
        // full-screen ad.
        checkAds("None", null);
    }
}
