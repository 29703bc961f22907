package com.i.myswitchcompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

public class VectorDrawableSwitchCompat extends SwitchCompat {

    public VectorDrawableSwitchCompat(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        tintCompoundDrawables(attrs,context);
    }

    public VectorDrawableSwitchCompat(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tintCompoundDrawables(attrs,context);
    }

    // Loads the compound drawables (vector-compatible before API 21), tints them and applies them
    private void tintCompoundDrawables(final AttributeSet attrs, final Context context){
        // Without attributes, as for a view created in code, nothing is read and no compound
        // drawables are set.
        if (attrs != null) {
            final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.VectorDrawableSwitchCompat, 0, 0);
            // Falls back to opaque white when colorFilter is not set.
            final int color = a.getColor(R.styleable.VectorDrawableSwitchCompat_colorFilter, 0xFFFFFFFF);
            final Drawable drawableLeft;
            final Drawable drawableRight;
            Drawable drawableTop = null;
            Drawable drawableBottom = null;
            // From API 21 the TypedArray can load the drawables directly. Below that, resource ids
            // are resolved through AppCompatResources, which can load vector drawables on older
            // platforms.
            if(Build.VERSION.SDK_INT >= 21){
                drawableLeft = a.getDrawable(R.styleable.VectorDrawableSwitchCompat_drawableLeftCompat);
                drawableRight = a.getDrawable(R.styleable.VectorDrawableSwitchCompat_drawableRightCompat);
                drawableTop = a.getDrawable(R.styleable.VectorDrawableSwitchCompat_drawableTopCompat);
                drawableBottom = a.getDrawable(R.styleable.VectorDrawableSwitchCompat_drawableBottomCompat);
            }
            else {
                // -1 marks an attribute that is not set, and the matching drawable stays null.
                final int drawableLeftId = a.getResourceId(R.styleable.VectorDrawableSwitchCompat_drawableLeftCompat, -1);
                final int drawableRightId = a.getResourceId(R.styleable.VectorDrawableSwitchCompat_drawableRightCompat, -1);
                final int drawableTopId = a.getResourceId(R.styleable.VectorDrawableSwitchCompat_drawableTopCompat, -1);
                final int drawableBottomId = a.getResourceId(R.styleable.VectorDrawableSwitchCompat_drawableBottomCompat, -1);

                drawableLeft = drawableLeftId != -1 ? AppCompatResources.getDrawable(context, drawableLeftId) : null;
                drawableRight = drawableRightId != -1 ? AppCompatResources.getDrawable(context, drawableRightId) : null;
                drawableTop = drawableTopId != -1 ? AppCompatResources.getDrawable(context, drawableTopId) : null;
                drawableBottom = drawableBottomId != -1 ? AppCompatResources.getDrawable(context, drawableBottomId) : null;
            }


            if(drawableLeft != null){
                // mutate() comes before the color filter or tint so it does not reach other
                // drawables that share the same cached state. SRC_IN keeps the shape and replaces
                // its colors.
                if (Build.VERSION.SDK_INT < 21) {
                    drawableLeft.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                } else {
                    DrawableCompat.setTint(drawableLeft.mutate(),color);
                }

            }

            if(drawableRight != null){
                if (Build.VERSION.SDK_INT < 21) {
                    drawableRight.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                } else {
                    DrawableCompat.setTint(drawableRight.mutate(),color);
                }
            }

            if(drawableTop != null){
                if (Build.VERSION.SDK_INT < 21) {
                    drawableTop.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                } else {
                    DrawableCompat.setTint(drawableTop.mutate(),color);
                }
            }

            if(drawableBottom != null){
                if (Build.VERSION.SDK_INT < 21) {
                    drawableBottom.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                } else {
                    DrawableCompat.setTint(drawableBottom.mutate(),color);
                }
            }

            // Argument order is left, top, right, bottom. Intrinsic bounds size each drawable to
            // its own dimensions, and null sides are left empty.
            setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);

            // Recycled only after every read, because the TypedArray must not be used once
            // recycled.
            a.recycle();
        }
    }
}
