/*
 * Drives LoginActivity's sign-in buttons under Robolectric and hands back the results that the
 * Google and Facebook screens would return, then checks the Firebase user, the next started screen
 * and the toast. Each test starts a fresh LoginActivity and taps a button through tapForResult,
 * which captures the intent launched for a result. It passes a built result to receiveResult for
 * that same intent and calls idle() so queued work runs before the asserts. signedInProvider and
 * started read the outcome. The last test calls offline() partway through and expects every button
 * to open NetworkErrorActivity instead.
 */
package com.galdabex.gujaratisuvichar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.galdabex.gujaratisuvichar.Activity.LoginActivity;
import com.galdabex.gujaratisuvichar.Activity.MainActivity;
import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LoginTest extends AppTestBase {

    /** Taps the view and returns the intent the activity started for a result. */
    private static Intent tapForResult(LoginActivity activity, int id) {
        // The click has to come first, because getNextStartedActivityForResult only sees what the
        // click launched and takes that entry off the queue, so a second call returns the launch
        // after it.
        activity.findViewById(id).performClick();
        // The returned intent is the request that the tests later pass to receiveResult, which
        // ties the result to this launch.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The sign-in provider of the signed-in Firebase user (the last entry of its provider data). */
    private static String signedInProvider() {
        // getCurrentUser is used without a null check, so call this only after a sign-in has
        // finished; a signed-out state throws NullPointerException here.
        List<? extends UserInfo> providers = FirebaseAuth.getInstance().getCurrentUser().getProviderData();
        // The tests expect the provider in the last entry; an empty provider list would throw
        // IndexOutOfBoundsException.
        return providers.get(providers.size() - 1).getProviderId();
    }

    private static String started() {
        // Use only where a plain start is expected; if no start is queued, the dereference throws.
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void googleAccountFromTheSignInScreenSignsInAndOpensMain() throws Exception {
        LoginActivity activity = start(LoginActivity.class);
        Intent signIn = tapForResult(activity, R.id.googleLoginId);
        // Builds the account that the Google sign-in screen would return from the JSON passed to
        // zab, with an ID token and an email.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"tokenId\":\"google-id-token\",\"email\":\"a@b.c\","
                + "\"expirationTime\":\"9999999999\",\"grantedScopes\":[\"email\"],\"obfuscatedIdentifier\":\"x\"}");
        // Returns the account as the result of the captured request, as if the user had picked it
        // on the Google screen.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        // The Firebase sign-in completes through queued work, so idle() must run before the user
        // and the next screen are read.
        idle();
        assertEquals("google.com", signedInProvider());
        assertEquals(MainActivity.class.getName(), started());
        assertEquals("Login is Successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedGoogleSignInShowsTheErrorAndStaysOnLogin() {
        LoginActivity activity = start(LoginActivity.class);
        Intent signIn = tapForResult(activity, R.id.googleLoginId);
        Intent failed = new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_FAILED));
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, failed);
        idle();
        // The toast is the status code followed by ": " and an empty message, because the Status
        // carries only a code; for example, a code of 12500 gives "12500: ".
        assertEquals(GoogleSignInStatusCodes.SIGN_IN_FAILED + ": ", ShadowToast.getTextOfLatestToast());
        // The next plain start is LoginActivity again, not MainActivity, and no Firebase user
        // exists.
        assertEquals(LoginActivity.class.getName(), started());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void facebookCancelHidesTheProgress() {
        LoginActivity activity = start(LoginActivity.class);
        Intent facebook = tapForResult(activity, R.id.facebookLogin);
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // The progress layout already shows once the Facebook screen is launched, before any
        // result comes back.
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
        // A cancelled result with no data must still hide the progress layout and leave the user
        // signed out.
        shadowOf(activity).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void facebookLoginReportedAsSuccessfulLeavesASignedInUser() {
        LoginActivity activity = start(LoginActivity.class);
        Intent facebook = tapForResult(activity, R.id.facebookLogin);
        // The result FacebookActivity returns, parcelled as it comes back to the app: a (package
        // private) LoginClient.Result of code, token, error message and code, the request, two maps.
        Parcelable request = facebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token expires an hour from now, so it is still valid when it is handed on to
        // Firebase.
        AccessToken token = new AccessToken("facebook-token", "facebook-app", "1234",
                Arrays.asList("email", "public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(System.currentTimeMillis() + 3600_000), new Date(), null);
        Parcel parcel = Parcel.obtain();
        // readParcelable reads this first string as the class name to find the creator; the writes
        // after it follow the field order in the comment above.
        parcel.writeString("com.facebook.login.LoginClient$Result");
        parcel.writeString("SUCCESS");
        parcel.writeParcelable(token, 0);
        // Null error message and null error code, as a successful result carries.
        parcel.writeString(null);
        parcel.writeString(null);
        parcel.writeParcelable(request, 0);
        // Each map is written as its size only, so these two zeros give two empty maps.
        parcel.writeInt(0);
        parcel.writeInt(0);
        // Rewinds to the start so that reading begins at the class name.
        parcel.setDataPosition(0);
        // The test class loader can load the package-private result class, so this yields a real
        // instance that can go back in the result intent.
        Parcelable result = parcel.readParcelable(LoginTest.class.getClassLoader());
        shadowOf(activity).receiveResult(facebook, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", result));
        idle();
        assertEquals("facebook.com", signedInProvider());
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void skipOpensMainOnlineAndEveryButtonOpensNetworkErrorOffline() {
        LoginActivity activity = start(LoginActivity.class);
        activity.findViewById(R.id.loginSkip).performClick();
        assertEquals(MainActivity.class.getName(), started());

        // After offline(), the same activity is reused, and each tap, skip included, queues
        // exactly one start of NetworkErrorActivity, which is read off before the next tap.
        offline();
        for (int id : new int[]{R.id.loginSkip, R.id.googleLoginId, R.id.facebookLogin}) {
            activity.findViewById(id).performClick();
            assertEquals(NetworkErrorActivity.class.getName(), started());
        }
    }
}
