package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for Firebase Storage's StorageReference: the URL of one stored file.
 */
public class StorageReference {

    private final String url;

    StorageReference(String url) {
        this.url = url;
    }

    /**
     * Starts downloading into the file the Uri names.
     */
    public FileDownloadTask getFile(Uri destination) {
        return new FileDownloadTask(url, new File(destination.getPath()));
    }
}
