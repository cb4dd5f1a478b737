package app.listeners;

import android.util.Log;
import android.view.View;

import c.e.d.s.b_2;
import c.e.d.s.c_2;
import c.e.d.s.o;

import com.galdabex.gujaratisuvichar.Activity.AllQuotesActivity;
import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;

import app.promo.AdManager;
import app.promo.StatusFolderInit;
import app.ui.adapter.QuotesAdapter2;

import java.util.Collections;

public class AllQuotesListener implements o {
    public final AllQuotesActivity activity;

    public AllQuotesListener(AllQuotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(b_2 configVal) {
        // When there is no data, the only action is hiding the progress bar.
        if (configVal.b()) {
            // Each entry two levels down becomes one QuotesItem. Its last argument comes from the
            // parent entry, and its description comes from the "desc" child.
            for (b_2 qItem : configVal.c()) {
                for (b_2 item : qItem.c()) {
                    String imgId = item.e();
                    int category = StatusFolderInit.DEFAULT_VALUE;
                    String description  = c.e.d.s.s.z0.o.a_2.b(item.a("desc").a.o_2.getValue(), String.class);
                    String download = qItem.e();
                    QuotesItem quotesItem = new QuotesItem(imgId, description, download);
                    activity.quotes.add(quotesItem);
                    activity.quotesAdapter = new QuotesAdapter2(activity, activity, activity.quotes);
                    activity.binding.recyclerView.setAdapter(activity.quotesAdapter);
                    activity.binding.progressBar.setVisibility(View.GONE);
                    Collections.shuffle(activity.quotes);
                }
            }
            // This runs once, after both loops, so the adapter is told about every added quote
            // together.
            activity.quotesAdapter.n.b();
        } else
            activity.binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(c_2 configError) {
        // A failure logs, shows the error dialog and hides the bar.
        Log.d("QuotesApp", configError.d);
        AdManager.showErrorDialog(activity, configError.d, activity.getResources().getString(R.string.err));
        activity.binding.progressBar.setVisibility(View.GONE);
    }
}
