/*
 * Shows one category's quotes in a list and marks those in the signed-in user's favourites.
 * onCreate builds the view binding by hand from the inflated layout, sets up the toolbar and
 * adapter, then starts one single database read through a listener class that receives this
 * activity and works on its lists. isFavouriteQuote compares ids against loadedQuotes, so it can
 * only give true once that list has been filled.
 */
package com.galdabex.gujaratisuvichar.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListToolbarBinding;
import app.listeners.QuotesLoadListener;
import app.listeners.QuotesRefreshListener;
import app.ui.adapter.QuotesAdapter2;

import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

/**
 * The quotes of one category (extra "category"), with the signed-in user's favourites marked.
 */
public class QuotesViewActivity extends AppCompatActivity {

    public ListToolbarBinding binding;
    /**
     * Holds the user's favourites for this category; isFavouriteQuote checks ids against it.
     */
    public ArrayList<QuotesItem> loadedQuotes = new ArrayList<>();
    /**
     * The adapter is given this same list, so it must be changed in place and the adapter
     * notified, not replaced.
     */
    public ArrayList<QuotesItem> quotes = new ArrayList<>();
    public QuotesAdapter2 quotesAdapter;
    /**
     * Points at quotes/<category> and is kept as a field so a listener can start a read on it
     * later.
     */
    public DatabaseReference quotesLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and then set as the content view; its root must be a
        // RelativeLayout for the cast below.
        View rootView = getLayoutInflater().inflate(R.layout.activity_quotes_view, null, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.rvQuotes);
        binding = new ListToolbarBinding((RelativeLayout) rootView, (AppBarLayout) rootView.findViewById(R.id.appBarLayout),
                (LinearLayout) rootView.findViewById(R.id.bannerLayout), (ProgressBar) rootView.findViewById(R.id.progressBar),
                recyclerView, (MaterialToolbar) rootView.findViewById(R.id.toolbar));
        setContentView(rootView);

        // The category name is both the toolbar title and the child key under quotes and under the
        // user's favourites.
        String category = getIntent().getStringExtra("category");
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar is non-null here only because the toolbar was made the action bar on
        // the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(category);

        quotesAdapter = new QuotesAdapter2(this, this, quotes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(quotesAdapter);

        // Shown before either read starts.
        binding.progressBar.setVisibility(View.VISIBLE);
        quotesLoader = FirebaseDatabase.getInstance().getReference("quotes").child(category);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Signed in, the favourites of this category are read first; QuotesLoadListener then
        // reads the quotes themselves.
        if (user != null) {
            FirebaseDatabase.getInstance().getReference("users").child(user.getUid()).child("favourites")
                    .child(category).addListenerForSingleValueEvent(new QuotesLoadListener(this, category));
        } else {
            quotesLoader.addListenerForSingleValueEvent(new QuotesRefreshListener(this, category));
        }
    }

    /**
     * Linear scan by id: each check costs one comparison per favourite, so marking m quotes
     * against n favourites costs m times n.
     */
    public static boolean isFavouriteQuote(QuotesViewActivity activity, QuotesItem item) {
        for (QuotesItem favourite : activity.loadedQuotes) {
            if (favourite.getId().equals(item.getId())) return true;
        }
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button and returns true to mark the event
        // handled.
        onBackPressed();
        return true;
    }
}
