/*
 * Dialog button handler that signs the user out of Firebase Auth and out of the Google sign-in
 * client held by the main activity. The Firebase sign-out happens at once, while MainActivity is
 * restarted on the main thread only after the Google sign-out task completes. The dialog is
 * dismissed right away without waiting for that task.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.galdabex.gujaratisuvichar.Activity.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;

public class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    
    public LogoutDialogListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        FirebaseAuth.getInstance().signOut();
        activity.googleSignInClient.signOut().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
            }
        });
        dialog.dismiss();
    }
}
