package app.fragment;

import android.view.View;

import app.promo.AdManager;
import app.promo.StatusFolderInit;
import app.ui.adapter.QuotesAdapter;

import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;

import java.util.ArrayList;

/**
 * Fills the fragment's favorites from a two-level snapshot and switches the empty text between
 * hidden, retry and empty-list messages.
 */
public class FavoriteQuotesListener implements c.e.d.s.o {
    public final FavoriteFragment fragment;

    public FavoriteQuotesListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.e.d.s.c_2 error) {
        // On failure the empty text asks to try again, and an alert with the same text is shown.
        fragment.emptyText.setText(fragment.getString(R.string.try_again));
        AdManager.showAlert(
                fragment.getContext(),
                fragment.getString(R.string.try_again),
                fragment.getString(R.string.err));
    }

    @Override
    public void b(c.e.d.s.b_2 value) {
        // The progress bar is hidden in both branches, and favorites is cleared so each callback
        // rebuilds the list instead of appending to it.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.favorites.clear();
        if (value.b()) {
            c.e.d.s.b_2$a children = (c.e.d.s.b_2$a) value.c();
            for (c.e.d.s.b_2$a$a it = new c.e.d.s.b_2$a$a(children); it.hasNext(); ) {
                c.e.d.s.b_2 child = (c.e.d.s.b_2) it.next();
                // Each top-level child is a group whose key becomes the third QuotesItem argument;
                // each grandchild gives the quote key and its "desc" text.
                c.e.d.s.b_2$a children2 = (c.e.d.s.b_2$a) child.c();
                for (c.e.d.s.b_2$a$a it2 = new c.e.d.s.b_2$a$a(children2); it2.hasNext(); ) {
                    c.e.d.s.b_2 child2 = (c.e.d.s.b_2) it2.next();
                    String Key = child2.e();
                    int i = StatusFolderInit.DEFAULT_VALUE;
                    String desc = c.e.d.s.s.z0.o.a_2.b(child2.a("desc").a.o_2.getValue(), String.class);
                    QuotesItem item = new QuotesItem(Key, desc, child.e());
                    fragment.emptyText.setVisibility(View.GONE);
                    item.isFavourite = true;
                    fragment.favorites.add(item);
                }
            }
            fragment.adapter.n.b();
        } else {
            QuotesAdapter quotesAdapter = fragment.adapter;
            ArrayList<QuotesItem> list = fragment.favorites;
            // favorites was cleared above, so the adapter list ends up empty and count below is 0.
            quotesAdapter.quotesList.clear();
            quotesAdapter.quotesList.addAll(list);
            quotesAdapter.n.b();
            int count = quotesAdapter.quotesList.size();
            quotesAdapter.n.d(0, count);
            fragment.emptyText.setVisibility(View.VISIBLE);
            fragment.emptyText.setText(fragment.getResources().getString(R.string.fav_list_empty));
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
