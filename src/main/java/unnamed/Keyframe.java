package unnamed;

import android.view.animation.Interpolator;

/** A stretch of an animation from startFrame to endFrame, going from startValue to endValue. */
public class Keyframe<T> {
    public final T startValue;
    public final T endValue;
    public final float startFrame;
    public final Float endFrame;
    public final Interpolator interpolator;

    public Keyframe(T startValue, T endValue, float startFrame, Float endFrame, Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.interpolator = interpolator;
    }
}
