/*
 * Runs the home screen's three tabs against the stub database and checks what they show and where
 * their taps lead. Each test starts MainActivity through the shared helpers and finds a tab's
 * fragment among the HomeTabsFragment's child fragments with page. Rows are read through row,
 * which forces a RecyclerView to lay out the wanted position. Database writes reach open screens
 * only after idle, so most writes are followed by an idle before the asserts.
 */
package com.galdabex.gujaratisuvichar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdabex.gujaratisuvichar.Activity.*;
import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.fragment.*;

/** Job 3: the home tabs Dashboard, Category and Images; and the helpers of the other two classes. */
public class HomeTabsTest extends AppTestBase {

    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // The tab fragments live in HomeTabsFragment's child manager, not the activity's; a
        // missing type fails the test with the class as the message.
        HomeTabsFragment tabs = (HomeTabsFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_area);
        for (Fragment f : tabs.getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }

    /** The view of the row at that position, scrolled to and laid out. */
    static View row(RecyclerView list, int position) {
        // Scroll, measure and layout are all run here because the host does not lay out on its
        // own. The 10000-pixel height lets many rows bind at once. If the position is still
        // unbound, findViewHolderForAdapterPosition returns null and this throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }




    @Test
    public void dashboardShowsSliderAndLatestQuotesAndOpensAllQuotes() {
        // Deleting img4 to img8 leaves three slider images before the activity reads them.
        for (int i = 4; i <= 8; i++) FirebaseDatabase.getInstance().getReference("images/img" + i).setValue(null);
        MainActivity main = start(MainActivity.class);
        HomeFragment home = page(main, HomeFragment.class);
        assertEquals(View.VISIBLE, home.binding.imageSlider.getVisibility());
        // The slider must hold exactly one child view, so getChildAt(0) below is the page being
        // shown.
        assertEquals(1, home.binding.imageSlider.getChildCount());
        // With 3 images the slider turns three times, back to the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        // After the full turn the shown slide is the first one again, so its click must carry
        // position 0.
        home.binding.imageSlider.getChildAt(0).performClick();
        assertEquals(0, nextStarted().getIntExtra("imgPosition", -1));
        RecyclerView list = home.binding.recyclerView;
        List<String> shown = new ArrayList<>();
        // Every adapter position is scrolled into view in turn, because rows off screen have no
        // view holder to read text from.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) shown.add(text(row(list, i), R.id.myQuotes));
        assertEquals(25, shown.size());
        // The dashboard list is checked against the database: q06's text must appear among the 25
        // rows and q05's must not.
        assertTrue(shown.contains(read("All_Quotes/q06/desc")));
        assertFalse(shown.contains(read("All_Quotes/q05/desc")));

        home.getView().findViewById(R.id.goAllQut).performClick();
        Intent next = nextStarted();
        assertEquals(AllQuotesActivity.class.getName(), next.getComponent().getClassName());
        // The intent the app started is fed to a real AllQuotesActivity, which must list 17 quotes
        // from the same database.
        assertEquals(17, start(AllQuotesActivity.class, next).binding.recyclerView.getAdapter().getItemCount());

        // After the network is dropped, the second link to all quotes must start the network error
        // screen instead.
        offline();
        home.getView().findViewById(R.id.tvGoAllQut).performClick();
        assertEquals(NetworkErrorActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void categoryTileOpensItsQuotesWithFavouritesMarked() {
        // Signing in first supplies the uid under which the favourite is stored before
        // MainActivity starts.
        String uid = signIn();
        String favourite = (String) read("quotes/Life/lif2/desc");
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/favourites/Life/lif2")
                .setValue(new QuotesItem("lif2", favourite, "Life"));
        MainActivity main = start(MainActivity.class);
        RecyclerView grid = page(main, CategoryFragment.class).recyclerView;
        // Position 2 of the four tiles must be Life, the category whose quote was seeded above.
        assertEquals(4, grid.getAdapter().getItemCount());
        View life = row(grid, 2);
        assertEquals("Life", text(life, R.id.CategoryText));
        life.performClick();
        Intent next = nextStarted();
        assertEquals(QuotesViewActivity.class.getName(), next.getComponent().getClassName());
        // The same intent is started twice: while signed in exactly the seeded quote is checked,
        // and after sign-out none is.
        assertEquals(1, checkedQuotes(start(QuotesViewActivity.class, next), favourite));

        FirebaseAuth.getInstance().signOut();
        assertEquals(0, checkedQuotes(start(QuotesViewActivity.class, next), favourite));

        offline();
        // The tile view kept from before is clicked again; offline, it must lead to the network
        // error screen.
        life.performClick();
        assertEquals(NetworkErrorActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeTabsFollowChangesWhileShownAndStopOnceLeft() {
        MainActivity main = start(MainActivity.class);
        RecyclerView grid = page(main, CategoryFragment.class).recyclerView;
        // A category written while the tab is showing must appear without a restart, taking the
        // grid from 4 to 5 tiles.
        FirebaseDatabase.getInstance().getReference("categories/Zeal/desc").setValue("New");
        idle();
        assertEquals(5, grid.getAdapter().getItemCount());

        // Leaving for settings replaces the home tabs. Clearing images and All_Quotes afterwards
        // must open no new dialog, which checks that the tabs no longer react to those nodes.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_settings));
        idle();
        int dialogs = ShadowDialog.getShownDialogs().size();
        FirebaseDatabase.getInstance().getReference("images").setValue(null);
        FirebaseDatabase.getInstance().getReference("All_Quotes").setValue(null);
        idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** Life's 5 quotes must be shown; counts those checked, which must be the favourite. */
    private static int checkedQuotes(QuotesViewActivity screen, String favourite) {
        // Any checked card must hold the favourite's text, so a wrongly marked quote fails here
        // instead of being counted.
        assertEquals("Life", screen.getSupportActionBar().getTitle());
        RecyclerView list = screen.findViewById(R.id.rvQuotes);
        assertEquals(5, list.getAdapter().getItemCount());
        int checked = 0;
        for (int i = 0; i < 5; i++) {
            View card = row(list, i);
            if (((CheckBox) card.findViewById(R.id.favorite)).isChecked()) {
                assertEquals(favourite, text(card, R.id.myQuotes));
                checked++;
            }
        }
        return checked;
    }

    @Test
    public void imagesGridFollowsTheSavedSortAndReloads() throws Exception {
        MainActivity main = start(MainActivity.class);
        ImageShayariFragment images = page(main, ImageShayariFragment.class);
        // With no saved sort, img8 comes first; choosing item 1 of the sort dialog stores oldest
        // and puts img1 first.
        assertEquals("img8", images.adapter.images.get(0).getId());

        ((HomeTabsFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_area)).viewPager.setCurrentItem(2);
        idle();
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.menu_sort).isVisible());
        shadowOf(main).clickMenuItem(R.id.menu_sort);
        AlertDialog sort = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sort By", shadowOf(sort).getTitle().toString());
        shadowOf(sort).clickOnItem(1);
        idle();
        assertEquals("oldest", main.getSharedPreferences("sortOptions", Context.MODE_PRIVATE).getString("sort", null));
        assertEquals("img1", images.adapter.images.get(0).getId());

        // A pull must build a new adapter object, stop the spinner and keep the oldest order read
        // from preferences.
        Object before = images.adapter;
        pull(images.binding.swipRefresh);
        assertNotSame(before, images.adapter);
        assertFalse(images.binding.swipRefresh.isRefreshing());
        assertEquals("img1", images.adapter.images.get(0).getId());

        // Emptying images while the tab is showing must switch it to the empty-list text.
        FirebaseDatabase.getInstance().getReference("images").setValue(null);
        idle();
        assertEquals(View.VISIBLE, images.binding.notData.getVisibility());
        assertEquals(main.getString(R.string.img_empty), images.binding.notData.getText().toString());
    }

    /**
     * Pulls the list down. The library calls its refresh listener when the spinner's animation
     * ends on a drawn frame, which this host does not draw: that call is made here.
     */
    private static void pull(SwipeRefreshLayout view) throws Exception {
        // One press at y=10, moves every 50 pixels down to 1500, then a release. This drags far
        // enough that the layout is refreshing when the finger lifts.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1500; y += 50)
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 1500, 0));
        assertTrue(view.isRefreshing());
        // mListener is the library's private listener field. Calling onRefresh on it directly
        // replaces the frame callback, and idle then lets the reload finish.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
        idle();
    }
}
