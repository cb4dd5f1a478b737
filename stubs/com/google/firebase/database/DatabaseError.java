// Stand-in for Firebase Realtime Database, written for this project (not the real SDK).
// The local database never cancels a listener, so nothing creates one of these today.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
