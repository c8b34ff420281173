package com.music.per;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import java.util.List;

/**
 * Palette-based dominant/muted swatch colour extraction from bitmaps or drawables.
 *
 * <p>Scales the drawable to ~22 500 px area, runs Palette, selects the
 * dominant rgb, then runs a second Palette with a hue-distance filter to find a
 * secondary swatch. Text colours are derived from luminance and contrast. The work
 * runs on a worker thread; callbacks are posted through a {@link Handler}.
 */
public class ArtworkColorExtractor {

    /**
     * HSL of the swatch chosen by {@link #extractDominantColor(Drawable)}. Used to reject
     * secondary swatch candidates whose hue is too close.
     */
    public float[] dominantHsl = null;
    /**
     * Text colours derived from the dominant and secondary colours.
     */
    public int textColor, bodyTextColor;
    /**
     * Secondary colour adjusted to reach the required contrast against the dominant colour.
     */
    public int adjustedColor;
    /**
     * Written by setDrawable on the caller's thread and read by updateColors on the worker thread,
     * one at a time: both hold this instance's lock.
     */
    public Drawable drawable;
    /**
     * Context for loading resources.
     */
    public Context context;
    /**
     * Set by updateColors for every image with a positive intrinsic size.
     */
    public int dominantColor;
    public static final ThreadLocal<double[]> xyzCache = new ThreadLocal<>();
    public Palette.Filter colorFilter = new Palette.Filter() {
        @Override
        public boolean isAllowed(int rgb, @NonNull float[] hsl) {
            // Reject very dark and very light colours
            return !isExcludedHsl(ArtworkColorExtractor.this, hsl);
        }
    };

    /**
     * The context supplies resources for setBitmap and for the body text colour.
     */
    public ArtworkColorExtractor(Context context) {
        this.context = context;
    }

    /**
     * Returns {@code true} if the HSL colour is neutral for the given extractor.
     */
    public static boolean isExcludedHsl(ArtworkColorExtractor extractor, float[] hsl) {
        return extractor.isNeutral(hsl);
    }

    /**
     * Returns the luminance (Y of XYZ) scaled to 0-1.
     *
     * @param color RGB colour.
     * @return Luminance in 0-1.
     */
    @FloatRange(from = 0.0, to = 1.0)
    public static double getLuminance(@ColorInt int color) {
        final double[] xyz = getXyzBuffer();
        ArtworkColorExtractor.toXyz(color, xyz);
        // RGBToXYZ gives Y on a 0-100 scale.
        return xyz[1] / 100.0;
    }

    /**
     * Converts an RGB colour to XYZ.
     *
     * @param color RGB colour.
     * @param xyz out XYZ buffer.
     */
    public static void toXyz(@ColorInt int color, @NonNull double[] xyz) {
        ColorUtils.RGBToXYZ(Color.red(color), Color.green(color), Color.blue(color), xyz);
    }

    public static double[] getXyzBuffer() {
        // One buffer per thread, so worker threads running at the same time never share it.
        double[] buffer = xyzCache.get();
        if (buffer == null) {
            buffer = new double[3];
            xyzCache.set(buffer);
        }
        return buffer;
    }

    /**
     * Checks the luminance of a colour against 0.5.
     *
     * @param color RGB colour.
     * @return {@code true} if luminance {@code > 0.5}.
     */
    public static boolean isDarkColor(int color) {
        // True for the lighter half (luminance above 0.5). pickColor then uses the dark swatch
        // chain for such a seed.
        return getLuminance(color) > 0.5;
    }

    /**
     * Accepts a swatch whose hue differs from {@link #dominantHsl} by more than 10
     * and less than 350 degrees.
     *
     * @param color RGB colour (unused).
     * @param hsl   candidate HSL buffer.
     * @return {@code true} if hue distance is in range.
     */
    private boolean isHueDistinct(int color, float[] hsl) {
        try {
            // A direct hue difference of 10 or less, or of 350 or more, counts as the same hue. So
            // 355 and 3 (difference 352) are rejected as close across the wrap.
            float hueDiff = Math.abs(hsl[0] - dominantHsl[0]);
            return hueDiff > 10 && hueDiff < 350;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Fires the callback with the calling thread.
     *
     * @param callback ColorsCallback.
     */
    private synchronized void notifyCallback(final ColorsCallback callback) {
        callback.onColorsReady(this);
    }

    private synchronized void computeAndNotify(final ColorsCallback callback, final Handler handler) {
        updateColors();

        // Colours are computed even with no callback. The result is delivered on the handler's
        // thread, not the worker.
        if (null != callback) {
            handler.post(() -> notifyCallback(callback));
        }
    }

    public final void computeTextColors(final int dominantColor, final int secondaryColor) {
        final double dominantLuminance = ColorMath.luminance(dominantColor);
        final double secondaryLuminance = ColorMath.luminance(secondaryColor);
        final double ratio = ColorMath.contrastRatio(secondaryColor, dominantColor);

        // Picks whether the secondary colour is pushed darker or lighter against the dominant
        // colour.
        boolean lightBg = dominantLuminance > secondaryLuminance
                ? ColorMath.canReach(dominantColor, Color.BLACK)
                : !ColorMath.canReach(dominantColor, Color.WHITE);
        // Target is a contrast ratio of 4.5:1 between the adjusted colour and the dominant colour.
        final double WCAG_NORMAL = 4.5;
        if (ratio >= WCAG_NORMAL) {
            // Meets WCAG AA already: use background as-is, adjust text below.
            textColor = secondaryColor;
            adjustedColor = ColorMath.shiftLightness(secondaryColor, lightBg ? 20 : -10);
            // If the shifted colour loses the contrast the original had, search again from it.
            // Text then moves off the found colour.
            if (ColorMath.contrastRatio(adjustedColor, dominantColor) < WCAG_NORMAL) {
                final int adjusted = lightBg
                        ? ColorMath.findDarkerForContrast(adjustedColor, dominantColor, true, WCAG_NORMAL)
                        : ColorMath.findLighterForContrast(adjustedColor, dominantColor, true, WCAG_NORMAL);
                adjustedColor = adjusted;
                textColor = ColorMath.shiftLightness(adjustedColor, lightBg ? -20 : 10);
            }
        } else {
            // Not at WCAG AA: find a darker or lighter variant.
            final int adjusted = lightBg
                    ? ColorMath.findDarkerForContrast(secondaryColor, dominantColor, true, WCAG_NORMAL)
                    : ColorMath.findLighterForContrast(secondaryColor, dominantColor, true, WCAG_NORMAL);
            adjustedColor = adjusted;
            textColor = ColorMath.shiftLightness(adjustedColor, lightBg ? -20 : 10);
        }
        // Depends only on the dominant colour and the context.
        bodyTextColor = ColorMath.bodyTextColorFor(context, dominantColor);
    }

    /**
     * Extracts a dominant color from a Drawable.
     * Draws the Drawable into a Bitmap and runs Palette on its left half.
     */
    public int extractDominantColor(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Needs positive intrinsic width and height. Scales both sides so the bitmap area is about
        // 22 500 px: 300x300 gives scale 0.5 and 150x150, and 100x100 is scaled up by 1.5.
        double scale = Math.sqrt((float) 22500 / (w * h));
        int bmpWidth = (int) (w * scale);
        int bmpHeight = (int) (h * scale);

        Bitmap bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, bmpWidth, bmpHeight);
        drawable.draw(canvas);

        // Only the left half of the bitmap is sampled. The bitmap is already at the resize area,
        // so Palette keeps it at about that size.
        Palette palette = Palette.from(bitmap)
                .setRegion(0, 0, bitmap.getWidth() / 2, bitmap.getHeight())
                .clearFilters()
                .resizeBitmapArea(22500)
                .generate();

        Palette.Swatch dominant = palette.getDominantSwatch();
        // Without any swatch, the result is white and there is no hue to filter against later.
        if (dominant == null) {
            dominantHsl = null;
            return Color.WHITE;
        }
        // A dominant swatch that is neither too dark nor too light wins outright, and its HSL
        // drives the hue filter.
        if (!isNeutral(dominant.getHsl())) {
            dominantHsl = dominant.getHsl();
            return dominant.getRgb();
        }

        List<Palette.Swatch> swatches = palette.getSwatches();
        float maxScore = -1;
        Palette.Swatch secondary = null;
        // Picks the most populous non-neutral swatch other than the dominant one. maxScore starts
        // at -1 so any population qualifies.
        for (Palette.Swatch swatch : swatches) {
            if (swatch != dominant
                    && swatch.getPopulation() > maxScore
                    && !isNeutral(swatch.getHsl())) {
                maxScore = swatch.getPopulation();
                secondary = swatch;
            }
        }

        if (secondary == null) {
            dominantHsl = null;
            return dominant.getRgb();
        }

        // A neutral dominant swatch is kept if it has over 2.5 times the runner-up's pixels: 5000
        // against 1500 is 3.3, so the dominant one stays.
        final boolean isDominantOutstanding =
                dominant.getPopulation() / maxScore > 2.5f;
        if (isDominantOutstanding) {
            dominantHsl = null;
            return dominant.getRgb();
        }

        // The runner-up replaces the dominant swatch, and its hue becomes the one that secondary
        // candidates must differ from.
        dominantHsl = secondary.getHsl();
        return secondary.getRgb();
    }

    public final void updateColors() {
        if (drawable != null) {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            final int area = w * h;
            final int MAX_BITMAP_AREA = 22500;

            // Images are scaled up or down to about 22 500 px area, as in extractDominantColor.
            if (w > 0 && h > 0) {
                double scale = Math.sqrt((float) MAX_BITMAP_AREA / area);
                final int width = (int) (w * scale);
                final int height = (int) (h * scale);

                final Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);

                Palette.Builder builder = Palette.from(bmp)
                        .setRegion(0, 0, bmp.getWidth() / 2, bmp.getHeight())
                        .clearFilters()
                        .resizeBitmapArea(22500);

                builder.generate();
                // Redraws the drawable into its own bitmap and sets dominantHsl. This must run
                // before the filter check below reads dominantHsl.
                this.dominantColor = extractDominantColor(drawable);

                // The second pass samples from 40% of the width to the right edge, overlapping the
                // first pass: at width 150 it starts at x = 60.
                builder.setRegion((int) (bmp.getWidth() * 0.4f), 0, bmp.getWidth(), bmp.getHeight());
                if (dominantHsl != null && dominantHsl.length > 0) {
                    // The hue filter is added only when a dominant hue exists. Otherwise only the
                    // neutral filter applies.
                    builder.addFilter(this::isHueDistinct);
                }
                builder.addFilter(this.colorFilter);

                final Palette palette = builder.generate();

                final int secondaryColor = pickColor(dominantColor, palette);
                computeTextColors(dominantColor, secondaryColor);
            }
        }
    }


    /**
     * Extracts colour from a {@link Bitmap}. Wraps it in a
     * {@link android.graphics.drawable.BitmapDrawable} and delegates to
     * {@link #setDrawable(ColorsCallback, Drawable)}.
     */
    public void setBitmap(final ColorsCallback callback, final Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        this.setDrawable(callback, drawable);
    }

    /**
     * Extracts colour from a {@link Drawable} on a new thread and invokes the callback
     * through a Handler of the calling thread when done.
     *
     * @param callback callback.
     * @param drawable input drawable.
     */
    public synchronized void setDrawable(final ColorsCallback callback, final Drawable drawable) {
        this.drawable = drawable;
        // Binds to the calling thread's Looper. Calling from a thread without a Looper throws.
        final Handler callbackHandler = new Handler();
        // Each call starts its own thread; the lock lets one image's colours be computed and
        // reported at a time, so a callback never reads colours mixed from two images.
        new Thread(() -> computeAndNotify(callback, callbackHandler)).start();
    }

    /**
     * Population > 0.2% of 22 500.
     *
     * <p>A swatch with zero or trivial population is considered absent by this method.
     *
     * @param swatch candidate swatch.
     * @return {@code true} if population is above threshold.
     */
    public final boolean isPopulated(Palette.Swatch swatch) {
        // The threshold is 45 pixels (0.002 x 22 500). Null and smaller swatches count as absent.
        return (swatch != null)
                && ((float) swatch.getPopulation() / 22500) > 0.002;
    }

    /** Returns {@code true} if HSL is too dark to be useful as a display colour. */
    public final boolean isTooDark(float[] hsl) {
        return hsl[2] <= 0.08F;
    }

    /** Returns {@code true} if HSL is too light to be useful as a display colour. */
    public final boolean isTooLight(float[] hsl) {
        return hsl[2] >= 0.9F;
    }

    /**
     * Returns {@code true} for colours too dark or too light to display usefully.
     *
     * @param hsl HSL triplet.
     * @return {@code true} if neutral.
     */
    public final boolean isNeutral(float[] hsl) {
        return isTooDark(hsl) || isTooLight(hsl);
    }

    /**
     * Picks a backdrop colour from the swatch fallback chain.
     *
     * @param seed colour whose luminance selects the dark or light swatch chain.
     * @param palette source palette.
     * @return Chosen integer colour.
     */
    public final int pickColor(final int seed, final Palette palette) {
        // Light seeds use the dark chain and others the light chain. Each chain ends at the
        // dominant swatch, then black or white.
        return isDarkColor(seed) ?
                chooseColor(palette.getDarkVibrantSwatch(),
                        palette.getVibrantSwatch(),
                        palette.getDarkMutedSwatch(),
                        palette.getMutedSwatch(),
                        palette.getDominantSwatch(),
                        Color.BLACK) :
                chooseColor(palette.getLightVibrantSwatch(),
                        palette.getVibrantSwatch(),
                        palette.getLightMutedSwatch(),
                        palette.getMutedSwatch(),
                        palette.getDominantSwatch(),
                        Color.WHITE);
    }

    /**
     * Resolves the final backdrop colour from the swatch hierarchy.
     */
    public final int chooseColor(final Palette.Swatch primary,
                            final Palette.Swatch muted,
                            final Palette.Swatch fallbackPrimary,
                            final Palette.Swatch fallbackMuted,
                            final Palette.Swatch dominant,
                            final int seed) {
        Palette.Swatch swatch = pickPrimarySwatch(primary, muted);
        if (swatch == null) {
            // The muted swatch goes in as the first argument, so its saturation is the one
            // weighted by population ratio.
            swatch = pickFallbackSwatch(fallbackMuted, fallbackPrimary);
        }
        if (swatch != null) {
            if (dominant == swatch) {
                return swatch.getRgb();
            } else {
                // A swatch under 1% of the dominant population yields to a saturated dominant
                // swatch: 40 against 5000 is 0.008.
                if (((float) swatch.getPopulation() / dominant.getPopulation() < 0.01f)
                        && dominant.getHsl()[1] > 0.19F) {
                    return dominant.getRgb();
                } else {
                    return swatch.getRgb();
                }
            }
        } else if (isPopulated(dominant)) {
            return dominant.getRgb();
        }
        return seed;
    }

    /**
     * Fallback chain: pick whichever of two swatches scores higher by
     * saturation * relative population.
     */
    public final Palette.Swatch pickFallbackSwatch(Palette.Swatch fallbackPrimary,
                                               Palette.Swatch fallbackMuted) {
        final boolean primaryPopulated = isPopulated(fallbackPrimary);
        final boolean mutedPopulated = isPopulated(fallbackMuted);

        if (primaryPopulated && mutedPopulated) {
            final float primarySaturation = fallbackPrimary.getHsl()[1];
            final float mutedSaturation = fallbackMuted.getHsl()[1];

            final float populationRatio = fallbackPrimary.getPopulation()
                    / (float) fallbackMuted.getPopulation();

            // Example: saturation 0.6 with populations 100 and 200 scores 0.3, which loses to a
            // second saturation of 0.4. Ties go to the second swatch.
            if (primarySaturation * populationRatio > mutedSaturation) {
                return fallbackPrimary;
            } else {
                return fallbackMuted;
            }
        } else if (primaryPopulated) {
            return fallbackPrimary;
        } else if (mutedPopulated) {
            return fallbackMuted;
        }
        return null;
    }

    /**
     * Picks the populated swatch with the larger population, preferring the first on a tie.
     *
     * @param first first swatch.
     * @param second second swatch.
     * @return Selected Swatch, or {@code null}.
     */
    public final Palette.Swatch pickPrimarySwatch(final Palette.Swatch first, final Palette.Swatch second) {
        final boolean leftPopulated = isPopulated(first);
        final boolean rightPopulated = isPopulated(second);

        if (leftPopulated && rightPopulated) {
            final float popRatio = first.getPopulation() / (float) second.getPopulation();
            if (popRatio < 1.f) {
                return second;
            } else {
                return first;
            }
        } else if (leftPopulated) {
            return first;
        } else if (rightPopulated) {
            return second;
        }
        return null;
    }

    /**
     * Receives the {@link ArtworkColorExtractor} instance once its colours are computed.
     */
    public interface ColorsCallback {
        void onColorsReady(final ArtworkColorExtractor colorsExp);
    }
}
