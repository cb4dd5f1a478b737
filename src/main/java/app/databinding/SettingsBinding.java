/*
 * Exposes two SwitchCompat toggles and seven TextView items under a RelativeLayout root as final
 * public fields, so callers reach each view directly without a lookup.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

/**
 * The views of the settings screen. The ScrollView passed in is not stored here.
 */
public final class SettingsBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * lightDarkSwitch and notificationOnOff are both SwitchCompat; swapping their arguments
     * compiles and would bind each toggle to the other's field.
     */
    @NonNull
    public final SwitchCompat lightDarkSwitch;
    @NonNull
    public final SwitchCompat notificationOnOff;
    @NonNull
    public final TextView webAbout;
    @NonNull
    public final TextView webFeedback;
    @NonNull
    public final TextView webPrivacy;
    @NonNull
    public final TextView webRate;
    @NonNull
    public final TextView webReport;
    @NonNull
    public final TextView webUpdate;
    @NonNull
    public final TextView webVersionTxt;

    /**
     * The seven TextView parameters from webAbout to webVersionTxt are matched to fields only by
     * position, so inserting or reordering one shifts every later view into the wrong field;
     * scrollLayout sits between the switches and the texts.
     */
    public SettingsBinding(@NonNull RelativeLayout rootLayout, @NonNull SwitchCompat lightDarkSwitch,
            @NonNull SwitchCompat notificationOnOff, @NonNull ScrollView scrollLayout,
            @NonNull TextView webAbout, @NonNull TextView webFeedback, @NonNull TextView webPrivacy,
            @NonNull TextView webRate, @NonNull TextView webReport, @NonNull TextView webUpdate,
            @NonNull TextView webVersionTxt) {
        this.rootLayout = rootLayout;
        this.lightDarkSwitch = lightDarkSwitch;
        this.notificationOnOff = notificationOnOff;
        this.webAbout = webAbout;
        this.webFeedback = webFeedback;
        this.webPrivacy = webPrivacy;
        this.webRate = webRate;
        this.webReport = webReport;
        this.webUpdate = webUpdate;
        this.webVersionTxt = webVersionTxt;
    }

}
