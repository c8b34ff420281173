/*
 * Wraps another okio sink so that everything written to it becomes a gzip stream. The constructor
 * queues the header, write adds each chunk to a CRC32 and then deflates it, and close finishes
 * deflation and appends the trailer. The CRC, the deflater and the buffered output are shared by
 * all calls, so close must come last.
 */
package com.music.per;

import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.DeflaterSink;
import okio.RealBufferedSink;
import okio.Segment;
import okio.Sink;
import okio.Timeout;

/**
 * A sink which gzip-compresses everything written to it and writes
 * it to a wrapped sink.
 */
public final class GzipSink implements Sink {
  public final RealBufferedSink sink;
  public final Deflater deflater;
  public final DeflaterSink deflaterSink;
  public final CRC32 crc = new CRC32();
  public boolean closed;

  public GzipSink(Sink sink) {
    Intrinsics.checkNotNullParameter(sink, "sink");
    this.sink = new RealBufferedSink(sink);
    // nowrap=true makes the Deflater emit raw deflate data without a zlib header or checksum,
    // because this class writes the gzip framing itself.
    this.deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
    this.deflaterSink = new DeflaterSink(this.sink, deflater);

    // write the gzip header
    Buffer buffer = this.sink.bufferField;
    // The header is written into the buffered sink's buffer without being emitted, so it reaches
    // the wrapped sink ahead of the first compressed bytes.
    buffer.writeShort(0x1f8b); // Two byte ID.
    buffer.writeByte(0x08); // Compression method. (8 == deflate)
    buffer.writeByte(0x00); // Flags
    buffer.writeInt(0x00); // Modification time. (0 == unset)
    buffer.writeByte(0x00); // Extra flags.
    buffer.writeByte(0x00); // Operating system. (0 == unset)
  }

  /**
   * Walks the segment chain from the head and feeds byteCount bytes into the CRC without consuming
   * them. For example, 10000 bytes spread over segments of 8192 and 1808 bytes take two passes.
   */
  public final void updateCrc(Buffer buffer, long byteCount) {
    Segment segment = buffer.head;
    Intrinsics.checkNotNull(segment);
    while (byteCount > 0L) {
      int i = (int) Math.min(byteCount, segment.limit - segment.pos);
      crc.update(segment.data, segment.pos, i);
      byteCount -= i;
      segment = segment.next;
      Intrinsics.checkNotNull(segment);
    }
  }

  public final void writeFooter() {
    // The trailer is the CRC32 and then the uncompressed byte count, both little-endian. The int
    // cast keeps the count modulo 2^32.
    sink.writeIntLe((int) crc.getValue());
    sink.writeIntLe((int) deflater.getBytesRead());
  }

  @Override
  public void close() throws IOException {
    if (closed) return;

    // Each cleanup step runs even if an earlier step failed, and only the first failure is kept
    // for rethrowing.
    Throwable thrown = null;
    try {
      deflaterSink.finishDeflate$okio();
      writeFooter();
    } catch (Throwable e) {
      thrown = e;
    }

    try {
      deflater.end();
    } catch (Throwable e) {
      if (thrown == null) {
        thrown = e;
      }
    }

    try {
      sink.close();
    } catch (Throwable e) {
      if (thrown == null) {
        thrown = e;
      }
    }

    // The sink is marked closed before rethrowing, so a second close returns at once.
    closed = true;

    if (thrown != null) throw sneakyThrow(thrown);
  }

  @Override
  public void write(Buffer source, long byteCount) throws IOException {
    Intrinsics.checkNotNullParameter(source, "source");
    if (!(byteCount >= 0)) {
      String message = "byteCount < 0: " + byteCount;
      throw new IllegalArgumentException(message.toString());
    }
    if (byteCount == 0L) return;

    // The CRC must be taken first, because deflaterSink.write consumes the bytes from source.
    updateCrc(source, byteCount);
    deflaterSink.write(source, byteCount);
  }

  @Override
  public void flush() throws IOException {
    deflaterSink.flush();
  }

  @Override
  public Timeout timeout() {
    return sink.timeout();
  }

  // rethrows the first failure unchanged, checked or not
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
