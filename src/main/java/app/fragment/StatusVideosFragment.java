/*
 * Shows status videos in a refreshable grid. onCreateView builds the binding. onViewCreated
 * creates the handler and asks for the external-storage write permission through Dexter. Once the
 * permission is granted, it starts a StatusLoader2 thread, which fills the statuses list and sets
 * the adapter through this fragment's public fields. A swipe refresh waits 1.5 s on the handler,
 * then stops the spinner and loads again. Pending handler work is dropped when the view is
 * destroyed.
 */
package app.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdabex.gujaratisuvichar.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;

import app.ui.adapter.WhatsAppVideoAdapter;
import app.databinding.RefreshRecyclerBinding;

public class StatusVideosFragment extends Fragment {

    public static final int INITIAL_INDEX = 0;
    /**
     * Filled in onCreateView; StatusLoader2 reads and changes its views.
     */
    public RefreshRecyclerBinding binding;
    public WhatsAppVideoAdapter adapter;
    /**
     * Shared with StatusLoader2, which clears and refills it on each load and hands it to the
     * adapter.
     */
    public final ArrayList<Object> statuses = new ArrayList<>();
    /**
     * Created in onViewCreated and bound to the calling thread's looper; StatusLoader2 posts its
     * work here, so that work runs on that thread.
     */
    public Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_whatsapp_status_videos, null, false);
        // Id reported when a required child view is missing
        int missingId = R.id.rvRefreshVideos;
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.rvRefreshVideos);
        if (refreshLayout != null) {
            // missingId is advanced before each lookup, so the exception names the first view that
            // is missing.
            missingId = R.id.rvWAAllVideos;
            RecyclerView recyclerView = view.findViewById(R.id.rvWAAllVideos);
            if (recyclerView != null) {
                missingId = R.id.tvStatusVideos;
                TextView emptyText = view.findViewById(R.id.tvStatusVideos);
                if (emptyText != null) {
                    missingId = R.id.videoProgressBar;
                    ProgressBar progressBar = view.findViewById(R.id.videoProgressBar);
                    if (progressBar != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new RefreshRecyclerBinding(root, refreshLayout, recyclerView, emptyText, progressBar);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must be set before any StatusLoader2 starts, because the loader posts its work to it.
        handler = new Handler();
        Dexter.withContext(getContext())
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // The first load starts only after the permission is granted.
                        new Thread(new StatusLoader2(StatusVideosFragment.this)).start();

                        // The listener is set only after the grant, so no reload is wired to a
                        // swipe until then.
                        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // Waits 1500 ms, then hides the refresh spinner and starts a fresh
                                // load that clears and rebuilds the list.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.refreshLayout.setRefreshing(false);
                                        new Thread(new StatusLoader2(StatusVideosFragment.this)).start();
                                    }
                                }, 1500);

                            }
                        });
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // In this case nothing is loaded and no refresh listener is set.
                        Toast.makeText(getContext(), "It's necessary to allow the permission to use WhatsApp Status Saver.", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Goes on to the system permission request without showing an explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                }).check();

        // Color of Swipe Refresh Layout
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

    }

    /**
     * Passing null removes every callback and message, including loader work that was posted but
     * has not run yet.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A refresh still waiting must not scan for a view that is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
