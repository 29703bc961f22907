/*
 * Checks that VectorDrawableSwitchCompat puts drawables named by its compat attributes into its
 * compound drawables and tints them with the colorFilter attribute, and that building a second
 * switch with another tint leaves the first switch's drawables as they were.
 */
package com.i.myswitchcompat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VectorDrawableSwitchCompatTest {

    @Test
    public void drawablesFromAttributesAreSetAndTinted() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.drawableLeftCompat, "@drawable/ic_notify_square")
                .addAttribute(R.attr.drawableBottomCompat, "@drawable/ic_notify_circle")
                .addAttribute(R.attr.colorFilter, "#FF00FF00")
                .build();
        Drawable[] drawables = new VectorDrawableSwitchCompat(activity, attrs).getCompoundDrawables();
        // Compound drawables come in left, top, right, bottom order; only left and bottom were
        // set, so top and right stay null.
        assertNull(drawables[1]);
        assertNull(drawables[2]);
        // 0xFF00FF00 is the green given as colorFilter.
        assertEquals(0xFF00FF00, tint(drawables[0]));
        assertEquals(0xFF00FF00, tint(drawables[3]));
        // Drawables from one resource can share state, so a red switch built from the same
        // ic_notify_square must not recolour the green one already held.
        new VectorDrawableSwitchCompat(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.drawableLeftCompat, "@drawable/ic_notify_square")
                .addAttribute(R.attr.colorFilter, "#FFFF0000").build());
        assertEquals("a second switch leaves the first one's tint", 0xFF00FF00, tint(drawables[0]));
    }

    /** The tint a bitmap drawable keeps in its state. */
    private static int tint(Drawable drawable) {
        // Reads the private bitmap state and its tint by reflection, so the drawable is expected
        // to be a bitmap drawable with those fields.
        Object state = ReflectionHelpers.getField(drawable, "mBitmapState");
        return ReflectionHelpers.<ColorStateList>getField(state, "mTint").getDefaultColor();
    }
}
