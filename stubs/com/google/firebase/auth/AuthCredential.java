// Stand-in for Firebase Auth, written for this project (not the real SDK).
// What GoogleAuthProvider / FacebookAuthProvider.getCredential return: a provider id and its token.
package com.google.firebase.auth;

public class AuthCredential {

    final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
