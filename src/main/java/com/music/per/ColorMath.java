package com.music.per;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * Luminance, contrast and lightness steps used to derive readable text colours from artwork
 * colours. Lightness is the L of CIE LAB (0-100). Colours are expected opaque.
 */
public final class ColorMath {
    /**
     * Contrast ratio that text needs against its background.
     */
    public static final double MIN_TEXT_CONTRAST = 4.5;

    private ColorMath() {
    }

    public static double luminance(@ColorInt int color) {
        return ColorUtils.calculateLuminance(color);
    }

    public static double contrastRatio(@ColorInt int foreground, @ColorInt int background) {
        return ColorUtils.calculateContrast(foreground, background);
    }

    /**
     * True when text in textColor is readable on background.
     */
    public static boolean canReach(@ColorInt int background, @ColorInt int textColor) {
        return contrastRatio(textColor, background) >= MIN_TEXT_CONTRAST;
    }

    /**
     * Moves the LAB lightness by amount, clamped to 0-100.
     */
    public static int shiftLightness(@ColorInt int color, int amount) {
        double[] lab = new double[3];
        ColorUtils.colorToLAB(color, lab);
        lab[0] = Math.max(0, Math.min(100, lab[0] + amount));
        return ColorUtils.LABToColor(lab[0], lab[1], lab[2]);
    }

    /**
     * The lightest colour at or below color's lightness whose contrast with other reaches minRatio.
     * isForeground says whether color is drawn on other or other on color.
     */
    public static int findDarkerForContrast(@ColorInt int color, @ColorInt int other, boolean isForeground, double minRatio) {
        return findForContrast(color, other, isForeground, minRatio, false);
    }

    /**
     * The darkest colour at or above color's lightness whose contrast with other reaches minRatio.
     */
    public static int findLighterForContrast(@ColorInt int color, @ColorInt int other, boolean isForeground, double minRatio) {
        return findForContrast(color, other, isForeground, minRatio, true);
    }

    private static int findForContrast(int color, int other, boolean isForeground, double minRatio, boolean lighter) {
        if (contrast(color, other, isForeground) >= minRatio) {
            return color;
        }
        double[] lab = new double[3];
        ColorUtils.colorToLAB(color, lab);
        // Binary search between the colour's own lightness and black or white.
        double low = lighter ? lab[0] : 0;
        double high = lighter ? 100 : lab[0];
        for (int i = 0; i < 15 && high - low > 0.00001; i++) {
            double mid = (low + high) / 2;
            int candidate = ColorUtils.LABToColor(mid, lab[1], lab[2]);
            boolean reaches = contrast(candidate, other, isForeground) >= minRatio;
            if (lighter == reaches) {
                high = mid;
            } else {
                low = mid;
            }
        }
        return ColorUtils.LABToColor(lighter ? high : low, lab[1], lab[2]);
    }

    private static double contrast(int color, int other, boolean isForeground) {
        return isForeground ? contrastRatio(color, other) : contrastRatio(other, color);
    }

    /**
     * Plain text colour for a background: the platform's dark text on light colours, its light
     * text on dark ones.
     */
    public static int bodyTextColorFor(Context context, @ColorInt int background) {
        return luminance(background) > 0.5
                ? ContextCompat.getColor(context, android.R.color.primary_text_light)
                : ContextCompat.getColor(context, android.R.color.primary_text_dark);
    }
}
