/*
 * Mutable holder for one boolean; isEnabled reads the public field.
 */
package com.music.per;

public class BooleanHolder {
    public boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
