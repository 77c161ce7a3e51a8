/*
 * Chart marker that shows one value in a single TextView while the user highlights a point. Candle
 * entries show their high value, formatted with no decimals and with thousands grouping. Any other
 * entry shows its raw float value. Alpha changes go only to the inner root view, and both offsets
 * are zero.
 */
package com.talrabex.celuechaogu.customViews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.talrabex.celuechaogu.R;

/**
 * Custom implementation of the MarkerView.
 *
 **/
public class ChartMarkerView extends MarkerView {
    private String tag = getClass().getSimpleName();
    //=========================布局相关
    private final TextView tvContent;
    private final View rootView;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        rootView = findViewById(R.id.rootView);
        // this markerview only displays a textview
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void setAlpha(float alpha) {
        // Only the inflated root layout fades, so the marker view's own alpha stays unchanged.
        rootView.setAlpha(alpha);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Candle entries carry open, high, low and close values, and only the high is shown here.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;
            // Zero decimal digits with thousands grouping turns a large high value into a whole
            // number with group separators.
            String val = Utils.formatNumber(ce.getHigh(), 0, true);

            tvContent.setText(val);
        } else {

			// Plain string concatenation gives Java's float text, so a value of 3.5f shows as
			// "3.5".
			String val = "" + e.getVal();

            tvContent.setText(val);
        }
    }

    @Override
    public void refreshContent(String s) {
        tvContent.setText(s);
    }

    @Override
    public int getXOffset(float xpos) {
        // Returning 0 for both offsets puts the marker's top-left corner on the highlighted point
        // instead of centring it there.
        return 0;
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }
}
