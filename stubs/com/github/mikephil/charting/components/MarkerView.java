// Stand-in for the chart library's MarkerView: a RelativeLayout that inflates the given layout into
// itself (so subclasses can find their views) and that a chart draws at a point on its canvas.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    /** Called with the highlighted entry before the marker is drawn for it. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Called with a ready-made text (an axis value) before the marker is drawn on an axis. */
    public abstract void refreshContent(String text);

    /** Horizontal shift of the marker from the point it is drawn at. */
    public abstract int getXOffset(float xpos);

    /** Vertical shift of the marker from the point it is drawn at. */
    public abstract int getYOffset(float ypos);

    /** Measures the marker at its content size and lays it out at (0, 0). */
    public void measureAndLayout() {
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws the marker with its top-left corner at (posx, posy) plus its offsets. */
    public void draw(Canvas canvas, float posx, float posy) {
        float x = posx + getXOffset(posx);
        float y = posy + getYOffset(posy);
        int save = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
