package app.promo;

import android.os.Environment;

import java.io.File;

/**
 * The static block below runs once, on first initialization of this class.
 */
public class StatusFolderInit {

    public static final int DEFAULT_VALUE = 0;

    static {
        // Builds the statuses folder path; the File is not kept
        new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/.Statuses/");
    }
}
