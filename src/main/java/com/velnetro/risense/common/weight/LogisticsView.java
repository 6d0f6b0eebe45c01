/*
 * Draws a vertical step timeline whose row heights come from setListitemheiht. The order3 bitmap
 * is drawn at the top, offset by toppaadingsiez (20 px by default). Each later row gets a
 * connector line down from the previous icon, a full-width divider, and a centred order4 icon. The
 * setters only store their values and do not trigger a redraw. Callers therefore set the heights
 * first and then request a layout so that onMeasure and onDraw see them.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cytaza.base_common.log.AppLogger;
import com.velnetro.risense.R;

import java.util.ArrayList;
import java.util.List;

public class LogisticsView extends View {
    private Bitmap order3,order4;
    private Paint paint,ponitpaint;
    private List<Integer> listitemheiht = new ArrayList<>();
    private int toppaadingsiez=20;
    public LogisticsView(Context context) {
        this(context,null);
    }

    public LogisticsView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LogisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        order3 = BitmapFactory.decodeResource(getResources(),R.drawable.order3);
        order4 = BitmapFactory.decodeResource(getResources(),R.drawable.order4);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#d9d9d9"));
        paint.setStrokeWidth(2);
        ponitpaint = new Paint();
        ponitpaint.setColor(Color.RED);
    }
    /**
     * Returns the summed heights of all rows before position. For heights [100, 80, 60] and
     * position 2, this gives 180, the top of row 2 before padding.
     */
    public int ljheight(int position){
        int height=0;
        for (int i = 0; i <position; i++) {
            height+= listitemheiht.get(i);
        }
        return height;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i <listitemheiht.size(); i++) {
          if(i==0){
              // The source rect covers the whole bitmap and the destination spans the view's full
              // width at its natural height, so order3 is stretched horizontally only.
              canvas.drawBitmap(order3,new Rect(0,0,order3.getWidth(),order3.getHeight()),
                      new Rect(0,toppaadingsiez,getWidth(),order3.getHeight()+toppaadingsiez),null);
          }else{
              // h is the top of row i. With heights [100, 80] and padding 20, row 1 gives h = 120,
              // and the connector runs from 20 + order3 height, which is the bottom of order3,
              // down to 120.
              int h = ljheight(i)+toppaadingsiez;
              AppLogger.d("onDraw: "+h);
              if (i==1) {
                  canvas.drawLine((getWidth() / 2), h-listitemheiht.get(i-1)+order3.getHeight(), (getWidth() / 2), h, paint);
              }else{
                  // From row 2 onward, the line starts at the bottom of the previous order4 icon,
                  // which sits at the previous row's top.
                  canvas.drawLine((getWidth() / 2), h-listitemheiht.get(i-1)+order4.getHeight(), (getWidth() / 2), h, paint);
              }
              canvas.drawLine(0, h, getWidth() , h, paint);
              canvas.drawBitmap(order4,new Rect(0,0,order4.getWidth(),order4.getHeight()),
                      new Rect((getWidth()/2)-order4.getWidth()/2,h,(getWidth()/2)+order4.getWidth()/2,order4.getHeight()+h),null);
          }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Integer y = 0;
        for (int i = 0; i <listitemheiht.size() ; i++) {
            Integer h = listitemheiht.get(i);
            y+=h;
        }
        // The width is order3's natural width and the height is the plain sum of the row heights;
        // the incoming measure specs are not consulted.
        setMeasuredDimension(order3.getWidth(),y);
    }

    public void setListitemheiht(List<Integer> listitemheiht) {
        // The list is stored by reference, so later edits to the caller's list change what is
        // measured and drawn.
        this.listitemheiht = listitemheiht;
    }

    public void setToppaadingsiez(int toppaadingsiez) {
        this.toppaadingsiez = toppaadingsiez;
    }
}
