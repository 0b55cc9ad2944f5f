/* Stand-in for ShapeView (com.hjq.shape), which is not served here: builds a view's rounded background. */
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.shape.R;

public class ShapeDrawableBuilder {
    private final View view;
    private float radius;
    private int solidColor, strokeColor, strokeWidth;
    private int[] gradientColors;

    /** Reads the shape_* attributes of the view's layout and draws them at once. */
    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        // Only the corner radius, solid colour and stroke width are read from the layout in this
        // stub, while the ShapeView library also reads the stroke colour, gradient colours and
        // more.
        radius = a.getDimension(R.styleable.ShapeView_shape_radius, 0);
        solidColor = a.getColor(R.styleable.ShapeView_shape_solidColor, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
        boolean styled = a.getIndexCount() > 0;
        a.recycle();
        if (styled) intoBackground();
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        gradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int startColor, int endColor) {
        gradientColors = new int[]{startColor, endColor};
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        if (gradientColors != null) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(gradientColors);
        } else {
            drawable.setColor(solidColor);
        }
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }
}
