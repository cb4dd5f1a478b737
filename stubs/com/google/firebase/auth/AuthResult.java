// Stand-in for Firebase Auth, written for this project (not the real SDK).
package com.google.firebase.auth;

/**
 * Offers only getUser, unlike the SDK's AuthResult.
 */
public interface AuthResult {

    FirebaseUser getUser();
}
