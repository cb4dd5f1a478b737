/*
 * Exercises the status saver reached from the drawer. It lists the images and videos in the
 * .Statuses folder under external storage into two tabs. A download tap copies a status into
 * DCIM/Suvichar/WA Status, with videos going into a subfolder. Tiles open the detail pager or the
 * video player, and a missing or empty folder shows the not-found text. On first use the app asks
 * for storage permission through Dexter. openStatusSaver grants or withholds
 * WRITE_EXTERNAL_STORAGE before starting MainActivity. page then finds each tab's fragment by type
 * in the activity's fragment manager.
 */
package com.galdabex.gujaratisuvichar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galdabex.gujaratisuvichar.Activity.MainActivity;
import com.galdabex.gujaratisuvichar.Activity.VideoViewActivity;
import com.galdabex.gujaratisuvichar.Activity.WhatsAppStatusDetailActivity;
import com.galdabex.gujaratisuvichar.Model.WhatsAppStatus;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.fragment.StatusImagesFragment;
import app.fragment.StatusSaverTabsFragment;
import app.fragment.StatusVideosFragment;

public class StatusSaverTest extends AppTestBase {

    /**
     * The external storage root, under which every folder these tests create or check lies.
     */
    private static final File EXT = Environment.getExternalStorageDirectory();

    @Test
    public void tabsListSaveAndOpenStatuses() throws Exception {
        File dir = new File(EXT, "WhatsApp/Media/.Statuses");
        // mkdirs must return true, so the folder may not exist yet when this test starts.
        assertTrue(dir.mkdirs());
        // Both image files get these same decoded bytes as their content.
        byte[] png = Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0);
        Files.write(new File(dir, "a.png").toPath(), png);
        Files.write(new File(dir, "b.png").toPath(), png);
        // Three bytes are enough for the video tab to list the file and for saving to copy it.
        Files.write(new File(dir, "x.mp4").toPath(), new byte[]{1, 2, 3});
        // With .nomedia among four files, the image tab still counts 2 and the video tab 1, so it
        // is listed in neither.
        new File(dir, ".nomedia").createNewFile();
        MainActivity main = openStatusSaver(true);

        StatusImagesFragment images = page(main, StatusImagesFragment.class);
        assertEquals(2, images.adapter.getItemCount());
        // The expected saved name comes from statusList's second entry, so the check does not
        // depend on whether a.png or b.png sorts first.
        File second = new File(((WhatsAppStatus) images.statusList.get(1)).getPath());
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, so
        // this needs the list already bound.
        View tile = images.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        tile.findViewById(R.id.ivWaDownloadBtn).performClick();
        // Images are copied straight into WA Status under their own file name.
        assertTrue(new File(EXT, "DCIM/Suvichar/WA Status/" + second.getName()).isFile());
        assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());
        tile.performClick();
        Intent detail = nextStarted();
        assertEquals(WhatsAppStatusDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Image", detail.getStringExtra("type"));
        // The intent from the tile is replayed into a real activity, which must page through both
        // images and open on the tapped one.
        WhatsAppStatusDetailActivity shown = start(WhatsAppStatusDetailActivity.class, detail);
        assertEquals(2, shown.binding.viewPager.getAdapter().getItemCount());
        assertEquals(second, shown.statuses.get(shown.binding.viewPager.getCurrentItem()));

        // Switching to the second tab creates the video fragment; idle lets that happen before
        // page looks for it, which would otherwise throw.
        page(main, StatusSaverTabsFragment.class).binding.viewPager.setCurrentItem(1);
        idle();
        StatusVideosFragment videos = page(main, StatusVideosFragment.class);
        assertEquals(1, videos.adapter.getItemCount());
        tile = videos.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        tile.findViewById(R.id.ivWaDownloadBtn).performClick();
        // Videos go one level deeper, into WA Status Videos.
        assertTrue(new File(EXT, "DCIM/Suvichar/WA Status/WA Status Videos/x.mp4").isFile());
        tile.findViewById(R.id.videoPlayBtn).performClick();
        Intent play = nextStarted();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the source file's absolute path in the .Statuses folder, not the
        // saved copy.
        assertEquals(new File(dir, "x.mp4").getAbsolutePath(), play.getStringExtra("videoData"));
        tile.performClick();
        detail = nextStarted();
        assertEquals("Video", detail.getStringExtra("type"));
        assertEquals(1, start(WhatsAppStatusDetailActivity.class, detail).binding.viewPager.getAdapter().getItemCount());

        // Deleting the source first makes the next save fail, and the toast must then name the
        // file.
        assertTrue(new File(dir, "x.mp4").delete());
        tile.findViewById(R.id.ivWaDownloadBtn).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("x.mp4"));
    }

    @Test
    public void missingOrEmptyFolderShowsItsTextAndInfoShowsSaveFolders() {
        MainActivity main = openStatusSaver(true);
        String notFound = main.getString(R.string.wa_did_not_found);
        // With no folder at all, both tabs must show wa_did_not_found.
        assertEquals(notFound, page(main, StatusImagesFragment.class).binding.emptyText.getText().toString());
        page(main, StatusSaverTabsFragment.class).binding.viewPager.setCurrentItem(1);
        idle();
        assertEquals(notFound, page(main, StatusVideosFragment.class).binding.emptyText.getText().toString());

        // The info item opens a dialog that names both save folders; its close view must dismiss
        // it.
        shadowOf(main).clickMenuItem(R.id.nav_info);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Images are saved in: DCIM/Suvichar/WA Status",
                ((TextView) info.findViewById(R.id.tvStatusImageSavedDir)).getText().toString());
        assertEquals("Videos are saved in: DCIM/Suvichar/WA Status/WA Status Videos",
                ((TextView) info.findViewById(R.id.tvStatusVideoSavedDir)).getText().toString());
        info.findViewById(R.id.tvDialogClose).performClick();
        assertFalse(info.isShowing());

        // A folder with nothing to list: both tabs stop the bar and show the empty text.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").mkdirs());
        // A fresh MainActivity lists again, now finding the folder that exists but is empty.
        main = openStatusSaver(true);
        StatusImagesFragment images = page(main, StatusImagesFragment.class);
        // An empty listing must end loading the same way a missing folder does: bar gone, empty
        // text shown.
        assertEquals(View.GONE, images.binding.progressBar.getVisibility());
        assertEquals(View.VISIBLE, images.binding.emptyText.getVisibility());
        page(main, StatusSaverTabsFragment.class).binding.viewPager.setCurrentItem(1);
        idle();
        StatusVideosFragment videos = page(main, StatusVideosFragment.class);
        assertEquals(View.GONE, videos.binding.progressBar.getVisibility());
        assertEquals(View.VISIBLE, videos.binding.emptyText.getVisibility());
    }

    @Test
    public void firstUseAsksThroughDexterAndDenialExplains() {
        // With activity checks on, startActivity resolves the target against the manifest, so the
        // Dexter screen must be declared there.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        openStatusSaver(false);
        Intent ask = nextStarted();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false); // the system's permission screen
        // DexterActivity is built from the captured intent so that it issues the permission
        // request itself.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Answering with PERMISSION_DENIED takes Dexter's denial path, which the app must answer
        // with the explanation toast.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("It's necessary to allow the permission to use WhatsApp Status Saver.",
                ShadowToast.getTextOfLatestToast());
    }

    /**
     * Any grant happens before MainActivity starts, so the screen sees the permission when it
     * opens; with false nothing is granted and the first use asks.
     */
    private static MainActivity openStatusSaver(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        MainActivity main = start(MainActivity.class);
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_status_saver));
        idle();
        return main;
    }

    /**
     * Returns the first fragment of the type in the manager's list; it fails with the type's name
     * if the fragment has not been created, for example an unvisited tab.
     */
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
