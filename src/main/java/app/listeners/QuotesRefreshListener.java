/*
 * Second stage of loading a category's quotes, run after QuotesLoadListener. It turns each child
 * of the snapshot into a category-tagged QuotesItem, flags favourites, appends the item to the
 * activity's displayed quotes list and refreshes the existing adapter once at the end. It writes
 * to quotes, not loadedQuotes, and expects quotesAdapter to be set already. An empty snapshot
 * hides the progress bar and shows a no-data toast, and a cancelled read shows an error dialog.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galdabex.gujaratisuvichar.Activity.QuotesViewActivity;
import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.promo.AdManager;

import java.util.Collections;

public class QuotesRefreshListener implements ValueEventListener {
    public final QuotesViewActivity activity;
    public final String category;

    public QuotesRefreshListener(QuotesViewActivity activity, String category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            for (DataSnapshot child : snapshot.getChildren()) {
                String quoteId = child.getKey();
                String quote  = child.child("desc").getValue(String.class);
                QuotesItem item = new QuotesItem(quoteId, quote, this.category);
                // The shuffle runs before each add, so the newest item stays last until the next
                // pass; with items A, B, C, the item C ends last while A and B are in random
                // order.
                Collections.shuffle(activity.quotes);
                
                if(QuotesViewActivity.isFavouriteQuote(activity, item))
                    item.isFavourite = true;
                
                activity.quotes.add(item);
                activity.binding.progressBar.setVisibility(View.GONE);
            }
            activity.quotesAdapter.notifyDataSetChanged();
        } else{
            activity.binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity, activity.getResources().getString(R.string.no_data_found_txt), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.d("QuotesApp", error.getMessage());
        AdManager.showErrorDialog(activity, error.getMessage(), activity.getResources().getString(R.string.err));
        activity.binding.progressBar.setVisibility(View.GONE);
    }
}
