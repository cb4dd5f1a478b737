// Stand-in for Firebase Realtime Database, written for this project (not the real SDK).
// A location, optionally limited to its last children in key order.
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final int limit;

    Query(FirebaseDatabase database, List<String> path, int limit) {
        this.database = database;
        this.path = path;
        this.limit = limit;
    }

    public Query limitToLast(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        if (this.limit > 0) {
            throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        }
        return new Query(database, path, limit);
    }

    /** Delivers the current value now and again after every write that changes it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener, true);
        return listener;
    }

    /** Delivers the current value once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(this, listener, false);
    }

    /** Stops calling the listener for this location, pending callbacks included. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(this, listener);
    }

    /** A private copy of the value this query sees. */
    Object value() {
        Object value = database.read(path);
        if (limit > 0 && value instanceof Map) {
            TreeMap<String, Object> map = (TreeMap<String, Object>) value;
            while (map.size() > limit) {
                map.pollFirstEntry();
            }
        }
        return value;
    }

    DataSnapshot snapshot() {
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value());
    }
}
