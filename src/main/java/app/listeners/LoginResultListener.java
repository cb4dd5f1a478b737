/*
 * Handles a login task result from the login screen, and unlike the credential listener it logs
 * nothing. Success opens MainActivity, clears the login activities with finishAffinity and then
 * shows a toast. Failure only shows a toast, and the progress layout is hidden either way.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galdabex.gujaratisuvichar.Activity.LoginActivity;
import com.galdabex.gujaratisuvichar.Activity.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LoginResultListener implements OnCompleteListener {
    public final LoginActivity activity;

    public LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()){
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            activity.startActivity(intent);
            activity.finishAffinity();
            // The toast uses the application context, so it can still show after the activity is
            // finished.
            Toast.makeText(activity.getApplicationContext(), "Login is Successful", Toast.LENGTH_LONG).show();
        } else{
            Toast.makeText(activity.getApplicationContext(), "Login Failed", Toast.LENGTH_LONG).show();
        }
        activity.progressLayout.setVisibility(View.GONE);
    }
}
