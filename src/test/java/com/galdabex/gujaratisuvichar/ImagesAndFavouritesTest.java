/*
 * Drives the image screens and the favourites tabs through the app's UI and checks the results in
 * the database, on disk, in toasts and in started intents. Fragments are found by a depth-first
 * search through the activity and child fragment managers, list rows through holder, and started
 * activities through opened, which also checks their class. until repeats idle while work finishes
 * on other threads. Several tests go offline or sign out partway through, then check that the same
 * controls lead to the network error screen or a login prompt, or leave stored data unchanged.
 */
package com.galdabex.gujaratisuvichar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdabex.gujaratisuvichar.Activity.HomeSliderDetailActivity;
import com.galdabex.gujaratisuvichar.Activity.LoginActivity;
import com.galdabex.gujaratisuvichar.Activity.MainActivity;
import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Activity.ViewPagerTwoImgActivity;
import com.galdabex.gujaratisuvichar.Model.ImageItem;
import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.fragment.FavoriteFragment;
import app.fragment.FavoriteImagesFragment;
import app.fragment.FavoriteTabFragment;
import app.fragment.HomeFragment;
import app.fragment.HomeTabsFragment;
import app.fragment.ImageDetailFragment;
import app.fragment.ImageShayariFragment;
import app.fragment.NoLoginFragment;
import app.ui.adapter.ImageFavoriteAdapter;
import app.ui.adapter.QuotesAdapter;

/** Images with their detail sheet (download, share, WhatsApp, like), and the favourites. */
public class ImagesAndFavouritesTest extends AppTestBase {
    /**
     * The application of the current test's runtime, taken when the test instance is created, so
     * each test uses its own.
     */
    final Application app = RuntimeEnvironment.getApplication();

    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    /** The first fragment of that type in the manager or in its fragments' own managers. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Depth-first: each fragment is matched first, and if it is not the type its child manager
        // is searched before the next sibling. The result is the first match in that order, or
        // null.
        for (Fragment f : manager.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Unlike find, this looks only at HomeTabsFragment's direct children and returns null when no
     * tab of that type exists; if HomeTabsFragment itself is absent, it throws
     * NullPointerException.
     */
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : find(activity, HomeTabsFragment.class).getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        // Measure specs of 0 mean UNSPECIFIED, so the list sizes itself freely before the fixed
        // 1000x2000 layout binds the rows that fit; a position outside those gives null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** The next activity the app started, which must be of this type. */
    static Intent opened(Class<?> type) {
        // Consumes the next started intent; if none was started, this throws NullPointerException
        // rather than an assertion error.
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static ImageDetailFragment sheet(FragmentActivity activity) {
        // The sheet is added by a fragment transaction that runs only on idle, so it can be found
        // only after that.
        idle();
        return find(activity, ImageDetailFragment.class);
    }


    static boolean shows(ImageView view, int drawable) {
        // Drawables loaded from the same resource share a constant state, so this compares which
        // resource is shown, not the drawable objects.
        return view.getDrawable().getConstantState().equals(view.getContext().getDrawable(drawable).getConstantState());
    }

    /** Runs the looper until the app's background work (Picasso loads) has done this. */
    static void until(BooleanSupplier done) {
        // At most 30 rounds of idle, about 90 simulated and 9 real seconds. If the condition never
        // holds it returns quietly, and the assertion after it fails.
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) idle();
    }


    @Test
    public void imageTileOpensPagerAtItWhoseSheetDownloadsAndShares() {
        MainActivity main = start(MainActivity.class);
        ImageShayariFragment grid = page(main, ImageShayariFragment.class);
        // The tile at grid position 2 is kept so the pager and the sheet can be checked against
        // its id and description.
        ImageItem tile = grid.images.get(2);
        holder(grid.binding.recyclerView, 2).itemView.findViewById(R.id.imageID).performClick();
        ViewPagerTwoImgActivity pager = start(ViewPagerTwoImgActivity.class, opened(ViewPagerTwoImgActivity.class));
        assertEquals(2, pager.binding.viewPager.getCurrentItem());
        assertEquals(tile.getId(), pager.images.get(2).getId());
        // Child 0 of the ViewPager2 is its inner RecyclerView; page 2's fab opens the detail
        // sheet.
        holder((RecyclerView) pager.binding.viewPager.getChildAt(0), 2).itemView.findViewById(R.id.fabTool).performClick();
        ImageDetailFragment sheet = sheet(pager);
        assertEquals(tile.getImagedesc(), sheet.binding.tvContentDesc.getText().toString());

        // The permission is granted first, so the download goes ahead without starting a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dcim = Environment.getExternalStoragePublicDirectory("DCIM/Suvichar");
        sheet.binding.downloadLayout.performClick();
        // The file is written off the main thread. The loop waits until the folder has an entry,
        // and then exactly one non-empty PNG is expected.
        until(() -> dcim.list().length > 0);
        File[] saved = dcim.listFiles();
        assertTrue(saved.length == 1 && saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to"));

        // Earlier started intents are dropped so the next one peeked is the share's.
        shadowOf(app).clearNextStartedActivities();
        sheet.binding.shareLayout.performClick();
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent, which must be an image share with a
        // stream attached.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " image/*", send.getAction() + " " + send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        sheet.binding.whatsappLayout.performClick();
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("com.whatsapp", nextStarted().getPackage());
        // From here Robolectric refuses to start activities that no installed app resolves, so the
        // second WhatsApp tap cannot launch and a toast appears. The count of 2 is the earlier
        // Saved to toast plus this one.
        shadowOf(app).checkActivities(true);
        sheet.binding.whatsappLayout.performClick();
        until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("WhatsApp is not Installed, try again after Installing.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeSlideOpensItsImageWhoseSheetLikesWhenSignedIn() {
        HomeFragment home = page(start(MainActivity.class), HomeFragment.class);
        home.binding.imageSlider.getChildAt(0).performClick();
        Intent slide = opened(HomeSliderDetailActivity.class);
        // The slide's imgPosition indexes the fragment's imageList, and the imageId passed with it
        // must match that entry.
        ImageItem item = home.imageList.get(slide.getIntExtra("imgPosition", -1));
        assertEquals(item.getId(), slide.getStringExtra("imageId"));
        HomeSliderDetailActivity detail = start(HomeSliderDetailActivity.class, slide);
        assertEquals(item.getImagedesc(), detail.getSupportActionBar().getTitle());
        detail.binding.fab.performClick();
        ImageDetailFragment sheet = sheet(detail);
        // While signed out, tapping like opens a dialog titled Must Login! instead of writing.
        sheet.binding.favoriteLayout.performClick();
        assertEquals("Must Login!", ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        // Likes are stored under imgPostLike, then the uid, then the image id.
        String like = "imgPostLike/" + signIn() + "/" + item.getId();
        sheet.dismiss();
        // A write under app_details reaches the open detail screen before the sheet is opened
        // again.
        FirebaseDatabase.getInstance().getReference("app_details/M4qtAHgqLqG5aeezEP86IISo1ANgbMI6/app_banner_id").setValue("changed");
        idle();
        detail.binding.fab.performClick();
        sheet = sheet(detail);
        sheet.binding.favoriteLayout.performClick();
        idle();
        // The like record holds the image URL and the heart turns active; a second tap removes the
        // record and brings back the plain heart.
        assertEquals(item.getImgURL(), ((Map<?, ?>) read(like)).get("imgURL"));
        assertTrue(shows(sheet.binding.favoriteImage, R.drawable.ic_hart_active));
        sheet.binding.favoriteLayout.performClick();
        idle();
        assertNull(read(like));
        assertTrue(shows(sheet.binding.favoriteImage, R.drawable.ic_hart));
    }

    @Test
    public void oldestSortOrdersPagerAndOfflineTileOpensNetworkError() {
        MainActivity main = start(MainActivity.class);
        // The Images tab must be selected before its sort menu is used; item 1 picks the oldest
        // order.
        find(main, HomeTabsFragment.class).viewPager.setCurrentItem(2);
        idle();
        shadowOf(main).clickMenuItem(R.id.menu_sort);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        ImageShayariFragment grid = page(main, ImageShayariFragment.class);
        assertEquals("img1", grid.images.get(0).getId());
        holder(grid.binding.recyclerView, 0).itemView.findViewById(R.id.imageID).performClick();
        ViewPagerTwoImgActivity pager = start(ViewPagerTwoImgActivity.class, opened(ViewPagerTwoImgActivity.class));
        // The pager gets the same order: img1 at index 0 and img8 at the last index, 7.
        assertEquals("img1 img8", pager.images.get(0).getId() + " " + pager.images.get(7).getId());

        offline();
        // The same tile, tapped offline, must start the network error screen instead of the pager.
        holder(grid.binding.recyclerView, 0).itemView.findViewById(R.id.imageID).performClick();
        opened(NetworkErrorActivity.class);
    }

    @Test
    public void downloadAsksPermissionAndSavesNothingWhenDenied() {
        // Started directly at position 1, without going through the grid.
        Intent intent = new Intent(app, ViewPagerTwoImgActivity.class).putExtra("position", 1);
        ViewPagerTwoImgActivity pager = start(ViewPagerTwoImgActivity.class, intent);
        holder((RecyclerView) pager.binding.viewPager.getChildAt(0), 1).itemView.findViewById(R.id.fabTool).performClick();
        ImageDetailFragment sheet = sheet(pager);
        // Without a granted permission, the download tap makes Dexter start its own activity
        // carrying the request.
        sheet.binding.downloadLayout.performClick();
        Intent ask = nextStarted();
        // The intent must resolve in this app's manifest; it is then built as a real
        // DexterActivity so the request can be answered.
        assertNotNull(app.getPackageManager().resolveActivity(ask, 0));
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Denying the write permission must leave the DCIM folder empty and show the storage
        // toast.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(0, Environment.getExternalStoragePublicDirectory("DCIM/Suvichar").list().length);
        assertEquals("For Save any images please allow the storage permission.", ShadowToast.getTextOfLatestToast());

        offline();
        // With the network gone, the sheet's favourite control must send the app to the network
        // error screen.
        sheet.binding.favoriteLayout.performClick();
        opened(NetworkErrorActivity.class);
    }

    static MainActivity favourites() {
        MainActivity main = start(MainActivity.class);
        // Selecting the favourites drawer item and idling lets the tab fragment and its pages be
        // created.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_favourite));
        idle();
        return main;
    }


    static void clearAll(MainActivity main, int item) {
        shadowOf(main).clickMenuItem(item);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void signedOutFavouritesLinkToLogin() {
        NoLoginFragment none = find(favourites(), NoLoginFragment.class);
        Spanned text = (Spanned) none.loginNowView.getText();
        // The login link is the text's first ClickableSpan, and calling its onClick does what a
        // tap on it would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(none.loginNowView);
        opened(LoginActivity.class);
    }

    @Test
    public void favouriteQuotesStayOfflineAndSignedOutAndAreLeftAlone() {
        String uid = signIn();
        String path = "users/" + uid + "/favourites/Life/q1";
        FirebaseDatabase.getInstance().getReference(path).setValue(new QuotesItem("q1", "First", "Life"));
        // The quote is seeded and the network dropped before the favourites screen opens; the card
        // must still be listed and checked, and opening the screen starts nothing else.
        offline();
        MainActivity main = favourites();
        QuotesAdapter.QuotesViewHolder card = (QuotesAdapter.QuotesViewHolder) holder(find(main, FavoriteFragment.class).recyclerView, 0);
        assertTrue(card.favoriteCheckBox.isChecked());
        assertNull(nextStarted());
        // Unchecking while offline must leave the box checked and start the network error screen.
        card.favoriteCheckBox.performClick();
        assertTrue(card.favoriteCheckBox.isChecked());
        opened(NetworkErrorActivity.class);

        FirebaseAuth.getInstance().signOut();
        // After sign-out, confirming the long-press dialog must show Must Login! and leave the
        // stored favourite in place.
        card.itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Must Login!", ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertNotNull(read(path));

        // After leaving for home, the favourites fragment is gone, so the later delete reaches no
        // list; an exception while the app handles that change would fail the test.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_home));
        idle();
        assertNull(find(main, FavoriteFragment.class));
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/favourites").setValue(null);
        idle();
    }

    @Test
    public void favouriteQuotesAndImagesUncheckAndClearAllThenOnlyAlert() {
        String uid = signIn();
        DatabaseReference quotes = FirebaseDatabase.getInstance().getReference("users/" + uid + "/favourites");
        quotes.child("Life/q1").setValue(new QuotesItem("q1", "First", "Life"));
        quotes.child("Love/q2").setValue(new QuotesItem("q2", "Second", "Love"));
        DatabaseReference likes = FirebaseDatabase.getInstance().getReference("imgPostLike/" + uid);
        likes.child("img1").setValue(new ImageItem("img1", "file:///android_asset/images/img1.png", "One"));
        likes.child("img2").setValue(new ImageItem("img2", "file:///android_asset/images/img2.png", "Two"));
        MainActivity main = favourites();

        FavoriteFragment list = find(main, FavoriteFragment.class);
        // Two quotes in two categories appear as one list of 2.
        assertEquals(2, list.adapter.getItemCount());
        QuotesAdapter.QuotesViewHolder first = (QuotesAdapter.QuotesViewHolder) holder(list.recyclerView, 0);
        assertEquals("First", first.quoteText.getText().toString());
        // Unchecking the first card deletes exactly its database entry and shrinks the list to 1.
        first.favoriteCheckBox.performClick();
        idle();
        assertNull(read("users/" + uid + "/favourites/Life/q1"));
        assertEquals(1, list.adapter.getItemCount());
        clearAll(main, R.id.clear_all);
        assertNull(read("users/" + uid + "/favourites"));
        assertEquals(0, list.adapter.getItemCount());
        String empty = main.getString(R.string.fav_list_empty);
        assertEquals(empty, list.emptyText.getText().toString());
        // With nothing left, clear all shows an alert whose message is the empty-list text instead
        // of a confirmation.
        shadowOf(main).clickMenuItem(R.id.clear_all);
        idle();
        assertEquals(empty, ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // Page 1 of the favourites tabs holds the liked images.
        find(main, FavoriteTabFragment.class).binding.viewPager.setCurrentItem(1);
        idle();
        FavoriteImagesFragment images = find(main, FavoriteImagesFragment.class);
        assertEquals(2, images.imageAdapter.getItemCount());
        ((ImageFavoriteAdapter.ImageFavoriteViewHolder) holder(images.binding.recyclerView, 0)).checkImage.performClick();
        idle();
        assertNull(read("imgPostLike/" + uid + "/img1"));
        assertEquals(1, images.imageAdapter.getItemCount());
        // A like written back directly must be stored again, and clear all must then remove this
        // user's whole imgPostLike node.
        likes.child("img1").setValue(new ImageItem("img1", "file:///android_asset/images/img1.png", "One"));
        idle();
        assertNotNull(read("imgPostLike/" + uid + "/img1"));
        clearAll(main, R.id.clear_all_img);
        assertNull(read("imgPostLike/" + uid));
        assertEquals(0, images.imageAdapter.getItemCount());
    }
}
