/*
 * Callback given the link mode and matched text of a tapped link.
 */
package com.android.widget.autolink;

import autolink.AutoLinkMode;

public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
