package com.music.per;

/**
 * A singer of the feed side. SingerUtil.singerCopy turns it into a SingerEntity.
 */
public class SingerItem {
    private String authorId;
    private String authorName;
    private String authorType;
    private String pic;

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorType() {
        return authorType;
    }

    public String getPic() {
        return pic;
    }
}
