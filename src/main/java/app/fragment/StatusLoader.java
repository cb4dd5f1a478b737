/*
 * Scans the status folder under external storage and rebuilds the fragment's image grid from it.
 * run is started on a new thread, but it posts all its work to the fragment's handler, so the file
 * scan, list update and view changes all happen on that handler's thread. Each run clears and
 * refills the shared statusList, then installs a new WhatsAppImageAdapter over it.
 */
package app.fragment;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.promo.SpacingItemDecoration;
import app.ui.adapter.WhatsAppImageAdapter;

import com.galdabex.gujaratisuvichar.Model.WhatsAppStatus;
import com.galdabex.gujaratisuvichar.R;

import java.io.File;

public class StatusLoader implements Runnable {
  /**
   * Kept for the loader's whole run; the posted work reads its binding, handler, statusList and
   * adapter fields.
   */
  public final StatusImagesFragment fragment;

  public StatusLoader(final StatusImagesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.handler.post(new Runnable() {
      @Override
      public void run() {
        // A two-column grid. The spacing decoration is added only when none exists yet, so
        // repeated loads don't stack extra gaps.
        fragment.binding.recyclerView.setHasFixedSize(true);
        fragment.binding.recyclerView.setLayoutManager(
                new GridLayoutManager(fragment.getContext(), 2));

        if (fragment.binding.recyclerView.getItemDecorationCount() == 0) {
          fragment.binding.recyclerView
                  .addItemDecoration(new SpacingItemDecoration(5));
        }
        final FragmentActivity activity = fragment.getActivity();
        // The path is the external storage root plus a fixed hidden folder. listFiles returns null
        // when the folder is missing or unreadable; that case falls through to the empty checks
        // below.
        File statusDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/WhatsApp/Media/.Statuses/");
        final File[] statusFiles = statusDirectory.listFiles();
        fragment.statusList.clear();
        if (statusDirectory.exists()) {
          // Non-empty files ending in .mp4 or .nomedia are skipped without any view change. A
          // folder that holds only videos therefore reaches the check below with an empty list.
          if (statusFiles != null && statusFiles.length > 0) {
            for (final File statusFile : statusFiles) {
              // A zero-length file shows the empty text only while no image is listed yet. A later
              // non-empty image hides it again.
              if (statusFile.length() != 0) {
                final WhatsAppStatus status = new WhatsAppStatus();
                status.setUri(Uri.fromFile(statusFile));
                status.setPath(statusFile.getAbsolutePath());
                status.setFileName(statusFile.getName());
                // Videos and the .nomedia marker are not shown as images
                if (!status.getUri().toString().endsWith(".nomedia")
                    && !status.getUri().toString().endsWith(".mp4")) {
                  fragment.statusList.add(status);
                  fragment.binding.progressBar.setVisibility(View.GONE);
                  fragment.binding.emptyText.setVisibility(View.GONE);
                }
              } else if (fragment.statusList.isEmpty()) {
                fragment.binding.emptyText.setVisibility(View.VISIBLE);
                fragment.binding.progressBar.setVisibility(View.GONE);
              }
            }
          }
          // Nothing of this kind listed: the bar stops and the empty text shows.
          if (fragment.statusList.isEmpty()) {
            fragment.binding.emptyText.setVisibility(View.VISIBLE);
            fragment.binding.progressBar.setVisibility(View.GONE);
          }
        } else {
          // A missing folder replaces the empty text with the not-found string.
          fragment.binding.emptyText.setText(R.string.wa_did_not_found);
          fragment.binding.emptyText.setVisibility(View.VISIBLE);
          fragment.binding.progressBar.setVisibility(View.GONE);
        }

        // The adapter is rebuilt on every run over the same list, so the grid always shows the
        // last scan, even when that scan found nothing.
        fragment.adapter = new WhatsAppImageAdapter(activity, fragment.statusList);
        fragment.binding.recyclerView.setAdapter(fragment.adapter);
        fragment.adapter.notifyDataSetChanged();
      }
    });
  }

}
