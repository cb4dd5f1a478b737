/*
 * Handles each incoming OneSignal push by building and posting its own notification instead of the
 * SDK's. The received title, body, big picture URL and launch URL are copied into instance fields.
 * createActivityIntent packs these as extras for NotificationActivity, and that intent is wrapped
 * in a PendingIntent and handed to showNotification. When the push carries an image, Glide loads
 * it first and posting happens in its callback, falling back to a plain notification if the load
 * fails.
 */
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

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import com.galdabex.gujaratisuvichar.Activity.NotificationActivity;
import com.galdabex.gujaratisuvichar.R;

import java.util.Random;

public class NotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {

    public String title, description, bigImageUrl, notificationUrl;
    public OSNotification notification;
    public Intent intent;
    public PendingIntent pendingIntent;

    /**
     * Renders a drawable resource into a new ARGB_8888 bitmap at the drawable's intrinsic size, so
     * a vector icon can serve as the notification's large icon.
     */
    public static Bitmap drawableToBitmap(Context context, int drawableId) {

        Drawable drawable = context.getDrawable(drawableId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawables start with empty bounds, so without this the bitmap would stay blank.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {

        notification = notificationReceivedEvent.getNotification();
        title = notification.getTitle();
        description = notification.getBody();
        bigImageUrl = notification.getBigPicture();
        notificationUrl = notification.getLaunchURL();

        if (bigImageUrl != null) {

            // A one-element array lets the anonymous Glide target store the loaded bitmap, because
            // Java lets it read an effectively final local but not reassign it.
            Bitmap[] bitmap = {null};
            // Load the big image as a bitmap before showing the notification
            Glide.with(context).asBitmap().load(bigImageUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    bitmap[0] = resource;
                    // nextInt(8999) gives 0 to 8998, so request codes fall in 1000 to 9998. With
                    // FLAG_UPDATE_CURRENT, a PendingIntent that shares a code gets its extras
                    // replaced, so random codes keep most notifications pointing at their own
                    // data.
                    int requestCode = new Random().nextInt(8999) + 1000;
                    createActivityIntent(context);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    showNotification(context, pendingIntent, title, description, bitmap);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    Log.d("AppLog", "Notification placeholder");
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // Without its image the notification is still shown, as a plain one.
                    int requestCode = new Random().nextInt(8999) + 1000;
                    createActivityIntent(context);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    showNotification(context, pendingIntent, title, description, null);
                }
            });
        } else {
            int requestCode = new Random().nextInt(8999) + 1000;
            createActivityIntent(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            showNotification(context, pendingIntent, title, description, null);
        }

        // Passing null tells OneSignal not to show its own notification, so only the one built
        // here appears. This runs right away, before any Glide callback.
        notificationReceivedEvent.complete(null);
    }

    private void showNotification(Context context, PendingIntent pendingIntent, String title, String description, Bitmap[] bitmap) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with the same values does nothing, so calling
            // this for every push is harmless. Before O there are no channels, so this step is
            // skipped.
            NotificationChannel notificationChannel = new NotificationChannel("channelId", "channelId", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channelId");
        builder.setLargeIcon(drawableToBitmap(context, R.drawable.ic_notification));
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setAutoCancel(true);
        builder.setChannelId("channelId");
        builder.setContentIntent(pendingIntent);
        builder.setContentTitle(title);
        builder.setContentText(description);
        // Big picture style only when an image was loaded
        if (bitmap != null) {
            NotificationCompat.BigPictureStyle notificationBigPicture = new NotificationCompat.BigPictureStyle();
            notificationBigPicture.bigPicture(bitmap[0]);
            builder.setStyle(notificationBigPicture);
        }
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // The id is random in 1000 to 9998, so a new push normally adds a notification rather than
        // replacing an earlier one.
        notificationManager.notify(new Random().nextInt(8999) + 1000, builder.build());
    }

    /**
     * Reads the fields set in remoteNotificationReceived, so it must run after them. It replaces
     * the shared intent field, which callers then flag and wrap.
     */
    public final void createActivityIntent(Context context) {
        intent = new Intent(context, NotificationActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("bigImage", bigImageUrl);
        intent.putExtra("notificationUrl", notificationUrl);
    }
}
