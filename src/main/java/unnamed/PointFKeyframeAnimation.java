/*
 * Interpolates 2D points between a keyframe's start and end values, letting an installed value
 * callback override the result.
 */
package unnamed;

import java.util.List;

public class PointFKeyframeAnimation extends BaseKeyframeAnimation<PointValue> {
    /**
     * Reused for every computed result, so each call returns the same instance. Callers must copy
     * it before the next call if they keep it.
     */
    private final PointValue cachedValue = new PointValue();

    public PointFKeyframeAnimation(List<Keyframe<PointValue>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointValue getValue(Keyframe<PointValue> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        PointValue startPoint = keyframe.startValue;
        PointValue endPoint = keyframe.endValue;

        // A non-null callback result is returned as is; null falls back to a per-axis
        // MiscUtils.lerp at keyframeProgress.
        if (valueCallback != null) {
            PointValue value = valueCallback.getValue(
                    keyframe.startFrame,
                    keyframe.endFrame,
                    startPoint,
                    endPoint,
                    keyframeProgress,
                    getLinearCurrentKeyframeProgress(),
                    getInterpolatedCurrentKeyframeProgress());
            if (value != null) {
                return value;
            }
        }

        cachedValue.set(
                MiscUtils.lerp(startPoint.getX(), endPoint.getX(), keyframeProgress),
                MiscUtils.lerp(startPoint.getY(), endPoint.getY(), keyframeProgress));
        return cachedValue;
    }
}
