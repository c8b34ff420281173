/*
 * Named setting whose enabled flag has three states: null for unset, true and false.
 */
package com.music.per;

import android.text.TextUtils;

public class OptionalSetting {
    public String name;
    public Boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = Boolean.valueOf(enabled);
    }

    /**
     * Tells an unset flag apart from false, which isEnabled cannot, since it returns false for
     * null.
     */
    public boolean hasEnabled() {
        return this.enabled != null;
    }

    public boolean matchesName(String name) {
        // A null or empty argument never matches, even when the stored name is also empty.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return TextUtils.equals(this.name, name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        Boolean bool = this.enabled;
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }
}
