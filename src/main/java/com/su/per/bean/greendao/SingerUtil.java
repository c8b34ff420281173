package com.su.per.bean.greendao;

import com.music.per.ResFromConstants;
import com.music.per.SingerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the singers of the video-site feed into SingerEntity rows for the singer adapters; they
 * open the video-site singer page.
 */
public class SingerUtil {

    public static List<SingerEntity> singerCopy(List<SingerItem> items) {
        List<SingerEntity> singers = new ArrayList<>();
        for (SingerItem item : items) {
            SingerEntity entity = new SingerEntity();
            entity.setAuthorId(item.getAuthorId());
            entity.setAuthorName(item.getAuthorName());
            entity.setAuthorType(item.getAuthorType());
            entity.setPic(item.getPic());
            entity.setResFrom(ResFromConstants.RES_FROM_YT);
            singers.add(entity);
        }
        return singers;
    }
}
