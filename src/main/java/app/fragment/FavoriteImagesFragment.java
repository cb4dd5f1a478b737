/*
 * Shows the signed-in user's favorite images in a three-column grid and keeps it in step with that
 * user's child of the "imgPostLike" node in Firebase Realtime Database. onCreateView inflates the
 * layout and wraps its three views in a binding. onViewCreated builds the list, the adapter and
 * the grid, then attaches a persistent value listener whose callbacks refill imageList.
 * onDestroyView detaches that listener through imageQuery and callback, so it relies on
 * onViewCreated having run. The options menu offers a store link and a clear-all action; clear-all
 * reads the same node once, asks for confirmation, then deletes it, and the grid's listener
 * receives that change as an absent value.
 */
package app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.AdManager;
import app.promo.SpacingItemDecoration;
import app.databinding.ProgressListBinding;
import app.ui.adapter.ImageFavoriteAdapter;

import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Model.ImageItem;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.facebook.FacebookSdk;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed to the adapter as its FavoriteHost, so the adapter can call back into this fragment.
 */
public class FavoriteImagesFragment extends Fragment implements ImageFavoriteAdapter.FavoriteHost {

    public ImageFavoriteAdapter imageAdapter;
    public List<ImageItem> imageList;

    /**
     * Read by ImageLikeListener, which deletes the entry at key/id beneath this reference and then
     * shows the progress bar through binding.
     */
    public DatabaseReference likedQuery;
    /**
     * Set together with callback in onViewCreated; onDestroyView needs both to remove that same
     * listener.
     */
    public DatabaseReference imageQuery;
    public ValueEventListener callback;
    /**
     * Assigned only when onCreateView finds all three views; every later method reads views
     * through it.
     */
    public ProgressListBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, so container plays no part in resolving the
        // root's layout params; the fragment manager adds the returned view itself.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_favorite_image, null, false);
        // missingId always holds the id being looked up, so the exception below names the first view
        // missing from the layout.
        int missingId = R.id.fav_image_text;
        TextView emptyText = rootView.findViewById(R.id.fav_image_text);
        if (emptyText != null) {
            missingId = R.id.favoriteImgProgress;
            ProgressBar progressBar = rootView.findViewById(R.id.favoriteImgProgress);
            if (progressBar != null) {
                missingId = R.id.favoriteImgRecyclerView;
                RecyclerView recyclerView = rootView.findViewById(R.id.favoriteImgRecyclerView);
                if (recyclerView != null) {
                    // The cast requires the layout root to be a RelativeLayout; any other root
                    // type throws ClassCastException here.
                    binding = new ProgressListBinding((RelativeLayout) rootView, emptyText, progressBar, recyclerView);
                    return binding.rootLayout;
                }
            }
        }
        // getResourceName gives the full "package:type/name" form, so the message identifies the
        // exact id that was not found.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Online, this opens the store page for this app's package; offline, it opens
        // NetworkErrorActivity instead.
        if (id == R.id.rate_img) {
            Intent intent;
            if (App.isNetworkConnected(getContext())) {
                Intent browseIntent = new Intent(Intent.ACTION_VIEW);
                StringBuilder append = new StringBuilder().append("http://play.google.com/store/apps/details?id=");
                browseIntent.setData(Uri.parse(append.append(FacebookSdk.getApplicationContext().getPackageName()).toString()));
                intent = browseIntent;
            } else {
                Intent internetIntent = new Intent(FacebookSdk.getApplicationContext(), NetworkErrorActivity.class);
                intent = internetIntent;
            }
            startActivity(intent);
        } else if (id != R.id.clear_all_img) {
            return false;
        } else {
            if (App.isNetworkConnected(getContext())) {
                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                // API 26 and up take a VibrationEffect at the default amplitude; older
                // devices use the millisecond overload. Both give a 50 ms pulse.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(50);
                }
                // getCurrentUser() must be non-null here, or this line throws. The path matches
                // the node the grid listens to.
                final DatabaseReference ref = FirebaseDatabase.getInstance().getReference("imgPostLike").child(FirebaseAuth.getInstance().getCurrentUser().getUid());
                // A single read, so the choice between the dialog and the "empty" alert depends on
                // the node as it is when the item is tapped.
                ref.addListenerForSingleValueEvent(new ValueEventListener() {

                    public void onCancelled(DatabaseError error) {
                        AdManager.showErrorDialog(FavoriteImagesFragment.this.getContext(), error.getMessage(), FavoriteImagesFragment.this.getContext().getString(R.string.err));
                    }

                    // The confirmation dialog appears only when snapshot has children; otherwise an
                    // alert reports the list as empty and nothing is changed.
                    public void onDataChange(DataSnapshot snapshot) {
                        if (snapshot.getChildrenCount() > 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(FavoriteImagesFragment.this.getContext());
                            // The icon, message and buttons are set on the built dialog before
                            // show(), which is enough for them to appear.
                            AlertDialog alertDialog = builder.create();
                            alertDialog.setIcon(R.drawable.ic_warning_logo);
                            alertDialog.setMessage("Do you want to clear the favorites Suvichar images list?");
                            alertDialog.setCancelable(true);
                            // Only "Yes" calls ref.setValue(null); "No" just dismisses.
                            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // Writing null removes the user's node and all of its
                                    // children. The listener added in onViewCreated then gets a
                                    // snapshot that does not exist and shows the empty-list
                                    // message.
                                    ref.setValue(null);
                                }
                            });
                            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            alertDialog.show();
                            return;
                        }
                        AdManager.showErrorDialog(FavoriteImagesFragment.this.getContext(), FavoriteImagesFragment.this.getString(R.string.fav_list_empty), FavoriteImagesFragment.this.getString(R.string.alert));
                    }
                });
            } else {
                startActivity(new Intent(getContext(), NetworkErrorActivity.class));
            }
        }
        // Both handled ids, rate_img and clear_all_img, return true and so consume the event.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A new list is created each time the view is created, and the adapter gets this same
        // reference.
        imageList = new ArrayList();
        binding.recyclerView.setHasFixedSize(true);
        Context layoutContext = getContext();
        int image_cols = 3;
        // image_cols sets three images per grid row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(layoutContext, image_cols));
        Context adapterContext = getContext();
        binding.recyclerView.setAdapter(imageAdapter = new ImageFavoriteAdapter(adapterContext, imageList, this));
        // A new RecyclerView comes with each new view, so the decoration is added once per view
        // and does not stack.
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(2));
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Like the clear-all path, this requires a signed-in user; otherwise getCurrentUser() is
        // null and the call throws.
        String uid = auth.getCurrentUser().getUid();
        DatabaseReference reference = database.getReference("imgPostLike").child(uid);
        imageQuery = reference;
        // Each callback redraws the grid from the whole per-user node, until the view is destroyed.
        callback = new ValueEventListener() {

            public void onCancelled(DatabaseError error) {
                // On error the empty text is reused to show the failure message, and an alert
                // repeats it together with the error's own message.
                binding.emptyText.setVisibility(View.VISIBLE);
                binding.emptyText.setText(getString(R.string.something_wrong));
                binding.progressBar.setVisibility(View.GONE);
                AdManager.showErrorDialog(getContext(), error.getMessage(), getString(R.string.something_wrong));
            }

            public void onDataChange(DataSnapshot value) {
                if (value.exists()) {
                    binding.emptyText.setVisibility(View.VISIBLE);
                    // The "loading" text is shown first and hidden inside the loop once any child
                    // is read. A node that exists but has no children leaves it visible.
                    binding.emptyText.setText(getContext().getResources().getString(R.string.loading));
                    // Clearing first means each callback rebuilds the list from scratch, so
                    // entries removed from the database leave the grid.
                    imageList.clear();
                    for (DataSnapshot child : value.getChildren()) {
                        // Each child needs "id", "imgURL" and "imagedesc" string fields; a missing
                        // field reads as null. For example, a child {id:"a1", imgURL:u,
                        // imagedesc:"d"} becomes ImageItem("a1", u, "d").
                        ImageItem imageItem = new ImageItem(child.child("id").getValue(String.class), child.child("imgURL").getValue(String.class), child.child("imagedesc").getValue(String.class));
                        imageList.add(imageItem);
                        binding.emptyText.setVisibility(View.GONE);
                        binding.progressBar.setVisibility(View.GONE);
                    }
                    // A single full refresh is sent after the loop rather than one per item.
                    imageAdapter.notifyDataSetChanged();
                    return;
                }
                // When value does not exist, the empty-list message is shown and the adapter list is
                // refilled from imageList before notifying.
                binding.emptyText.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.emptyText.setText(getString(R.string.fav_list_empty));
                imageAdapter.images.clear();
                imageAdapter.images.addAll(imageList);
                imageAdapter.notifyDataSetChanged();
                // i is the adapter list's size after the refill, and it is used as the count of
                // the inserted range starting at 0.
                int i = imageAdapter.images.size();
                imageAdapter.notifyItemRangeInserted(0, i);
            }
        };
        // A value listener is called once with the current data and again after each change, until
        // it is removed.
        reference.addValueEventListener(callback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needs the imageQuery and callback set in onViewCreated; if that never ran, both are null
        // and this line throws.
        imageQuery.removeEventListener(callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setting this flag is what makes the fragment's menu callbacks below run.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already placed in the menu, so only this fragment's menu is
        // shown.
        menu.clear();
        inflater.inflate(R.menu.favotire_image_menu, menu);
    }
}
