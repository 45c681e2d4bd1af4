/*
 * Builds four lookup tables once, at class load, that turn the index from UnboxedEnums.ordinal
 * into labels starting at 1. Each table is sized from an UnboxedEnums.values array. Each
 * assignment sits in its own try block, so a failure skips only that slot.
 */
package com.android.widget.popup;

import enums.UnboxedEnums;

/**
 * Maps enum ordinals to the case labels used by the popup's switches.
 */
public final class QuickPopupSwitchMaps {
    /**
     * Covers the same four indices as orientation, but in the order 3, 4, 1, 2, so ordinal(3)
     * gives label 1 and ordinal(2) gives 4.
     */
    public static final int[] orientationSides = new int[UnboxedEnums.values(4).length];
    public static final int[] animation;
    public static final int[] animationFull;
    public static final int[] orientation;

    static {
        // A missing enum constant leaves its entry at 0 (the default branch).
        try {
            orientationSides[UnboxedEnums.ordinal(3)] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            orientationSides[UnboxedEnums.ordinal(4)] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            orientationSides[UnboxedEnums.ordinal(1)] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            orientationSides[UnboxedEnums.ordinal(2)] = 4;
        } catch (NoSuchFieldError e) {}
        // Only four of the slots are filled, so the slot for ordinal(1) stays 0, unlike in
        // animationFull.
        animation = new int[UnboxedEnums.values(5).length];
        try {
            animation[UnboxedEnums.ordinal(2)] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            animation[UnboxedEnums.ordinal(3)] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            animation[UnboxedEnums.ordinal(4)] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            animation[UnboxedEnums.ordinal(5)] = 4;
        } catch (NoSuchFieldError e) {}
        // Compared with animation, the labels for ordinal(3) and ordinal(4) are swapped (3 and 2),
        // and ordinal(1) gets its own label 5.
        animationFull = new int[UnboxedEnums.values(5).length];
        try {
            animationFull[UnboxedEnums.ordinal(2)] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            animationFull[UnboxedEnums.ordinal(4)] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            animationFull[UnboxedEnums.ordinal(3)] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            animationFull[UnboxedEnums.ordinal(5)] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            animationFull[UnboxedEnums.ordinal(1)] = 5;
        } catch (NoSuchFieldError e) {}
        // Labels follow the indices in order, so ordinal(1) through ordinal(4) map to 1 through 4.
        orientation = new int[UnboxedEnums.values(4).length];
        try {
            orientation[UnboxedEnums.ordinal(1)] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            orientation[UnboxedEnums.ordinal(2)] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            orientation[UnboxedEnums.ordinal(3)] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            orientation[UnboxedEnums.ordinal(4)] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
