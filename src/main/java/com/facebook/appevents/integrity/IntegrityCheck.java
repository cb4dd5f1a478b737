/*
 * Asks the model manager's integrity-detection task to classify one parameter string and reports
 * whether it should be filtered; the two static flags are plain switches that shouldFilter does
 * not read.
 */
package com.facebook.appevents.integrity;

import com.facebook.appevents.ml.ModelManager;

import java.util.Arrays;

public final class IntegrityCheck {
    public static boolean enabled;
    public static boolean isSampleEnabled;

    /**
     * Passes one row of 30 zeros along with param; a null result counts as "none" and gives false.
     */
    public static boolean shouldFilter(String param) {
        float[] values = new float[30];
        Arrays.fill(values, 0.0f);
        String[] predictions = ModelManager.predict(ModelManager.Task.MTML_INTEGRITY_DETECT, new float[][]{values}, new String[]{param});
        // Any first prediction other than "none" gives true.
        return !"none".equals(predictions == null ? "none" : predictions[0]);
    }
}
