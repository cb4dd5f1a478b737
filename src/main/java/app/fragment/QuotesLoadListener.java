package app.fragment;

import android.view.View;

import app.promo.AdManager;
import app.ui.adapter.QuotesOfTheDayAdapter;

import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;

import c.e.d.s.b_2;
import c.e.d.s.c_2;
import c.e.d.s.o;
import c.e.d.s.s.z0.o.a_2;

import java.util.Collections;

/**
 * Fills the fragment's quote carousel from the "Today_s_Quotes" snapshot.
 */
public class QuotesLoadListener implements o {

    public final QuoteOfTheDayFragment fragment;

    public QuotesLoadListener(QuoteOfTheDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(b_2 value) {
        if (value.b()) {
            fragment.progressBar.setVisibility(View.GONE);
            for (b_2 child : value.c()) {
                String key = child.e();
                // the "desc" field's raw value is converted to a String
                String desc = a_2.b(child.a("desc").a.o_2.getValue(), String.class);
                // author receives the same child key as key.
                String author = child.e();

                QuotesItem quotesItem = new QuotesItem(key, desc, author);
                fragment.quotes.add(quotesItem);
                // The list is shuffled and a new adapter is set after every child, so the final
                // order is random.
                Collections.shuffle(fragment.quotes);
                fragment.adapter = new QuotesOfTheDayAdapter(fragment.l(), fragment.i(), fragment.quotes);
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.containerLayout.setBackgroundResource(R.drawable.quote_the_day_main_bkg);
            }

            fragment.adapter.n.b();

        } else {
            fragment.helperLayout.setVisibility(View.VISIBLE);
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(c_2 error) {
        // Errors are shown through AdManager with the error text and the err string.
        AdManager.showError(fragment.l(), error.d, fragment.l().getString(R.string.err));
    }
}
