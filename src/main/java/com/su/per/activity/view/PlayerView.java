package com.su.per.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.music.per.AudioCover;
import com.music.per.ImageLoader;
import com.su.per.bean.greendao.MusicEntity;
import com.supermusic.free.music.download.music.free.R;

/**
 * Mini player bar: progress line, cover, title and singer of the current track, a play/pause and
 * a next button. Without a track the bar is hidden.
 */
public class PlayerView extends LinearLayout {
    public ProgressBar progressBar;
    public ImageView coverView;
    public TextView titleView;
    public TextView authorView;
    public TextView playButton;
    public TextView nextButton;
    public OnPlayerClickListener clickListener;

    public interface OnPlayerClickListener {
        void onPlayClick();

        void onNextClick();
    }

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.base_player_view, this, true);
        progressBar = findViewById(R.id.pv_progress);
        coverView = findViewById(R.id.pv_cover);
        titleView = findViewById(R.id.pv_title);
        authorView = findViewById(R.id.pv_author);
        playButton = findViewById(R.id.pv_play);
        nextButton = findViewById(R.id.pv_next);
        playButton.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onPlayClick();
            }
        });
        nextButton.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onNextClick();
            }
        });
        setPlayStatus(false);
    }

    public void setClickListener(OnPlayerClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Positions in milliseconds; the line shows the played part and, lighter, the buffered part.
     */
    public void setProgress(long current, long buffered, long duration) {
        progressBar.setMax((int) Math.max(duration, 0));
        progressBar.setProgress((int) current);
        progressBar.setSecondaryProgress((int) buffered);
    }

    /**
     * Shows the track; null hides the bar. The cover is the track's picture, or for a track
     * without one the art inside its file.
     */
    public void setTrack(MusicEntity music) {
        if (music == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        titleView.setText(music.getTitle());
        authorView.setText(music.getAuthor());
        if (TextUtils.isEmpty(music.getPic())) {
            ImageLoader.with(this).load(new AudioCover(getContext(), music.getUrl()))
                    .placeholder(R.drawable.base_cover).error(R.drawable.base_cover).into(coverView);
        } else {
            ImageLoader.with(this).load(music.getPic())
                    .placeholder(R.drawable.base_cover).error(R.drawable.base_cover).into(coverView);
        }
    }

    public void setPlayStatus(boolean isPlaying) {
        playButton.setText(isPlaying ? R.string.base_pause : R.string.base_play);
        playButton.setBackgroundResource(isPlaying ? R.drawable.base_pause : R.drawable.base_play);
    }
}
