/*
 * Lists tip texts in a scrolling list inside the BaseDialog panel. The mode given to the
 * constructor picks which tip list is shown. It is read once in bindViews during onCreate, so it
 * must be set before the first show(). A close button dismisses the dialog, and back presses can
 * be blocked through this class's own flag.
 */
package com.talrabex.celuechaogu.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.TipTexts;
import com.talrabex.celuechaogu.customViews.FixedHeightListView;

import java.util.List;

public class HelpTextDialog extends BaseDialog {
    /**
     * MODE_FIRST selects TipTexts.getTips(); any other value, not just MODE_SECOND, selects
     * getTipsAlt().
     */
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    View dialogView;
    Context context;
    boolean backPressBlocked = false;
    private FixedHeightListView listView;
    private int mode = MODE_FIRST;

    public HelpTextDialog(Context context) {
        super(context);
        this.context = context;
    }

    public HelpTextDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
        this.context = context;
    }

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        dialogView = View.inflate(context, R.layout.dialog_help_text, null);
        return dialogView;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Unlike createContentView, bindViews runs after the content has been added to the panel,
        // so the dialog's own findViewById finds the list.
        listView = (FixedHeightListView) findViewById(R.id.fixedHeightListview);

        HelpTextAdapter adapter;
        if (mode == MODE_FIRST) {
            adapter = new HelpTextAdapter(TipTexts.getTips());
        } else {
            adapter = new HelpTextAdapter(TipTexts.getTipsAlt());
        }
        listView.setAdapter(adapter);
        dialogView.findViewById(R.id.close).setOnClickListener(new HelpTextCloseListener(this));
    }

    /**
     * This sets only this class's flag; backdrop taps still cancel because dismissBlocked stays
     * false.
     */
    @Override
    public void disableBackPress() {
        this.backPressBlocked = true;
    }

    @Override
    public void onBackPressed() {
        if (!backPressBlocked) super.onBackPressed();
    }

    /**
     * Adapter that shows one tip per row; rows are addressed by position only.
     */
    class HelpTextAdapter extends BaseAdapter {
        private List<CharSequence> items;

        public HelpTextAdapter(List<CharSequence> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is not reused.
            View inflate = View.inflate(context, R.layout.dialog_help_text_item, null);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_1);
            textView.setText(items.get(position));
            return inflate;
        }
    }
}
