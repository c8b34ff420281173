/*
 * Stores a LinkedHashMap<String, Integer> as Gson JSON text and turns the text back into a map,
 * passing null through unchanged both ways; MusicEntityDao uses it for the daysPlayCount column.
 */
package com.su.per.bean.greendao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

/**
 * 音乐播放统计转换类
 */
public class MusicPlayConverter implements PropertyConverter<LinkedHashMap<String, Integer>, String> {
    private final Gson mGson = new Gson();

    public String convertToDatabaseValue(LinkedHashMap<String, Integer> data) {
        if (data == null) {
            return null;
        }

        return mGson.toJson(data);
    }

    public LinkedHashMap<String, Integer> convertToEntityProperty(String dbData) {
        if (dbData == null) {
            return null;
        }

        // The TypeToken keeps the generic type, so {"k":3} comes back as a LinkedHashMap mapping k
        // to the Integer 3.
        Type type = new TypeToken<LinkedHashMap<String, Integer>>() {
        }.getType();

        return mGson.fromJson(dbData, type);
    }
}
