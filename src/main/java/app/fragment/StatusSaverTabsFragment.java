/*
 * Hosts a two-page tab screen of status images and status videos, plus an info menu item.
 * onCreateView inflates the layout and wraps its tab bar and pager in a binding. onViewCreated
 * then uses that binding to attach the page adapter and tab titles, so the binding must exist
 * before onViewCreated runs. Choosing the info item opens a dialog that shows where saved images
 * and videos go, built from string resources and the app name.
 */
package app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galdabex.gujaratisuvichar.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.databinding.TabsViewPagerBinding;

public class StatusSaverTabsFragment extends Fragment {

    /**
     * Set in onCreateView and null until then; onViewCreated depends on it.
     */
    public TabsViewPagerBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_whatsapp_status_saver, null, false);
        // Id reported when a required child view is missing
        int missingId = R.id.status_saver_tab_layout;
        TabLayout tabLayout = view.findViewById(R.id.status_saver_tab_layout);
        if (tabLayout != null) {
            // missingId is moved ahead of each lookup, so the exception below names the first view
            // that was not found.
            missingId = R.id.status_saver_viewpager2;
            ViewPager2 viewPager = view.findViewById(R.id.status_saver_viewpager2);
            if (viewPager != null) {
                RelativeLayout root = (RelativeLayout) view;
                binding = new TabsViewPagerBinding(root, tabLayout, viewPager);
                return root;
            }
        }
        // Reached only when a lookup returned null; for example, a layout without the pager puts
        // the pager's resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this flag, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items already in the menu, so only this fragment's items show.
        menu.clear();
        inflater.inflate(R.menu.wa_status_top_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_info) {
            Dialog statusSavedInfoDialog = new Dialog(requireContext());
            statusSavedInfoDialog.setContentView(R.layout.layout_status_info);
            // Whitespace is stripped so the folder name has no spaces; for example, an app name of
            // 'My App' gives DCIM/MyApp/WA Status.
            String appName = getContext().getResources().getString(R.string.app_name).replaceAll("\\s", "");
            String imgPath = getString(R.string.save_image_location) + "DCIM" + "/" + appName + "/" + "WA Status";
            String vidPath = getString(R.string.save_vid_location) + "DCIM" + "/" + appName + "/" + "WA Status" + "/" + "WA Status Videos";
            TextView tvImgPath = statusSavedInfoDialog.findViewById(R.id.tvStatusImageSavedDir);
            TextView tvVidPath = statusSavedInfoDialog.findViewById(R.id.tvStatusVideoSavedDir);
            TextView tvClose = statusSavedInfoDialog.findViewById(R.id.tvDialogClose);
            TextView tvStep4 = statusSavedInfoDialog.findViewById(R.id.iv_step_4_status_info);

            tvImgPath.setText(imgPath);
            tvVidPath.setText(vidPath);
            tvStep4.setText(getString(R.string.tv_step_4_status_info_one) + " " + getString(R.string.app_name) + " " + getString(R.string.tv_step_4_status_info_two));
            tvClose.setOnClickListener(v -> {
                statusSavedInfoDialog.dismiss();
            });
            statusSavedInfoDialog.show();
            // Makes the dialog window full width, with its height fitted to the content.
            statusSavedInfoDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        // Returns false even when the info item was handled, so the selection is never reported as
        // consumed.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Built with the activity, so the pages are created through the activity's fragment
        // manager.
        StatusPagerAdapter statusPagerAdapter = new StatusPagerAdapter(getActivity());
        binding.viewPager.setAdapter(statusPagerAdapter);

        // Titles follow page order: 0 is images and 1 is videos; any other position gets no text.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, ((tab, position) -> {
            switch (position) {
                case 0:
                    tab.setText(getString(R.string.images));
                    break;
                case 1:
                    tab.setText(getString(R.string.videos));
                    break;
            }
        })).attach();
    }

    public static class StatusPagerAdapter extends FragmentStateAdapter {

        public StatusPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public int getItemCount() {
            // Keep in step with the two tab titles set in onViewCreated.
            return 2;
        }

        @Override
        public Fragment createFragment(int position) {
            // Position 0 gives the images page; every other position gives the videos page.
            if (position == 0) {
                return new StatusImagesFragment();
            }
            return new StatusVideosFragment();
        }
    }

}
