/*
 * Handles a tap on an image page. When host.app.isNetworkConnected reports a connection it opens
 * ViewPagerTwoImgActivity with the position, URL and description; otherwise it opens
 * NetworkErrorActivity, using host.context for both.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Activity.ViewPagerTwoImgActivity;
import com.galdabex.gujaratisuvichar.Model.ImageItem;
import com.galdabex.gujaratisuvichar.Utils.App;

public class ViewPagerClickListener implements View.OnClickListener{
    public final int position;
    /**
     * Captured when the listener is made, unlike HomeSliderClickListener, which looks its item up
     * at tap time. A later change to any list does not alter what this tap sends.
     */
    public final ImageItem item;
    public final ImageAdapter host;

    public ViewPagerClickListener(ImageAdapter host, int position, ImageItem item){
        this.host = host;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (host.app.isNetworkConnected(host.context)) {
            Intent detail = new Intent(host.context, ViewPagerTwoImgActivity.class);
            detail.putExtra("position", position);
            detail.putExtra("imgURL", item.getImgURL());
            detail.putExtra("DESC", item.getImagedesc());
            host.context.startActivity(detail);
        } else {
            Intent intent = new Intent(host.context, NetworkErrorActivity.class);
            host.context.startActivity(intent);
        }
    }
}
