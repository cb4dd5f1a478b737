package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import c.e.b.c.m.d_2;
import c.e.b.c.m.i_2;

import com.galdabex.gujaratisuvichar.Activity.LoginActivity;
import com.galdabex.gujaratisuvichar.Activity.MainActivity;

public class LoginResultListener implements d_2 {
    public final LoginActivity activity;

    public LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i_2 task) {
        // The toast uses the application context, so it can still be shown after finishAffinity()
        // ends this activity.
        if (task.p()){
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            activity.startActivity(intent);
            activity.finishAffinity();
            Toast.makeText(activity.getApplicationContext(), "Login is Successful", Toast.LENGTH_LONG).show();
        } else{
            Toast.makeText(activity.getApplicationContext(), "Login Failed", Toast.LENGTH_LONG).show();
        }
        // The progress layout is hidden on both outcomes.
        activity.progressLayout.setVisibility(View.GONE);
    }
}
