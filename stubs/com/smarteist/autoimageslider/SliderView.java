// Stand-in for com.smarteist.autoimageslider.SliderView (smarteist autoimageslider, not served
// here). A plain stand-in written for this project: it shows the adapter's pages one at a time and,
// once startAutoCycle() ran, moves to the next page (wrapping around) every scroll time until
// it is detached from its window.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderViewAdapter<?> adapter;
    private int currentPage;
    private int scrollTimeInMillis = 2000;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            currentPage++;
            showPage();
            handler.postDelayed(this, scrollTimeInMillis);
        }
    };

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.sliderView = this;
        currentPage = 0;
        showPage();
    }

    /**
     * Does nothing here, while the library's SliderView draws a page indicator animated in the
     * given style.
     */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
    }

    public void setScrollTimeInSec(int time) {
        scrollTimeInMillis = time * 1000;
    }

    public void startAutoCycle() {
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, scrollTimeInMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(nextPage);
    }

    void showPage() {
        // Pages are swapped at once with no slide, unlike the library, which scrolls between them.
        removeAllViews();
        int count = adapter.getCount();
        if (count > 0) {
            currentPage = currentPage % count;
            addView(adapter.createPage(this, currentPage));
        }
    }
}
