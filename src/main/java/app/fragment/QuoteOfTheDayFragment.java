/*
 * Shows the quotes stored under the "Today_s_Quotes" node as a horizontal list that snaps one item
 * at a time. onViewCreated finds the views, sets up the list and starts one read through
 * QuotesLoadListener. That listener fills this fragment's quotes list and sets the adapter,
 * spinner and helper text directly through the public fields. A browse button opens MainActivity
 * or, offline, NetworkErrorActivity, and the options menu shows only the rate item.
 */
package app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.ui.adapter.QuotesOfTheDayAdapter;

import com.galdabex.gujaratisuvichar.Activity.MainActivity;
import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class QuoteOfTheDayFragment extends Fragment {

    /**
     * Assigned by QuotesLoadListener, not by this class.
     */
    public QuotesOfTheDayAdapter adapter;
    /**
     * Public, like the view fields below, because QuotesLoadListener reads and changes them.
     */
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public DatabaseReference quotesRef;
    /**
     * The list is final; the listener empties and refills it on each delivery.
     */
    public final ArrayList<QuotesItem> quotes = new ArrayList<>();
    /**
     * Kept so onDestroyView can detach it from quotesRef.
     */
    public QuotesLoadListener quotesListener;
    public LinearLayout helperLayout;
    public RelativeLayout containerLayout;
    public TextView browseMore;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.qts_of_the_day);
        progressBar = view.findViewById(R.id.qts_of_the_day_progress);
        helperLayout = view.findViewById(R.id.helperTv);
        browseMore = view.findViewById(R.id.more_browse);
        containerLayout = view.findViewById(R.id.mainLayoutContainer);

        // The spinner shows and the helper text hides until the listener answers.
        progressBar.setVisibility(View.VISIBLE);
        helperLayout.setVisibility(View.GONE);

        // Online, this opens MainActivity; offline, the error screen is started through the
        // context.
        browseMore.setOnClickListener(v -> {
            if (App.isNetworkConnected(getContext())) {
                Intent startMain = new Intent(getContext(), MainActivity.class);
                startActivity(startMain);
            } else {
                Intent goToError = new Intent(getContext(), NetworkErrorActivity.class);
                getContext().startActivity(goToError);
            }
        });

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        // PagerSnapHelper settles the list on a single item after each fling, like a pager.
        SnapHelper snapHelper = new PagerSnapHelper();

        // Reverse layout places item 0 at the end edge, with later items toward the start.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);

        recyclerView.setLayoutManager(linearLayoutManager);
        snapHelper.attachToRecyclerView(recyclerView);

        quotesRef = FirebaseDatabase.getInstance().getReference("Today_s_Quotes");
        // The listener keeps this fragment to reach its list, views and adapter, until the view
        // is destroyed.
        quotesListener = new QuotesLoadListener(this);
        // A single-value read delivers once and does not follow later changes to the node.
        quotesRef.addListenerForSingleValueEvent(quotesListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching means a read still pending when the view goes is not delivered to the
        // listener.
        quotesRef.removeEventListener(quotesListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.home_tab_shayari_menu, menu);
        // The shared menu is reused with only the rate item shown.
        menu.findItem(R.id.ic_app_rate).setVisible(true);
        menu.findItem(R.id.menu_sort).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quote_of_the_day_activity, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only when the store page is opened; the offline path and other items return
        // false.
        if (item.getItemId() == R.id.ic_app_rate) {
            if (App.isNetworkConnected(getContext())) {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                goToMarket.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
                startActivity(goToMarket);
                return true;
            } else {
                Intent goToError = new Intent(getContext(), NetworkErrorActivity.class);
                startActivity(goToError);
            }
        }
        return false;
    }

}
