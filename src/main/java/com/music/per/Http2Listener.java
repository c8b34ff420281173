package com.music.per;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okio.BufferedSource;

/**
 * Interface fields are implicitly public static final, so companion and defaultListener are single
 * shared instances.
 */
public interface Http2Listener {
      Companion companion = new Companion();

      Http2Listener defaultListener = new Companion.NoOpListener();

      /**
       * Handle a new stream from the remote peer.
       *
       * @param streamId the identifier of the new stream.
       * @param requestHeaders the HTTP/2 headers.
       */
      boolean onRequest(int streamId, List<Header> requestHeaders);

      /**
       * A source for a HTTP/2 response body is available.
       *
       * @param streamId the identifier of the stream
       * @param responseHeaders the HTTP/2 headers.
       * @param inFinished true if the stream has no body.
       */
      boolean onHeaders(int streamId, List<Header> responseHeaders, boolean inFinished);

      /**
       * Handle data from the remote peer.
       *
       * @param streamId the identifier of the stream.
       * @param source the buffer holding the data payload.
       * @param byteCount the number of bytes in the payload.
       * @param inFinished true if the data is the end of the response.
       */
      boolean onData(int streamId, BufferedSource source, int byteCount, boolean inFinished) throws IOException;

      /**
       * The HTTP/2 stream was reset.
       *
       * @param streamId the identifier of the stream.
       */
      void onRstStream(int streamId, ErrorCode errorCode);

      final class Companion {
            public Companion() {
            }

            /**
             * Every method returns true and keeps nothing. onData passes byteCount to source.skip
             * rather than reading the payload into anything.
             */
            public static final class NoOpListener implements Http2Listener {
                  @Override
                  public boolean onRequest(int streamId, List<Header> requestHeaders) {
                        return true;
                  }

                  @Override
                  public boolean onHeaders(int streamId, List<Header> responseHeaders, boolean inFinished) {
                        return true;
                  }

                  @Override
                  public boolean onData(int streamId, BufferedSource source, int byteCount, boolean inFinished) throws IOException {
                        source.skip(byteCount);
                        return true;
                  }

                  @Override
                  public void onRstStream(int streamId, ErrorCode errorCode) {
                  }
            }
      }
}
