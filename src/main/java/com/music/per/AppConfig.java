package com.music.per;

public class AppConfig extends AppConfig3 {
    public AppConfig(FeedService feedService) {
        super(feedService);
    }
}
