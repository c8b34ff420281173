package com.music.per;

/**
 * The request options GlideRequestManager keeps as its defaults.
 */
public final class GlideOptions extends com.bumptech.glide.request.RequestOptions {
}
