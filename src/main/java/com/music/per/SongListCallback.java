/*
 * View contract that receives song lists, either all loaded lists or lists looked up by name with
 * a type.
 */
package com.music.per;

import com.su.per.bean.greendao.SongListEntity;

import java.util.List;

public interface SongListCallback extends BaseView {

    void onSongListsLoaded(List<SongListEntity> lists);
    void onSongListsByName(List<SongListEntity> lists, String type);

}
