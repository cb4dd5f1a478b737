// Stand-in for Firebase Auth, written for this project (not the real SDK).
// One identity of a user: "firebase" for the account itself, or the sign-in provider's.
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {

    String getUid();

    String getProviderId();

    String getDisplayName();

    String getEmail();

    Uri getPhotoUrl();
}
