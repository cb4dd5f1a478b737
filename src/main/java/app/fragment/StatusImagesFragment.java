/*
 * Shows images from the device's status folder in a swipe-to-refresh grid. After the view is
 * built, storage permission is requested. Once it is granted, a StatusLoader run fills statusList
 * and the adapter, and each swipe schedules another run 1.5 seconds later through the shared
 * handler. StatusLoader works directly on the public binding, handler, statusList and adapter
 * fields, so onCreateView and the handler creation in onViewCreated must both come before any
 * load.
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

import app.databinding.RefreshEmptyBinding;
import app.ui.adapter.WhatsAppImageAdapter;

import com.galdabex.gujaratisuvichar.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;

public class StatusImagesFragment extends Fragment {
  public static final int DEFAULT_INDEX = 0;
  /**
   * One list kept for the fragment's life; each StatusLoader run clears and refills it.
   */
  public final ArrayList<Object> statusList = new ArrayList<>();
  /**
   * Created on the main thread in onViewCreated, so work posted to it runs there; onDestroyView
   * drops whatever is still pending.
   */
  public Handler handler;
  public WhatsAppImageAdapter adapter;

  public RefreshEmptyBinding binding;

  @Override
  public View onCreateView(
      final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

    // Same lookup as the settings screen: each required view is checked in order, the first
    // missing one is named in the exception, and the root must be a ConstraintLayout.
    View view = getLayoutInflater().inflate(R.layout.fragment_whatsapp_status_images, null, false);
    int id = R.id.imageProgressBar;
    ProgressBar progressBar = view.findViewById(R.id.imageProgressBar);
    if (progressBar == null) {
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    } else {
        id = R.id.rvRefreshImages;
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.rvRefreshImages);
        if (refreshLayout == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        } else {
            id = R.id.rvWAAllImages;
            RecyclerView recyclerView = view.findViewById(R.id.rvWAAllImages);
            if (recyclerView == null) {
                String name = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            } else {
                id = R.id.tvStatusImage;
                TextView emptyText = view.findViewById(R.id.tvStatusImage);
                if (emptyText == null) {
                    String name = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(name));
                } else {
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    binding = new RefreshEmptyBinding(rootLayout, progressBar, refreshLayout,
                            recyclerView, emptyText);

                    return rootLayout;
                }
            }
        }
    }
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {

    handler = new Handler();

    // Requests WRITE_EXTERNAL_STORAGE. The first load and the refresh listener are both set up
    // only after the grant, so without the permission no scan ever starts.
    Dexter.withContext(getContext())
        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .withListener(new PermissionListener() {
          @Override public void onPermissionGranted(PermissionGrantedResponse response) {
            new Thread(new StatusLoader(StatusImagesFragment.this)).start();

            binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
              @Override public void onRefresh() {
                // Each swipe waits 1500 ms, stops the spinner, then starts a fresh loader; several
                // swipes within the delay each queue their own load.
                handler.postDelayed(new Runnable() {
                  @Override public void run() {
                    binding.refreshLayout.setRefreshing(false);
                    new Thread(new StatusLoader(StatusImagesFragment.this)).start();
                  }
                }, 1500);
              }
            });
          }

          // On denial only a toast shows; no loader runs and the grid stays as inflated.
          @Override public void onPermissionDenied(PermissionDeniedResponse response) {
            Toast.makeText(
                    getContext(),
                    "It's necessary to allow the permission to use WhatsApp Status Saver.",
                    Toast.LENGTH_LONG)
                .show();
          }

          @Override public void onPermissionRationaleShouldBeShown(
              PermissionRequest permission, PermissionToken token) {
            // Goes straight on to the system dialog without showing an explanation first.
            token.continuePermissionRequest();
          }
        })
        .check();

    binding.refreshLayout.setColorSchemeResources(
        android.R.color.holo_blue_bright,
        android.R.color.holo_green_light,
        android.R.color.holo_orange_light,
        android.R.color.holo_red_light);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // A refresh still waiting must not scan for a view that is gone.
    handler.removeCallbacksAndMessages(null);
  }
}
