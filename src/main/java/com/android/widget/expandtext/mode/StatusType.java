/*
 * The two display states: text shown expanded or contracted.
 */
package com.android.widget.expandtext.mode;

public enum StatusType {
    STATUS_EXPAND,//expand
    STATUS_CONTRACT,//contract
}
