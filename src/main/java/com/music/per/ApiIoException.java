/*
 * Defines ApiIoException, an IOException subclass with no members of its own.
 */
package com.music.per;

import java.io.IOException;

public final class ApiIoException extends IOException {
}
