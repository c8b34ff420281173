/*
 * Subclass of FeedDataSource that only passes the FeedService on to its parent constructor.
 */
package com.music.per;

public class AppConfig extends FeedDataSource {
    public AppConfig(FeedService feedService) {
        super(feedService);
    }
}
