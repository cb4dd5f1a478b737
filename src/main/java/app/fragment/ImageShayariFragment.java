/*
 * Shows the children of the "images" node in the Firebase Realtime Database as a three-column
 * grid, ordered by a sort choice kept in the "sortOptions" preferences. loadImages reads that
 * choice, detaches the listener of any earlier load and attaches a fresh value listener. Each
 * delivery to that listener rebuilds the list and adapter, or shows the empty or error text. The
 * options menu either opens the store page or opens a sort dialog that saves a new choice and
 * calls loadImages again. A swipe refresh also calls loadImages after a delay, and onDestroyView
 * detaches the listener and drops pending refreshes.
 */
package app.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.RefreshListBinding;
import app.ui.adapter.ImageAdapter;

import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Model.ImageItem;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class ImageShayariFragment extends Fragment {

    /**
     * Set on each loadImages call, so the sort dialog relies on a load having run first;
     * onViewCreated makes that first call.
     */
    public SharedPreferences prefs;
    public RefreshListBinding binding;
    /**
     * Row the sort dialog pre-checks: 0 for newest, 1 for oldest, re-read from preferences on
     * every load.
     */
    public int sortIndex;
    public static final int DEFAULT_INDEX = 0;
    public ImageAdapter adapter;
    /**
     * Replaced by a new list on every load; only that load's listener clears and refills it.
     */
    public ArrayList<ImageItem> images;
    public DatabaseReference imagesRef;
    /**
     * The latest load's listener, kept so the next load and onDestroyView can detach it from
     * imagesRef.
     */
    public ValueEventListener imagesListener;
    /**
     * Holds the delayed reloads posted by swipe refresh so onDestroyView can cancel them.
     */
    public final Handler refreshHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no parent, so the inflater and container
        // arguments go unused.
        View view = getLayoutInflater().inflate(R.layout.fragment_image_shayari, null, false);
        // missingId always holds the id of the view being looked up, so the exception below names the
        // first one that is absent.
        int missingId = R.id.imageProgress;
        ProgressBar imageProgress = view.findViewById(R.id.imageProgress);
        if (imageProgress != null) {
            missingId = R.id.imageShayari;
            RecyclerView imageShayari = view.findViewById(R.id.imageShayari);
            if (imageShayari != null) {
                missingId = R.id.notData;
                TextView notData = view.findViewById(R.id.notData);
                if (notData != null) {
                    missingId = R.id.swipRefresh;
                    SwipeRefreshLayout swipRefresh = view.findViewById(R.id.swipRefresh);
                    if (swipRefresh != null) {
                        // The root is cast to RelativeLayout, so the layout's root element must be
                        // one or a ClassCastException follows.
                        RelativeLayout rootView = (RelativeLayout) view;
                        binding = new RefreshListBinding(rootView, imageProgress, imageShayari, notData, swipRefresh);
                        return rootView;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if swipRefresh is absent,
        // missingId is R.id.swipRefresh and the message names that resource.
        String name = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this flag the options menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items put there by the host or other fragments, so only this menu's items show.
        menu.clear();
        inflater.inflate(R.menu.home_tab_shayari_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ic_app_rate:
                Intent intent;
                // With a connection this opens the app's store listing by its package name;
                // without one it opens NetworkErrorActivity.
                if (App.isNetworkConnected(getContext())) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
                } else intent = new Intent(getContext(), NetworkErrorActivity.class);
                startActivity(intent);
                break;
            case R.id.menu_sort: {
                String[] items = new String[]{"Newest", "Oldest"};
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogTheme);
                builder.setTitle("Sort By");
                builder.setIcon(R.drawable.ic_report);
                // Passing sortIndex pre-checks the saved choice when the dialog opens.
                builder.setSingleChoiceItems(items, sortIndex, (dialog, which) -> {
                    // Both keys are written before reloading because loadImages reads them back
                    // from prefs; choosing "Oldest" stores "oldest" and 1, after which children
                    // are appended instead of put at the front.
                    SharedPreferences.Editor edit = prefs.edit();
                    switch (which) {
                        case 0:
                            edit.putString("sort", "newest");
                            edit.putInt("index", 0);
                            edit.apply();
                            loadImages();
                            break;
                        case 1:
                            edit.putString("sort", "oldest");
                            edit.putInt("index", 1);
                            edit.apply();
                            loadImages();
                            break;
                        default:
                            // Any other position leaves the dialog open and preferences unchanged.
                            return;
                    }
                    dialog.dismiss();
                });

                builder.create().show();
                break;
            }
        }
        // Returns false for every item, handled or not.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The first load runs here because loadImages writes into the binding, which exists only
        // once onCreateView has returned.
        loadImages();
        // A pull waits 2000 ms before reloading; every answer of the load stops the spinner.
        binding.swipRefresh.setOnRefreshListener(() -> refreshHandler.postDelayed(this::loadImages, 2000));
        binding.swipRefresh.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The empty text starts hidden; the listener shows it again for an empty node or a
        // database error.
        binding.notData.setVisibility(View.GONE);
    }

    public final void loadImages() {
        images = new ArrayList<>();
        RecyclerView shayari = binding.recyclerView;
        shayari.setHasFixedSize(true);
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        shayari.setLayoutManager(layoutManager);
        // Preferences are read on every load, so a choice saved by the sort dialog takes effect on
        // the call that follows it.
        prefs = getContext().getSharedPreferences("sortOptions", Context.MODE_PRIVATE);
        String sort = prefs.getString("sort", "newest");
        int index = prefs.getInt("index", DEFAULT_INDEX);
        // Any stored index other than 0 counts as 1, so sortIndex stays within the dialog's two
        // rows; a stored 5 pre-checks "Oldest".
        if (index == 0) sortIndex = 0;
        else sortIndex = 1;
        if (imagesListener != null) {
            // The previous load's listener stops, so only the current sort rebuilds the list.
            imagesRef.removeEventListener(imagesListener);
        }
        imagesRef = FirebaseDatabase.getInstance().getReference("images");
        imagesListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // Clearing first makes each later delivery of the node replace the list rather
                    // than add to it.
                    images.clear();
                    binding.imageProgress.setVisibility(View.GONE);
                    for (DataSnapshot child : snapshot.getChildren()) {
                        // each field's raw value is converted to a String
                        String id = child.child("id").getValue(String.class);
                        String imgUrl = child.child("imgURL").getValue(String.class);
                        String imgDesc = child.child("imagedesc").getValue(String.class);

                        ImageItem item = new ImageItem(id, imgUrl, imgDesc);

                        // With "newest", each child goes to the front, so children A, B, C end up
                        // C, B, A; with "oldest" they stay A, B, C. Any other stored string adds
                        // nothing, leaving the grid empty.
                        if (sort.equals("newest")) images.add(0, item);
                        else if (sort.equals("oldest")) images.add(item);
                    }

                    // Each delivery gets a new adapter over the same list.
                    adapter = new ImageAdapter(getContext(), images);
                    binding.recyclerView.setAdapter(adapter);
                    binding.swipRefresh.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                } else {
                    // With no data at the node, the adapter is left as it was and the img_empty
                    // text is shown.
                    binding.imageProgress.setVisibility(View.GONE);
                    binding.swipRefresh.setRefreshing(false);
                    binding.notData.setVisibility(View.VISIBLE);
                    binding.notData.setText(getContext().getResources().getString(R.string.img_empty));
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Logs under "AppLog" and shows the error_with_database text; the grid keeps
                // whatever adapter it had.
                Log.d("AppLog", error.getMessage());
                binding.notData.setVisibility(View.VISIBLE);
                binding.imageProgress.setVisibility(View.GONE);
                binding.swipRefresh.setRefreshing(false);
                binding.notData.setText(getContext().getResources().getString(R.string.error_with_database));
            }
        };
        // register the listener on the "images" node
        imagesRef.addValueEventListener(imagesListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels delayed reloads from swipe refresh so none runs after the view is gone.
        refreshHandler.removeCallbacksAndMessages(null);
        // Both imagesRef and imagesListener were set by the load in onViewCreated, so they are
        // non-null here.
        imagesRef.removeEventListener(imagesListener);
    }

}
