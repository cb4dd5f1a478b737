/*
 * Reads the app's settings from the Realtime Database and keeps them in static strings that the
 * rest of the app reads directly, then uses them to place banner ads, show interstitials and build
 * shared alert dialogs. Construction starts an asynchronous single read, and every setting stays
 * "" until onDataChange runs, so an interstitial asked for earlier does nothing because adType
 * matches neither network. adType picks between the AdMob and Facebook Audience Network paths, and
 * showInterstitialOnClickCount throttles interstitials through one static counter shared by every
 * caller.
 */
package app.promo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.galdabex.gujaratisuvichar.Activity.LoginActivity;
import com.galdabex.gujaratisuvichar.Activity.MainActivity;
import com.galdabex.gujaratisuvichar.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;

/**
 * Holds the app details read once from app_details/M4qtAHgqLqG5aeezEP86IISo1ANgbMI6 (links, contact
 * address, ad type and ad ids) and shows the ads and the shared dialogs.
 */
public class AdManager {

    /**
     * Static and public so any screen can read a setting without holding an AdManager; each new
     * instance overwrites all of them when its read arrives.
     */
    public static String aboutUrl = "";
    public static String privacyUrl = "";
    public static String contactEmail = "";
    public static String facebookUrl = "";
    public static String facebookId = "";
    public static String twitterUrl = "";
    public static String instagramUrl = "";
    public static String youtubeUrl = "";
    /**
     * Compared case-sensitively with "AdMob" and "Facebook" in showInterstitialAd; any other
     * value, including "", turns interstitials off.
     */
    public static String adType = "";
    public static String admobBannerId = "";
    public static String admobInterstitialId = "";
    public static String facebookBannerId = "";
    public static String facebookInterstitialId = "";

    /**
     * Shared by every activity and never reset, so the three-call cycle carries across screens for
     * the life of the process.
     */
    private static int clickCount = 0;

    /**
     * The activity argument is not kept; the instance only starts the read, and its results land
     * in the static fields.
     */
    public AdManager(MainActivity activity) {
        // A single-value listener reads the node once and does not follow later changes, so fresh
        // values need a new AdManager.
        FirebaseDatabase.getInstance().getReference("app_details").child("M4qtAHgqLqG5aeezEP86IISo1ANgbMI6")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        aboutUrl = read(snapshot, "aboutUrl");
                        privacyUrl = read(snapshot, "privacyUrl");
                        contactEmail = read(snapshot, "contactEmail");
                        facebookUrl = read(snapshot, "facebookUrl");
                        facebookId = read(snapshot, "facebookId");
                        twitterUrl = read(snapshot, "twitterUrl");
                        instagramUrl = read(snapshot, "instagramUrl");
                        youtubeUrl = read(snapshot, "youtubeUrl");
                        adType = read(snapshot, "adType");
                        // The AdMob banner id comes from the app_banner_id key, while every other
                        // key matches its field name.
                        admobBannerId = read(snapshot, "app_banner_id");
                        admobInterstitialId = read(snapshot, "admobInterstitialId");
                        facebookBannerId = read(snapshot, "facebookBannerId");
                        facebookInterstitialId = read(snapshot, "facebookInterstitialId");
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // The values stay as they were ("" before the first read).
                    }
                });
    }

    /** A missing child gives "". */
    private static String read(DataSnapshot snapshot, String key) {
        // getValue returns whatever type the database holds, so toString turns numbers or booleans
        // into text as well.
        Object value = snapshot.child(key).getValue();
        return value == null ? "" : value.toString();
    }

    /**
     * Delegates with the standard banner size; the argument order here is the reverse of
     * loadAdMobBannerOfSize.
     */
    public static void loadAdMobBanner(LinearLayout container, Context ctx) {
        loadAdMobBannerOfSize(ctx, container, AdSize.BANNER);
    }

    public static void loadAdMobBannerOfSize(Context ctx, LinearLayout container, AdSize size) {
        AdView adView = new AdView(ctx);
        adView.setAdUnitId(admobBannerId);
        adView.setAdSize(size);
        // Clearing the container first makes repeated calls replace the old banner instead of
        // stacking several.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadFacebookBanner(Context ctx, LinearLayout container, com.facebook.ads.AdSize size) {
        // Uses facebookBannerId as it stands at the time of the call, so a banner built before the
        // settings arrive keeps the empty id.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(ctx, facebookBannerId, size);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd();
    }

    /** Loads and shows an interstitial of the current ad type; any other type shows nothing. */
    public static void showInterstitialAd(final Activity activity) {
        // Each call loads a fresh ad and shows it as soon as it arrives; no ad is kept between
        // calls.
        if (adType.equals("AdMob")) {
            InterstitialAd.load(activity, admobInterstitialId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d("AdManager", "AdMob interstitial closed");
                        }
                    });
                    // Shown from the load callback, so the ad appears whenever loading completes,
                    // which can be well after the call.
                    interstitialAd.show(activity);
                }
            });
        } else if (adType.equals("Facebook")) {
            // Final so the listener below can call show on this same instance when it reports
            // onAdLoaded.
            final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, facebookInterstitialId);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.d("AdManager", "Facebook interstitial closed");
                }
            });
            // The listener is attached before loading starts, so its loaded callback is in place
            // when the ad arrives.
            interstitialAd.loadAd();
        }
    }

    /** Shows the interstitial on every third call. */
    public static void showInterstitialOnClickCount(Activity activity) {
        // Incremented before the test, so the first interstitial comes on the third call: counts 1
        // and 2 pass, 3 shows, 4 and 5 pass, 6 shows.
        clickCount++;
        if (clickCount % 3 == 0) {
            showInterstitialAd(activity);
        }
    }

    /** CLOSE only dismisses the alert, and LOGIN opens LoginActivity. */
    public static void showLoginDialog(final Context context) {
        // setCancelable(false) stops back presses and outside taps from closing it, so only the
        // two buttons do.
        new AlertDialog.Builder(context)
                .setIcon(R.drawable.ic_warning_logo)
                .setCancelable(false)
                .setTitle("Must Login!")
                .setMessage("Login is mandatory to setup favorite list.")
                .setNegativeButton("CLOSE", null)
                .setPositiveButton("LOGIN", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Started from the context passed in; the alert closes itself after any
                        // button tap.
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                })
                .show();
    }

    /** Makes DCIM/<app name without whitespace>/WA Status and its WA Status Videos folder. */
    public static void createStatusDirectory(Activity activity) {
        // replaceAll removes every whitespace character, so an app name with spaces becomes a
        // single word in the path.
        String appName = activity.getString(R.string.app_name).replaceAll("\\s", "");
        // mkdirs also creates the missing parent folders, so one call yields both WA Status and
        // its videos subfolder; its boolean result is not checked.
        new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/DCIM/" + appName + "/WA Status/WA Status Videos").mkdirs();
    }

    public static void showErrorDialog(Context context, String message, String title) {
        // Cancelable, unlike the login dialog, with one OK button that only dismisses; message
        // comes before title in the parameters.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
