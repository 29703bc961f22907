package com.i.iconpakagereader.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView
{
   public SquareImageView(Context context)
   {
      super(context);
   }

   public SquareImageView(Context context, AttributeSet attrs)
   {
      super(context, attrs);
   }

   public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr)
   {
      super(context, attrs, defStyleAttr);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
   {
      // The width spec is used for both dimensions to keep the view square
      super.onMeasure(widthMeasureSpec, widthMeasureSpec);

      int width = getMeasuredWidth();

      // Measuring with the width spec twice can still give a height different from the width, so
      // the height is reset to the width when they differ.
      if (width != getMeasuredHeight())
      {
         setMeasuredDimension(width, width);
      }
   }
}
