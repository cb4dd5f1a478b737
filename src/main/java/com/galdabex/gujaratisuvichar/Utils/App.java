/*
 * Application subclass that starts the ad and app-event SDKs and reads the push service id from
 * the Realtime Database. Once that read returns, it configures push with the id. It also loads the
 * saved night-mode flag. It keeps itself in a static field so other code can reach this state
 * through getInstance, and it offers a static network check.
 */
package com.galdabex.gujaratisuvichar.Utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.onesignal.OneSignal;

public class App extends Application {
    public static App instance;
    /**
     * Loaded in onCreate from the default shared preferences under NIGHT_MODE; it is false when
     * the key was never saved.
     */
    public boolean nightMode=false;
    public String onesignalId;

    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);
        AppEventsLogger.activateApp(this);

        // Read the push service id from the database and set up the push SDK with it
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // The callback runs later, so onesignalId stays null until onDataChange runs; on error it stays null
        // and only a log line is written.
        database.getReference("app_details").child("M4qtAHgqLqG5aeezEP86IISo1ANgbMI6").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                Log.d("AppLog", error.getMessage());
            }

            @Override
            public void onDataChange(DataSnapshot value) {
                onesignalId = (value.child("app_onesignal_id").getValue().toString());
                // Push logging is limited to errors in logcat and none as visual alerts. The SDK
                // is then started and pointed at the id just read, and the device is unsubscribed
                // when notifications are disabled for the app.
                OneSignal.setLogLevel(OneSignal.LOG_LEVEL.ERROR, OneSignal.LOG_LEVEL.NONE);
                OneSignal.initWithContext(getApplicationContext());
                OneSignal.setAppId(onesignalId);
                OneSignal.unsubscribeWhenNotificationsAreDisabled(true);
            }
        });

        instance = this;
        nightMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("NIGHT_MODE",false);
    }

    public static App getInstance() {
        if (instance == null) instance = new App();
        return instance;
    }

    /**
     * Returns true only when the system reports an active network that is connected; with no
     * active network, as in airplane mode, it returns false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

}
