/*
 * Shows the login screen with Google, Facebook and skip buttons, and turns a successful Google or
 * Facebook sign-in into a Firebase credential sign-in. onCreate builds the view binding, sets up
 * the Google client and registers a Facebook callback on callbackManager. onActivityResult later
 * receives both providers' results: it passes each to callbackManager first, then handles request
 * code 200 as the Google flow. Each button checks connectivity through App.isNetworkConnected and
 * opens NetworkErrorActivity when offline. The shared progressLayout is shown while a sign-in is
 * running and hidden on Facebook cancel or Google failure.
 */
package com.galdabex.gujaratisuvichar.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;

import app.databinding.ButtonPanelBinding;
import app.listeners.LoginCredentialListener;
import app.listeners.LoginResultListener;

import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import java.util.Arrays;
import java.util.Collection;

public class LoginActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * Created in onCreate; onActivityResult forwards every result to it, so it must exist before
     * any activity result arrives.
     */
    public CallbackManager callbackManager;
    /**
     * Links the startActivityForResult call in the Google click handler to the matching branch in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 200;
    public ButtonPanelBinding binding;

    public GoogleSignInClient mGoogleSignInClient;

    public FirebaseAuth mAuth;

    /**
     * Looked up with findViewById after setContentView, so these refer to the same views as
     * binding.loginSkip and binding.loginProgress.
     */
    public AppCompatButton skipButton;
    public RelativeLayout progressLayout;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // hand the result to the registered Facebook callback, falling back to the static ones
        callbackManager.onActivityResult(requestCode, resultCode, data);


        // Only the Google result is handled here; Facebook results were already consumed by
        // callbackManager above.
        if (requestCode == RC_SIGN_IN) {
            // read the Google sign-in result from the returned intent
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // Stays visible while Firebase signs in; completion is handed to LoginResultListener.
            progressLayout.setVisibility(View.VISIBLE);
            try {
                // Throws ApiException when the Google sign-in failed or was cancelled, which sends
                // control to the catch block.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                // Only the Google ID token is used, so the access-token argument is null.
                AuthCredential authCredential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
                // Passing the activity scopes the listener to it, so the Tasks API drops the
                // listener when this activity stops.
                firebaseAuth.signInWithCredential(authCredential).addOnCompleteListener(this, new LoginResultListener(LoginActivity.this));
            } catch (ApiException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                // Starts a fresh login screen, and finishAffinity then closes this instance and
                // the activities below it in the task, resetting the flow.
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finishAffinity();
                progressLayout.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The night mode is set before the layout is inflated so that the views pick up the
        // matching theme resources.
        if (App.getInstance().nightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Inflated with no parent so the six views can be checked and wrapped in the binding
        // before the layout becomes the content view.
        View rootView = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        Button facebookLogin = rootView.findViewById(R.id.facebookLogin);
        Button googleLoginId = rootView.findViewById(R.id.googleLoginId);
        RelativeLayout loginProgress = rootView.findViewById(R.id.loginProgress);
        ImageView loginScreenImage = rootView.findViewById(R.id.login_screen_img_1);
        TextView loginScreenText = rootView.findViewById(R.id.login_screen_text_1);
        AppCompatButton loginSkip = rootView.findViewById(R.id.loginSkip);
        // report the first view the layout lacks
        int missingId = 0;
        if (facebookLogin == null) {
            missingId = R.id.facebookLogin;
        } else if (googleLoginId == null) {
            missingId = R.id.googleLoginId;
        } else if (loginProgress == null) {
            missingId = R.id.loginProgress;
        } else if (loginScreenImage == null) {
            missingId = R.id.login_screen_img_1;
        } else if (loginScreenText == null) {
            missingId = R.id.login_screen_text_1;
        } else if (loginSkip == null) {
            missingId = R.id.loginSkip;
        }
        // Zero means all six views were found; if only googleLoginId is absent, missingId becomes
        // R.id.googleLoginId and the exception names that resource.
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(missingId)));
        }
        // Requires the root of activity_login to be a RelativeLayout, otherwise this cast throws
        // ClassCastException.
        RelativeLayout root = (RelativeLayout) rootView;
        binding = new ButtonPanelBinding(root, facebookLogin, googleLoginId, loginProgress, loginScreenImage,
                loginScreenText, loginSkip);
        setContentView(root);
        skipButton = findViewById(R.id.loginSkip);
        progressLayout = findViewById(R.id.loginProgress);
        // Hidden until a sign-in starts.
        progressLayout.setVisibility(View.GONE);
        mAuth = FirebaseAuth.getInstance();
        // default sign-in options plus an ID token request for the server client id
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(getApplicationContext(), gso);
        // The Google click listener is attached only when Firebase has no signed-in user;
        // otherwise the button gets no handler here and the case is only logged.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            Log.e("FirebaseAuthNULL", "getCurrentUserNull");
        } else {
            binding.googleLoginId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressLayout.setVisibility(View.VISIBLE);
                    if (App.isNetworkConnected(getApplicationContext())) {
                        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                        // The result comes back to onActivityResult under RC_SIGN_IN.
                        startActivityForResult(signInIntent, RC_SIGN_IN);
                        progressLayout.setVisibility(View.VISIBLE);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), NetworkErrorActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
        callbackManager = CallbackManager.Factory.create();
        // Connectivity is checked once here; when offline, no Facebook callback is registered and
        // NetworkErrorActivity replaces this task's activities.
        if (App.isNetworkConnected(getApplicationContext())) {
            LoginManager loginManager = LoginManager.getInstance();
            FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // LoginCredentialListener opens MainActivity once Firebase has signed in.
                    mAuth.signInWithCredential(FacebookAuthProvider.getCredential(loginResult.getAccessToken().getToken()))
                            .addOnCompleteListener(LoginActivity.this, new LoginCredentialListener(LoginActivity.this));
                }

                @Override
                public void onCancel() {
                    // A cancel only hides the progress view and leaves the user on this screen.
                    progressLayout.setVisibility(View.GONE);
                }

                @Override
                public void onError(FacebookException exception) {
                    Toast.makeText(LoginActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    // The new login screen starts in a cleared task, which removes the current
                    // instance.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            };
            // Results reach this callback only through callbackManager.onActivityResult in
            // onActivityResult.
            loginManager.registerCallback(callbackManager, facebookCallback);
        } else {
            Intent errorIntent = new Intent(getApplicationContext(), NetworkErrorActivity.class);
            startActivity(errorIntent);
            finishAffinity();
        }
        binding.facebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.isNetworkConnected(getApplicationContext())) {
                    progressLayout.setVisibility(View.VISIBLE);
                    LoginManager loginManager = LoginManager.getInstance();
                    // Only read permissions are requested. A publish or manage permission would
                    // abort the login with FacebookException before a request is built.
                    Collection<String> permissions = Arrays.asList("email", "public_profile");
                    // The login result comes back through onActivityResult to callbackManager and
                    // then to facebookCallback.
                    loginManager.logInWithReadPermissions(LoginActivity.this, permissions);
                } else {
                    Intent errorIntent = new Intent(getApplicationContext(), NetworkErrorActivity.class);
                    startActivity(errorIntent);
                    finishAffinity();
                }
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.isNetworkConnected(getApplicationContext())) {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // Clearing the task makes MainActivity the only activity, so back cannot
                    // return to the login screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Intent errorIntent = new Intent(getApplicationContext(), NetworkErrorActivity.class);
                    startActivity(errorIntent);
                    finishAffinity();
                }
            }
        });

        // commit writes synchronously, so the activity_executed flag in ActivityPREF is already
        // stored when onCreate returns.
        SharedPreferences.Editor prefs = getSharedPreferences("ActivityPREF", MODE_PRIVATE).edit();
        prefs.putBoolean("activity_executed", true);
        prefs.commit();
    }
}
