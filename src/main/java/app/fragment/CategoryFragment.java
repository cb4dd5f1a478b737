/*
 * Shows a two-column grid of categories read live from the "categories" node of Firebase Realtime
 * Database, and offers a rate item in the options menu. onViewCreated builds the views, the
 * categories list, the adapter over that same list, and a value listener that refills the list and
 * notifies the adapter on each change. onDestroyView detaches that listener through the reference
 * kept in categoriesListener. onCreate turns on the options menu, and the two menu callbacks
 * inflate it and open the store page, or a network error screen when offline.
 */
package app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.promo.AdManager;
import app.promo.SpacingItemDecoration;
import app.ui.adapter.CategoryAdapter;

import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Model.CategoryItem;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CategoryFragment extends Fragment {
    public CategoryAdapter adapter;
    public ProgressBar progressBar;
    public List<CategoryItem> categories;
    public RecyclerView recyclerView;
    public DatabaseReference databaseRef;
    /**
     * Kept so that onDestroyView can pass this same listener instance to removeEventListener.
     */
    public ValueEventListener categoriesListener;

    public View onCreateView( LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        return view;
    }

    public void onViewCreated( View view,  Bundle savedInstanceState) {
       progressBar = view.findViewById(R.id.categoryProgress);
       // The spinner is hidden only by a snapshot that exists; if the node is missing, it stays
       // visible and the grid stays empty.
       progressBar.setVisibility(View.VISIBLE);
       recyclerView = view.findViewById(R.id.category_suvichar);
        recyclerView.setHasFixedSize(true);
        // Two columns scrolling vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpacingItemDecoration(0));
        // The adapter keeps working on this list object, so it is cleared and refilled in place
        // and never replaced.
        categories = new ArrayList<>();
        // The listener below refills this same list and then notifies the adapter.
        adapter = new CategoryAdapter(getContext(), getActivity(), categories);
        recyclerView.setAdapter(adapter);

        databaseRef = FirebaseDatabase.getInstance().getReference("categories");
       // addValueEventListener fires once with the current data and again on every later change
       // until it is removed with the view. Each call replaces the children in categories.
       categoriesListener = databaseRef.addValueEventListener(new ValueEventListener() {
            public void onDataChange( DataSnapshot dataSnapshot) {
                // When the node does not exist, nothing below runs, so the grid keeps whatever
                // items it already had.
                if(dataSnapshot.exists()) {
                    progressBar.setVisibility(View.GONE);
                    // Clearing first makes each snapshot a full replacement: 5 children followed
                    // by an update to 6 leave 6 items, not 11.
                    categories.clear();
                    Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();

                    while(iterator.hasNext()) {
                        DataSnapshot data = iterator.next();
                       // The child key becomes the item's id; desc or thumbnail is null when that
                       // child field is missing.
                       String key = data.getKey();
                        String desc = data.child("desc").getValue(String.class);
                       String thumbnail = data.child("thumbnail").getValue(String.class);
                        CategoryItem category = new CategoryItem(key, desc, thumbnail);
                        categories.add(category);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            public void onCancelled( DatabaseError databaseError) {
                // Runs when the read is refused or fails; the spinner is left as it was.
                AdManager.showErrorDialog(getContext(), databaseError.getMessage(), getContext().getString(R.string.err));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, later database changes would still run the listener after the view is gone
        // and touch the old progress bar and adapter.
        databaseRef.removeEventListener(categoriesListener);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without this flag, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    public void onCreateOptionsMenu( Menu menu,  MenuInflater inflater) {
        // Clearing first drops items other fragments or the activity added, so only this menu's
        // items remain.
        menu.clear();
        inflater.inflate(R.menu.home_tab_shayari_menu, menu);
        MenuItem item = menu.findItem(R.id.ic_app_rate);
        item.setVisible(true);
        menu.findItem(R.id.menu_sort).setVisible(false);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ic_app_rate) {
            if (App.isNetworkConnected(getContext())) {
               Intent market = new Intent(Intent.ACTION_VIEW);
                // The store URL ends with this app's own package name.
                market.setData(Uri.parse((new StringBuilder().append("http://play.google.com/store/apps/details?id=").append(getContext().getPackageName()).toString())));
               startActivity(market);
               return true;
            } else {
                // Offline, the error screen opens and the method falls through to return false.
                startActivity(new Intent(getContext(), NetworkErrorActivity.class));
            }
        }

        return false;
    }
}
