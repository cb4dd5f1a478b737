/*
 * First stage of loading one category's quotes. It reads each child's key and "desc" value into a
 * QuotesItem tagged with the category, marks saved favourites and appends the item to the
 * activity's loadedQuotes list. Whether or not data existed, it then shows the progress bar and
 * issues a single-value read on the activity's quotesLoader, which QuotesRefreshListener handles
 * to fill the displayed list. A cancelled read shows an error dialog and hides the progress bar.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.galdabex.gujaratisuvichar.Activity.QuotesViewActivity;
import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.promo.AdManager;

public class QuotesLoadListener implements ValueEventListener {
    public final QuotesViewActivity activity;
    public final String category;

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            for (DataSnapshot child : snapshot.getChildren()) {
                String quoteId = child.getKey();
                String quote  = child.child("desc").getValue(String.class);
                QuotesItem item = new QuotesItem(quoteId, quote, this.category);
                if(QuotesViewActivity.isFavouriteQuote(activity, item))
                    item.isFavourite = true;
                activity.loadedQuotes.add(item);
                // The bar is hidden for each item but shown again right after the loop, so it
                // stays visible until the second read finishes.
                activity.binding.progressBar.setVisibility(View.GONE);
            }
        }
        activity.binding.progressBar.setVisibility(View.VISIBLE);
        activity.quotesLoader.addListenerForSingleValueEvent(new QuotesRefreshListener(activity, category));
    }
    
    @Override
    public void onCancelled(DatabaseError error) {
        Log.d("QuotesApp", error.getMessage());
        AdManager.showErrorDialog(activity, error.getMessage(), activity.getResources().getString(R.string.err));
        activity.binding.progressBar.setVisibility(View.GONE);
    }

    public QuotesLoadListener(QuotesViewActivity activity, String category) {
        this.activity = activity;
        this.category = category;
    }
}
