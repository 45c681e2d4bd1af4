package image2;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public final class GeometryUtils {

    /**
     * Cubic ease-in-out curve starting at 0.
     */
    public static float easeInOutCubic(float time, float changeValue, float duration) {
        final float beginValue = 0f;
        // Maps the first half of duration to 0..1 and the second half to 1..2. Each half covers
        // half of changeValue, so time = duration gives changeValue.
        time /= (duration / 2);
        changeValue /= 2f;
        if (time < 1) return changeValue * time * time * time + beginValue;
        // Shifts the second half to -1..0 so the curve slows into the end value.
        time -= 2;
        return changeValue * (time * time * time + 2) + beginValue;
    }

    /**
     * <p>Converts a {@link RectF} into an array of points.</p>
     *
     * <p>Each point is represented by 2 float values, X and Y coordinates.</p>
     *
     * <p>The points are given in the clockwise order following this schematic:</p>
     *
     * <pre>
     *     (0, 0)        (1, 0)
     *        0 ---------- 1
     *        |            |
     *        |     XX     |
     *        |     XX     |
     *        3 ---------- 2
     *     (0, 1)        (1, 1)
     * </pre>
     */
    @NonNull
    public static float[] rectToPoints(@NonNull RectF rect) {
        return new float[]{rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
    }

    /**
     * <p>Calculates the smallest area {@link RectF} possible surrounding a set of points.</p>
     *
     * <p>Each point is represented by 2 float values, X and Y coordinates.</p>
     */
    @NonNull
    public static RectF pointsToRect(@NonNull float[] coordinates) {
        // The bounds start inverted so the first point sets all four edges. For an empty array,
        // sort() leaves them at negative and positive infinity.
        RectF rect = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        // A trailing odd value without a Y partner is ignored.
        for (int i = 1; i < coordinates.length; i += 2) {
            // Rounds to 0.1 so nearly equal float results collapse; for example, 9.96 becomes
            // 10.0.
            float x = Math.round(coordinates[i - 1] * 10f) / 10f;
            float y = Math.round(coordinates[i] * 10f) / 10f;
            rect.set(Math.min(x, rect.left), Math.min(y, rect.top), Math.max(x, rect.right), Math.max(y, rect.bottom));
        }
        rect.sort();
        return rect;
    }
}
