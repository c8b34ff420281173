/*
 * Holds one array of attribute ids per named group. An attribute's position in its group's array
 * is the index used to look it up, so reordering or inserting entries shifts every later index.
 */
package com.vungle.mediation;

public final class R$styleable {
    public static final int[] AdsAttrs = { 2130968615, 2130968616, 2130968617 };
    public static final int[] Capability = { 2130969553, 2130969628 };
    public static final int[] ColorStateListItem = { 16843173, 16843551, 16844359, 2130968667, 2130969236 };
    /**
     * Separate from the CoordinatorLayout_Layout array below, which shares no ids with it, so an
     * index into one means nothing in the other.
     */
    public static final int[] CoordinatorLayout = { 2130969213, 2130969748 };
    public static final int[] CoordinatorLayout_Layout = { 16842931, 2130969247, 2130969248, 2130969249, 2130969298, 2130969311, 2130969312 };
    public static final int[] FontFamily = { 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115 };
    public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969107, 2130969116, 2130969117, 2130969118, 2130969973 };
    /**
     * Twelve ids, so valid positions in this group run from 0 to 11.
     */
    public static final int[] GradientColor = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    /**
     * Starts with the same id as ColorStateListItem, so changing it in one group does not change
     * the other.
     */
    public static final int[] GradientColorItem = { 16843173, 16844052 };
    public static final int[] LoadingImageView = { 2130968833, 2130969160, 2130969161 };
    public static final int[] SignInButton = { 2130968773, 2130968899, 2130969605 };
}
