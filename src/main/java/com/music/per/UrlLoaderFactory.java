/*
 * Plugs a loader into Glide: each AudioCover model gets a CoverLoader, whose LoadData pairs a
 * cache key made from the model with a CoverFetcher. The fetcher does its work synchronously
 * inside loadData, reporting either a byte stream or a failure to Glide's callback, and Glide
 * later calls cleanup to drop the stream.
 */
package com.music.per;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Lets Glide load an AudioCover: the file's embedded picture is read with MediaMetadataRetriever.
 * A file without a picture fails the load, so the request shows its error drawable.
 */
public class UrlLoaderFactory implements ModelLoaderFactory<AudioCover, InputStream> {

    @NonNull
    @Override
    public ModelLoader<AudioCover, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new CoverLoader();
    }

    @Override
    public void teardown() {

    }

    public static class CoverLoader implements ModelLoader<AudioCover, InputStream> {

        @Override
        public LoadData<InputStream> buildLoadData(@NonNull AudioCover model, int width, int height, @NonNull Options options) {
            // The cache key is the AudioCover itself, so cache hits depend on that class's equals
            // and hashCode.
            return new LoadData<>(new ObjectKey(model), new CoverFetcher(model));
        }

        @Override
        public boolean handles(@NonNull AudioCover model) {
            // Every AudioCover is accepted; whether a picture exists is only found out at load
            // time.
            return true;
        }
    }

    public static class CoverFetcher implements DataFetcher<InputStream> {
        public final AudioCover model;
        public InputStream stream;

        public CoverFetcher(AudioCover model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // A local track is a content:// or file address; a remote one is read over http.
                if (model.getUrl().startsWith("http")) {
                    // This form takes request headers; the empty map sends none.
                    retriever.setDataSource(model.getUrl(), new HashMap<>());
                } else {
                    // Other addresses are parsed as a Uri and opened through the model's context,
                    // so content resolver addresses work as well as file ones.
                    retriever.setDataSource(model.context, Uri.parse(model.getUrl()));
                }
                byte[] picture = retriever.getEmbeddedPicture();
                if (picture == null) {
                    callback.onLoadFailed(new FileNotFoundException("no embedded picture: " + model.getUrl()));
                    return;
                }
                // The whole picture is held in memory and wrapped as a stream for Glide's
                // decoders.
                stream = new ByteArrayInputStream(picture);
                callback.onDataReady(stream);
            } catch (Exception e) {
                callback.onLoadFailed(e);
            } finally {
                // The retriever is released on every path, including the early return and
                // failures; an error while releasing is only logged.
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void cleanup() {
            // Dropping the reference is enough because a ByteArrayInputStream holds only memory.
            stream = null;
        }

        @Override
        public void cancel() {

        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
