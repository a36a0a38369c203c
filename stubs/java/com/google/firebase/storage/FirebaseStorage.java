package com.google.firebase.storage;

/**
 * Stand-in for Firebase Storage's FirebaseStorage. References point at plain URLs: a file: URL or
 * http://127.0.0.1 (a test server); nothing else is fetched.
 */
public class FirebaseStorage {

    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    public StorageReference getReferenceFromUrl(String url) {
        return new StorageReference(url);
    }
}
