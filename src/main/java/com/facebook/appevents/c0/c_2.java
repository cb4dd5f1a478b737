package com.facebook.appevents.c0;

import android.content.Context;

import c.d.b0;
import c.d.q;

import com.facebook.internal.c0;
import com.facebook.internal.o;
import com.facebook.internal.p;

import java.util.HashSet;

public final class c_2 implements Runnable {
    public final long n;
    public final String o;
    public final Context p_3;

    public c_2(long timestamp, String applicationId, Context context) {
        this.n = timestamp;
        this.o = applicationId;
        this.p_3 = context;
    }

    @Override
    public void run() {
        long timeoutSeconds;
        if (a_2.f == null) {
            a_2.f = new l(this.n, null);
            m.a(this.o, null, a_2.h, this.p_3);
        } else if (!(a_2.f == null || a_2.f.b == null)) {
            // Milliseconds since the time that the previous run stored in b.
            long elapsed = this.n - a_2.f.b.longValue();
            HashSet<b0> hashSet = q.a;
            c0.e();
            o settings = p.b(q.c_4);
            if (settings == null) {
                // Falls back to 60 seconds when no settings are found.
                timeoutSeconds = 60;
            } else {
                timeoutSeconds = settings.d;
            }
            // Start a new session once the timeout has passed, else count an interruption
            if (elapsed > timeoutSeconds * 1000) {
                m.b(this.o, a_2.f, a_2.h);
                m.a(this.o, null, a_2.h, this.p_3);
                a_2.f = new l(this.n, null);
            } else if (elapsed > 1000) {
                a_2.f.c_4++;
            }
        }
        // Runs on every path, so the next call has a time to compare against.
        a_2.f.b = Long.valueOf(this.n);
        a_2.f.a();
    }
}
