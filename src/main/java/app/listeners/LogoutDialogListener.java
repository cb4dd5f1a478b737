package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import c.e.b.c.m.d_2;
import c.e.b.c.m.i_2;
import c.e.b.c.m.k;

import com.galdabex.gujaratisuvichar.Activity.MainActivity;
import com.google.firebase.auth.FirebaseAuth;

public class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    
    public LogoutDialogListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        FirebaseAuth.getInstance().d();
        // The callback does not check the task's result, so MainActivity restarts on any outcome.
        activity.googleSignInClient.c().c(k.a, new d_2<Void>() {
            @Override
            public void a(i_2<Void> task) {
                activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
            }
        });
        // The dialog closes at once, without waiting for the task.
        dialog.dismiss();
    }
}
