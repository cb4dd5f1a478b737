// Stand-in for com.smarteist.autoimageslider.SliderViewAdapter (smarteist autoimageslider, not
// served here). A plain stand-in written for this project: SliderView asks it for one page at a time.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {
    SliderView sliderView;

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public void notifyDataSetChanged() {
        if (sliderView != null) {
            sliderView.showPage();
        }
    }

    /** Creates and binds the page at position; SliderView shows its itemView. */
    View createPage(ViewGroup parent, int position) {
        // A new holder is created for every page shown, while the library's adapter reuses
        // holders.
        VH viewHolder = onCreateViewHolder(parent);
        onBindViewHolder(viewHolder, position);
        return viewHolder.itemView;
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
