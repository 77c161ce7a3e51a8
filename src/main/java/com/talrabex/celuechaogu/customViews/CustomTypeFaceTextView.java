/*
 * TextView whose constructors only delegate to the superclass; the Helvetica face from the assets
 * folder is applied only when applyTypeface is called.
 */
package com.talrabex.celuechaogu.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可设置Helvetica字体的TextView
 */
public class CustomTypeFaceTextView extends TextView {
    public CustomTypeFaceTextView(Context context) {
        super(context);
    }

    public CustomTypeFaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTypeFaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No constructor calls this. Each call loads the font asset again through createFromAsset.
     */
    void applyTypeface(Context context){
        setTypeface(Typeface.createFromAsset(context.getAssets(),"Helvetica.ttf"));
    }
}
