// Stand-in for Firebase Realtime Database, written for this project (not the real SDK).
// A small working database in memory: one tree of Map/String/Long/Double/Boolean values, loaded on
// first use from a JSON file (system property "firebase.database.file", default
// "stubs/database.json" in the working directory; a missing file is an empty database). Reads
// answer from the tree; writes change it and call again every persistent listener above, at or
// below the written path whose value changed. Every callback is posted to the main looper, and
// is dropped if its listener was removed before it runs.
// There is one database per Application object (one per process; a fresh one per Robolectric test).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    /** Firebase key order: 32-bit integer keys numerically first, then the other keys as text. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = asInt(a), y = asInt(b);
            if (x != null && y != null) return x.compareTo(y);
            if (x != null) return -1;
            if (y != null) return 1;
            return a.compareTo(b);
        }
    };

    private static Object owner;
    private static FirebaseDatabase instance;

    private Object root;
    private boolean loaded;
    private final List<Object[]> registrations = new ArrayList<>(); // {Query, ValueEventListener}
    private final List<Object[]> pending = new ArrayList<>(); // single reads not yet answered
    private Handler handler;

    FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        // No FirebaseApp is needed here, while the real getInstance throws IllegalStateException
        // when the default app is not initialized.
        Object application = currentApplication();
        if (instance == null || owner != application) {
            instance = new FirebaseDatabase();
            owner = application;
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized void listen(Query query, final ValueEventListener listener, boolean keep) {
        Object[] registration = {query, listener};
        (keep ? registrations : pending).add(registration);
        deliver(registration, query.snapshot());
    }

    /** Removes the listener from that query's path, with the callbacks not yet run. */
    synchronized void unlisten(Query query, ValueEventListener listener) {
        for (List<Object[]> list : Arrays.asList(registrations, pending)) {
            for (Iterator<Object[]> it = list.iterator(); it.hasNext(); ) {
                Object[] registration = it.next();
                if (registration[1] == listener && ((Query) registration[0]).path.equals(query.path)) {
                    it.remove();
                }
            }
        }
    }

    /** Whether the registration still listens; a single read ends with its answer. */
    private synchronized boolean live(Object[] registration) {
        return registrations.contains(registration) || pending.remove(registration);
    }

    /** A private copy of the value at the path, null if nothing is there. */
    synchronized Object read(List<String> path) {
        load();
        Object node = root;
        for (String part : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return copy(node);
    }

    /** Stores an already converted value (null deletes) and calls the affected listeners again. */
    synchronized void write(List<String> path, Object value) {
        load();
        List<Object[]> affected = new ArrayList<>();
        List<Object> before = new ArrayList<>();
        for (Object[] registration : registrations) {
            Query query = (Query) registration[0];
            if (startsWith(query.path, path) || startsWith(path, query.path)) {
                affected.add(registration);
                before.add(query.value());
            }
        }
        root = put(root, path, 0, value);
        for (int i = 0; i < affected.size(); i++) {
            DataSnapshot snapshot = ((Query) affected.get(i)[0]).snapshot();
            if (!Objects.equals(before.get(i), snapshot.getValue())) {
                deliver(affected.get(i), snapshot);
            }
        }
    }

    synchronized void post(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }

    private void deliver(final Object[] registration, final DataSnapshot snapshot) {
        post(new Runnable() {
            @Override
            public void run() {
                if (live(registration)) {
                    ((ValueEventListener) registration[1]).onDataChange(snapshot);
                }
            }
        });
    }

    private void load() {
        if (loaded) return;
        loaded = true;
        File file = new File(System.getProperty("firebase.database.file", "stubs/database.json"));
        if (!file.exists()) return;
        try {
            root = toTree(fromJson(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read the database file " + file.getAbsolutePath(), e);
        }
    }

    private static Object fromJson(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    /** Turns what setValue receives into tree values: sorted maps without empty branches. */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                map.put(String.valueOf(map.size()), item);
            }
        } else {
            beanProperties(value, map);
        }
        TreeMap<String, Object> tree = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object child = toTree(entry.getValue());
            if (child != null) tree.put(entry.getKey(), child);
        }
        return tree.isEmpty() ? null : tree;
    }

    /** A model object's public getters (getX/isX give key x) and public fields, without @Exclude. */
    private static void beanProperties(Object bean, Map<String, Object> map) {
        try {
            for (Method method : bean.getClass().getMethods()) {
                String name = method.getName();
                int prefix = name.startsWith("get") ? 3
                        : name.startsWith("is") && method.getReturnType() == boolean.class ? 2 : 0;
                if (prefix == 0 || name.length() == prefix || method.getParameterTypes().length > 0
                        || Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class
                        || method.isAnnotationPresent(Exclude.class)) continue;
                char[] chars = name.substring(prefix).toCharArray();
                for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
                    chars[i] = Character.toLowerCase(chars[i]);
                }
                map.put(new String(chars), method.invoke(bean));
            }
            for (Field field : bean.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isAnnotationPresent(Exclude.class)) {
                    map.put(field.getName(), field.get(bean));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Cannot store " + bean.getClass().getName() + ": " + e);
        }
    }

    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        @SuppressWarnings("unchecked")
        TreeMap<String, Object> map = node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<String, Object>(KEY_ORDER);
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) map.remove(path.get(i));
        else map.put(path.get(i), child);
        return map.isEmpty() ? null : map;
    }

    private static Object copy(Object node) {
        if (!(node instanceof TreeMap)) return node;
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            map.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    static List<String> split(String path) {
        // No part is checked, so a key holding '.', '#', '$', '[' or ']' is kept, while the real
        // SDK throws DatabaseException for such a path.
        List<String> parts = new ArrayList<>(Arrays.asList(path.split("/")));
        parts.removeAll(Collections.singleton(""));
        return parts;
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long number = Long.parseLong(key);
        return number == (int) number ? (int) number : null;
    }

    /** The process's Application (android.app.ActivityThread.currentApplication()), or null. */
    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
