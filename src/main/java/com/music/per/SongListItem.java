package com.music.per;

/**
 * A songlist of the feed side. Screens copy it into a SongListEntity.
 */
public class SongListItem {
    private String id;
    private String name;
    private String artist;
    private String artistId;
    private String artistType;
    private String pic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArtist() {
        return artist;
    }

    public String getArtistId() {
        return artistId;
    }

    public String getArtistType() {
        return artistType;
    }

    public String getPic() {
        return pic;
    }
}
