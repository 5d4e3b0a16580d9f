/*
 * A text view that draws its text along a straight vertical path with Canvas.drawTextOnPath
 * instead of the normal text layout, using at most two lines. onMeasure sizes the view from the
 * text bounds and swaps width and height according to direction. onDraw picks the line sizes and
 * offsets, and PrintText builds the path and draws each line. setDirection and setHorizontalOffset
 * change how the path and text are placed; setDirection also requests a new layout and a redraw.
 */
package com.ralremex.autosignaturestamponphotos.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralremex.autosignaturestamponphotos.R;

public class VerticalTextView extends AppCompatTextView {
    public static final String TAG = "VerticalTextView";
    public static final int ORIENTATION_UP_TO_DOWN = 0;
    public static final int ORIENTATION_DOWN_TO_UP = 1;
    public static final int ORIENTATION_LEFT_TO_RIGHT = 2;
    public static final int ORIENTATION_RIGHT_TO_LEFT = 3;

    /**
     * Set only by setDirection and subtracted from the path's end points in PrintText, not used as
     * padding.
     */
    private int left = 0;
    private int top = 0;
    private int right = 0;
    private int bottom = 0;
    Rect text_bounds = new Rect();

    private int direction;

    public VerticalTextView(Context context) {
        super(context);

    }

    /**
     * Reads the direction attribute of the verticaltextview styleable. Both
     * constructors default to ORIENTATION_UP_TO_DOWN (0).
     */
    public VerticalTextView(Context context, AttributeSet attrs) {

        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.verticaltextview);
        direction = a.getInt(R.styleable.verticaltextview_direction, ORIENTATION_UP_TO_DOWN);
        a.recycle();
        requestLayout();
        invalidate();
    }

    public void setHorizontalOffset(boolean checked) {
        ishoffset = checked;
    }

    /**
     * When true, onDraw shifts both lines along the path by h_offset.
     */
    private boolean ishoffset;

    public void setDirection(int direction, int left, int top, int right, int bottom) {
        this.direction = direction;

        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        // Only the first two lines are measured and drawn; any further lines are ignored.
        String[] arr = getText().toString().split("\n");


        if (arr.length > 1) {
            getPaint().getTextBounds(arr[0], 0, arr[0].length(), textbound1);
            getPaint().getTextBounds(arr[1], 0, arr[1].length(), textbound2);
            getPaint().getTextBounds("/n", 0, "/n".length(), textbound3);
            // Two lines take the longer line's length and twice its height, as onDraw lays them
            // out.
            Rect longer = textbound1.width() > textbound2.width() ? textbound1 : textbound2;
            text_bounds.set(0, 0, longer.width(), longer.height() * 2);

        } else {
            getPaint().getTextBounds(getText().toString(), 0, getText().length(), text_bounds);
        }

        // measureWidth works from the text height and measureHeight from the text width. Example:
        // bounds 120x20, no padding, unspecified specs; up-to-down measures 20 wide by 120 high,
        // while left-to-right swaps them to 120 by 20.
        if (direction == ORIENTATION_LEFT_TO_RIGHT || direction == ORIENTATION_RIGHT_TO_LEFT) {
            setMeasuredDimension(measureHeight(widthMeasureSpec),
                    measureWidth(heightMeasureSpec));
        } else if (direction == ORIENTATION_UP_TO_DOWN ||
                direction == ORIENTATION_DOWN_TO_UP) {
            setMeasuredDimension(measureWidth(widthMeasureSpec),
                    measureHeight(heightMeasureSpec));
        }

    }

    private int measureWidth(int measureSpec) {


        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY takes the spec size; AT_MOST caps the text size, so height 20 plus padding 4+4 =
        // 28 under AT_MOST 24 gives 24.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = text_bounds.height() + getPaddingTop() + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    private int measureHeight(int measureSpec) {

        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = text_bounds.width() + getPaddingLeft() + getPaddingRight();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;

    }

    Rect textbound1 = new Rect();
    Rect textbound2 = new Rect();
    Rect textbound3 = new Rect();

    @Override
    protected void onDraw(final Canvas canvas) {
        int height;
        Path path = new Path();
        int width;
        String[] arr = getText().toString().split("\n");


        if (arr.length > 1) {
            getPaint().getTextBounds(arr[0], 0, arr[0].length(), textbound1);
            getPaint().getTextBounds(arr[1], 0, arr[1].length(), textbound2);
            getPaint().getTextBounds("/n", 0, "/n".length(), textbound3);
            int width_diff = textbound1.width() > textbound2.width() ? textbound1.width() - textbound2.width() : textbound2.width() - textbound1.width();
            int h_offset = 0;
            if (ishoffset)
                h_offset = (width_diff + textbound3.width()) - 10;

            if (textbound1.width() > textbound2.width()) {
                height = textbound1.height();
                width = textbound1.width();
                PrintText(canvas, arr[0], path, height, width, h_offset, 10);
                height = textbound1.height() * 2;
                width = textbound1.width();
                PrintText(canvas, arr[1], path, height, width, h_offset, (height / 2) + 10);
            } else {
                height = textbound2.height();
                width = textbound2.width();
                PrintText(canvas, arr[0], path, height, width, h_offset, 10);
                height = textbound2.height() * 2;
                width = textbound2.width();
                PrintText(canvas, arr[1], path, height, width, h_offset, (height / 2) + 10);
            }


        } else {
            height = text_bounds.height();
            width = text_bounds.width();
            PrintText(canvas, getText().toString(), path, height, width, 0, 10);
        }


    }

    private void PrintText(Canvas canvas, String line, Path path, int height, int width, int h_offset, int v_offset) {


        canvas.save();

        // UP_TO_DOWN and LEFT_TO_RIGHT build the same path, and DOWN_TO_UP and RIGHT_TO_LEFT share
        // another. Example: getWidth 100, height 20, width 120 and zero offsets give x = 80 from y
        // 0 to y 120.
        if (direction == ORIENTATION_UP_TO_DOWN) {

            int startX = getWidth() - height;
            int stopX = getWidth() - height;

            path.moveTo(startX - left, 0 + right);

            path.lineTo(stopX - bottom, width + top);

        } else if (direction == ORIENTATION_DOWN_TO_UP) {
            // With getHeight 200 and the same sizes, the path runs from (80, 80) to (80, 320).
            int startX = getWidth() - height;
            int startY = getHeight() - width;
            int stopX = getWidth() - height;
            int stopY = getHeight() + width;

            path.moveTo(startX - right, startY - left);

            path.lineTo(stopX - bottom, stopY - top);

        } else if (direction == ORIENTATION_LEFT_TO_RIGHT) {

            int startX = getWidth() - height;
            int stopX = getWidth() - height;

            path.moveTo(startX - left, 0 + right);

            path.lineTo(stopX - bottom, width + top);


        } else if (direction == ORIENTATION_RIGHT_TO_LEFT) {
            int startX = getWidth() - height;
            int startY = getHeight() - width;
            int stopX = getWidth() - height;
            int stopY = getHeight() + width;

            path.moveTo(startX - right, startY - left);

            path.lineTo(stopX - bottom, stopY - top);
        }
        // The colour is read again on each draw, so text colour state changes show up.
        getPaint().setColor(getCurrentTextColor());


        canvas.drawTextOnPath(line, path, h_offset, v_offset, getPaint());

        canvas.restore();
    }
}
