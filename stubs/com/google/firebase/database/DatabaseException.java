// Stand-in for Firebase Realtime Database, written for this project (not the real SDK).
// Thrown, as by the real SDK, when a value cannot be converted or stored.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    DatabaseException(String message) {
        super(message);
    }
}
