package app.listeners;

import android.util.Log;
import android.view.View;

import c.e.d.s.b_2;
import c.e.d.s.c_2;
import c.e.d.s.o;

import com.galdabex.gujaratisuvichar.Activity.QuotesViewActivity;
import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;

import app.promo.AdManager;
import app.promo.StatusFolderInit;

public class QuotesLoadListener implements o {
    public final QuotesViewActivity activity;
    public final String category;

    @Override
    public void b(b_2 configVal) {
        if (configVal.b()) {
            for (b_2 area : configVal.c()) {
                String quoteId = area.e();
                int category = StatusFolderInit.DEFAULT_VALUE;
                // The local int named category shadows the String field, so the item below uses
                // this.category.
                String quote  = c.e.d.s.s.z0.o.a_2.b(area.a("desc").a.o_2.getValue(), String.class);
                QuotesItem item = new QuotesItem(quoteId, quote, this.category);
                if(QuotesViewActivity.isFavouriteQuote(activity, item))
                    item.isFavourite = true;
                // Items go into loadedQuotes, not quotes.
                activity.loadedQuotes.add(item);
                activity.binding.progressBar.setVisibility(View.GONE);
            }
        }
        // This runs whether or not data existed. The bar shown here stays up until
        // QuotesRefreshListener hides it.
        activity.binding.progressBar.setVisibility(View.VISIBLE);
        // This chains a second load whose results go into quotes.
        activity.quotesLoader.b(new QuotesRefreshListener(activity, category));
    }
    
    @Override
    public void a(c_2 configError) {
        Log.d("QuotesApp", configError.d);
        AdManager.showErrorDialog(activity, configError.d, activity.getResources().getString(R.string.err));
        activity.binding.progressBar.setVisibility(View.GONE);
    }

    public QuotesLoadListener(QuotesViewActivity activity, String category) {
        this.activity = activity;
        this.category = category;
    }
}
