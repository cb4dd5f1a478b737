/*
 * Shows the splash layout for 1.5 seconds, then reads one flag from the ActivityPREF preferences
 * to pick the next screen, and finishes so back never returns here.
 */
package com.galdabex.gujaratisuvichar.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.galdabex.gujaratisuvichar.R;

/**
 * Launcher: shows the app name, then opens LoginActivity on the first run and MainActivity after
 * LoginActivity has been shown once.
 */
public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Posted on the main looper, so the start and finish run on the UI thread after 1500 ms;
        // the runnable is never removed, so it still runs if the user leaves during the delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // LoginActivity writes activity_executed when it opens.
                boolean executed = getSharedPreferences("ActivityPREF", MODE_PRIVATE).getBoolean("activity_executed", false);
                startActivity(new Intent(Splash.this, executed ? MainActivity.class : LoginActivity.class));
                // finish takes the splash off the back stack.
                finish();
            }
        }, 1500);
    }
}
