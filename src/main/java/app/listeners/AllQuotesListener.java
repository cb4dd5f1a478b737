/*
 * Flattens a two-level database snapshot of categories and then quotes into the activity's shared
 * quotes list and shows that list in the recycler view. Each quote becomes a QuotesItem tagged
 * with the key of its parent category, and the list is kept in random order. The progress bar is
 * hidden whether data arrived, was absent or the read was cancelled. A cancelled read also shows
 * an error dialog.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.galdabex.gujaratisuvichar.Activity.AllQuotesActivity;
import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.promo.AdManager;
import app.ui.adapter.QuotesAdapter2;

import java.util.Collections;

public class AllQuotesListener implements ValueEventListener {
    public final AllQuotesActivity activity;

    public AllQuotesListener(AllQuotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            // Outer children are categories and inner children are quote entries keyed by quote
            // id, each with a "desc" field.
            for (DataSnapshot categorySnapshot : snapshot.getChildren()) {
                for (DataSnapshot item : categorySnapshot.getChildren()) {
                    String quoteId = item.getKey();
                    String description  = item.child("desc").getValue(String.class);
                    String category = categorySnapshot.getKey();
                    QuotesItem quotesItem = new QuotesItem(quoteId, description, category);
                    activity.quotes.add(quotesItem);
                    // A new adapter is built and set for every quote added, and all of them wrap
                    // the same activity.quotes list, so the last one created stays in use.
                    activity.quotesAdapter = new QuotesAdapter2(activity, activity, activity.quotes);
                    activity.binding.recyclerView.setAdapter(activity.quotesAdapter);
                    activity.binding.progressBar.setVisibility(View.GONE);
                    // The whole list is shuffled after every addition, so with three quotes it is
                    // shuffled three times and its final order is random.
                    Collections.shuffle(activity.quotes);
                }
            }
            // A single refresh after all items are added and shuffled makes the view show the
            // final order.
            activity.quotesAdapter.notifyDataSetChanged();
        } else
            activity.binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.d("QuotesApp", error.getMessage());
        AdManager.showErrorDialog(activity, error.getMessage(), activity.getResources().getString(R.string.err));
        activity.binding.progressBar.setVisibility(View.GONE);
    }
}
