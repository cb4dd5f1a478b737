package com.galdabex.gujaratisuvichar;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galdabex.gujaratisuvichar.Activity.LoginActivity;
import com.galdabex.gujaratisuvichar.Activity.MainActivity;
import com.galdabex.gujaratisuvichar.Activity.Splash;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    @Test
    public void splashOpensLoginOnFirstRunAndMainAfterIt() {
        start(Splash.class);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        RuntimeEnvironment.getApplication().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE)
                .edit().putBoolean("activity_executed", true).commit();
        start(Splash.class);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
