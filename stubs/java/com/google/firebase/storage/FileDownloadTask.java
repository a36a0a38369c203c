/*
 * The constructor's thread settles one TaskCompletionSource whose Task takes the listeners; unlike
 * Firebase's class, nothing pauses, cancels or reports progress.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Stand-in for Firebase Storage's FileDownloadTask: copies the URL (file: or http://127.0.0.1
 * only) into the file on a background thread. Listeners run on the main thread.
 */
public class FileDownloadTask {

    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();

    FileDownloadTask(String address, File file) {
        new Thread(() -> {
            try {
                URL url = new URL(address);
                if (!url.getProtocol().equals("file") && !(url.getProtocol().equals("http") && url.getHost().equals("127.0.0.1"))) {
                    throw new IOException("Storage URL must be a file or on 127.0.0.1: " + address);
                }
                try (InputStream in = url.openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                }
                source.setResult(new TaskSnapshot());
            } catch (Exception e) {
                source.setException(e);
            }
        }).start();
    }

    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    /**
     * Unlike Firebase's snapshot, it holds no byte counts.
     */
    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
