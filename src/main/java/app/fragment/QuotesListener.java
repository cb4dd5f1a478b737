/*
 * Feeds HomeFragment's quote list from a database snapshot. Each child becomes a QuotesItem
 * holding its key and its desc field. The list is shuffled, wrapped in a new QuotesAdapter2 and
 * shown, and the header and footer appear while the progress bar hides. A missing node or a
 * cancelled read shows an error dialog and hides the header, footer and progress bar.
 */
package app.fragment;

import android.util.Log;
import android.view.View;

import app.promo.AdManager;
import app.ui.adapter.QuotesAdapter2;

import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Collections;
import java.util.Iterator;

public class QuotesListener implements ValueEventListener {
    public final HomeFragment fragment;

    public QuotesListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.d("Die Tech", error.getMessage());
        // The error text comes from the database error itself.
        AdManager.showErrorDialog(this.fragment.getContext(), error.getMessage(), this.fragment.getResources().getString(R.string.err));
        this.fragment.binding.headerLayout.setVisibility(View.GONE);
        this.fragment.binding.footerLayout.setVisibility(View.GONE);
        this.fragment.binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            // Cleared first, so each delivery replaces the quotes instead of adding to them.
            this.fragment.quotesList.clear();
            Iterator<DataSnapshot> it = snapshot.getChildren().iterator();
            while (it.hasNext()) {
                DataSnapshot child = it.next();
                String key = child.getKey();
                // The child key is passed as both the first and the last argument. A missing desc
                // field gives null text.
                this.fragment.quotesList.add(new QuotesItem(key, child.child("desc").getValue(String.class), child.getKey()));
                // Each pass shuffles the list and binds a new adapter. The adapter built on the
                // last pass sees the full list in shuffled order.
                Collections.shuffle(this.fragment.quotesList);
                this.fragment.quotesAdapter = new QuotesAdapter2(this.fragment.getContext(), this.fragment.getActivity(), this.fragment.quotesList);
                this.fragment.binding.recyclerView.setAdapter(this.fragment.quotesAdapter);
                this.fragment.binding.headerLayout.setVisibility(View.VISIBLE);
                this.fragment.binding.footerLayout.setVisibility(View.VISIBLE);
                this.fragment.binding.progressBar.setVisibility(View.GONE);
            }
            // quotesAdapter must already be set here. The loop above sets it whenever the snapshot
            // has at least one child.
            this.fragment.quotesAdapter.notifyDataSetChanged();
            return;
        }
        // Reached when the node does not exist. The user sees the no-data message.
        AdManager.showErrorDialog(this.fragment.getContext(), this.fragment.getResources().getString(R.string.no_data_found_txt), this.fragment.getResources().getString(R.string.err));
        this.fragment.binding.headerLayout.setVisibility(View.GONE);
        this.fragment.binding.footerLayout.setVisibility(View.GONE);
        this.fragment.binding.progressBar.setVisibility(View.GONE);
    }
}
