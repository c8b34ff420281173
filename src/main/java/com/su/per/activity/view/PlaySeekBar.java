/*
 * A custom seek bar that draws a horizontal track between two time labels, a coloured segment from
 * the secondProgress position to the thumb, and a bitmap thumb. Attributes are read once in the
 * constructor. onMeasure then fixes the track ends, the gradient and thumbX, which onDraw and
 * onTouchEvent share. Dragging maps the thumb's x back to an int progress, vibrates at either end
 * and reports to a ProgressListener with fromUser true. Code sets values either with setProgress
 * or through the SeekBarConfig from getConfig, whose apply copies them back and reports with
 * fromUser false.
 */
package com.su.per.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.music.per.TimeFormatUtils;
import com.supermusic.free.music.download.music.free.R;

public class PlaySeekBar extends View {
public int minProgress, maxProgress, progress;//声明起始值，最大值，实时值
    public int progressColor;//进度条的颜色
    public int trackColor;//默认的颜色
    public int progressThickness;//进度条粗细
    public int secondProgress;
    public int textSize;//字体大小
public int strokeWidth;//默认轨道的粗细
public int thumbResId;
    public Vibrator vibrator;//声明震动
    public PaintFlagsDrawFilter mDrawFilter;
    public Paint mPaint;
    public Bitmap thumbBitmap;
    public int secondaryColor;

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public ProgressListener progressListener;
    public int textColor;
    public int trackStyle;
    public PlaySeekBar(Context context, @Nullable AttributeSet attrs){
        this(context,attrs,0);
    }

    /**
     * Reused by onDraw and onMeasure to measure label text, so no Rect is allocated per frame.
     */
    public Rect textBounds;
    /**
     * trackStart and trackEnd are the pixel x ends of the track, set in onMeasure after leaving
     * room for a label and textSpacing on each side.
     */
    public float trackStart;
    public float trackEnd;
    /**
     * Pixel x of the thumb centre. It is set from progress in onMeasure and setProgress, and from
     * the finger while dragging.
     */
    public float thumbX;
    /**
     * Gap between the thumb and the finger at ACTION_DOWN, added back on each move so the thumb
     * does not jump under the finger.
     */
    public float touchOffset;
    public int thumbRadius;
    /**
     * While true, moves and the release are ignored until the next ACTION_DOWN. updateFromConfig
     * sets it if progress had already reached max.
     */
    public boolean reachedMax;
    public int viewHeight;
    public LinearGradient gradient;/*线性渐变的着色器*/
    /**
     * True only while a gesture that began on the thumb is in progress.
     */
    public boolean isDragging;
    public int topPadding, textSpacing, bottomPadding, textHeight;
    public int highlightColor;

    public PlaySeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.S1,defStyleAttr,0);//获取属性的相关资源
// Min defaults to 0 and max defaults to 1, so the
// default range is not empty.
minProgress = typedArray.getInt(R.styleable.S1_psb_g_min,0);//起始值
maxProgress = typedArray.getInt(R.styleable.S1_psb_f_max,1);//最大值
        progress = typedArray.getInt(R.styleable.S1_psb_h_progress,minProgress);//设置当前的进度值
        secondProgress = typedArray.getInt(R.styleable.S1_psb_c_second_progress,progress);
        textSize = typedArray.getDimensionPixelSize(R.styleable.S1_psb_j_text_size,getResources().getDimensionPixelSize(R.dimen.sp_12));//默认的文字大小
        trackColor = typedArray.getColor(R.styleable.S1_psb_a_track_color, ContextCompat.getColor(context,R.color.white_50));
        progressColor = typedArray.getColor(R.styleable.S1_psb_d_progress_color,ContextCompat.getColor(context,R.color.main_2));
        progressThickness = typedArray.getDimensionPixelSize(R.styleable.S1_psb_m_progress_width,getResources().getDimensionPixelSize(R.dimen.dp_3));//默认的进度条粗细
        secondaryColor = typedArray.getColor(R.styleable.S1_psb_l_end_color,ContextCompat.getColor(context,R.color.main_2));
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.S1_psb_e_track_width,getResources().getDimensionPixelSize(R.dimen.dp_3));//默认的轨道粗细
        // Nested default: highlightColor is read first, falling back to white_100, and textColor
        // falls back to highlightColor when unset.
        textColor = typedArray.getColor(R.styleable.S1_psb_i_text_color, highlightColor = typedArray.getColor(R.styleable.S1_psb_n_highlight_color, ContextCompat.getColor(context,R.color.white_100)));
        thumbResId = typedArray.getResourceId(R.styleable.S1_psb_b_thumb,R.drawable.pn);
        trackStyle = typedArray.getInteger(R.styleable.S1_psb_k_track_style,0);//0为纯色，否则为渐变效果
        typedArray.recycle();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);//实例化震动器

        initialize();
    }

    public final void initialize() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//消除锯齿
        mPaint.setFilterBitmap(true);
        mPaint.setTextSize(textSize);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        textBounds = new Rect();//绘制文字的边框矩形
        // trackStart, trackEnd and viewHeight are still zero at this point. The gradient is
        // rebuilt with measured bounds by onMeasure, setProgressSecondColor and updateFromConfig.
        gradient = new LinearGradient(trackStart,viewHeight /2,trackEnd,viewHeight /2,new int[]{progressColor,secondaryColor},null,Shader.TileMode.CLAMP);
        topPadding = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        textSpacing = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        bottomPadding = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Full line height from the font metrics; onMeasure adds it to the wrap-content height.
        textHeight = (int) (fontMetrics.bottom - fontMetrics.top + fontMetrics.leading);
        thumbBitmap = BitmapFactory.decodeResource(getResources(),thumbResId);
        // Half the bitmap width. It centres the bitmap on thumbX and, doubled, forms part of the
        // height in onMeasure.
        thumbRadius = thumbBitmap.getWidth() / 2;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Applies anti-aliasing and bitmap filtering to every draw call on this canvas.
        canvas.setDrawFilter(mDrawFilter);
        //画出底部的默认折线
        mPaint.setColor(trackColor);
        mPaint.setStrokeWidth(strokeWidth);
        canvas.drawLine(trackStart, viewHeight /2,trackEnd, viewHeight /2,mPaint);
        //根据当前的进度画出进度条折线
        if (trackStyle == 0) {
            mPaint.setColor(progressColor);
            mPaint.setStrokeWidth(progressThickness);
            // The segment starts at the secondProgress position and ends at the thumb. Example:
            // min 0, max 100, secondProgress 20 and a track from 100 to 500 give startX 100 + 0.2
            // * 400 = 180.
            float startX = trackStart + (float) (secondProgress - minProgress) / (maxProgress - minProgress) * (trackEnd-trackStart);
            canvas.drawLine(startX, viewHeight /2, thumbX, viewHeight /2, mPaint);
        }else {
            mPaint.setColor(progressColor);
            // The shader spans the whole track, so the segment shows only the part of the gradient
            // beneath it. It is cleared afterward so the thumb and text draw without it.
            mPaint.setShader(gradient);
            mPaint.setStrokeWidth(progressThickness);
            float startX = trackStart + (float) (secondProgress - minProgress) / (maxProgress - minProgress) * (trackEnd-trackStart);
            canvas.drawLine(startX, viewHeight /2, thumbX,viewHeight /2,mPaint);
            mPaint.setShader(null);
        }
        // The bitmap is recycled on detach, so its state is checked before each draw.
        if (thumbBitmap != null &&!thumbBitmap.isRecycled()){
            canvas.drawBitmap(thumbBitmap,thumbX-thumbRadius,viewHeight /2-thumbRadius,mPaint);
        }

        // Centres the text vertically: viewHeight 100, ascent -20 and descent 5 give (100 - 25) /
        // 2 + 20 = 57.5.
        float baseLine = (viewHeight - (mPaint.descent() - mPaint.ascent())) / 2 - mPaint.ascent();//绘制文字的基线



        String maxLabel = TimeFormatUtils.formatTime(maxProgress);
        // The max label's measured width right-aligns it against the right padding, while the
        // current time starts at the left padding.
        mPaint.getTextBounds(maxLabel,0,maxLabel.length(),textBounds);
        mPaint.setColor(textColor);
        canvas.drawText(TimeFormatUtils.formatTime(progress),getPaddingLeft(),baseLine,mPaint);
        canvas.drawText(TimeFormatUtils.formatTime(maxProgress),getMeasuredWidth()-getPaddingRight()-textBounds.width(),baseLine,mPaint);
        mPaint.setColor(highlightColor);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Without an exact height, the height is the top and bottom padding plus the thumb
        // diameter and one text line.
        if (mode != MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthMeasureSpec, bottomPadding + thumbRadius * 2 + textHeight + topPadding);
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
        viewHeight = getMeasuredHeight();
        // The track is inset by the width of 00:00 plus textSpacing on each side. For example,
        // zero padding, label 60, spacing 20 and width 600 give a track from 80 to 520.
        mPaint.getTextBounds("00:00", 0, 5, textBounds);
        trackStart = getPaddingLeft() + textBounds.width() + textSpacing;
        trackEnd = getMeasuredWidth() - getPaddingRight() - textBounds.width() - textSpacing;
        gradient = new LinearGradient(trackStart,viewHeight /2,trackEnd,viewHeight /2,new int[]{progressColor,secondaryColor},null,Shader.TileMode.CLAMP);
        // Example: a track from 80 to 520 with min 0, max 200 and progress 50 gives 80 + 440 / 200
        // * 50 = 190.
        thumbX = trackStart + (trackEnd - trackStart) / (maxProgress - minProgress) * (progress - minProgress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture clears the lock that updateFromConfig may have set.
                reachedMax = false;
                performClick();
                // Keeps a scrolling parent from taking over the gesture; the request is released
                // again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Only a press near the thumb starts a drag; a press elsewhere moves nothing.
                isDragging = isTouchOnThumb(event);
                touchOffset = thumbX - event.getX();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (reachedMax) {
                    isDragging = false;
                    break;
                }
                if (isDragging) {
                    thumbX = event.getX() + touchOffset;
                    if (thumbX < trackStart) {
                        thumbX = trackStart;
                    }
                    if (thumbX > trackEnd) {
                        thumbX = trackEnd;
                    }
                    // The cast truncates. For example, thumbX 300 on a track from 80 to 520 with
                    // range 0 to 200 gives 0 + 200 * 220 / 440 = 100.
                    progress = (int) (minProgress + (maxProgress - minProgress) * (thumbX-trackStart) / (trackEnd-trackStart));
                    invalidate();//很重要，作用就是刷新改变之后的状态
                    // The release always reports, even when progress equals the value from the
                    // last move.
                    if (progressListener != null) {
                        progressListener.onProgressChanged(this, Math.round(progress), progress, true);
                    }
                }
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (reachedMax) {
                    break;
                }
                if (isDragging) {
                    thumbX = event.getX() + touchOffset;
                    if (thumbX < trackStart) {
                        thumbX = trackStart;
                    }
                    if (thumbX > trackEnd) {
                        thumbX = trackEnd;
                    }
                    float oldProgress = progress;
                    progress = (int) (minProgress + (maxProgress - minProgress) * (thumbX - trackStart) / (trackEnd - trackStart));
                    invalidate();//很重要，作用就是刷新改变之后的状态
                    // 进度未变化时不震动也不回调
                    if (oldProgress == progress) {
                        break;
                    }
                    // Vibrates only on the move that lands on an end, since a move with unchanged
                    // progress has already left above.
                    if (progress == minProgress || progress == maxProgress) {
                        vibrator.vibrate(100);
                    }
                    if (progressListener != null) {
                        progressListener.onProgressChanged(this, Math.round(progress), progress, true);
                    }
                }
                break;
            }

            // Returns true while dragging so the rest of the gesture keeps arriving; otherwise the
            // default View handling decides.
            if (isDragging || super.onTouchEvent(event)) {
                handled = true;
            }
            return handled;

    }

    /**
     * 判断按下的点是否落在进度球的附近
     */
    public final boolean isTouchOnThumb(MotionEvent event) {
        /**
         * 判断点（x0,y0）在不在圆上？
         * 设方程为：x0平方+y0平方=R平方
         * 若x0平方+y0平方》R平方，则点尾在圆外。
         * 若x0平方+y0平方=R平方。则点在圆上。
         * 若x0平方+y0平方《R平方。则点在圆内。
         */
        if (!isEnabled()) {
            // A disabled bar never starts a drag, though the press itself is still processed by
            // onTouchEvent.
            return false;
        }

        // The hit radius is half the view height, not thumbRadius, centred on thumbX at
        // mid-height. For example, a height of 60 accepts touches within 30 px.
        float yR = viewHeight / 2f;//获取控件的一半高度
        return ((event.getX() - thumbX) * (event.getX() - thumbX)
                + (event.getY() - yR) * (event.getY() - yR)) <= yR * yR;

    }

    /**
     * One shared instance, created lazily by getConfig.
     */
    public SeekBarConfig config;

    public SeekBarConfig getConfig() {
        if (config == null) {
            config = new SeekBarConfig(this);
        }

        // The fields are refreshed from the view on every call, so edits start from current
        // values. min is copied, but updateFromConfig never reads it back.
        config.min = minProgress;
        config.max = maxProgress;
        config.progress = progress;
        config.secondaryProgress = secondProgress;
        config.progressColor = progressColor;
        config.secondaryColor = secondaryColor;

        return config;
    }

    public float getMax() {
        return maxProgress;
    }

    public float getMin() {
        return minProgress;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Called by SeekBarConfig.apply, typically as getConfig().setMax(m).setProgress(p).apply().
     */
    public static void applyConfig(PlaySeekBar seekBar, SeekBarConfig config) {
        seekBar.updateFromConfig(config);
    }

    /**
     * seekBar改变监听
     */
    public interface ProgressListener {
        /**
         * @param seekBar   当前操作的PlaySeekBar
         * @param progress      四舍五入的整数 近似结果
         * @param progressFloat  精确值
         * @param fromUser 用户动作引发的改变
         */
        void onProgressChanged(PlaySeekBar seekBar, int progress, float progressFloat, boolean fromUser);
    }
    public class SeekBarConfig {


        public PlaySeekBar seekBar;
        public int min;
        public int max;
        public int progress;
        public int secondaryProgress;
        public int progressColor;
        public int secondaryColor;
        public SeekBarConfig(PlaySeekBar seekBar) {
            this.seekBar = seekBar;
        }

        public void apply() {
            applyConfig(seekBar, this);
        }

        public SeekBarConfig setMax(int max) {
            // Values of 1 or less are ignored and the old max is kept, so setMax(0) leaves max
            // unchanged.
            if (max > 1) {
                this.max = max;
            }
            return this;
        }

        public SeekBarConfig setProgress(int progress) {
            this.progress = progress;
            return this;
        }
    }

    public final void updateFromConfig(SeekBarConfig config) {
        // This compares the old values before they are replaced. If progress had already reached
        // max, dragging stays locked until the next press.
        if (progress >= maxProgress) {
            reachedMax = true;
        }
        this.maxProgress = config.max;
        this.progress = config.progress;
        this.secondProgress = config.secondaryProgress;
        progressColor = config.progressColor;
        secondaryColor = config.secondaryColor;
        gradient = new LinearGradient(trackStart, viewHeight / 2, trackEnd, viewHeight / 2, new int[] {progressColor, secondaryColor},  null,Shader.TileMode.CLAMP) ;
        if (progressListener != null) {
            progressListener.onProgressChanged(this, Math.round(progress) , progress, false);
        }
        // thumbX is not set in this method; the layout pass that requestLayout triggers runs
        // onMeasure, which recomputes it from the new values.
        requestLayout();//刷新VIEW
    }

    public void setProgressSecondColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
        // Uses the current track ends, which stay 0 until the first onMeasure.
        gradient = new LinearGradient(trackStart,viewHeight /2,trackEnd,viewHeight /2,new int[]{progressColor,secondaryColor},null,Shader.TileMode.CLAMP);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Nothing clamps progress to min and max, so callers must keep it in range. Before the
        // first onMeasure both track ends are 0, which leaves thumbX at 0 until measuring sets it.
        thumbX = trackStart + (trackEnd - trackStart) / (maxProgress - minProgress) * (progress - minProgress);
        invalidate();//很重要，作用就是刷新改变之后的状态
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops any vibration still running and frees the thumb bitmap's memory; from then on,
        // onDraw's isRecycled check skips the thumb.
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
            thumbBitmap.recycle();
        }
        super.onDetachedFromWindow();
    }
}
