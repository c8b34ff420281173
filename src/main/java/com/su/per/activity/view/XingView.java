/*
 * Lays five stars across its width and turns the x position where a tap lifts into a rating.
 * setRating stores the rating and calls the listener at once, then animates shownStars from its
 * old value to the new one; onDraw fills the first shownStars stars on each frame. The animating
 * flag is set when the animator starts and cleared when it ends, and onTouchEvent ignores taps
 * while it is set.
 */
package com.su.per.activity.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.supermusic.free.music.download.music.free.R;

/**
 * Five-star rating bar. A tap on a star sets the rating to it and tells the listener; the stars
 * then fill or empty one after another, and taps are ignored until that ends.
 */
public class XingView extends View {
    public static final int STAR_COUNT = 5;
    /**
     * Milliseconds for each star the animation passes, so going from 1 to 4 stars takes 3 × 80 =
     * 240 ms.
     */
    public static final long STAR_DURATION = 80;
    /**
     * Set before the animation starts, so it can run ahead of shownStars while the stars are still
     * filling.
     */
    public int rating;
    /**
     * Number of stars drawn filled; follows rating while the animation runs.
     */
    public int shownStars;
    public boolean animating;
    public OnStarChangeListener starChangeListener;
    public final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path starPath = new Path();

    public interface OnStarChangeListener {
        void onStarChange(int star);
    }

    public XingView(Context context) {
        this(context, null);
    }

    public XingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPaint.setColor(ContextCompat.getColor(context, R.color.base_star_on));
        offPaint.setColor(ContextCompat.getColor(context, R.color.base_star_off));
    }

    public boolean isAnimating() {
        return animating;
    }

    public int getRating() {
        return rating;
    }

    public void setStarChangeListener(OnStarChangeListener listener) {
        this.starChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getResources().getDimensionPixelSize(R.dimen.base_star_size);
        // Asks for one square cell of base_star_size per star, so a size of 40 px gives 200 × 40;
        // resolveSize then fits this to the parent's limits.
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift counts, and only when the view is idle and has been laid out; the
        // width check keeps the next line from dividing by zero.
        if (event.getAction() == MotionEvent.ACTION_UP && !animating && getWidth() > 0) {
            // Cell index plus one: a width of 500 gives cells of 100 px, so x = 250 lands in cell
            // 2 and gives 3.
            int star = (int) (event.getX() / (getWidth() / (float) STAR_COUNT)) + 1;
            // A lift can fall outside the view, so the result is clamped: x = -10 truncates to
            // cell 0 and gives 1, and x = 520 would give 6 and becomes 5.
            setRating(Math.max(1, Math.min(STAR_COUNT, star)));
        }
        // Returning true for every event, ACTION_DOWN included, keeps the gesture with this view
        // so its ACTION_UP arrives.
        return true;
    }

    public void setRating(int star) {
        rating = star;
        if (starChangeListener != null) {
            starChangeListener.onStarChange(star);
        }
        // The listener has already been called, so setting the current value still notifies it. No
        // animator starts here, so animating stays false and taps keep working.
        if (shownStars == star) {
            return;
        }
        // The animator steps through every integer between the two counts, so stars fill or empty
        // one at a time.
        ValueAnimator animator = ValueAnimator.ofInt(shownStars, star);
        animator.setDuration(STAR_DURATION * Math.abs(star - shownStars));
        animator.addUpdateListener(animation -> {
            shownStars = (int) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
        // Set just before start so that taps during the run are dropped; only onAnimationEnd
        // clears it.
        animating = true;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / (float) STAR_COUNT;
        // The radius is 0.42 of the smaller of cell width and height, which leaves a margin around
        // each star; a cell of 100 with a height of 80 gives 33.6.
        float radius = Math.min(cell, getHeight()) * 0.42f;
        for (int i = 0; i < STAR_COUNT; i++) {
            buildStar(cell * i + cell / 2, getHeight() / 2f, radius);
            // Indexes below shownStars use the on colour, so a shownStars of 3 fills stars 0 to 2.
            canvas.drawPath(starPath, i < shownStars ? onPaint : offPaint);
        }
    }

    /**
     * Five-pointed star around (cx, cy): outer points on radius, inner ones on 0.4 of it.
     */
    public void buildStar(float cx, float cy, float radius) {
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36° apart, starting at -90°, which is the top point because y grows
            // downward. Even vertices lie on the full radius and odd ones on the inner radius.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : radius * 0.4f;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        // Joins the last inner vertex back to the top point.
        starPath.close();
    }
}
