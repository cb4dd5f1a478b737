package app.fragment;

import android.util.Log;
import android.view.View;

import app.promo.AdManager;
import app.promo.StatusFolderInit;
import app.ui.adapter.QuotesAdapter2;

import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;

import java.util.Collections;
import java.util.Iterator;

/**
 * Loads the quotes list. On an error or an empty result it hides the header, footer and progress
 * view, so no spinner is left on screen.
 */
public class QuotesListener implements c.e.d.s.o {
    public final HomeFragment fragment;

    public QuotesListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void a(c.e.d.s.c_2 error) {
        Log.d("Die Tech", error.d);
        AdManager.showExitDialog(this.fragment.l(), error.d, this.fragment.B().getString(R.string.err));
        this.fragment.binding.quotesHeader.setVisibility(View.GONE);
        this.fragment.binding.quotesFooter.setVisibility(View.GONE);
        this.fragment.binding.progressView.setVisibility(View.GONE);
    }

    @Override
    public void b(c.e.d.s.b_2 snapshot) {
        if (snapshot.b()) {
            // The list is cleared first, so a repeated callback replaces the quotes instead of
            // adding to them.
            this.fragment.quotesList.clear();
            Iterator<c.e.d.s.b_2> it = snapshot.c().iterator();
            while (it.hasNext()) {
                c.e.d.s.b_2 child = it.next();
                String key = child.e();
                int state = StatusFolderInit.state;
                // The child's key is passed as both the first and the third constructor argument.
                this.fragment.quotesList.add(new QuotesItem(key, c.e.d.s.s.z0.o.a_2.b(child.a("desc").a.o_2.getValue(), String.class), child.e()));
                // The shuffle, adapter rebuild and visibility changes run once per child. After
                // the loop, the adapter holds the full shuffled list.
                Collections.shuffle(this.fragment.quotesList);
                HomeFragment homeFragment = this.fragment;
                homeFragment.imageAdapter = new QuotesAdapter2(homeFragment.l(), this.fragment.i(), this.fragment.quotesList);
                HomeFragment homeFragment2 = this.fragment;
                homeFragment2.binding.quotesRecyclerView.setAdapter(homeFragment2.imageAdapter);
                this.fragment.binding.quotesHeader.setVisibility(View.VISIBLE);
                this.fragment.binding.quotesFooter.setVisibility(View.VISIBLE);
                this.fragment.binding.progressView.setVisibility(View.GONE);
            }
            // imageAdapter must already be set here. The loop above sets it whenever the snapshot
            // has at least one child.
            this.fragment.imageAdapter.n.b();
            return;
        }
        AdManager.showExitDialog(this.fragment.l(), this.fragment.B().getString(R.string.no_data_found_txt), this.fragment.B().getString(R.string.err));
        this.fragment.binding.quotesHeader.setVisibility(View.GONE);
        this.fragment.binding.quotesFooter.setVisibility(View.GONE);
        this.fragment.binding.progressView.setVisibility(View.GONE);
    }
}
