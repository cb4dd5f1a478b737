/*
 * Runs the app's main screen: a navigation drawer around a content area. Drawer choices and the
 * back button swap the fragment in that area, and the toolbar title records which screen is
 * showing. onCreate binds the layout views, then wires the drawer footer links, the signed-in
 * user's header, in-app update checks, a launch-count rating prompt, and banner ads chosen by an
 * adType value in the Realtime Database node that remoteConfig points to. The drawer toggle and
 * the first fragment are set up in a message posted to the main thread, so they run after onCreate
 * returns. onDestroy removes the continuous database listeners added in onCreate.
 */
package com.galdabex.gujaratisuvichar.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.DrawerNavBinding;
import app.databinding.ToolbarHeaderBinding;
import app.fragment.FavoriteTabFragment;
import app.fragment.HomeTabsFragment;
import app.fragment.QuoteOfTheDayFragment;
import app.fragment.SettingsFragment;
import app.fragment.StatusSaverTabsFragment;
import app.listeners.AdBannerListener;
import app.listeners.DialogDismissListener;
import app.listeners.LogoutDialogListener;
import app.promo.ActivityHolder;
import app.promo.AdManager;
import app.promo.CrashHandler;
import app.promo.FeedbackClickListener;
import app.promo.RateClickListener;
import app.promo.ResetRatingListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sanojpunchihewa.updatemanager.UpdateManager;

import java.util.List;

/**
 * Acts as its own drawer item listener; it is registered as such inside the deferred drawer setup
 * in onCreate.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Built by hand in onCreate from views found in the inflated activity_main; its header part
     * supplies the container for the Facebook banner.
     */
    public DrawerNavBinding binding;
    /**
     * Ad container of the most recent exit dialog; each showExitDialog call reassigns it, and the
     * database callback writes to whatever it holds when it fires.
     */
    public LinearLayout exitAdLayout;
    /**
     * Created in onCreate and reused by onResumeFragments, which comes later in the lifecycle, so
     * it is set by then.
     */
    public AppUpdateManager appUpdateManager;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    /**
     * Stays null until the posted drawer setup in onCreate runs.
     */
    public ActionBarDrawerToggle drawerToggle;
    public LinearLayout bannerAdView;
    public TextView aboutText, privacyText, feedbackText, userNameText, userEmailText;
    public AppCompatImageView facebookImage, twitterImage, instagramImage, youtubeImage;
    public ImageView userImage;
    /**
     * Profile photo address chosen in onCreate from the user's sign-in providers; it stays null
     * when no provider matches, and then a tap on the header photo does nothing.
     */
    public String imageUrl = null;
    /**
     * This class only reads it: the exit dialog adds it to its ad layout when it is non-null.
     */
    public AdView adView;
    /**
     * Created on the main thread in onCreate, so the runnables posted to it run on the main
     * thread.
     */
    public Handler handler;
    public GoogleSignInClient googleSignInClient;
    public ActivityHolder appRater;
    public UpdateManager updateManager;
    /**
     * Points at a fixed child of app_details in the Realtime Database; its adType child selects
     * the banner source for both the main screen and the exit dialog.
     */
    public DatabaseReference remoteConfig;
    /**
     * Handles of the continuous listeners added in onCreate, kept so onDestroy can remove them;
     * adBannerListener stays null until ad SDK initialization completes.
     */
    public ValueEventListener adBannerListener, bannerListener;

    /**
     * Only the first call builds the UpdateManager; later calls, including calls from a later
     * MainActivity, reuse that instance. This method runs from both onCreate and onResume, so a
     * fresh start runs it twice.
     */
    public final void checkForAppUpdate() {
        updateManager = UpdateManager.Builder(this);
        updateManager.start();
        // Both callbacks are empty, so the version code and the staleness days reported to this
        // listener are ignored.
        UpdateManager.UpdateInfoListener updateInfoListener = new UpdateManager.UpdateInfoListener() {
            @Override
            public void onReceiveVersionCode(int code) {
            }

            @Override
            public void onReceiveStalenessDays(int days) {
            }
        };
        updateManager.addUpdateInfoListener(updateInfoListener);
    }

    /**
     * Builds a new dialog on every call; the confirm button finishes the activity, and the cancel
     * button only dismisses the dialog.
     */
    public final void showExitDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.exit_dialog);

        exitAdLayout = dialog.findViewById(R.id.adLayout);
        // Each call reads remoteConfig once, so no listener outlives its dialog. The adType child
        // must exist, because getValue() returns null for a missing child.
        remoteConfig.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                String adType = snapshot.child("adType").getValue().toString();
                // For "AdMob", a further single read is handed to AdBannerListener and the adView
                // field, if set, goes into the dialog; for "Facebook", the ad area is hidden; any
                // other value leaves the layout as inflated.
                if (adType.equals("AdMob")) {
                    remoteConfig.addListenerForSingleValueEvent(new AdBannerListener(MainActivity.this));
                    // Uses whatever AdView the field holds at this moment.
                    AdView loadedAdView = MainActivity.this.adView;
                    if (loadedAdView != null) {
                        exitAdLayout.addView(loadedAdView);
                    }

                } else if (adType.equals("Facebook")) {
                    exitAdLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A failed read only logs; the dialog still shows, with no ad added.
                Log.d("Failed", "Server Error!");
            }
        });

        // These ids must name CardViews in exit_dialog.
        CardView yes = dialog.findViewById(R.id.exit_ok_btn);
        CardView cancel = dialog.findViewById(R.id.exit_cancel_btn);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // dismiss() comes before finish(), so the dialog isn't left attached to a
                // finishing activity.
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window is sized after show(): full width, with height wrapped to the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Replaces whatever sits in content_area without adding to the back stack, so the back button
     * never pops fragments; onBackPressed does that navigation itself by loading a new
     * HomeTabsFragment. commit() applies the change asynchronously.
     */
    public void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_area, fragment);
        transaction.commit();
    }

    /**
     * Reads the toolbar title to tell which screen is showing: on "Home" (a literal) or on the
     * app_name string, back opens the exit dialog; on any other title, it returns to the home
     * tabs. An open drawer is closed first in every case.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }

        if (toolbar.getTitle().equals("Home")) {
            if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                showExitDialog();
            } else {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        } else if (toolbar.getTitle()
                .equals(getResources().getString(R.string.app_name))) {
            if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                showExitDialog();
            } else {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        } else {
            // Going home resets the title, checks menu item 0, loads a new HomeTabsFragment and
            // restores the toolbar's scroll flags.
            if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                toolbar.setTitle(getResources().getString(R.string.home));
                selectMenuItem(0);
                loadFragment(new HomeTabsFragment());
                // The cast needs the toolbar's layout params to be AppBarLayout params; the flags
                // let the toolbar scroll away, come back on any upward scroll, and snap fully in
                // or out.
                AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
                p.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            } else {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        }
    }

    /**
     * Called only for configuration changes the activity handles itself; landscape locks the
     * requested orientation to portrait and tells the user why, while portrait only logs.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                Log.d("tag", "Portrait");
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                Log.d("tag", "This App will work in only portrait mode");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                Toast.makeText(this, "This App will work only in portrait mode", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Night mode is set from the App flag before the layout below is inflated.
        if (App.getInstance().nightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Bind the views of activity_main; a missing view is reported by its resource name
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingParent is the view whose resources format the error name, and missingId stays 0
        // unless a lookup fails; each failed lookup records its id and leaves the labelled block
        // at once, which skips setContentView.
        View missingParent = rootView;
        int missingId = 0;
        bindViews:
        {
            TextView about = rootView.findViewById(R.id.about);
            if (about == null) {
                missingId = R.id.about;
                break bindViews;
            }
            // appBarMain is cast to RelativeLayout below, and the app bar, banner container and
            // toolbar are looked up inside it.
            View appBarMain = rootView.findViewById(R.id.appBarMain);
            if (appBarMain == null) {
                missingId = R.id.appBarMain;
                break bindViews;
            }
            missingParent = appBarMain;
            AppBarLayout appBarLayout = appBarMain.findViewById(R.id.appBarLayout);
            if (appBarLayout == null) {
                missingId = R.id.appBarLayout;
                break bindViews;
            }
            LinearLayout bannerAdLayout = appBarMain.findViewById(R.id.bannerAdView);
            if (bannerAdLayout == null) {
                missingId = R.id.bannerAdView;
                break bindViews;
            }
            Toolbar myToolbar = appBarMain.findViewById(R.id.myToolbar);
            if (myToolbar == null) {
                missingId = R.id.myToolbar;
                break bindViews;
            }
            ToolbarHeaderBinding appBarBinding = new ToolbarHeaderBinding((RelativeLayout) appBarMain,
                    appBarLayout, bannerAdLayout, myToolbar);
            missingParent = rootView;
            // The layout root must be a DrawerLayout; it is passed to the binding twice, once as
            // root and once as the drawer.
            DrawerLayout drawerRoot = (DrawerLayout) rootView;
            TextView feedback = rootView.findViewById(R.id.feedback);
            if (feedback == null) {
                missingId = R.id.feedback;
                break bindViews;
            }
            LinearLayout footerContainer = rootView.findViewById(R.id.footerContainer);
            if (footerContainer == null) {
                missingId = R.id.footerContainer;
                break bindViews;
            }
            AppCompatImageView imgFacebook = rootView.findViewById(R.id.img_facebook);
            if (imgFacebook == null) {
                missingId = R.id.img_facebook;
                break bindViews;
            }
            AppCompatImageView imgInstagram = rootView.findViewById(R.id.img_instagram);
            if (imgInstagram == null) {
                missingId = R.id.img_instagram;
                break bindViews;
            }
            AppCompatImageView imgTwitter = rootView.findViewById(R.id.img_twitter);
            if (imgTwitter == null) {
                missingId = R.id.img_twitter;
                break bindViews;
            }
            AppCompatImageView imgYoutube = rootView.findViewById(R.id.img_youtube);
            if (imgYoutube == null) {
                missingId = R.id.img_youtube;
                break bindViews;
            }
            NavigationView navView = rootView.findViewById(R.id.navigationView);
            if (navView == null) {
                missingId = R.id.navigationView;
                break bindViews;
            }
            TextView privacy = rootView.findViewById(R.id.privacy);
            if (privacy == null) {
                missingId = R.id.privacy;
                break bindViews;
            }
            binding = new DrawerNavBinding(drawerRoot, about, appBarBinding, drawerRoot, feedback,
                    footerContainer, imgFacebook, imgInstagram, imgTwitter, imgYoutube, navView,
                    privacy);
            // Reached only when every lookup succeeded.
            setContentView(drawerRoot);
        }
        // A non-zero id here means the layout lacks a required view, and the message names it, for
        // example "Missing required view with ID: com.galdabex.gujaratisuvichar:id/feedback".
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(missingParent.getResources().getResourceName(missingId)));
        }

        // Custom Error Handler
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(MainActivity.this));

        // These fields are fetched from the content view set above and are used by the rest of the
        // activity.
        toolbar = findViewById(R.id.myToolbar);
        navigationView = findViewById(R.id.navigationView);
        drawerLayout = findViewById(R.id.drawerLayout);
        bannerAdView = findViewById(R.id.bannerAdView);
        aboutText = findViewById(R.id.about);
        feedbackText = findViewById(R.id.feedback);
        privacyText = findViewById(R.id.privacy);
        facebookImage = findViewById(R.id.img_facebook);
        twitterImage = findViewById(R.id.img_twitter);
        instagramImage = findViewById(R.id.img_instagram);
        youtubeImage = findViewById(R.id.img_youtube);


        setSupportActionBar(toolbar);
        // The starting title is app_name, one of the two titles on which onBackPressed offers the
        // exit dialog.
        toolbar.setTitle(getResources().getString(R.string.app_name));

        // The new AdManager is not kept; the click handlers below read AdManager's static fields
        // when clicked, not now.
        new AdManager(MainActivity.this);
        handler = new Handler();


        // The key under app_details is fixed in code; every adType read in this class goes through
        // this reference.
        remoteConfig = FirebaseDatabase.getInstance().getReference("app_details")
                .child("M4qtAHgqLqG5aeezEP86IISo1ANgbMI6");
        appUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // Only an available update that allows the immediate type starts the full-screen
                // flow; request code 100 links its result to onActivityResult.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                    try {
                        // start a update flow
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE,
                                MainActivity.this, 100);

                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        // The worker thread only posts to handler, so the whole drawer setup runs on the main
        // thread after onCreate returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Registers this activity as the item listener and clears the icon tint so
                        // the menu icons keep their own colours.
                        navigationView.setNavigationItemSelectedListener(MainActivity.this);
                        navigationView.setItemIconTintList(null);
                        drawerToggle = new ActionBarDrawerToggle(
                                MainActivity.this,
                                drawerLayout,
                                toolbar,
                                R.string.open,
                                R.string.close
                        );
                        // With the default indicator off, the toggle shows the white-tinted custom
                        // drawable, and opening or closing goes through the click listener set
                        // just below.
                        drawerToggle.setDrawerIndicatorEnabled(false);
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_nav_menu_togle, getApplicationContext().getTheme());
                        DrawableCompat.wrap(drawable).setTint(Color.WHITE);
                        drawerToggle.setHomeAsUpIndicator(drawable);
                        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                                    drawerLayout.closeDrawer(GravityCompat.START);
                                } else {
                                    drawerLayout.openDrawer(GravityCompat.START);
                                }
                            }
                        });
                        // Adding the toggle as a drawer listener and syncing it keep its icon in
                        // step with the drawer state.
                        drawerLayout.addDrawerListener(drawerToggle);
                        drawerToggle.syncState();
                        // The first screen is the home tabs with menu item 0 checked; the title
                        // stays app_name until a drawer choice or a back press changes it.
                        loadFragment(new HomeTabsFragment());
                        selectMenuItem(0);
                    }
                });
            }
        }).start();

        // Menu item 5 serves as both login and logout, so the menu needs at least six items; its
        // icon and label reflect whether a Firebase user was signed in when this ran.
        if (navigationView != null) {
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                navigationView.getMenu().getItem(5).setIcon(R.drawable.ic_logout_logo);
                navigationView.getMenu().getItem(5).setTitle(getResources().getString(R.string.logout));
            } else {
                navigationView.getMenu().getItem(5).setIcon(R.drawable.nav_login_logo);
                navigationView.getMenu().getItem(5).setTitle(getResources().getString(R.string.login));
            }
        }

        // GOOGLE INITIALIZATION
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(getApplicationContext(), gso);
        // Header 0 holds the views for the user photo, name and email.
        View headerView = navigationView.getHeaderView(0);
        userImage = headerView.findViewById(R.id.user_Img);
        userNameText = headerView.findViewById(R.id.user_Nam);
        userEmailText = headerView.findViewById(R.id.user_Eml);


        // Each provider entry is checked in order, and the last matching one sets imageUrl: a
        // facebook.com entry appends ?type=large to the photo address, and a google.com entry uses
        // the address as it is.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            for (UserInfo profile : FirebaseAuth.getInstance().getCurrentUser().getProviderData()) {
                if (profile.getProviderId().equals("facebook.com")) {
                    imageUrl = user.getPhotoUrl() + "?type=large";
                } else if (profile.getProviderId().equals("google.com")) {
                    imageUrl = user.getPhotoUrl().toString();
                }
            }
            // The photo gets 20-pixel rounded corners, a placeholder while loading, and an error
            // image if loading fails.
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new MultiTransformation<>(new RoundedCorners(20)));
            Glide.with(getApplicationContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_user_logo)
                    .error(R.drawable.ic_user_error_logo)
                    .apply(requestOptions)
                    .into(userImage);
            userNameText.setText(user.getDisplayName());
            userEmailText.setText(user.getEmail());
            // A tap opens a full-width dialog with the photo, but only when imageUrl was set.
            userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imageUrl != null) {
                        Dialog dialog = new Dialog(MainActivity.this);
                        dialog.setContentView(R.layout.user_profile_pic);
                        ImageView myProfilePic = dialog.findViewById(R.id.myProfilePic);
                        Glide.with(MainActivity.this).load(imageUrl).into(myProfilePic);
                        dialog.show();
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
            });
        } else {
            // Signed out, only the email line changes, to the not_login text.
            userEmailText.setText(getResources().getString(R.string.not_login));
        }
        // About Button
        aboutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Each footer link runs in the same order: with no network it opens
                // NetworkErrorActivity; with an empty AdManager target it shows a toast and
                // returns before startActivity; otherwise it opens the target. About passes the
                // URL and a title to HelperWebviewActivity as the url and activityName extras.
                if (App.isNetworkConnected(getApplicationContext())) {
                    if (AdManager.aboutUrl.isEmpty()) {
                        Toast.makeText(MainActivity.this, "URL Not Found!", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        intent = new Intent(getApplicationContext(), HelperWebviewActivity.class);
                        intent.putExtra("url", AdManager.aboutUrl);
                        intent.putExtra("activityName", getResources().getString(R.string.about));
                    }
                } else {
                    intent = new Intent(getApplicationContext(), NetworkErrorActivity.class);
                }
                startActivity(intent);
            }
        });

        // Feedback Button
        feedbackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent emailIntent;
                if (App.isNetworkConnected(getApplicationContext())) {
                    if (AdManager.contactEmail.isEmpty()) {
                        Toast.makeText(MainActivity.this, "Email ID Not Found!", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The address goes in as a one-element array because EXTRA_EMAIL takes a
                        // String array.
                        String[] addresses = {AdManager.contactEmail};
                        emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, addresses);
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.appFeedbackSubject));
                        emailIntent.setType("text/plain");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.appFeedbackBody));
                        // Every activity that can take the send intent is scanned, and the last
                        // one whose package ends in .gm or whose class name contains gmail becomes
                        // the explicit target; with no such match, the intent stays implicit and
                        // the system picks the handler.
                        final PackageManager pm = getApplicationContext().getPackageManager();
                        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
                        ResolveInfo best = null;
                        for (final ResolveInfo info : matches) {
                            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                                best = info;
                        }
                        if (best != null) {
                            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                        }
                    }
                } else {
                    emailIntent = new Intent(getApplicationContext(), NetworkErrorActivity.class);
                }
                startActivity(emailIntent);
            }
        });

        // Privacy Button
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (App.isNetworkConnected(getApplicationContext())) {
                    // Same flow as About, using privacyUrl and the privacy title.
                    if (AdManager.privacyUrl.isEmpty()) {
                        Toast.makeText(MainActivity.this, "URL Not Found!", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        intent = new Intent(getApplicationContext(), HelperWebviewActivity.class);
                        intent.putExtra("url", AdManager.privacyUrl);
                        intent.putExtra("activityName", getResources().getString(R.string.privacy));
                    }
                } else {
                    intent = new Intent(getApplicationContext(), NetworkErrorActivity.class);
                }
                startActivity(intent);
            }
        });

        // Facebook Button
        facebookImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (App.isNetworkConnected(getApplicationContext())) {
                    if (AdManager.facebookUrl.isEmpty()) {
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.url_not_fount), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW);
                        Context applicationContext = getApplicationContext();
                        String facebookUrl = AdManager.facebookUrl;
                        String facebookId = AdManager.facebookId;
                        PackageManager packageManager = applicationContext.getPackageManager();
                        try {
                            // Newer Facebook apps open the page through the web modal
                            if (packageManager.getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                                facebookUrl = "fb://facewebmodal/f?href=" + facebookUrl;
                            } else {
                                facebookUrl = "fb://page/" + facebookId;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // Facebook app not installed: open the plain URL
                        }
                        // If the package lookup threw, facebookUrl is still the raw value from
                        // AdManager, so any ACTION_VIEW handler can open it.
                        intent.setData(Uri.parse(facebookUrl));
                    }
                } else {
                    intent = new Intent(getApplicationContext(), NetworkErrorActivity.class);
                }
                startActivity(intent);
            }
        });
        // Twitter Button
        twitterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (App.isNetworkConnected(getApplicationContext())) {
                    if (AdManager.twitterUrl.isEmpty()) {
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.url_not_fount), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        String twitterHandle = AdManager.twitterUrl;
                        try {
                            getApplicationContext().getPackageManager().getPackageInfo("in.mohalla.sharechat", 0);
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=" + twitterHandle));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } catch (Exception e) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterHandle));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // Starting an activity from the application context needs
                        // FLAG_ACTIVITY_NEW_TASK, which both intents carry.
                        getApplicationContext().startActivity(intent);
                    }
                } else {
                    intent = new Intent(getApplicationContext(), NetworkErrorActivity.class);
                    startActivity(intent);
                }

            }
        });

        // Instagram Button
        instagramImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;
                if (App.isNetworkConnected(getApplicationContext())) {
                    if (AdManager.instagramUrl.isEmpty()) {
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.url_not_fount), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Uri uri = Uri.parse(AdManager.instagramUrl);
                        intent = new Intent(Intent.ACTION_VIEW, uri);

                        // Pinning the intent to com.instagram.android makes startActivity throw
                        // ActivityNotFoundException when that app is absent; the catch then opens
                        // the same URL with any handler.
                        intent.setPackage("com.instagram.android");

                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.instagramUrl)));
                        }
                    }
                } else {
                    intent = new Intent(getApplicationContext(), NetworkErrorActivity.class);
                    startActivity(intent);
                }

            }
        });
        youtubeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (App.isNetworkConnected(getApplicationContext())) {
                    if (AdManager.youtubeUrl.isEmpty()) {
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.url_not_fount), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Same pattern, pinned to com.google.android.youtube; only the pinned
                        // intent carries NEW_TASK, not the fallback.
                        Uri uri = Uri.parse(AdManager.youtubeUrl);
                        try {
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setPackage("com.google.android.youtube");
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.youtubeUrl)));
                        }
                    }
                } else {
                    intent = new Intent(getApplicationContext(), NetworkErrorActivity.class);
                    startActivity(intent);
                }
            }

        });

        checkForAppUpdate();
        // Alert for Reviews App
        appRater = new ActivityHolder(MainActivity.this);
        // Rating bookkeeping lives in the appRater preferences: once dontShowAgain is true,
        // nothing here runs or is written. Otherwise launchCount grows by one on each onCreate,
        // recreations included, and dateFirstLaunch is stored the first time.
        SharedPreferences prefs = getSharedPreferences("appRater", MODE_PRIVATE);
        if (!prefs.getBoolean("dontShowAgain", false)) {
            SharedPreferences.Editor editor = prefs.edit();
            long launchCount = prefs.getLong("launchCount", 0) + 1;
            editor.putLong("launchCount", launchCount);

            // A stored 0 means no first-launch time has been recorded yet; the boxed Long is
            // unboxed in the comparisons below.
            Long firstLaunchDate = prefs.getLong("dateFirstLaunch", 0);
            if (firstLaunchDate == 0) {
                firstLaunchDate = System.currentTimeMillis();
                editor.putLong("dateFirstLaunch", firstLaunchDate);
            }

            // Example: on the 15th onCreate with the first launch 30 hours ago, 15 >= 15 and 30 h
            // passes the 24 h mark, so the prompt shows; on the 20th with the first launch 10
            // hours ago, it doesn't, and every later launch checks again.
            if (launchCount >= 15) {
                if (System.currentTimeMillis() >= (firstLaunchDate + (86400000))) {   //86400000 milli sec  = 24 hr
                    // The prompt is built on appRater.activity and can't be dismissed by back or
                    // by outside taps; the three layout buttons get listeners that all share this
                    // editor and dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(appRater.activity);
                    builder.setCancelable(false);
                    View view = appRater.activity.getLayoutInflater().inflate(R.layout.layout_app_review, null);
                    builder.setView(view);
                    TextView ratingMessageText = view.findViewById(R.id.rateFullDesc);
                    Button okButton = view.findViewById(R.id.okBtn);
                    Button laterButton = view.findViewById(R.id.laterBtn);
                    Button noButton = view.findViewById(R.id.noBtn);

                    // The message is a fixed Gujarati sentence with app_name inserted after its
                    // opening words.
                    ratingMessageText.setText(new StringBuilder("જો તમને ")
                            .append(appRater.activity.getResources()
                                    .getString(R.string.app_name))
                            .append(", ")
                            .append("એપ સારી લાગી તો Google Play Store માં જરૂર સારું રેટિંગ આપો. ")
                            .append("આ આમારા માટે ખુબ મહત્વપૂર્ણ છે.")
                            .toString());
                    final AlertDialog dialog = builder.create();
                    okButton.setOnClickListener(new RateClickListener(appRater, editor, dialog));
                    laterButton.setOnClickListener(new ResetRatingListener(appRater, editor, dialog));
                    noButton.setOnClickListener(new FeedbackClickListener(appRater, editor, dialog));

                    dialog.show();

                    // The standard dialog buttons are tinted yellow in night mode and colorPrimary
                    // otherwise.
                    if (App.getInstance().nightMode) {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(appRater.activity.getResources().getColor(R.color.yellow));
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(appRater.activity.getResources().getColor(R.color.yellow));
                        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(appRater.activity.getResources().getColor(R.color.yellow));
                    } else {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(appRater.activity.getResources().getColor(R.color.colorPrimary));
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(appRater.activity.getResources().getColor(R.color.colorPrimary));
                        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(appRater.activity.getResources().getColor(R.color.colorPrimary));
                    }
                }
            }
            // apply() writes the new launchCount, and a new dateFirstLaunch if one was set,
            // whether or not the prompt showed; the button listeners were handed this same editor.
            editor.apply();
        }
        // Initialize the ads, then get the banner data from the database
        MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Once the ads SDK reports ready, a continuous AdBannerListener is attached to
                // remoteConfig and its handle is saved for onDestroy.
                Log.d("AD_ME: ", "Load Banner AD Success");
                // GET DATA FROM REMOTE
                adBannerListener = remoteConfig.addValueEventListener(new AdBannerListener(MainActivity.this));
            }
        });
        // BANNER AD
        bannerListener = remoteConfig.addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled listen only logs the error message.
                Log.d("Nova Labs", error.getMessage());
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // This listener fires on every change to the node, not once: "AdMob" loads an
                // AdMob banner into bannerAdView, "Facebook" puts a 50-dp-high banner into the
                // binding's header container, and any other value loads nothing.
                String adType = snapshot.child("adType").getValue().toString();
                if (adType.equals("AdMob")) {
                    AdManager.loadAdMobBanner(bannerAdView, MainActivity.this);
                } else if (adType.equals("Facebook")) {
                    AdManager.loadFacebookBanner(MainActivity.this, binding.header.bannerAdView, AdSize.BANNER_HEIGHT_50);
                }
            }
        });
    }

    /**
     * Runs each time fragments resume and uses request code 100 again, so onActivityResult handles
     * this relaunch the same way as the first launch.
     */
    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // resume an immediate update that is still in progress
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE,
                                MainActivity.this, 100);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Checks the menu item at a position, not an id; positions 0 to 4 are the ones
     * onNavigationItemSelected pairs with home, quote of the day, favourites, status saver and
     * settings.
     */
    public void selectMenuItem(int index) {
        navigationView.getMenu().getItem(index).setChecked(true);
    }

    /**
     * Login leaves the title and fragment alone: when signed in it asks to confirm logout, and
     * when signed out it opens LoginActivity. Every other item copies its title to the toolbar,
     * where onBackPressed later reads it, and known ids load their fragment. Returning false
     * leaves the checked state to selectMenuItem.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.nav_login) {
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(getResources().getString(R.string.logout))
                        .setMessage("Do you want to logout?")
                        .setPositiveButton("Yes", new LogoutDialogListener(MainActivity.this))
                        .setNegativeButton("No", new DialogDismissListener(MainActivity.this))
                        .show();
            } else {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
        } else {
            toolbar.setTitle(item.getTitle());
            if (id == R.id.nav_home) {
                loadFragment(new HomeTabsFragment());
                selectMenuItem(0);
            } else if (id == R.id.nav_quote_of_day) {
                loadFragment(new QuoteOfTheDayFragment());
                selectMenuItem(1);
            } else if (id == R.id.nav_favourite) {
                loadFragment(new FavoriteTabFragment());
                selectMenuItem(2);
            } else if (id == R.id.nav_status_saver) {
                loadFragment(new StatusSaverTabsFragment());
                selectMenuItem(3);
            } else if (id == R.id.nav_settings) {
                loadFragment(new SettingsFragment());
                selectMenuItem(4);
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result from a flow started with code 100 shows a toast; the call still goes
        // on to super, so fragments get their results.
        if (requestCode == 100 && resultCode != RESULT_OK) {
            Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkForAppUpdate();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad listeners of onCreate stop with the activity.
        if (adBannerListener != null) {
            remoteConfig.removeEventListener(adBannerListener);
        }
        remoteConfig.removeEventListener(bannerListener);
    }
}
