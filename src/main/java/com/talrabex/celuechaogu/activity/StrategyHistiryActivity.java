/*
 * Lists a strategy's past position changes as one expandable row for each entry in
 * positionDetails. createContentView reads the sid extra. When sid is present it posts to
 * DAILY_INFO_URL through HttpClient with HistoryRequestCallback; when it is absent it shows an
 * error toast. StrategyAdapter binds each entry's date, open state and stock pool into recycled
 * rows whose views are cached in StrategyItemHolder.
 */
package com.talrabex.celuechaogu.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.StockBean;
import com.talrabex.celuechaogu.bean.StrategyDetailsBean;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.util.HttpClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class StrategyHistiryActivity extends BaseTitleActivity {
    /**
     * Strategy whose history is loaded; sent as the sid request parameter.
     */
    private int strategyId;
    ArrayList<StrategyDetailsBean.PositionDetails> positionDetails;
    ListView listView;
    StrategyAdapter adapter;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        setTitleText("历史操作");
        showBackButton();
        setLeftClickListener(new HistoryCloseClickListener(this));

        View rootView = View.inflate(activity, R.layout.activity_strategy_history, null);
        // getIntExtra returns the -1 default when sid is absent, which is the case checked next.
        strategyId = getIntent().getIntExtra("sid", -1);
        if (strategyId == -1) {
            showErrorToast("历史操作获取失败, 请重试");
        } else {
            loadHistory();
        }
        listView = (ListView) rootView.findViewById(R.id.listView);
        return rootView;
    }

    /**
     * Adds the strategy id as a string sid parameter to the base map from createStringMap, so 42
     * is sent as "42".
     */
    final void loadHistory() {
        Map<String, String> paramMap = createStringMap();
        paramMap.put("sid", "" + strategyId);
        HttpClient.request(activity, paramMap, UrlConfig.DAILY_INFO_URL, new HistoryRequestCallback(this));
    }

    /**
     * Keeps no list of its own: getCount and getView read the activity's positionDetails, so the
     * rows follow whatever list the activity holds when the ListView asks.
     */
    class StrategyAdapter extends BaseAdapter {
        /**
         * formatDate sets this one shared Date to the timestamp in milliseconds and formats it
         * with the year-month-day pattern, so no Date is allocated per row.
         */
        private SimpleDateFormat dateFormat =  new SimpleDateFormat("yyyy年MM月dd日");
        private final Date date = new Date();

        public StrategyAdapter() {}

        public String formatDate(Long timestamp) {
            date.setTime(timestamp);
            return dateFormat.format(date);
        }

        @Override
        public int getCount() {
            return positionDetails.size();
        }

        /**
         * getItem returns null and getItemId returns 0, so callers must read positionDetails
         * themselves to get an entry.
         */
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
            StrategyItemHolder viewHolder;
            // A fresh row gets a holder whose five stock slots are in order, slot i showing stock
            // i of the pool; a recycled row reuses the holder stored in its tag.
            if (convertView == null) {
                viewHolder = new StrategyItemHolder();
                viewHolder.stockItems = new ArrayList<>();
                convertView = View.inflate(activity, R.layout.activity_strategy_history_item, null);
                viewHolder.expandableLayout = (ExpandableLayout) convertView.findViewById(R.id.expandableLayout);
                FrameLayout header = viewHolder.expandableLayout.getHeaderLayout();
                viewHolder.switchButton = header.findViewById(R.id.btn_switchDesc);
                viewHolder.dateView = (TextView) header.findViewById(R.id.tv_date);
                viewHolder.arrowView = (ImageView)header.findViewById(R.id.iv_arrow);
                FrameLayout content = viewHolder.expandableLayout.getContentLayout();
                StockItemHolder stockHolder = new StockItemHolder();
                stockHolder.nameView = (TextView) content.findViewById(R.id.tv_stockName1);
                stockHolder.codeView = (TextView) content.findViewById(R.id.tv_stockNumber1);
                stockHolder.percentView = (TextView) content.findViewById(R.id.tv_precent1);
                viewHolder.stockItems.add(stockHolder);

                stockHolder = new StockItemHolder();
                stockHolder.nameView = (TextView) content.findViewById(R.id.tv_stockName2);
                stockHolder.codeView = (TextView) content.findViewById(R.id.tv_stockNumber2);
                stockHolder.percentView = (TextView) content.findViewById(R.id.tv_precent2);
                viewHolder.stockItems.add(stockHolder);

                stockHolder = new StockItemHolder();
                stockHolder.nameView = (TextView) content.findViewById(R.id.tv_stockName3);
                stockHolder.codeView = (TextView) content.findViewById(R.id.tv_stockNumber3);
                stockHolder.percentView = (TextView) content.findViewById(R.id.tv_precent3);
                viewHolder.stockItems.add(stockHolder);

                stockHolder = new StockItemHolder();
                stockHolder.nameView = (TextView) content.findViewById(R.id.tv_stockName4);
                stockHolder.codeView = (TextView) content.findViewById(R.id.tv_stockNumber4);
                stockHolder.percentView = (TextView) content.findViewById(R.id.tv_precent4);
                viewHolder.stockItems.add(stockHolder);

                stockHolder = new StockItemHolder();
                stockHolder.nameView = (TextView) content.findViewById(R.id.tv_stockName5);
                stockHolder.codeView = (TextView) content.findViewById(R.id.tv_stockNumber5);
                stockHolder.percentView = (TextView) content.findViewById(R.id.tv_precent5);
                viewHolder.stockItems.add(stockHolder);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (StrategyItemHolder)convertView.getTag();
            }
            StrategyDetailsBean.PositionDetails positionDetails = StrategyHistiryActivity.this.positionDetails.get(position);
            // The open state is reapplied on every bind because a recycled row keeps the state of
            // the entry it showed before. false is passed to both calls, and the arrow is set to
            // -90 when open and 90 when closed.
            if (positionDetails.isOpen()) {
                viewHolder.expandableLayout.a(false);
                viewHolder.arrowView.setRotation(-90);
            } else {
                viewHolder.expandableLayout.b(false);
                viewHolder.arrowView.setRotation(90);
            }
            // A new listener on each bind captures this row's holder and current entry, so a
            // recycled row never acts on the entry it showed before.
            viewHolder.switchButton.setOnClickListener(new PositionExpandClickListener(this, viewHolder, positionDetails));
            // optime is passed to formatDate as milliseconds.
            viewHolder.dateView.setText(formatDate(positionDetails.getOptime()));
            int percent = positionDetails.getPosition();
            int percentCount = percent / 5;
            List<StockBean> stockPool = positionDetails.getStockPool();
            int stockPoolSize = stockPool.size();
            // Only five slots exist, so a pool with more than five stocks throws on get(i). Slots
            // beyond the pool size are cleared.
            for (int i = 0; i < stockPoolSize; i++) {
                StockItemHolder stockItemHolder = viewHolder.stockItems.get(i);
                StockBean stockBean = stockPool.get(i);
                // Each slot shows the stock's position with a percent sign, its name and its
                // symbol; position 20 shows "20%".
                stockItemHolder.percentView.setText(stockBean.getPosition() + "%");
                stockItemHolder.nameView.setText(stockBean.getName());
                stockItemHolder.codeView.setText(stockBean.getSymbol());
            }
            for (int i = stockPoolSize; i < viewHolder.stockItems.size(); i++) {
                StockItemHolder stockItemHolder = viewHolder.stockItems.get(i);
                stockItemHolder.percentView.setText("");
                stockItemHolder.nameView.setText("");
                stockItemHolder.codeView.setText("");
            }
            return convertView;
        }
    }

    /**
     * Cached views for one history row, stored as the row's tag.
     */
    class StrategyItemHolder {
        public List<StockItemHolder> stockItems;
        public ExpandableLayout expandableLayout;
        public ImageView arrowView;
        public View switchButton;
        public TextView dateView;
    }

    /**
     * Views for one stock slot inside a row's expandable content.
     */
    class StockItemHolder {
        public TextView nameView;
        public TextView codeView;
        public TextView percentView;
    }
}
