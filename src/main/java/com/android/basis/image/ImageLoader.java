package com.android.basis.image;

/**
 * app.image.ImageLoader under the package these callers import.
 */
public final class ImageLoader extends app.image.ImageLoader {
}
