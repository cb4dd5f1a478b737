/*
 * Rebuilds the video list of a StatusVideosFragment from WhatsApp's hidden status folder on
 * external storage. Run on a new thread, it only posts its body to the fragment's handler, so the
 * grid setup, the folder scan and every view change happen on the handler's thread. It clears the
 * fragment's shared statuses list and adds each non-empty .mp4 file as a WhatsAppStatus. It then
 * toggles the empty text and progress bar and sets a fresh WhatsAppVideoAdapter over that list.
 * The fragment's binding and handler must be set before run() is called.
 */
package app.fragment;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.galdabex.gujaratisuvichar.Model.WhatsAppStatus;
import com.galdabex.gujaratisuvichar.R;

import java.io.File;

import app.ui.adapter.WhatsAppVideoAdapter;
import app.promo.SpacingItemDecoration;

public class StatusLoader2 implements Runnable {

    /**
     * Supplies the handler, binding and statuses list; its adapter field is overwritten on each
     * run.
     */
    public final StatusVideosFragment fragment;

    public StatusLoader2(StatusVideosFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.binding.recyclerView.setHasFixedSize(true);
                fragment.binding.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 2));

                // The layout manager is set again on every run, but the spacing is added only
                // once, so repeated refreshes do not stack extra gaps between cells.
                if (fragment.binding.recyclerView.getItemDecorationCount() == 0){
                    fragment.binding.recyclerView.addItemDecoration(new SpacingItemDecoration(5));
                }

                FragmentActivity activity = fragment.getActivity();
                File statusSaverFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");
                File statusSaverFiles[] = statusSaverFolder.listFiles();

                // Emptied before the scan so that a refresh lists each file once instead of
                // appending to the previous results.
                fragment.statuses.clear();

                // listFiles gives null when the folder is missing or unreadable; this exists check
                // picks the 'WhatsApp not found' text, and the null check below skips the loop.
                if (statusSaverFolder.exists()) {
                    if (statusSaverFiles != null && statusSaverFiles.length > 0) {
                        for (File storageFile : statusSaverFiles) {
                            // Zero-length files are never listed. They show the empty text only
                            // while no video is listed yet.
                            if (storageFile.length() == 0) {
                                fragment.binding.emptyText.setVisibility(fragment.statuses.isEmpty() ? View.VISIBLE : View.GONE);
                                fragment.binding.progressBar.setVisibility(View.GONE);
                            } else {
                                WhatsAppStatus status = new WhatsAppStatus();
                                status.setUri(Uri.fromFile(storageFile));
                                status.setPath(storageFile.getAbsolutePath());
                                status.setFileName(storageFile.getName());

                                // Only names ending in .mp4 are kept: for example a.mp4 is added,
                                // while b.jpg and .nomedia are skipped without touching any view.
                                if (!status.getUri().toString().endsWith(".nomedia")) {
                                    if (status.getUri().toString().endsWith(".mp4")) {
                                        fragment.statuses.add(status);
                                        fragment.binding.progressBar.setVisibility(View.GONE);
                                        fragment.binding.emptyText.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                    // Nothing of this kind listed: the bar stops and the empty text shows.
                    if (fragment.statuses.isEmpty()) {
                        fragment.binding.emptyText.setVisibility(View.VISIBLE);
                        fragment.binding.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    fragment.binding.emptyText.setText(R.string.wa_did_not_found);
                    fragment.binding.emptyText.setVisibility(View.VISIBLE);
                    fragment.binding.progressBar.setVisibility(View.GONE);
                }

                // A new adapter is built over the same list on each run and replaces the previous
                // one.
                fragment.adapter = new WhatsAppVideoAdapter(activity, fragment.statuses);
                fragment.binding.recyclerView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();
            }
        });
    }
}
