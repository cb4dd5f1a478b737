/*
 * Builds the settings screen and wires each row to an action: a theme switch that restarts the app
 * from Splash, a notification switch that turns push delivery on or off, page links opened in a
 * custom tab, two store links, feedback and report mails, and a version label. onCreateView must
 * run first, because it fills the binding field that onViewCreated and every listener read. Both
 * switch states are restored from private preference files before their listeners are attached.
 * Each link, store and mail action first checks App.isNetworkConnected and opens
 * NetworkErrorActivity when it returns false.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import app.databinding.SettingsBinding;
import app.promo.AdManager;

import com.onesignal.OneSignal;

import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Activity.Splash;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;

import java.util.List;

public class SettingsFragment extends Fragment {

  /**
   * Set in onCreateView and read by onViewCreated and all of its listeners; it stays null until
   * the view has been inflated.
   */
  public SettingsBinding binding;

  @Override
  public View onCreateView(
      final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

    // Inflates with no parent and ignores the passed inflater and container; the fragment manager
    // attaches the returned root. Each required child is looked up in turn, and id always holds
    // the one being checked. The exception therefore names the first missing view: a layout
    // without webRate fails with that resource name even if later views are also absent.
    View view = getLayoutInflater().inflate(R.layout.fragment_settings, null, false);
    int id = R.id.lightDarkSwitch;
    SwitchCompat lightDarkSwitch = view.findViewById(R.id.lightDarkSwitch);
    if (lightDarkSwitch == null) {
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    } else {
        id = R.id.notificationOnOff;
        SwitchCompat notificationOnOff = view.findViewById(R.id.notificationOnOff);
        if (notificationOnOff == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        } else {
            id = R.id.scrollLayout;
            ScrollView scrollLayout = view.findViewById(R.id.scrollLayout);
            if (scrollLayout == null) {
                String name = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            } else {
                id = R.id.webAbout;
                TextView webAbout = view.findViewById(R.id.webAbout);
                if (webAbout == null) {
                    String name = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(name));
                } else {
                    id = R.id.webFeedback;
                    TextView webFeedback = view.findViewById(R.id.webFeedback);
                    if (webFeedback == null) {
                        String name = view.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(name));
                    } else {
                        id = R.id.webPrivacy;
                        TextView webPrivacy = view.findViewById(R.id.webPrivacy);
                        if (webPrivacy == null) {
                            String name = view.getResources().getResourceName(id);
                            throw new NullPointerException("Missing required view with ID: ".concat(name));
                        } else {
                            id = R.id.webRate;
                            TextView webRate = view.findViewById(R.id.webRate);
                            if (webRate == null) {
                                String name = view.getResources().getResourceName(id);
                                throw new NullPointerException("Missing required view with ID: ".concat(name));
                            } else {
                                id = R.id.webReport;
                                TextView webReport = view.findViewById(R.id.webReport);
                                if (webReport == null) {
                                    String name = view.getResources().getResourceName(id);
                                    throw new NullPointerException("Missing required view with ID: ".concat(name));
                                } else {
                                    id = R.id.webUpdate;
                                    TextView webUpdate = view.findViewById(R.id.webUpdate);
                                    if (webUpdate == null) {
                                        String name = view.getResources().getResourceName(id);
                                        throw new NullPointerException("Missing required view with ID: ".concat(name));
                                    } else {
                                        id = R.id.webVersionTxt;
                                        TextView webVersionTxt = view.findViewById(R.id.webVersionTxt);
                                        if (webVersionTxt == null) {
                                            String name = view.getResources().getResourceName(id);
                                            throw new NullPointerException("Missing required view with ID: ".concat(name));
                                        } else {
                                            // The layout root must be a RelativeLayout, or this
                                            // cast throws. The root and the ten found views go to
                                            // the binding in a fixed constructor order.
                                            RelativeLayout rootLayout = (RelativeLayout) view;
                                            binding = new SettingsBinding(
                                                    rootLayout, lightDarkSwitch, notificationOnOff, scrollLayout, webAbout,
                                                    webFeedback, webPrivacy, webRate, webReport, webUpdate, webVersionTxt);

                                            return rootLayout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // Asks the host to route menu creation and item clicks to this fragment; without it the rate
    // icon never shows.
    setHasOptionsMenu(true);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    // Clears items already added by the host or by another fragment, so only this menu resource
    // shows. The menu file is shared, so the rate item is forced visible and sort hidden here.
    menu.clear();
    inflater.inflate(R.menu.home_tab_shayari_menu, menu);
    menu.findItem(R.id.ic_app_rate).setVisible(true);
    menu.findItem(R.id.menu_sort).setVisible(false);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {

    // Only the rate item is handled. With a connection it opens the store page for this package
    // name and returns true. Without one it opens NetworkErrorActivity but still returns false, as
    // every other item does, which leaves those to the host.
    if (item.getItemId() == R.id.ic_app_rate) {
        if (App.isNetworkConnected(getContext())) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
            startActivity(rateIntent);
            return true;
        }
        startActivity(new Intent(getContext(), NetworkErrorActivity.class));
    }
    return false;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {

    // The theme is read from key value in the save file; a missing key means false, the light
    // theme.
    final SharedPreferences themePrefs = getContext().getSharedPreferences("save", Context.MODE_PRIVATE);
    boolean isDarkMode = themePrefs.getBoolean("value", false);

    binding.lightDarkSwitch.setChecked(isDarkMode);

    // Notifications count as on when switchKey has never been written.
    final SharedPreferences notificationPrefs = getContext().getSharedPreferences("storeChecked", Context.MODE_PRIVATE);
    boolean isNotificationChecked = notificationPrefs.getBoolean("switchKey", true);

    // Both switches are set before any listener is attached, so restoring the saved state triggers
    // no push call and no restart.
    binding.notificationOnOff.setChecked(isNotificationChecked);

    // From here on this runs on every checked change. Push is disabled when the switch turns off
    // and enabled when it turns on, and the new state is saved under switchKey.
    binding.notificationOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences.Editor editor = notificationPrefs.edit();
        OneSignal.disablePush(!isChecked);
        editor.putBoolean("switchKey", isChecked);
        editor.apply();
        editor.commit();
      }
    });

    // A click listener, not a checked-change listener, so it fires only on user taps and not on
    // the setChecked calls above. By the time it runs the switch has already toggled, so isChecked
    // gives the new theme.
    binding.lightDarkSwitch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("save", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Intent restartActivity;

        // Checked means dark: write true to value, reassert the switch state, then update the
        // other two copies before restarting.
        if (binding.lightDarkSwitch.isChecked()) {
          editor.putBoolean("value", true);
          editor.apply();
          binding.lightDarkSwitch.setChecked(true);

          App application = App.getInstance();
          application.nightMode = true;
          // The theme lives in three places: "value" in the "save" file, NIGHT_MODE in default
          // preferences, and App.nightMode. Keep all three in step.
          SharedPreferences.Editor nightModeEditor =
              PreferenceManager.getDefaultSharedPreferences(application).edit();
          nightModeEditor.putBoolean("NIGHT_MODE", true);
          nightModeEditor.apply();

          // Starts Splash and finishes every activity in this task's affinity, so the app rebuilds
          // from the splash screen and reads the theme again from preferences.
          restartActivity = new Intent(getContext(), Splash.class);
          restartActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          startActivity(restartActivity);
          getActivity().finishAffinity();
        } else {
          editor.putBoolean("value", false);
          editor.apply();
          binding.lightDarkSwitch.setChecked(false);

          App application = App.getInstance();
          application.nightMode = false;
          SharedPreferences.Editor nightModeEditor =
              PreferenceManager.getDefaultSharedPreferences(application).edit();
          nightModeEditor.putBoolean("NIGHT_MODE", false);
          nightModeEditor.apply();

          restartActivity = new Intent(getContext(), Splash.class);
          restartActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          startActivity(restartActivity);
          getActivity().finishAffinity();
        }
      }
    });

    binding.webAbout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // The custom tab is pinned to one browser package through setPackage. The interstitial is
        // requested after the page has launched.
        if (App.isNetworkConnected(getActivity())) {
          // Opens the page in a Chrome Custom Tab
          CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();

          customTabsIntent.intent.setPackage("com.android.chrome");

          customTabsIntent.launchUrl(getContext(), Uri.parse(AdManager.aboutUrl));

          AdManager.showInterstitialAd(getActivity());
        } else {
          Intent intent = new Intent(getActivity(), NetworkErrorActivity.class);
          startActivity(intent);
        }
      }
    });


    binding.webPrivacy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (App.isNetworkConnected(getActivity())) {
          // Here the interstitial is requested before the privacy page opens, the reverse of the
          // about row's order.
          AdManager.showInterstitialAd(getActivity());

          // Opens the page in a Chrome Custom Tab
          CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();

          customTabsIntent.intent.setPackage("com.android.chrome");

          customTabsIntent.launchUrl(getContext(), Uri.parse(AdManager.privacyUrl));
        } else {
          Intent intent = new Intent(getActivity(), NetworkErrorActivity.class);
          startActivity(intent);
        }
      }
    });

    binding.webFeedback.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // Builds a plain-text send intent and asks the package manager for every activity that can
        // take it. If nothing matches, or nothing passes the name test below, the tap does
        // nothing.
        if (App.isNetworkConnected(getActivity())) {
          final Intent emailIntent = new Intent(Intent.ACTION_SEND);
          emailIntent.setType("text/plain");
          final PackageManager pm = getActivity().getPackageManager();
          final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
          if (!matches.isEmpty()) {

            // Only the Gmail app is used to send the mail
            for (ResolveInfo info : matches) {
              // A match is any activity whose lowercased package or activity name contains
              // android.gm. For a match it fills recipient, subject and body, limits the intent to
              // that package and sends it through a chooser. If no activity is found, a toast
              // shows instead of a crash.
              if (info.activityInfo.packageName.toLowerCase().contains("android.gm")
                  || info.activityInfo.name.toLowerCase().contains("android.gm")) {
                emailIntent.putExtra(
                    Intent.EXTRA_EMAIL, new String[]{AdManager.contactEmail});
                String appName = getResources().getString(R.string.app_name);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, appName + " App Feedback");
                emailIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "What is your valuable Feedback about our " + appName
                        + " app, type here\uD83D\uDC47\uD83D\uDC47\n\n");
                // NEW_TASK with CLEAR_TASK starts the mail screen in its own task, clearing any
                // existing task it would join.
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                emailIntent.setPackage(info.activityInfo.packageName);
                try {
                  startActivity(
                      Intent.createChooser(
                          emailIntent, "Sending..."));
                } catch (android.content.ActivityNotFoundException ex) {
                  Toast.makeText(getActivity(), "Error! Try with other email address! ", Toast.LENGTH_LONG).show();
                }
              }
            }
          }
        } else {
          Intent intent = new Intent(getActivity(), NetworkErrorActivity.class);
          startActivity(intent);
        }
      }
    });

    // Rate and update build the same store-page intent for this package in a new, cleared task;
    // offline they build a NetworkErrorActivity intent. The single call at the end starts
    // whichever intent was built.
    binding.webRate.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        Intent intent;

        if (App.isNetworkConnected(getActivity())) {

          intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(
              Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName()));
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
          intent = new Intent(getActivity(), NetworkErrorActivity.class);
        }
        startActivity(intent);
      }
    });

    binding.webUpdate.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        Intent intent;

        if (App.isNetworkConnected(getActivity())) {
          intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(
              Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName()));
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
          intent = new Intent(getActivity(), NetworkErrorActivity.class);
        }
        startActivity(intent);
      }
    });

    binding.webReport.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // Same flow as the feedback row; only the subject and body text differ.
        if (App.isNetworkConnected(getActivity())) {
          final Intent emailIntent = new Intent(Intent.ACTION_SEND);
          emailIntent.setType("text/plain");
          final PackageManager pm = getActivity().getPackageManager();
          final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
          if (!matches.isEmpty()) {

            // Only the Gmail app is used to send the mail
            for (ResolveInfo info : matches) {
              if (info.activityInfo.packageName.toLowerCase().contains("android.gm")
                  || info.activityInfo.name.toLowerCase().contains("android.gm")) {
                emailIntent.putExtra(
                    Intent.EXTRA_EMAIL, new String[]{AdManager.contactEmail});

                emailIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getResources().getString(R.string.app_name) + " App REPORT EMAIL");

                emailIntent.putExtra(Intent.EXTRA_TEXT, "Report\uD83D\uDC47\uD83D\uDC47" + "\n\n");

                emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                emailIntent.setPackage(info.activityInfo.packageName);
                try {
                  startActivity(
                      Intent.createChooser(
                          emailIntent, "Sending..."));
                } catch (android.content.ActivityNotFoundException ex) {
                  Toast.makeText(getActivity(), "Error! Try with other email address! ", Toast.LENGTH_LONG)
                      .show();
                }
              }
            }
          }
        } else {
          Intent intent = new Intent(getActivity(), NetworkErrorActivity.class);
          startActivity(intent);
        }
      }
    });

    // The label shows this package's versionName; if the package lookup fails, it shows 0.0.0.
    final PackageManager manager = getActivity().getPackageManager();
    final String appID = getActivity().getPackageName();
    String version;
    try {
      final PackageInfo packageInfo = manager.getPackageInfo(appID, 0);
      version = packageInfo.versionName;
    } catch (final PackageManager.NameNotFoundException exception) {
      exception.printStackTrace();
      version = "0.0.0";
    }
    binding.webVersionTxt.setText("Version: " + version);
    // Tapping the version only requests an interstitial, with no connection check.
    binding.webVersionTxt.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AdManager.showInterstitialAd(getActivity());
      }
    });
  }
}
