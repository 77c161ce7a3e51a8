/*
 * Full-screen list menu built directly on Dialog, so it has none of BaseDialog's delayed animation
 * or backdrop handling. onCreate sets up a translucent window with no title, stretches it to the
 * screen and calls initViews, which binds the item strings to the list. Picking an item goes
 * through MenuItemClickDispatcher, which dismisses the menu and then reports the position to the
 * optional MenuItemClickListener. Tapping the menuPart view only dismisses.
 */
package com.talrabex.celuechaogu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.customViews.FixedHeightListView;

public class MenuDialog extends Dialog {

    /**
     * Package-private so the dispatcher can read it at click time; setting it any time before a
     * tap takes effect.
     */
    MenuItemClickListener itemClickListener;
    View rootView;
    Context context;
    private FixedHeightListView listView;
    private String[] items;

    public MenuDialog(Context context, String[] items) {
        super(context);
        this.context = context;
        this.items = items;
    }

    public MenuItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(MenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        super.onCreate(savedInstanceState);
        // Requested before the setContentView below, which the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_menu);
        // Stretches the window to the full screen instead of the default dialog size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    protected void initViews() {
        listView = (FixedHeightListView) findViewById(R.id.fixedHeightListview);
        listView.setAdapter(new MenuAdapter(items));
        listView.setOnItemClickListener(new MenuItemClickDispatcher(this));
        findViewById(R.id.menuPart).setOnClickListener(new MenuCloseListener(this));
    }

    /**
     * Receives the list and the tapped position; the position indexes the items array given to the
     * constructor.
     */
    public interface MenuItemClickListener {
        void onMenuItemSelected(AdapterView<?> parent, int position);
    }

    /**
     * Adapter over the same items array the dialog was built with; rows are addressed by position
     * only.
     */
    class MenuAdapter extends BaseAdapter {
        private String[] items;

        public MenuAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.length;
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
            View inflate = View.inflate(context, R.layout.dialog_menu_item, null);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_content);
            View blankView = inflate.findViewById(R.id.divider);
            textView.setText(items[position]);
            // Hides the divider under the last row: with 3 items, position 2 gives 3 == 3.
            if (items.length == (position + 1)) {
                //最后一条
                blankView.setVisibility(View.GONE);
            } else {
                blankView.setVisibility(View.VISIBLE);
            }
            return inflate;
        }
    }
}
