package com.music.per;

/**
 * View of the track and songlist action sheet.
 */
public interface EditPopupView extends BaseView {
    /**
     * Shows whether the track is in the favourites list.
     */
    void setCollected(boolean isCollected);

    /**
     * The track was deleted or removed from the shown list, so its row goes too.
     */
    void notifyDismiss();
}
