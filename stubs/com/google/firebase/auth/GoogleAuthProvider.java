// Stand-in for Firebase Auth, written for this project (not the real SDK).
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static final String PROVIDER_ID = "google.com";

    /** Only the ID token is used; the access token may be null. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        // The credential here holds only the ID token, while the real provider keeps both tokens.
        return new AuthCredential(PROVIDER_ID, idToken);
    }
}
