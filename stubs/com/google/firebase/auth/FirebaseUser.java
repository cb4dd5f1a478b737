// Stand-in for Firebase Auth, written for this project (not the real SDK).
// A signed-in user: the "firebase" identity itself plus one provider identity in getProviderData().
package com.google.firebase.auth;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * Holds a signed-in user built from fixed fields: the account reports the provider id "firebase",
 * and getProviderData() gives that account entry plus exactly one provider entry, unlike Firebase,
 * where a user may link several providers.
 */
public class FirebaseUser implements UserInfo {

    private final Profile account;
    private final List<Profile> providerData;

    FirebaseUser(String uid, String providerId, String providerUid, String name, String email, Uri photo) {
        account = new Profile(uid, "firebase", name, email, photo);
        providerData = Arrays.asList(account, new Profile(providerUid, providerId, name, email, photo));
    }

    @Override
    public String getUid() {
        return account.uid;
    }

    @Override
    public String getProviderId() {
        return account.providerId;
    }

    @Override
    public String getDisplayName() {
        return account.name;
    }

    @Override
    public String getEmail() {
        return account.email;
    }

    @Override
    public Uri getPhotoUrl() {
        return account.photo;
    }

    public List<? extends UserInfo> getProviderData() {
        return providerData;
    }

    static final class Profile implements UserInfo {
        final String uid, providerId, name, email;
        final Uri photo;

        Profile(String uid, String providerId, String name, String email, Uri photo) {
            this.uid = uid;
            this.providerId = providerId;
            this.name = name;
            this.email = email;
            this.photo = photo;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getProviderId() {
            return providerId;
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public String getEmail() {
            return email;
        }

        @Override
        public Uri getPhotoUrl() {
            return photo;
        }
    }
}
