package com.galdabex.gujaratisuvichar.Utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import c.e.d.s.b_2;
import c.e.d.s.c_2;
import c.e.d.s.h_2;
import c.e.d.s.o;
import c.f.e3;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.appevents.p;

public class App extends Application {
    public static App instance;
    public boolean nightMode=false;
    public String onesignalId;

    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);
        p.a(this,null);

        // Read the push service id from the database and set up the push SDK with it
        h_2 remoteConfig = h_2.b();
        // The callback runs later, so onesignalId stays null until b runs; on error it stays null
        // and only a log line is written.
        remoteConfig.c("app_details").d("M4qtAHgqLqG5aeezEP86IISo1ANgbMI6").b(new o() {
            @Override
            public void a(c_2 error) {
                Log.d("AppLog", error.d);
            }

            @Override
            public void b(b_2 value) {
                onesignalId = (value.a("app_onesignal_id").f().toString());
                e3.g = 3;
                e3.f_4 = 1;
                e3.A(getApplicationContext());
                e3.P(onesignalId);
                e3.U(true);
            }
        });

        instance = this;
        // Defaults to false when NIGHT_MODE has never been stored.
        nightMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("NIGHT_MODE",false);
    }

    public static App getInstance() {
        // Before onCreate has run, this returns a new App that is not attached to any context and
        // whose nightMode is false.
        if (instance == null) instance = new App();
        return instance;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network at all.
        return activeNetwork != null && activeNetwork.isConnected();
    }

}
