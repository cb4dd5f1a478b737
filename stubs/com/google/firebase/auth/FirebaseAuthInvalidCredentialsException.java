// Stand-in for Firebase Auth, written for this project (not the real SDK).
// The failure of signInWithCredential when the credential carries no token.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {

    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(errorCode, message);
    }
}
