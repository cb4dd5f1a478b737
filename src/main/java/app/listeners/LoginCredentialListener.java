package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import c.e.b.c.m.d_2;
import c.e.b.c.m.i_2;

import com.galdabex.gujaratisuvichar.Activity.LoginActivity;
import com.galdabex.gujaratisuvichar.Activity.MainActivity;

public class LoginCredentialListener implements d_2 {
    public final LoginActivity activity;

    public LoginCredentialListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i_2 task) {
        // On success, finishAffinity() closes the login task so Back cannot return to it.
        if (task.p()) {
            Log.d("QuotesApp", "signInWithCredential:success");
            Toast.makeText(activity.getApplicationContext(), "Login is Successful", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            activity.startActivity(intent);
            activity.finishAffinity();
        } else {
            // On failure, the task's exception is logged together with the message.
            Log.w("QuotesApp", "signInWithCredential:failure", task.k());
            Toast.makeText(activity, "Authentication failed.", Toast.LENGTH_SHORT).show();
        }
        // The progress layout is hidden on both outcomes.
        activity.progressLayout.setVisibility(View.GONE);
    }
}
