/*
 * Binds HomeRecommendStrategyBean items to home-list rows showing name, subscriber count, creator
 * and monthly return. getView inflates a row and caches its child views in a ViewHolder on first
 * use, then rebinds text, colors and divider visibility from the bean at that position on each
 * call. The divider check compares the position with the list size: in a list of five, only
 * position 4 hides it, and every other row resets it to VISIBLE because a recycled view may have
 * been the last row.
 */
package com.talrabex.celuechaogu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.util.StringUtils;

import java.util.List;

public class StrategyListAdapter extends BaseStrategyAdapter {

    int displayMode;
    List<HomeRecommendStrategyBean> strategies;

    Context context;

    int greenColor;
    int redColor;

    public StrategyListAdapter(Context context, int displayMode, List<HomeRecommendStrategyBean> resStrategies) {
        this.strategies = resStrategies;
        this.displayMode = displayMode;
        this.context = context;
        // Both colors are resolved once here and reused for every row instead of being looked up
        // on each bind.
        this.greenColor = context.getResources().getColor(R.color.global_green_1_5);
        this.redColor = context.getResources().getColor(R.color.global_red_return_1_5);
    }

    @Override
    public int getCount() {
        return strategies.size();
    }

    @Override
    public Object getItem(int i) {
        return strategies.get(i);
    }

    @Override
    public long getItemId(int i) {
        return strategies.get(i).getSid();
    }

    // 显示视图
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        StrategyListAdapter.ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();

            view = View.inflate(context, R.layout.fragment_home_item, null);

            view.setTag(holder);
            //策略名称
            holder.nameView = (TextView) view.findViewById(R.id.strategyName);
            //策略订阅
            holder.subscribeNumView = (TextView) view.findViewById(R.id.tv_subscribeNum);
            //策略创作者
            holder.authorView = (TextView) view.findViewById(R.id.tv_author);
            // strategy return.
            holder.unitTotalView = (TextView) view.findViewById(R.id.tv_unitTotal);
            holder.monthReturnView = (TextView) view.findViewById(R.id.tv_monthReturn);
            // The typeface is applied only at inflation; recycled rows keep it, so binding never
            // sets it again.
            holder.monthReturnView.setTypeface(ClcgApplication.typeface);
            holder.dividerView = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            holder = (StrategyListAdapter.ViewHolder) view.getTag();
        }

        HomeRecommendStrategyBean strategyBean = strategies.get(i);

        //策略名称
        holder.nameView.setText(strategyBean.getName());
        //策略订阅
        holder.subscribeNumView.setText("(" + strategyBean.getFollowNum() + "订阅)");
        //策略创作者
        holder.authorView.setText("创建者: " + strategyBean.getCreator());
        // The bean value is scaled by 100 for display: 0.05 becomes about 5 and is colored red,
        // while -0.01 becomes about -1 and is colored green. Exactly 0 also counts as red.
        float monthReturn = strategyBean.getMonthReturn() * 100;
        holder.monthReturnView.setTextColor(monthReturn >= 0 ? redColor : greenColor);
        holder.unitTotalView.setTextColor(monthReturn >= 0 ? redColor : greenColor);

        holder.monthReturnView.setText(StringUtils.formatNumber("" + monthReturn));

        // 最后一项不显示分割线
        holder.dividerView.setVisibility(strategies.size() == i + 1 ? View.INVISIBLE : View.VISIBLE);

        return view;
    }

    /**
     * One instance is created per inflated row and stored as that row's tag.
     */
    static class ViewHolder {
        //策略订阅
        TextView subscribeNumView;
        //策略名称
        TextView nameView;
        //策略创作者
        TextView authorView;
        TextView monthReturnView;
        TextView unitTotalView;
        View dividerView;
    }

}
