/*
 * Shows an offline screen with two rounded images loaded by Glide and a retry control. Retry
 * checks connectivity again with App.isNetworkConnected. When connected, it opens MainActivity and
 * finishAffinity closes the rest of the task; otherwise a toast asks the user to check the
 * connection. Back also calls finishAffinity, so the app closes instead of returning to the screen
 * that sent the user here.
 */
package com.galdabex.gujaratisuvichar.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;

public class NetworkErrorActivity extends AppCompatActivity {

    public ImageView noNetImage, errorImage;
    public TextView retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_error);
        View decorView = getWindow().getDecorView();
        // The layout is drawn behind the status bar, which is made transparent below so the
        // content shows through.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        noNetImage = findViewById(R.id.no_net_gif);
        errorImage = findViewById(R.id.errorImage);
        // Rounds both images with a 25-pixel corner radius.
        RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(new RoundedCorners(25)));

        // Using the application context ties these loads to the application's lifetime rather than
        // to this activity's.
        Glide.with(getApplicationContext()).load(R.drawable.no_internet_scr_img).apply(options).into(noNetImage);
        Glide.with(getApplicationContext()).load(R.drawable.rain_gif_img).apply(options).into(errorImage);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        retryButton = findViewById(R.id.reTry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.isNetworkConnected(getApplicationContext())){
                    Intent intent = new Intent(NetworkErrorActivity.this,MainActivity.class);
                    startActivity(intent);
                    finishAffinity();
                }else{
                    Toast toast =  Toast.makeText(NetworkErrorActivity.this.getApplicationContext(),"Check internet connection...",Toast.LENGTH_LONG);
                    // Puts the toast 450 pixels above the bottom edge.
                    toast.setGravity(Gravity.BOTTOM,0,450);
                    toast.show();
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Closes this activity and every activity below it in the task.
        finishAffinity();
    }
}
