/*
 * Before App.onCreate, each content provider the package declares is built through its no-argument
 * constructor and given attachInfo, which runs its onCreate, as a device does first. Any failure,
 * such as an absent class, stops start-up with IllegalStateException.
 */
package com.galdabex.gujaratisuvichar.Utils;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/**
 * The host's part that Robolectric leaves out: Android starts the content providers the manifest
 * declares (the libraries' init providers) before the application's onCreate. Robolectric uses
 * this class in place of App in every run.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(this, info);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
