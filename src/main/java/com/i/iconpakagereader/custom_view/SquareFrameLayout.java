package com.i.iconpakagereader.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout
{
   public SquareFrameLayout(Context context)
   {
      super(context);
   }

   public SquareFrameLayout(Context context, AttributeSet attrs)
   {
      super(context, attrs);
   }

   public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr)
   {
      super(context, attrs, defStyleAttr);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
   {
      // Children are measured with the original specs, so they keep their own sizes.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      int width = getMeasuredWidth();

      // The height is forced to the measured width, so the layout is always square.
      setMeasuredDimension(width, width);
   }
}
