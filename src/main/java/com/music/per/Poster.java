package com.music.per;

/**
 The poster abstraction which posts runnable objects (actions).
 */
public interface Poster {
    /**
     Enqueues an action to be performed.
     @param action the action to be performed
     */
    void post(Runnable action);
}
