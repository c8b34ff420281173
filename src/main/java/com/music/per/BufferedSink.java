/*
 * Declares a buffered byte sink that is both an okio Sink and an NIO WritableByteChannel. It has
 * writers for raw bytes, ByteStrings, UTF-8 text, fixed-width integers, and decimal or hexadecimal
 * numbers. Most writers return the sink itself so calls can be chained, while writeAll returns a
 * long count.
 */
package com.music.per;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;

public interface BufferedSink extends Sink, WritableByteChannel {
  Buffer buffer();

  BufferedSink write(byte[] source) throws IOException;

  BufferedSink write(byte[] source, int offset, int byteCount) throws IOException;

  BufferedSink emit() throws IOException;

  BufferedSink emitCompleteSegments() throws IOException;

  @Override
  void flush() throws IOException;

  Buffer bufferOnly();

  BufferedSink writeByteString(ByteString byteString) throws IOException;

  long writeAll(ByteSource source) throws IOException;

  BufferedSink writeUtf8(String string) throws IOException;

  BufferedSink writeByte(int b) throws IOException;

  BufferedSink writeShort(int s) throws IOException;

  BufferedSink writeInt(int i) throws IOException;

  BufferedSink writeDecimalLong(long v) throws IOException;

  BufferedSink writeHexadecimalUnsignedLong(long v) throws IOException;
}
