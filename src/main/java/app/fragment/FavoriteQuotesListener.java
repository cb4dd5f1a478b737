/*
 * Rebuilds a FavoriteFragment's favorites list from a value snapshot, working through that
 * fragment's progressBar, emptyText, favorites and adapter fields. The snapshot is read two levels
 * deep: each child is a group whose key becomes the third QuotesItem argument, and each of its
 * children is a quote whose key and "desc" value become the first two. Every item it builds is
 * marked as a favourite.
 */
package app.fragment;

import android.view.View;

import app.promo.AdManager;
import app.ui.adapter.QuotesAdapter;

import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class FavoriteQuotesListener implements ValueEventListener {
    public final FavoriteFragment fragment;

    public FavoriteQuotesListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // On failure the spinner stops, the empty text asks to try again, and an alert with the
        // same text is shown.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.emptyText.setText(fragment.getString(R.string.try_again));
        AdManager.showErrorDialog(
                fragment.getContext(),
                fragment.getString(R.string.try_again),
                fragment.getString(R.string.err));
    }

    @Override
    public void onDataChange(DataSnapshot value) {
        fragment.progressBar.setVisibility(View.GONE);
        // Cleared before the exists check, so in the absent branch favorites is empty and the
        // adapter list is emptied too; count is then 0 and the inserted range is (0, 0).
        fragment.favorites.clear();
        if (value.exists()) {
            for (DataSnapshot child : value.getChildren()) {
                for (DataSnapshot quote : child.getChildren()) {
                    String key = quote.getKey();
                    String desc = quote.child("desc").getValue(String.class);
                    // For example, a snapshot {"g1": {"q7": {"desc": "text"}}} gives
                    // QuotesItem("q7", "text", "g1").
                    QuotesItem item = new QuotesItem(key, desc, child.getKey());
                    // The empty text is hidden only once a quote is found; groups with no quotes
                    // leave it as it was.
                    fragment.emptyText.setVisibility(View.GONE);
                    item.isFavourite = true;
                    fragment.favorites.add(item);
                }
            }
            fragment.adapter.notifyDataSetChanged();
        } else {
            QuotesAdapter quotesAdapter = fragment.adapter;
            ArrayList<QuotesItem> list = fragment.favorites;
            quotesAdapter.quotes.clear();
            quotesAdapter.quotes.addAll(list);
            quotesAdapter.notifyDataSetChanged();
            int count = quotesAdapter.quotes.size();
            quotesAdapter.notifyItemRangeInserted(0, count);
            fragment.emptyText.setVisibility(View.VISIBLE);
            fragment.emptyText.setText(fragment.getResources().getString(R.string.fav_list_empty));
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
