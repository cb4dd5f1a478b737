package app.listeners;

import android.util.Log;

import c.e.b.c.a.e_2;
import c.e.b.c.a.f_2;
import c.e.b.c.a.h_2;
import c.e.d.s.b_2;
import c.e.d.s.c_2;
import c.e.d.s.o;

import app.promo.StatusFolderInit;

import com.galdabex.gujaratisuvichar.Activity.MainActivity;

public class  AdBannerListener implements o {
    public final MainActivity activity;
    
    public AdBannerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(b_2 value) {
        int defaultValue = StatusFolderInit.DEFAULT_VALUE;
        // The "app_banner_id" value becomes the ad unit ID of a new view. Each call replaces any
        // earlier adView.
        String id = value.a("app_banner_id").f().toString();
        activity.adView = new h_2(activity);
        activity.adView.setAdUnitId(id);
        activity.adView.setAdSize(f_2.e);
        e_2 adRequest = new e_2(new e_2.a_2());
        activity.adView.a(adRequest);
    }

    /**
     * A failure is only logged, and no banner is created.
     */
    @Override
    public void a(c_2 configError) {
        String errorMsg = "Error: " + configError.d;
        Log.d("Failed", errorMsg);
    }
}
