/*
 * Declares a final class with no fields or methods, so instances carry no state.
 */
package com.music.per;

public final class EmptyHolder {
}
