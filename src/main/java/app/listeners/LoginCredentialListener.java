/*
 * Handles the result of a credential sign-in task started from the login screen. On success it
 * shows a toast, opens MainActivity and finishes the activities in the task's affinity, so Back
 * does not return to login. On failure it logs the exception and shows a short toast. Both
 * outcomes hide the activity's progress layout.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galdabex.gujaratisuvichar.Activity.LoginActivity;
import com.galdabex.gujaratisuvichar.Activity.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LoginCredentialListener implements OnCompleteListener {
    public final LoginActivity activity;

    public LoginCredentialListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.d("QuotesApp", "signInWithCredential:success");
            Toast.makeText(activity.getApplicationContext(), "Login is Successful", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            activity.startActivity(intent);
            activity.finishAffinity();
        } else {
            Log.w("QuotesApp", "signInWithCredential:failure", task.getException());
            Toast.makeText(activity, "Authentication failed.", Toast.LENGTH_SHORT).show();
        }
        activity.progressLayout.setVisibility(View.GONE);
    }
}
