// Stand-in for Firebase Auth, written for this project (not the real SDK).
// A plain local sign-in: a credential with a token signs in a user whose uid is the provider name
// plus 20 hex digits of a SHA-256 of the provider and the token (of the "sub" claim when the token is
// a JWT, as a Google ID token is, so one Google account keeps one uid). A JWT's "name", "email" and
// "picture" claims fill the profile; otherwise those stay null. No token: the task fails. The user is
// kept in memory, one FirebaseAuth per Application object (a fresh one per Robolectric test).
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FirebaseAuth {

    private static Object owner;
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        Object application = currentApplication();
        if (instance == null || owner != application) {
            instance = new FirebaseAuth();
            owner = application;
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Completes at once with no server round trip, unlike the SDK, whose task finishes later after
     * the credential is verified.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.token == null || credential.token.isEmpty()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed or has expired."));
        }
        // The token's signature and expiry are never checked, while the SDK rejects tokens its
        // server cannot verify.
        JSONObject claims = claims(credential.token);
        String subject = claims.optString("sub", credential.token);
        String uid = credential.provider.substring(0, credential.provider.indexOf('.'))
                + sha256(credential.provider + ":" + subject).substring(0, 20);
        String picture = claims.optString("picture", null);
        final FirebaseUser user = new FirebaseUser(uid, credential.provider, claims.optString("sub", uid),
                claims.optString("name", null), claims.optString("email", null),
                picture == null ? null : Uri.parse(picture));
        currentUser = user;
        return Tasks.<AuthResult>forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    public void signOut() {
        currentUser = null;
    }

    /** The payload of a JWT (header.payload.signature), or no claims for any other token. */
    private static JSONObject claims(String token) {
        String[] parts = token.split("\\.");
        try {
            if (parts.length == 3) {
                byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                return new JSONObject(new String(payload, StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // not a JWT
        }
        return new JSONObject();
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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
