/*
 * Container pairing two maps keyed by GenreKey: MusicItem lists in a LinkedHashMap, whose
 * iteration follows insertion order, and SingerItem lists in a plain Map; getters return the
 * stored references themselves and setters replace them.
 */
package com.music.per;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds item lists grouped by {@link GenreKey}.
 */
public class ItemIndex {
    /**
     * Null until setOrderedItems is called, and getOrderedItems returns that null as is.
     */
    public LinkedHashMap<GenreKey, List<MusicItem>> orderedItems;
    public Map<GenreKey, List<SingerItem>> itemsByKey;

    public LinkedHashMap<GenreKey, List<MusicItem>> getOrderedItems() {
        return orderedItems;
    }

    public Map<GenreKey, List<SingerItem>> getItemsByKey() {
        return itemsByKey;
    }

    public void setOrderedItems(LinkedHashMap<GenreKey, List<MusicItem>> orderedItems) {
        this.orderedItems = orderedItems;
    }

    public void setItemsByKey(Map<GenreKey, List<SingerItem>> itemsByKey) {
        this.itemsByKey = itemsByKey;
    }
}
