/*
 * Handles a tap on a home slider slide: with a connection it opens HomeSliderDetailActivity for
 * the image at the stored position, and without one it opens NetworkErrorActivity.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.galdabex.gujaratisuvichar.Activity.HomeSliderDetailActivity;
import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Model.ImageItem;
import com.galdabex.gujaratisuvichar.Utils.App;

public class HomeSliderClickListener implements View.OnClickListener{
    public final int position;
    public final HomeSliderAdapter slider;

    public HomeSliderClickListener(HomeSliderAdapter slider, int position){
        this.slider = slider;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        if (App.isNetworkConnected(slider.context)) {
            // The item is looked up in the adapter's list at tap time, not at bind time, so it is
            // whatever sits at that index when tapped.
            ImageItem item = slider.images.get(position);
            Intent dataIntent = new Intent(slider.context, HomeSliderDetailActivity.class);
            // These four extra keys match those ImageFavoriteAdapter sends to the same activity.
            dataIntent.putExtra("imgPosition", position);
            dataIntent.putExtra("imageId", item.getId());
            dataIntent.putExtra("imgURL", item.getImgURL());
            dataIntent.putExtra("DESC", item.getImagedesc());
            slider.context.startActivity(dataIntent);
        }
        else {
            Intent intent = new Intent(slider.context, NetworkErrorActivity.class);
            slider.context.startActivity(intent);
        }

    }
}
