// Stand-in for com.sanojpunchihewa.updatemanager.UpdateManager (SanojPunchihewa InAppUpdater, not
// served here). A plain stand-in written for this project: it hands on to the real app-update
// AppUpdateManager, keeping the library's single shared instance and its flexible update flow.
package com.sanojpunchihewa.updatemanager;

import android.content.IntentSender;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.lang.ref.WeakReference;

/**
 * Wraps Play Core's AppUpdateManager in one shared instance that fetches its update-info task
 * once, when it is created. start() launches a flexible update flow when an update is available
 * and allowed. addUpdateInfoListener() passes on the available version code and the staleness in
 * days, or -1 when that is null.
 */
public class UpdateManager {
    private static final int REQUEST_CODE = 781;
    private static UpdateManager instance;

    private final WeakReference<AppCompatActivity> activityReference;
    private final AppUpdateManager appUpdateManager;
    private final Task<AppUpdateInfo> appUpdateInfoTask;

    private UpdateManager(AppCompatActivity activity) {
        activityReference = new WeakReference<>(activity);
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
    }

    /** The first call creates the shared instance; later calls return it. */
    public static UpdateManager Builder(AppCompatActivity activity) {
        if (instance == null) {
            instance = new UpdateManager(activity);
        }
        Log.d("InAppUpdateManager", "Instance created");
        return instance;
    }

    /** Starts a flexible update flow when an update is available and allowed. */
    public void start() {
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                AppCompatActivity activity = activityReference.get();
                if (activity != null && appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void addUpdateInfoListener(final UpdateInfoListener updateInfoListener) {
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                updateInfoListener.onReceiveVersionCode(appUpdateInfo.availableVersionCode());
                Integer stalenessDays = appUpdateInfo.clientVersionStalenessDays();
                updateInfoListener.onReceiveStalenessDays(stalenessDays == null ? -1 : stalenessDays);
            }
        });
    }

    public interface UpdateInfoListener {
        void onReceiveVersionCode(int code);

        void onReceiveStalenessDays(int days);
    }
}
