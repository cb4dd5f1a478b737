/*
 * Builds the home screen: an image slider fed from the "images" node and a vertical list of the
 * last 25 entries under "All_Quotes", with links to the full quotes screen and a store-rating menu
 * item. onCreateView binds eight views into a binding. onViewCreated sets up the list and
 * registers SliderImageListener and QuotesListener, each given this fragment. The queries and
 * listeners are stored in fields so that onDestroyView can remove the same pair.
 */
package app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SliderListBinding;
import app.ui.adapter.HomeSliderAdapter;
import app.ui.adapter.QuotesAdapter2;

import com.galdabex.gujaratisuvichar.Activity.AllQuotesActivity;
import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Model.ImageItem;
import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

	public SliderListBinding binding;

	public static final int FIRST_PAGE = 0;
	/**
	 * Created in onViewCreated with no argument, so it is bound to the main thread's looper, and
	 * the runnables posted to it run there.
	 */
	public Handler handler;
	public List<ImageItem> imageList;
	public QuotesAdapter2 quotesAdapter;
	public LinearLayoutManager layoutManager;
	public HomeSliderAdapter sliderAdapter;
	public List<QuotesItem> quotesList;
	/**
	 * Stored next to their listeners so onDestroyView removes each listener from the query it was
	 * added to.
	 */
	public Query imagesQuery, quotesQuery;
	public ValueEventListener sliderListener, quotesListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = getLayoutInflater().inflate(R.layout.fragment_home, null, false);
		// missingId tracks the id being looked up, so the exception names the first missing view.
		int missingId = R.id.allTxt;
		RelativeLayout allTxt = rootView.findViewById(R.id.allTxt);
		if (allTxt != null) {
			missingId = R.id.firstLayout;
			RelativeLayout firstLayout = rootView.findViewById(R.id.firstLayout);
			if (firstLayout != null) {
				missingId = R.id.goAllQut;
				TextView goAllQut = rootView.findViewById(R.id.goAllQut);
				if (goAllQut != null) {
					missingId = R.id.homeLoadingBar;
					ProgressBar homeLoadingBar = rootView.findViewById(R.id.homeLoadingBar);
					if (homeLoadingBar != null) {
						missingId = R.id.homeShayari;
						RecyclerView homeShayari = rootView.findViewById(R.id.homeShayari);
						if (homeShayari != null) {
							missingId = R.id.imageSlider;
							SliderView imageSlider = rootView.findViewById(R.id.imageSlider);
							if (imageSlider != null) {
								missingId = R.id.secondLayout;
								RelativeLayout secondLayout = rootView.findViewById(R.id.secondLayout);
								if (secondLayout != null) {
									missingId = R.id.tvGoAllQut;
									TextView tvGoAllQut = rootView.findViewById(R.id.tvGoAllQut);
									if (tvGoAllQut != null) {
										// Every view must be present; the first one missing stops
										// the chain and is named by the exception below.
										binding = new SliderListBinding((RelativeLayout) rootView, allTxt, firstLayout, goAllQut, homeLoadingBar, homeShayari, imageSlider, secondLayout, tvGoAllQut);
										return binding.rootLayout;
									}
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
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
		// The menu resource also has a sort item; this screen shows the rate item and hides sort.
		menu.findItem(R.id.ic_app_rate).setVisible(true);
		menu.findItem(R.id.menu_sort).setVisible(false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// true is returned for any item, including ones not handled here, so the event goes no
		// further.
		if (item.getItemId() == R.id.ic_app_rate) {
			Intent i;
			if (App.isNetworkConnected(getContext())) {
				i = new Intent(Intent.ACTION_VIEW);
				// The link is the store details URL followed by this app's package name.
				i.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
			} else
				i = new Intent(getContext(), NetworkErrorActivity.class);
			startActivity(i);
		}
		return true;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		handler = new Handler();
		// The new thread only posts two tasks back to the main-thread handler, so the list
		// creation, the queries and the listener registration all run on the main thread, in the
		// order they are posted.
		Runnable runnable = new Runnable() {

			public void run() {
				handler.post(new Runnable() {

					public void run() {
						imageList = new ArrayList();
						FirebaseDatabase database = FirebaseDatabase.getInstance();
						imagesQuery = database.getReference("images");
						// addValueEventListener returns the listener it is given, which is kept so
						// it can be removed later.
						sliderListener = imagesQuery.addValueEventListener(new SliderImageListener(HomeFragment.this));
					}
				});
				handler.post(new Runnable() {

					public void run() {
						quotesList = new ArrayList();
						// With no order set, limitToLast(25) keeps the 25 children with the
						// highest keys.
						quotesQuery = FirebaseDatabase.getInstance().getReference().child("All_Quotes").limitToLast(25);
						quotesListener = quotesQuery.addValueEventListener(new QuotesListener(HomeFragment.this));
					}
				});
			}
		};
		new Thread(runnable).start();
		// Both the title and the footer lead to the full quotes screen.
		binding.footerText.setOnClickListener(goAllQuotesClickListener);
		binding.titleText.setOnClickListener(goAllQuotesClickListener);
		binding.recyclerView.setHasFixedSize(true);
		// false keeps items in normal order.
		layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		binding.recyclerView.setLayoutManager(layoutManager);
		// The header and footer are both hidden at this point.
		binding.headerLayout.setVisibility(View.GONE);
		binding.footerLayout.setVisibility(View.GONE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Both listeners stop with the view; a new view adds its own.
		if (sliderListener != null) imagesQuery.removeEventListener(sliderListener);
		if (quotesListener != null) quotesQuery.removeEventListener(quotesListener);
	}

	private View.OnClickListener goAllQuotesClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Online, this opens AllQuotesActivity. Offline, it opens NetworkErrorActivity and
			// also calls finishAffinity, which closes the current activity and those below it in
			// the task that share its affinity.
			if (App.isNetworkConnected(getContext()))
				startActivity(new Intent(getContext(), AllQuotesActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
			else {
				startActivity(new Intent(getContext(), NetworkErrorActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
				requireActivity().finishAffinity();
			}
		}
	};
}
