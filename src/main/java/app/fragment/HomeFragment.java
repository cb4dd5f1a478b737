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

import c.e.d.s.s.s0;

import app.databinding.SliderListBinding;
import app.promo.StatusFolderInit;
import app.ui.adapter.HomeSliderAdapter;
import app.ui.adapter.QuotesAdapter2;

import com.galdabex.gujaratisuvichar.Activity.AllQuotesActivity;
import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Model.ImageItem;
import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen with an image slider fed from "images" and a list of the last 25 entries under
 * "All_Quotes", plus links to the full quotes screen.
 */
public class HomeFragment extends Fragment {

	public SliderListBinding binding;

	public static final int FIRST_PAGE = 0;
	public Handler handler;
	public List<ImageItem> imageList;
	public HomeSliderAdapter imageAdapter;
	public LinearLayoutManager layoutManager;
	public QuotesAdapter2 quotesAdapter;
	public List<QuotesItem> quotesList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = getLayoutInflater().inflate(R.layout.fragment_home, null, false);
		// i tracks the id being looked up, so the exception names the first missing view.
		int i = R.id.allTxt;
		RelativeLayout allTxt = rootView.findViewById(R.id.allTxt);
		if (allTxt != null) {
			i = R.id.firstLayout;
			RelativeLayout firstLayout = rootView.findViewById(R.id.firstLayout);
			if (firstLayout != null) {
				i = R.id.goAllQut;
				TextView goAllQut = rootView.findViewById(R.id.goAllQut);
				if (goAllQut != null) {
					i = R.id.homeLoadingBar;
					ProgressBar homeLoadingBar = rootView.findViewById(R.id.homeLoadingBar);
					if (homeLoadingBar != null) {
						i = R.id.homeShayari;
						RecyclerView homeShayari = rootView.findViewById(R.id.homeShayari);
						if (homeShayari != null) {
							i = R.id.imageSlider;
							SliderView imageSlider = rootView.findViewById(R.id.imageSlider);
							if (imageSlider != null) {
								i = R.id.secondLayout;
								RelativeLayout secondLayout = rootView.findViewById(R.id.secondLayout);
								if (secondLayout != null) {
									i = R.id.tvGoAllQut;
									TextView tvGoAllQut = rootView.findViewById(R.id.tvGoAllQut);
									if (tvGoAllQut != null) {
										binding = new SliderListBinding((RelativeLayout) rootView, allTxt, firstLayout, goAllQut, homeLoadingBar, homeShayari, imageSlider, secondLayout, tvGoAllQut);
										return ((View) binding.root);
									}
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(i));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		boolean hasMenu = true;
		setHasOptionsMenu(hasMenu);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.home_tab_shayari_menu, menu);
		// Only the rate item is shown; the menu's sort item is hidden on this screen.
		boolean sortVisible = false;
		menu.findItem(R.id.ic_app_rate).setVisible(true);
		menu.findItem(R.id.menu_sort).setVisible(sortVisible);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item returns true, so all selections count as handled, not just the rate item.
		if (item.getItemId() == R.id.ic_app_rate) {
			Intent i;
			if (App.isNetworkConnected(getContext())) {
				i = new Intent("android.intent.action.VIEW");
				i.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
			} else
				i = new Intent(getContext(), NetworkErrorActivity.class);
			startActivity(i);
		}
		return true;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The Handler is bound to the thread running onViewCreated, so both posted tasks run there
		// in post order; the new thread only posts them.
		handler = new Handler();
		Runnable runnable = new Runnable() {

			public void run() {
				handler.post(new Runnable() {

					public void run() {
						imageList = new ArrayList();
						c.e.d.s.h_2 factory = c.e.d.s.h_2.b();
						int defaultValue;
						defaultValue = StatusFolderInit.DEFAULT_VALUE;
						c.e.d.s.l query = factory.c("images");
						SliderImageListener sliderImageListener = new SliderImageListener(HomeFragment.this);
						query.a(new s0(query.a, sliderImageListener, query.c()));
					}
				});
				handler.post(new Runnable() {

					public void run() {
						quotesList = new ArrayList();
						c.e.d.s.h_2 factory = c.e.d.s.h_2.b();
						factory.a();
						c.e.d.s.s.m root = factory.c_4;
						c.e.d.s.s.k rootPath = c.e.d.s.s.k.n;
						c.e.d.s.s.a1.j queryConstraints = c.e.d.s.s.a1.j.a;
						int defaultValue;
						defaultValue = StatusFolderInit.DEFAULT_VALUE;
						if (rootPath.isEmpty()) {
							c.e.d.s.s.z0.n.b("All_Quotes");
						} else {
							c.e.d.s.s.z0.n.a("All_Quotes");
						}
						c.e.d.s.s.k childPath = rootPath.g(new c.e.d.s.s.k("All_Quotes"));
						if (queryConstraints.c()) {
							throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
						} else {
							// Copy of the query parameters, limited to the last 25 quotes
							c.e.d.s.s.a1.j limitQuery = new c.e.d.s.s.a1.j();
							limitQuery.b_4 = queryConstraints.b_4;
							limitQuery.d = queryConstraints.d;
							limitQuery.e = queryConstraints.e;
							limitQuery.f = queryConstraints.f;
							limitQuery.g = queryConstraints.g;
							limitQuery.c_4 = queryConstraints.c_4;
							limitQuery.h = queryConstraints.h;
							limitQuery.b_4 = 25;
							limitQuery.c_4 = 2;
							// The query is built from the root, the All_Quotes path and the
							// limited copy, so queryConstraints itself stays unchanged.
							c.e.d.s.l fetcher = new c.e.d.s.l(root, childPath, limitQuery, false);
							QuotesListener quotesListener = new QuotesListener(HomeFragment.this);
							c.e.d.s.s.a1.k query = fetcher.c();
							fetcher.a(new s0(root, quotesListener, query));
						}
					}
				});
			}
		};
		new Thread(runnable).start();
		// Both views open the full quotes screen through the same listener.
		binding.tvGoAllQut.setOnClickListener(goAllQuotesClickListener);
		binding.goAllQut.setOnClickListener(goAllQuotesClickListener);
		binding.recyclerView.setHasFixedSize(true);
		getContext();
		// Orientation 1 is vertical; false keeps items in normal order.
		layoutManager = new LinearLayoutManager(1, false);
		binding.recyclerView.setLayoutManager(layoutManager);
		binding.headerLayout.setVisibility(View.GONE);
		binding.footerLayout.setVisibility(View.GONE);
	}

	private View.OnClickListener goAllQuotesClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Online this opens AllQuotesActivity. Offline it opens the network error screen, and
			// finishAffinity closes this activity and those below it in the task with the same
			// affinity.
			if (App.isNetworkConnected(getContext()))
				startActivity(new Intent(getContext(), AllQuotesActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
			else {
				startActivity(new Intent(getContext(), NetworkErrorActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
				requireActivity().finishAffinity();
			}
		}
	};
}
