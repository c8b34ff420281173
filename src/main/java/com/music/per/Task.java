/*
 * Single-method unit of work, run by calling execute.
 */
package com.music.per;

public interface Task {
    void execute();
}
