/*
 * A mutable record of one status file whose Uri, path and file name are each set through its own
 * setter after construction; the constructor takes none of them.
 */
package com.galdabex.gujaratisuvichar.Model;

import android.net.Uri;

import androidx.annotation.Keep;

/**
 * One file found in the WhatsApp statuses folder.
 */
@Keep
public class WhatsAppStatus {

    private Uri uri;
    private String path, fileName;

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
