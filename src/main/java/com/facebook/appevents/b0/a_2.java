package com.facebook.appevents.b0;

import com.facebook.appevents.ml.ModelManager;

import java.util.Arrays;

public final class a_2 {
    public static boolean a;
    public static boolean b;

    /**
     * Passes one row of 30 zeros along with str; a null result counts as "none" and gives false.
     */
    public static boolean a(String str) {
        float[] values = new float[30];
        Arrays.fill(values, 0.0f);
        String[] predictions = ModelManager.predict(ModelManager.Task.MTML_INTEGRITY_DETECT, new float[][]{values}, new String[]{str});
        return !"none".equals(predictions == null ? "none" : predictions[0]);
    }
}
