package com.i.buttontextview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view used as a button: clickable and focusable, with the pressed look of the theme.
 */
public class ButtonTextView extends AppCompatTextView {

    public ButtonTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyle);
        setClickable(true);
        setFocusable(true);
    }
}
