package com.xt3011.gameapp.common;

import state.ResultStatus;

/**
 * Maps result statuses to the cases handled by {@link PrivacyPolicyFragment}.
 */
public final class PrivacyPolicyFragmentStatusMap {
    /**
     * One slot per status. Slots never assigned stay 0, which handleViewState ignores.
     */
    public static final int[] STATUS_MAP = new int[ResultStatus.values(4).length];

    static {
        // A missing constant is swallowed, so its slot stays 0 instead of breaking class
        // initialization.
        try {
            STATUS_MAP[ResultStatus.ordinal(1)] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            STATUS_MAP[ResultStatus.ordinal(2)] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            STATUS_MAP[ResultStatus.ordinal(3)] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
