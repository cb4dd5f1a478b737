package com.galdabex.gujaratisuvichar.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import b.i.b.j;
import b.i.b.l;

import c.b.a.b_2;
import c.b.a.h_2;
import c.b.a.i_2;
import c.b.a.q.j.c_2;
import c.b.a.s.e_2;
import c.f.e3;
import c.f.p1;
import c.f.z1;

import com.galdabex.gujaratisuvichar.Activity.NotificationActivity;
import com.galdabex.gujaratisuvichar.R;

import java.util.Objects;
import java.util.Random;

public class NotificationServiceExtension implements e3.v {

    public String title, description, bigImageUrl, notificationUrl;
    public p1 notification;
    public Intent intent;
    public PendingIntent pendingIntent;

    /**
     * Renders at the drawable's intrinsic size; a drawable without one reports -1, which makes
     * createBitmap throw.
     */
    public static Bitmap drawableToBitmap(Context context, int drawlable) {

        Drawable drawable = context.getDrawable(drawlable);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void remoteNotificationReceived(Context context, z1 notificationReceivedEvent) {

        // These values go into fields that createActivityIntent and the image callback read later,
        // so each new notification overwrites them.
        notification = notificationReceivedEvent.d;
        int notificationId = notification.c_4;
        title = notification.g;
        description = notification.h;
        bigImageUrl = notification.l;
        notificationUrl = notification.n;

        if (bigImageUrl != null) {

            // One-element array so the anonymous callback can store the loaded bitmap.
            Bitmap[] bitmap = {null};
            // Load the big image as a bitmap before showing the notification
            i_2 requestManager = b_2.d(context);
            Objects.requireNonNull(requestManager);
            h_2 request = new h_2<>(requestManager.o, requestManager, Bitmap.class, requestManager.p).a(i_2.n).A(bigImageUrl);
            request.x(new c_2() {
                @Override
                public void b(Object resource, c.b.a.q.k.b_2 transition) {
                    bitmap[0] = (Bitmap) resource;
                    // nextInt(8999) + 1000 gives 1000 to 9998; with FLAG_UPDATE_CURRENT, a
                    // repeated code updates the extras of the earlier pending intent.
                    int requestCode = new Random().nextInt(8999) + 1000;
                    createActivityIntent(context);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    showNotification(context, pendingIntent, title, description, bitmap);
                }

                @Override
                public void f(Drawable placeholder) {
                    Log.d("AppLog", "Notification placeholder");
                }
            }, null, request, e_2.a);
        } else {
            int requestCode = new Random().nextInt(8999) + 1000;
            createActivityIntent(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            showNotification(context, pendingIntent, title, description, null);
        }

        // Reached on both branches, possibly before the image callback has run.
        notificationReceivedEvent.a(null);
    }

    private void showNotification(Context context, PendingIntent pendingIntent, String title, String description, Bitmap[] bitmap) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O (API 26); creating the same channel id again does not
        // add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channelId", "channelId", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager nm = context.getSystemService(NotificationManager.class);
            nm.createNotificationChannel(notificationChannel);
        }
        l builder = new l(context, "channelId");
        builder.g(drawableToBitmap(context, R.drawable.ic_notification));
        builder.v.icon = R.drawable.ic_notification;
        builder.f(16, true);
        builder.s = "channelId";
        builder.g = pendingIntent;
        builder.d(title);
        builder.c(description);
        // Big picture style only when an image was loaded
        if (bitmap != null) {
            j notificationBigPicture = new j();
            notificationBigPicture.e = bitmap[0];
            builder.j(notificationBigPicture);
        }
        builder.j = 1;
        // A random id from 1000 to 9998, so notifications usually stack; a repeated id replaces
        // the earlier one.
        notificationManager.notify(new Random().nextInt(8999) + 1000, builder.a());
    }

    /**
     * Must run after the fields are set, because it copies their current values into the extras.
     */
    public final void createActivityIntent(Context context) {
        intent = new Intent(context, NotificationActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("bigImage", bigImageUrl);
        intent.putExtra("notificationUrl", notificationUrl);
    }
}
