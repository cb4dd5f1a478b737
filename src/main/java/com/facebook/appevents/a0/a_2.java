package com.facebook.appevents.a0;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static state only: flag a starts false, and list b and set c start empty.
 */
public final class a_2 {
    public static boolean a;
    public static final List<a_3> b = new ArrayList<>();
    public static final Set<String> c = new HashSet<>();

    public static class a_3 {
        public List<String> b;
        public String a;

        public a_3(String str, List<String> list) {
            this.a = str;
            this.b = list;
        }
    }
}
