package com.galdabex.gujaratisuvichar.Activity;

import android.accounts.Account;
import android.content.Context;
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
import app.listeners.LoginResultListener;
import b.g.a.g_2;
import c.e.b.c.b.a.e.c.m;
import c.e.b.c.c.a_2;
import c.e.b.c.h.a.w23;
import c.e.d.p.s;

import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.c0;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.p;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

/**
 * Login screen offering Google sign-in through Firebase, Facebook login, or skipping. Every path
 * that succeeds leads to MainActivity, and being offline leads to NetworkErrorActivity.
 */
public class LoginActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    public CallbackManager callbackManager;
    /**
     * Request code for the Google sign-in intent, also used to recognise its result. It must not
     * equal the Facebook login request code registered on callbackManager, because every result
     * passes through both branches of onActivityResult.
     */
    private static final int RC_SIGN_IN = 200;
    public ButtonPanelBinding binding;

    public GoogleSignInClient mGoogleSignInClient;

    public FirebaseAuth mAuth;

    public AppCompatButton skipButton;
    public RelativeLayout progressLayout;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // hand the result to the registered Facebook callback, falling back to the static ones
        CallbackManagerImpl.Callback callback = ((CallbackManagerImpl) callbackManager).b.get(requestCode);
        // A callback registered on this instance takes precedence. The static callbacks are
        // consulted only when none is registered for this request code.
        if (callback != null) {
            callback.a(resultCode, data);
        } else {
            Integer key = requestCode;
            CallbackManagerImpl.Callback staticCallback;
            synchronized (CallbackManagerImpl.class) {
                staticCallback = CallbackManagerImpl.a.get(key);
            }
            if (staticCallback != null) {
                staticCallback.a(resultCode, data);
            }
        }


        // This check runs after the Facebook dispatch, so the Google branch is skipped only
        // because the request code differs.
        if (requestCode == RC_SIGN_IN) {
            Logger signInLogger = m.a;
            // read the Google sign-in result from the returned intent
            GoogleSignInResult signInResult;
            // A null intent is treated as a failure with no account.
            if (data == null) {
                signInResult = new GoogleSignInResult(null, Status.p);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                // A missing account counts as failure even when a status came back. A missing
                // status falls back to the same default status used for null data.
                if (signInAccount == null) {
                    signInResult = new GoogleSignInResult(null, status == null ? Status.p : status);
                } else {
                    // An account being present is enough here; any returned status is replaced.
                    signInResult = new GoogleSignInResult(signInAccount, Status.n);
                }
            }
            GoogleSignInAccount resultAccount = signInResult.o;
            // The task carries the account only when the status check passes and an account
            // exists. Otherwise it carries a failure built from the status.
            Task<GoogleSignInAccount> task = signInResult.n.O() && resultAccount != null
                    ? w23.e(resultAccount)
                    : w23.d(a_2.A(signInResult.n));
            progressLayout.setVisibility(View.VISIBLE);
            try {
                // For the failure case, getResult throws ApiException, which is handled below.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                s authCredential = new s(account.p, null);
                // LoginResultListener handles the Firebase outcome, and the progress overlay stays
                // visible until then.
                firebaseAuth.c(authCredential).b(this, new LoginResultListener(LoginActivity.this));
            } catch (ApiException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                // On failure, the login screen restarts and every activity in the task is
                // finished.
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
        if (App.getInstance().nightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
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
        // Only the first missing view in the checked order is reported.
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(missingId)));
        }
        RelativeLayout root = (RelativeLayout) rootView;
        binding = new ButtonPanelBinding(root, facebookLogin, googleLoginId, loginProgress, loginScreenImage,
                loginScreenText, loginSkip);
        setContentView(root);
        // These are the same views held by binding, looked up again after setContentView.
        skipButton = findViewById(R.id.loginSkip);
        progressLayout = findViewById(R.id.loginProgress);
        // The overlay stays hidden until a sign-in starts.
        progressLayout.setVisibility(View.GONE);
        mAuth = FirebaseAuth.getInstance();
        // default sign-in options plus an ID token request for the server client id
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.s;
        new HashSet<>();
        new HashMap<>();
        Objects.requireNonNull(defaultOptions, "null reference");
        HashSet<Scope> scopes = new HashSet<>(defaultOptions.v);
        boolean serverAuthCodeRequested = defaultOptions.y;
        boolean forceCodeForRefreshToken = defaultOptions.z;
        String serverClientId = defaultOptions.A;
        Account account = defaultOptions.w;
        String hostedDomain = defaultOptions.B;
        Map<Integer, c.e.b.c.b.a.e.c.a_2> extensions = GoogleSignInOptions.Q(defaultOptions.C);
        String logSessionId = defaultOptions.D;
        // The server client id passed to the constructor below must be this same string, so change
        // the two together.
        a_2.f("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
        a_2.b(serverClientId == null
                || serverClientId.equals("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"),
                "two different server client ids provided");
        scopes.add(GoogleSignInOptions.o);
        if (scopes.contains(GoogleSignInOptions.r)) {
            Scope scope = GoogleSignInOptions.q;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.p);
        }
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken,
                "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", hostedDomain, extensions, logSessionId);
        mGoogleSignInClient = new GoogleSignInClient(getApplicationContext(), gso);
        // The Google button gets a listener only when Firebase has no current user. Otherwise
        // tapping it does nothing.
        if (FirebaseAuth.getInstance().f != null) {
            Log.e("FirebaseAuthNULL", "getCurrentUserNull");
        } else {
            binding.googleLoginId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressLayout.setVisibility(View.VISIBLE);
                    // Connectivity is checked at tap time, not only when the screen is created.
                    if (App.isNetworkConnected(getApplicationContext())) {
                        GoogleSignInClient client = mGoogleSignInClient;
                        Context clientContext = client.a;
                        int implementation = client.d();
                        // d() is one-based and 0 is rejected. For example, a value of 3 gives
                        // index 2, which selects the APPAUTH fallback intent. Index 3 gives a
                        // plain intent, and any other index gives the NO_IMPL action.
                        int implementationIndex = implementation - 1;
                        if (implementation == 0) {
                            throw new NullPointerException();
                        }
                        // pick the sign-in intent matching the available implementation
                        Intent signInIntent;
                        if (implementationIndex != 2) {
                            if (implementationIndex != 3) {
                                GoogleSignInOptions options = client.d;
                                m.a.a("getNoImplementationSignInIntent()");
                                signInIntent = m.a(clientContext, options);
                                signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                            } else {
                                signInIntent = m.a(clientContext, client.d);
                            }
                        } else {
                            GoogleSignInOptions options = client.d;
                            m.a.a("getFallbackSignInIntent()");
                            signInIntent = m.a(clientContext, options);
                            signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                        }
                        startActivityForResult(signInIntent, RC_SIGN_IN);
                        progressLayout.setVisibility(View.VISIBLE);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), NetworkErrorActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
        // onActivityResult casts this to CallbackManagerImpl, so it must stay that type.
        callbackManager = new CallbackManagerImpl();
        // The Facebook callback is registered only if the device is online at creation. Offline,
        // the whole task is replaced by NetworkErrorActivity.
        if (App.isNetworkConnected(getApplicationContext())) {
            LoginManager loginManager = LoginManager.getInstance();
            CallbackManager manager = callbackManager;
            FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    progressLayout.setVisibility(View.GONE);
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // Clearing the task removes the login screen from the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

                @Override
                public void onCancel() {
                    progressLayout.setVisibility(View.GONE);
                }

                @Override
                public void onError(FacebookException exception) {
                    Toast.makeText(LoginActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                    // On error the login screen restarts in a fresh, cleared task.
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            };
            Objects.requireNonNull(loginManager);
            // Registration reaches into CallbackManagerImpl's map, so no other implementation can
            // be used.
            if (!(manager instanceof CallbackManagerImpl)) {
                throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
            }
            CallbackManagerImpl managerImpl = (CallbackManagerImpl) manager;
            int loginRequestCode = g_2.i(1);
            com.facebook.login.s loginCallback = new com.facebook.login.s(loginManager, facebookCallback);
            Objects.requireNonNull(managerImpl);
            c0.c(loginCallback, "callback");
            // onActivityResult looks up this per-instance map with the returned request code.
            managerImpl.b.put(loginRequestCode, loginCallback);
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
                    LoginActivity activity = LoginActivity.this;
                    // Only read permissions are requested. Any permission that LoginManager.c
                    // flags aborts the login with FacebookException before a request is built.
                    Collection<String> permissions = Arrays.asList("email", "public_profile");
                    Objects.requireNonNull(loginManager);
                    if (permissions != null) {
                        for (String permission : permissions) {
                            if (LoginManager.c(permission)) {
                                throw new FacebookException(String.format(
                                        "Cannot pass a publish or manage permission (%s) to a request for read authorization",
                                        permission));
                            }
                        }
                    }
                    p.d_2 loginRequest = loginManager.a(permissions);
                    // The result returns through onActivityResult to callbackManager.
                    loginManager.g(new LoginManager.b_2(activity), loginRequest);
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
                // Skipping also requires a connection.
                if (App.isNetworkConnected(getApplicationContext())) {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Intent errorIntent = new Intent(getApplicationContext(), NetworkErrorActivity.class);
                    startActivity(errorIntent);
                    finishAffinity();
                }
            }
        });

        // The flag is written on every creation, whatever the sign-in outcome. commit() writes
        // synchronously before onCreate returns.
        SharedPreferences.Editor prefs = getSharedPreferences("ActivityPREF", MODE_PRIVATE).edit();
        prefs.putBoolean("activity_executed", true);
        prefs.commit();
    }
}
