/*
 * Carries one read of the quotes node into a QuoteOfTheDayFragment. When data is present, it hides
 * the spinner, rebuilds the fragment's quotes list, sets a new adapter and the container
 * background. When the node is empty or the read fails, it shows the helper text instead. It
 * writes the fragment's public fields directly, so those views must be found before it is
 * registered, which onViewCreated does.
 */
package app.fragment;

import android.view.View;

import app.promo.AdManager;
import app.ui.adapter.QuotesOfTheDayAdapter;

import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Collections;

public class QuotesLoadListener implements ValueEventListener {

    /**
     * Strong reference to the fragment whose fields this listener fills.
     */
    public final QuoteOfTheDayFragment fragment;

    public QuotesLoadListener(QuoteOfTheDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(DataSnapshot value) {
        if (value.exists()) {
            fragment.progressBar.setVisibility(View.GONE);
            // Clearing first means a repeat delivery replaces the list rather than extending it.
            fragment.quotes.clear();
            for (DataSnapshot child : value.getChildren()) {
                String key = child.getKey();
                // the "desc" field's raw value is converted to a String
                String desc = child.child("desc").getValue(String.class);
                // The child's key is passed as both the first and the third QuotesItem argument.
                String author = child.getKey();

                QuotesItem quotesItem = new QuotesItem(key, desc, author);
                fragment.quotes.add(quotesItem);
                // After each child is added, the whole list is shuffled again and a new adapter
                // set, so the final order is a random arrangement of every child.
                Collections.shuffle(fragment.quotes);
                fragment.adapter = new QuotesOfTheDayAdapter(fragment.getContext(), fragment.getActivity(), fragment.quotes);
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.containerLayout.setBackgroundResource(R.drawable.quote_the_day_main_bkg);
            }

            // Notifies the last adapter created in the loop.
            fragment.adapter.notifyDataSetChanged();

        } else {
            // An empty node shows the helper text in place of the spinner.
            fragment.helperLayout.setVisibility(View.VISIBLE);
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // Errors are shown through AdManager with the error text and the err string, and the
        // spinner gives way to the helper text.
        fragment.helperLayout.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.GONE);
        AdManager.showErrorDialog(fragment.getContext(), error.getMessage(), fragment.getContext().getString(R.string.err));
    }
}
