// Shared by the ad stand-ins in stubs/ (Google Mobile Ads, Facebook Audience Network), written for
// this project: the plain boxes labelled "Ad" that they show in place of an ad. No network.
package standin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdBox {

    private static TextView box(Context context) {
        TextView box = new TextView(context);
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.LTGRAY);
        box.setTextColor(Color.DKGRAY);
        return box;
    }

    /** Shows the box in the ad view at the ad's size in dp; a negative width fills the parent. */
    public static void show(FrameLayout adView, int widthDp, int heightDp) {
        float density = adView.getResources().getDisplayMetrics().density;
        int width = widthDp < 0 ? FrameLayout.LayoutParams.MATCH_PARENT : Math.round(widthDp * density);
        adView.removeAllViews();
        adView.addView(box(adView.getContext()), new FrameLayout.LayoutParams(width, Math.round(heightDp * density)));
    }

    /** Shows a full-screen box with a Close button; onClose runs when it closes. */
    public static void showFullScreen(Context context, final Runnable onClose) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        layout.addView(close);
        layout.addView(box(context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        dialog.setContentView(layout);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onClose.run();
            }
        });
        dialog.show();
    }
}
