/*
 * Choice between aligning to the body and aligning to the anchor.
 */
package app.ui3;

public enum AlignMode { ALIGN_BODY, ALIGN_ANCHOR }
