/*
 * lerp is a static math helper; for example, lerp(2, 6, 0.25) gives 2 + 0.25 × 4 = 3.
 */
package unnamed;

public final class MiscUtils {
    private MiscUtils() {
    }

    public static float lerp(float a, float b, float t) {
        return a + t * (b - a);
    }
}
