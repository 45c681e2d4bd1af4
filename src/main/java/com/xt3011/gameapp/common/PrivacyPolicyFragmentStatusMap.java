/*
 * Builds a table from each Resource.Status ordinal to a case number: LOADING 1, SUCCEED 2, FAILED
 * 3.
 */
package com.xt3011.gameapp.common;

import app.resource.Resource;

/**
 * Maps result statuses to the cases handled by {@link PrivacyPolicyFragment}.
 */
public final class PrivacyPolicyFragmentStatusMap {
    /**
     * Sized to the enum, so any status left unmapped reads as 0.
     */
    public static final int[] STATUS_MAP = new int[Resource.Status.values().length];

    static {
        // Each entry is guarded separately, so a constant missing at runtime leaves only its own
        // slot at 0.
        try {
            STATUS_MAP[Resource.Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            STATUS_MAP[Resource.Status.SUCCEED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            STATUS_MAP[Resource.Status.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
