/*
 * Drives the drawer's Quote of the Day screen through MainActivity: it opens the screen by its
 * menu item and expects three rows. A share tap must show an ad dialog and then a chooser. The
 * fragment is detached and reattached, and the database node is cleared to reach the empty state.
 */
package com.galdabex.gujaratisuvichar;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galdabex.gujaratisuvichar.Activity.MainActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import app.fragment.QuoteOfTheDayFragment;

/** Job 7: the drawer's Quote of the Day. */
public class QuoteOfTheDayTest extends AppTestBase {

    /**
     * Selects the item as a tap would and calls idle() before the lookup, so the transaction has
     * committed; the cast throws if another screen holds content_area.
     */
    private static QuoteOfTheDayFragment open(MainActivity main) {
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_quote_of_day));
        idle();
        return (QuoteOfTheDayFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_area);
    }

    @Test
    public void drawerItemShowsTodaysQuotesSharesAfterAnAdAndHelpsWhenEmpty() {
        MainActivity main = start(MainActivity.class);
        QuoteOfTheDayFragment day = open(main);
        assertEquals("Quote of the Day", main.toolbar.getTitle().toString());
        assertEquals(3, day.recyclerView.getAdapter().getItemCount());
        View card = HomeTabsTest.row(day.recyclerView, 0);
        // The quote text is kept so the shared text can be checked as exactly this text plus the
        // footer.
        String desc = HomeTabsTest.text(card, R.id.myQuotes);

        card.findViewById(R.id.shareBtn).performClick();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertTrue(ShadowView.innerText(ad.getWindow().getDecorView()).contains("Ad"));
        // The one click yields both the ad dialog above and this chooser; the send intent sits
        // inside it under EXTRA_INTENT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(desc + QuoteCardTest.FOOTER, send.getStringExtra(Intent.EXTRA_TEXT));

        // Detaching and reattaching rebuilds the fragment's view; a count of 3 rather than 6 shows
        // the reload neither duplicates nor drops rows.
        main.getSupportFragmentManager().beginTransaction().detach(day).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(day).commitNow();
        idle();
        assertEquals(3, day.recyclerView.getAdapter().getItemCount());

        // Clearing the node before reopening gives the screen an empty result, which must hide the
        // progress bar and show the helper layout.
        FirebaseDatabase.getInstance().getReference("Today_s_Quotes").setValue(null);
        day = open(main);
        assertEquals(View.VISIBLE, day.helperLayout.getVisibility());
        assertEquals(View.GONE, day.progressBar.getVisibility());
    }
}
