package com.music.per;

/**
 * A song of the feed side. Screens copy it into a MusicEntity; isMv 1 marks a video item,
 * time is "mm:ss".
 */
public class MusicItem {
    private String id;
    private String title;
    private String author;
    private String authorId;
    private String authorType;
    private int isMv;
    private String time;
    private String pic;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorType() {
        return authorType;
    }

    public int getIsMv() {
        return isMv;
    }

    public String getTime() {
        return time;
    }

    public String getPic() {
        return pic;
    }
}
