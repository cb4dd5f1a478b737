/*
 * Builds OneSignal notification objects by reflection from a JSON payload, hands them to
 * NotificationServiceExtension, and checks both the posted notification and the
 * NotificationActivity that its tap opens. receive builds the payload, posts it through the
 * extension and waits until exactly one notification exists. open replays the content intent and
 * checks which of three layouts is shown. The tests tie the layout to the payload: no picture and
 * no URL gives the text layout, a "bicon" picture gives the image layout, and a "u" URL inside
 * "custom" gives the URL layout.
 */
package com.galdabex.gujaratisuvichar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdabex.gujaratisuvichar.Activity.NotificationActivity;
import com.galdabex.gujaratisuvichar.Utils.NotificationServiceExtension;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationController;
import com.onesignal.OSNotificationReceivedEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.List;

/** A OneSignal push handed to the app's NotificationServiceExtension, and the screen its tap opens. */
public class PushNotificationTest extends AppTestBase {

    @SuppressWarnings("unchecked")
    private static <T> T create(Class<T> type, Class<?>[] params, Object... args) throws Exception {
        // getDeclaredConstructor also finds non-public constructors, and setAccessible lets
        // newInstance call them; params must match the declared types exactly, for example
        // int.class and not Integer.class.
        Constructor<T> constructor = type.getDeclaredConstructor(params);
        constructor.setAccessible(true);
        return constructor.newInstance(args);
    }

    /**
     * Receives a push with this big picture and URL (either may be null) as OneSignal 4.6.3's
     * NotificationWorker.processNotificationData hands it on; the constructors it calls are
     * package-private. Returns the one notification posted.
     */
    private static Notification receive(String bigPicture, String url) throws Exception {
        // putOpt skips null values, so a null URL or picture leaves its key out entirely; "custom"
        // is stored as a JSON string, not as a nested object.
        JSONObject payload = new JSONObject().put("custom", new JSONObject().put("i", "n-1").putOpt("u", url).toString())
                .put("title", "Good morning").put("alert", "Today's thought.").putOpt("bicon", bigPicture);
        Context context = RuntimeEnvironment.getApplication();
        OSNotification received = create(OSNotification.class, new Class<?>[]{List.class, JSONObject.class, int.class}, null, payload, 7);
        OSNotificationController controller = create(OSNotificationController.class, new Class<?>[]{Context.class,
                OSNotification.class, JSONObject.class, boolean.class, boolean.class, Long.class},
                context, received, payload, false, true, System.currentTimeMillis());
        // The extension receives an event that wraps the controller and the notification built
        // above.
        new NotificationServiceExtension().remoteNotificationReceived(context, create(OSNotificationReceivedEvent.class,
                new Class<?>[]{OSNotificationController.class, OSNotification.class}, controller, received));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Idles at most ten times and stops as soon as one notification is posted, so a picture
        // that fails to load still ends the loop.
        for (int i = 0; i < 10 && shadowOf(manager).size() == 0; i++) idle(); // a big picture loads in the background
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Good morning", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Today's thought.", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return posted.get(0);
    }

    /** Opens the notification's content intent as a tap does, and checks the screen shows only this layout. */
    private static NotificationActivity open(Notification posted, int layout) {
        // getSavedIntent gives the intent inside the PendingIntent, which the test starts directly
        // to stand in for a tap.
        Intent intent = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        NotificationActivity screen = start(NotificationActivity.class, intent);
        // Only the expected layout may be shown; the other two must be hidden.
        for (int id : new int[]{R.id.notificationOnlyText, R.id.notificationWithImage, R.id.notificationUrlLayout})
            assertEquals(id == layout, screen.findViewById(id).isShown());
        return screen;
    }

    private static String text(NotificationActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void textPushOpensTheTextScreenThatSharesAndGoesBackToMain() throws Exception {
        Notification posted = receive(null, null);
        // A push without a big picture posts no picture extra.
        assertNull(posted.extras.get(Notification.EXTRA_PICTURE));
        NotificationActivity screen = open(posted, R.id.notificationOnlyText);
        assertEquals("Good morning", text(screen, R.id.notificationTextTitle));
        assertEquals("Today's thought.", text(screen, R.id.notificationTextBody));

        screen.findViewById(R.id.notificationShareBtn).performClick();
        // Share starts a chooser; the wrapped send intent's text begins with the body and may have
        // more after it.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Today's thought."));

        // Back finishes the screen and starts MainActivity.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertTrue(nextStarted().getComponent().getClassName().endsWith(".MainActivity"));
    }

    @Test
    public void bigPicturePushShowsTheImageInNotificationAndScreen() throws Exception {
        // The asset URL loads img1.png, so the posted notification carries a picture.
        Notification posted = receive("file:///android_asset/images/img1.png", null);
        assertNotNull(posted.extras.get(Notification.EXTRA_PICTURE));
        NotificationActivity screen = open(posted, R.id.notificationWithImage);
        assertEquals("Good morning", text(screen, R.id.tvNotiTitle));
        assertEquals("Today's thought.", text(screen, R.id.tvNotiBody));
        Drawable image = ((ImageView) screen.findViewById(R.id.ivBigPic)).getDrawable();
        assertTrue(image.getIntrinsicHeight() > image.getIntrinsicWidth()); // img1.png (64 x 96), not the square placeholder
        assertTrue(screen.findViewById(R.id.notificationShareBtn).isShown());
    }

    @Test
    public void bigPictureThatCannotLoadStillNotifies() throws Exception {
        // A picture that cannot load still posts the notification, just without a picture extra.
        assertNull(receive("file:///android_asset/images/missing.png", null).extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void urlPushShowsTheUrlScreenWithItsBannersAndOpensTheUrl() throws Exception {
        NotificationActivity screen = open(receive(null, "https://example.com/news"), R.id.notificationUrlLayout);
        assertEquals("Good morning", text(screen, R.id.notificationTitleUrl));
        assertEquals("Today's thought.", text(screen, R.id.notificationBodyUrl));
        // The URL layout hides the share button.
        assertEquals(View.GONE, screen.findViewById(R.id.notificationShareBtn).getVisibility());
        // Both banner rows of the URL layout hold a shown ad whose first child reads "Ad".
        for (int row : new int[]{R.id.topBannerLayoutUrl, R.id.topBannerLayout}) {
            ViewGroup ad = (ViewGroup) ((ViewGroup) screen.findViewById(row)).getChildAt(0);
            assertTrue(ad.isShown());
            assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        }
        // The open button starts a view intent for the pushed URL.
        screen.findViewById(R.id.notificationOpenUrlBtn).performClick();
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/news", open.getDataString());
    }
}
