// Small working replacement for ConvenientBanner (not served by any registry): a ViewPager banner with optional looping, page dots, item clicks and timed turning.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page per data item. When looping is on and there is more than one item, the pager
 * gets LOOP_ROUNDS copies of the items and starts in the middle copy; whenever it comes to rest
 * in the first or last copy it jumps, without animation, to the same item in the middle copy.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Only ALIGN_PARENT_RIGHT exists in this stub, and setPageIndicatorAlign acts only on that
     * value. The library's enum also offers ALIGN_PARENT_LEFT and CENTER_HORIZONTAL.
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT
    }

    private static final long TURNING_INTERVAL_MS = 5000L;
    private static final int LOOP_ROUNDS = 200;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> indicators = new ArrayList<>();
    private final List<T> data = new ArrayList<>();
    private final BannerAdapter adapter = new BannerAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CBViewHolderCreator holderCreator;
    private OnItemClickListener onItemClickListener;
    private int[] indicatorRes;
    private boolean canLoop = true;
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            showNextPage();
            handler.postDelayed(this, TURNING_INTERVAL_MS);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    recenterIfNeeded();
                }
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        int margin = Math.round(10 * getResources().getDisplayMetrics().density);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        indicatorParams.setMargins(margin, margin, margin, margin);
        addView(indicatorLayout, indicatorParams);
    }

    /** Replaces the pages; each page is inflated from holderCreator's layout and bound by its holder. */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        data.clear();
        if (datas != null) {
            data.addAll(datas);
        }
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(pagerPosition(0), false);
        buildIndicators();
        return this;
    }

    /** res[0] is drawn for the other pages and res[1] for the current page. */
    public ConvenientBanner<T> setPageIndicator(int[] res) {
        indicatorRes = res;
        buildIndicators();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        if (align == PageIndicatorAlign.ALIGN_PARENT_RIGHT) {
            params.removeRule(CENTER_HORIZONTAL);
            params.addRule(ALIGN_PARENT_RIGHT);
        }
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        if (this.canLoop == canLoop) {
            return;
        }
        int index = currentIndex();
        this.canLoop = canLoop;
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(pagerPosition(index), false);
        updateIndicators();
    }

    /** Moves to the next page every TURNING_INTERVAL_MS until the view leaves the window. */
    public void startTurning() {
        turning = true;
        handler.removeCallbacks(turnTask);
        handler.postDelayed(turnTask, TURNING_INTERVAL_MS);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The timer waits while a finger is down so it does not fight a drag.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turnTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && turning) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, TURNING_INTERVAL_MS);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, TURNING_INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private boolean isLooping() {
        return canLoop && data.size() > 1;
    }

    private int pagerPosition(int index) {
        return isLooping() ? (LOOP_ROUNDS / 2) * data.size() + index : index;
    }

    private int currentIndex() {
        return data.isEmpty() ? 0 : viewPager.getCurrentItem() % data.size();
    }

    private void showNextPage() {
        if (data.size() < 2) {
            return;
        }
        int next = viewPager.getCurrentItem() + 1;
        if (next < adapter.getCount()) {
            viewPager.setCurrentItem(next, true);
        } else {
            viewPager.setCurrentItem(pagerPosition(0), !isLooping());
        }
    }

    private void recenterIfNeeded() {
        if (!isLooping()) {
            return;
        }
        int round = viewPager.getCurrentItem() / data.size();
        if (round == 0 || round >= LOOP_ROUNDS - 1) {
            viewPager.setCurrentItem(pagerPosition(currentIndex()), false);
        }
    }

    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        indicators.clear();
        if (indicatorRes == null || indicatorRes.length < 2 || data.size() < 2) {
            return;
        }
        int padding = Math.round(3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, 0, padding, 0);
            indicatorLayout.addView(dot);
            indicators.add(dot);
        }
        updateIndicators();
    }

    private void updateIndicators() {
        int current = currentIndex();
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(i == current ? indicatorRes[1] : indicatorRes[0]);
        }
    }

    private final class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isLooping() ? data.size() * LOOP_ROUNDS : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % data.size();
            View page = LayoutInflater.from(container.getContext())
                    .inflate(holderCreator.getLayoutId(), container, false);
            Holder<T> holder = (Holder<T>) holderCreator.createHolder(page);
            holder.setImage(data.get(index));
            page.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever the data or the loop mode changes.
            return POSITION_NONE;
        }
    }
}
