package unnamed;

import java.util.List;

/**
 * A value animated through keyframes. The progress is a frame number; the keyframe that holds it
 * gives the value, or the value callback when one is set and gives a value.
 */
public abstract class BaseKeyframeAnimation<T> {
    /** Supplies the value in place of the keyframes; null lets the keyframes decide. */
    public interface ValueCallback<T> {
        T getValue(float startFrame, Float endFrame, T startValue, T endValue, float keyframeProgress,
                float linearKeyframeProgress, float interpolatedKeyframeProgress);
    }

    private final List<Keyframe<T>> keyframes;
    private float progress;
    protected ValueCallback<T> valueCallback;

    public BaseKeyframeAnimation(List<Keyframe<T>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract T getValue(Keyframe<T> keyframe, float keyframeProgress);

    public void setValueCallback(ValueCallback<T> valueCallback) {
        this.valueCallback = valueCallback;
    }

    public void setProgress(float frame) {
        progress = frame;
    }

    /** The last keyframe that starts at or before the progress, else the first. */
    protected Keyframe<T> getCurrentKeyframe() {
        Keyframe<T> current = keyframes.get(0);
        for (Keyframe<T> keyframe : keyframes) {
            if (keyframe.startFrame <= progress) {
                current = keyframe;
            }
        }
        return current;
    }

    /** How far the progress is through the current keyframe, 0 to 1. */
    protected float getLinearCurrentKeyframeProgress() {
        Keyframe<T> keyframe = getCurrentKeyframe();
        if (keyframe.endFrame == null || keyframe.endFrame <= keyframe.startFrame) {
            return 0f;
        }
        float linear = (progress - keyframe.startFrame) / (keyframe.endFrame - keyframe.startFrame);
        return Math.max(0f, Math.min(1f, linear));
    }

    protected float getInterpolatedCurrentKeyframeProgress() {
        Keyframe<T> keyframe = getCurrentKeyframe();
        float linear = getLinearCurrentKeyframeProgress();
        return keyframe.interpolator == null ? linear : keyframe.interpolator.getInterpolation(linear);
    }

    public T getValue() {
        return getValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }
}
