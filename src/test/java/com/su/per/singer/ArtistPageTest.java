package com.su.per.singer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.su.per.AppHost;
import com.su.per.AppTest;
import com.su.per.activity.SingerActivity;
import com.su.per.activity.SonglistDetailsActivity;
import com.su.per.activity.YtSingerDetailsActivity;
import com.su.per.bean.greendao.SingerEntity;
import com.su.per.bean.greendao.SongListEntity;
import com.supermusic.free.music.download.music.free.R;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;

/**
 * The feed's artist page (config adSwitch 0): the Find tab's singers are the feed's chart singers,
 * a singer opens its page of songs, songlists and related singers; a song plays, and each
 * section's "more" opens its list.
 */
public class ArtistPageTest extends AppTest {
    @After
    public void tearDown() {
        Singers.reset();
    }

    /** The section at position of the artist page, scrolled into view (the player bar takes room once a song plays). */
    private static View header(RecyclerView sections, int position) {
        sections.scrollToPosition(position);
        AppHost.idle(100);
        return sections.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen intent started last from activity, passing over intents without a component (permission dialogs). */
    private static Intent started(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The rows of the section at position. */
    private static RecyclerView section(RecyclerView sections, int position) {
        return header(sections, position).findViewById(R.id.x4);
    }

    @Test
    public void chartSingerOpensItsPageWhereASongPlaysAndSectionsOpenTheirMore() {
        SingerActivity singers = Singers.openSingers(Singers.launch(0));
        RecyclerView list = Singers.list(singers);
        assertEquals(Arrays.asList("Miko Rain", "Luna Park", "Desert Echo", "The Harbour Lights"), Singers.column(list, R.id.a1v));

        list.getChildAt(0).performClick();
        YtSingerDetailsActivity page = (YtSingerDetailsActivity) AppHost.next(singers);
        RecyclerView sections = Singers.list(page);
        AppHost.runUntil(() -> sections.getChildCount() == 3, 5000);
        assertEquals("Miko Rain", ((TextView) page.findViewById(R.id.singer_big_title)).getText().toString());
        assertEquals(Arrays.asList("Songs", "Playlists", "Fans also like"), Singers.column(sections, R.id.a1v));
        assertEquals(Arrays.asList("Blue Static", "Open Road"), Singers.column(section(sections, 0), R.id.a1s));
        assertEquals(Arrays.asList("Road Trip", "Rainy Day"), Singers.column(section(sections, 1), R.id.a1v));
        assertEquals(Arrays.asList("Luna Park", "The Harbour Lights"), Singers.column(section(sections, 2), R.id.a1v));

        section(sections, 0).getChildAt(1).performClick();
        assertEquals("s08", Singers.playing(page));

        // Songs "more": the singer's songs by the section's more id; singers "more": the singers.
        header(sections, 0).performClick();
        Intent songs = started(page);
        assertEquals(SonglistDetailsActivity.class.getName(), songs.getComponent().getClassName());
        assertEquals(5, songs.getIntExtra("INTENT_KEY", 0));
        assertEquals("Miko Rain", songs.getStringExtra("INTENT_KEY2"));
        assertEquals("a3", songs.getStringExtra("INTENT_KEY3"));
        header(sections, 2).performClick();
        assertEquals(SingerActivity.class.getName(), started(page).getComponent().getClassName());
        // Two songlists fit the preview: the section has no "more" and opens nothing.
        header(sections, 1).performClick();
        assertNull(started(page));

        section(sections, 1).getChildAt(0).performClick();
        Intent songlist = started(page);
        assertEquals(2, songlist.getIntExtra("INTENT_KEY", 0));
        SongListEntity roadTrip = songlist.getParcelableExtra("INTENT_KEY2");
        assertEquals(Arrays.asList("l2", "Miko Rain", "FROM_YOUTUBE"), Arrays.asList(roadTrip.getId(), roadTrip.getArtist(), roadTrip.getResFrom()));

        section(sections, 2).getChildAt(0).performClick();
        YtSingerDetailsActivity related = (YtSingerDetailsActivity) AppHost.next(page);
        AppHost.runUntil(() -> Singers.list(related).getAdapter().getItemCount() == 3, 5000);
        assertEquals("Luna Park", ((TextView) related.findViewById(R.id.singer_big_title)).getText().toString());
        View first = section(Singers.list(related), 0).getChildAt(0);
        assertEquals("Morning Tide", Singers.text(first, R.id.a1s));
    }
}
