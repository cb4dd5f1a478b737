/*
 * Builds a medium-rectangle banner ad on the main activity once a database read returns the ad
 * unit id. onDataChange reads the "app_banner_id" child, stores a new AdView in the activity's
 * adView field and starts loading an ad. onCancelled only logs the error message.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import com.galdabex.gujaratisuvichar.Activity.MainActivity;

public class  AdBannerListener implements ValueEventListener {
    public final MainActivity activity;
    
    public AdBannerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot value) {
        String id = value.child("app_banner_id").getValue().toString();
        // Replaces any AdView the activity already held, and this method does not attach the new
        // view to any layout.
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(id);
        activity.adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.adView.loadAd(adRequest);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        String errorMsg = "Error: " + error.getMessage();
        Log.d("Failed", errorMsg);
    }
}
