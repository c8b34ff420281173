package com.su.per.mutils.lrc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.supermusic.free.music.download.music.free.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Scrolling lyric view. Lines come from "[mm:ss.xx]text" lyrics; the line being played is drawn
 * in the highlight colour at the vertical centre, the others above and below it. A tap either
 * seeks to the tapped line (when seeking is on) or counts as a click on the content.
 */
public class LrcView extends View {
    public static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,2}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    public final List<LrcLine> lines = new ArrayList<>();
    public int currentLine;
    public boolean canSeek = true;
    public OnPlayClickListener onPlayClickListener;
    public Paint paint;
    public int normalColor;
    public int currentColor;
    public float lineSpacing;
    public float downX;
    public float downY;
    public String emptyText;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_16));
        normalColor = ContextCompat.getColor(context, R.color.white_50);
        currentColor = ContextCompat.getColor(context, R.color.main_2);
        lineSpacing = getResources().getDimensionPixelSize(R.dimen.dp_16);
        emptyText = context.getString(R.string.lrc_empty);
    }

    /**
     * false: taps never seek and always count as a content click.
     */
    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        this.onPlayClickListener = listener;
    }

    /**
     * Replaces the lyrics and shows the line at positionMs. Null or text without time tags clears
     * the view.
     */
    public void loadLrc(String lrc, long positionMs) {
        lines.clear();
        currentLine = 0;
        if (!TextUtils.isEmpty(lrc)) {
            for (String row : lrc.split("\\r?\\n")) {
                parseRow(row.trim());
            }
            Collections.sort(lines, (a, b) -> Long.compare(a.time, b.time));
        }
        updateTime(positionMs);
        invalidate();
    }

    /**
     * A row may carry several time tags ("[00:10.00][01:20.00]text"); each gives a line.
     */
    private void parseRow(String row) {
        Matcher matcher = TIME_TAG.matcher(row);
        List<Long> times = new ArrayList<>();
        int textStart = 0;
        while (matcher.find() && matcher.start() == textStart) {
            long minutes = Long.parseLong(matcher.group(1));
            long seconds = Long.parseLong(matcher.group(2));
            String fraction = matcher.group(3);
            long millis = 0;
            if (fraction != null) {
                // ".5" is 500 ms, ".50" is 500 ms, ".500" is 500 ms.
                millis = Long.parseLong(fraction);
                for (int i = fraction.length(); i < 3; i++) {
                    millis *= 10;
                }
            }
            times.add(minutes * 60_000 + seconds * 1000 + millis);
            textStart = matcher.end();
        }
        String text = row.substring(textStart).trim();
        for (Long time : times) {
            lines.add(new LrcLine(time, text));
        }
    }

    /**
     * Highlights the last line whose time is at or before ms.
     */
    public void updateTime(long ms) {
        int line = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).time <= ms) {
                line = i;
            } else {
                break;
            }
        }
        if (line != currentLine) {
            currentLine = line;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float lineHeight = paint.getFontSpacing() + lineSpacing;
        // Baseline offset that puts the text's middle on the given y.
        float baseline = -(paint.descent() + paint.ascent()) / 2f;
        if (lines.isEmpty()) {
            paint.setColor(normalColor);
            canvas.drawText(emptyText, centerX, centerY + baseline, paint);
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            float y = centerY + (i - currentLine) * lineHeight;
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            paint.setColor(i == currentLine ? currentColor : normalColor);
            canvas.drawText(lines.get(i).text, centerX, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    onTap(event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * With seeking on and a line under the finger, the listener may seek to it; it returns true
     * when it did, and that line becomes the current one. Every other tap is a content click.
     */
    private void onTap(float y) {
        if (canSeek && onPlayClickListener != null && !lines.isEmpty()) {
            float lineHeight = paint.getFontSpacing() + lineSpacing;
            int line = currentLine + Math.round((y - getHeight() / 2f) / lineHeight);
            if (line >= 0 && line < lines.size()) {
                if (onPlayClickListener.onPlayClick(lines.get(line).time)) {
                    currentLine = line;
                    invalidate();
                }
                return;
            }
        }
        if (onPlayClickListener != null) {
            onPlayClickListener.onContentClick();
        }
        performClick();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public static class LrcLine {
        public final long time;
        public final String text;

        public LrcLine(long time, String text) {
            this.time = time;
            this.text = text;
        }
    }

    public interface OnPlayClickListener {
        /**
         * A tap that does not seek.
         */
        void onContentClick();

        /**
         * A tap on a line while seeking is on; returns true when playback moved to timeMs.
         */
        boolean onPlayClick(long timeMs);
    }
}
