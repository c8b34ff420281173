package com.music.per;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemKt {
    @NonNull
    public static MenuItem setMenuContentDescription(@Nullable SupportMenuItem menuItem, CharSequence contentDescription) {
        return menuItem.setContentDescription_2(contentDescription);
    }

    @NonNull
    public static MenuItem setMenuTooltipText(@Nullable SupportMenuItem menuItem, CharSequence tooltipText) {
        return menuItem.setTooltipText_2(tooltipText);
    }
}
