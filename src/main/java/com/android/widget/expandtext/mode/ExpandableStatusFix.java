/*
 * Lets a holder read and change its expand or contract status.
 */
package com.android.widget.expandtext.mode;

public interface ExpandableStatusFix {

    StatusType getStatus();

    void setStatus(StatusType status);
}
