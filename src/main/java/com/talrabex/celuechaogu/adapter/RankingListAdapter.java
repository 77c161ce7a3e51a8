/*
 * Binds a ranked list of HomeRecommendStrategyBean items to rows that show a progress ring, a
 * headline score, a rank badge and two or three secondary scores. getView inflates each row once
 * and caches its child views in a ViewHolder, then fills the fields shared by every mode.
 * updateRankBadge then styles the rank from the row position, and bindMode picks one binder from
 * the displayMode fixed at construction. Because that mode never changes for an adapter, every
 * recycled row passes through the same binder, so the visibility and text-size changes a binder
 * makes are reapplied on each bind.
 */
package com.talrabex.celuechaogu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.util.StringUtils;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import java.util.List;

public class RankingListAdapter extends BaseStrategyAdapter {

    /**
     * Selects the binder in bindMode: 0 return, 1 safety, 3 stability, 4 win ratio, 5
     * return-to-drawdown. Any other value, 2 included, binds no mode fields.
     */
    int displayMode;
    /**
     * The list order sets the displayed rank: index 0 is shown as rank 1.
     */
    List<HomeRecommendStrategyBean> strategies;

    Context context;

    public RankingListAdapter(Context context, int displayMode, List<HomeRecommendStrategyBean> resStrategies) {
        this.strategies = resStrategies;
        this.displayMode = displayMode;
        this.context = context;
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
        // The strategy's sid serves as the row ID.
        return strategies.get(i).getSid();
    }

    // 显示视图
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        RankingListAdapter.ViewHolder holder;

        // A null convertView means a new row. It is inflated and each child view is looked up once
        // into the holder, so later binds of a recycled row skip findViewById.
        if (view == null) {
            holder = new RankingListAdapter.ViewHolder();

            view = View.inflate(context, R.layout.activity_ranking_item, null);

            view.setTag(holder);

            holder.ringView = (ColorfulRingProgressView) view.findViewById(R.id.crpv);
            // The stroke width is set only at inflation; it is the same for every row and stays on
            // the view when the row is recycled.
            holder.ringView.setStrokeWidthDp(2);

            holder.scoreView = (TextView) view.findViewById(R.id.tv_score);
            holder.rankingView = (TextView) view.findViewById(R.id.tv_ranking);
            holder.unitView = (TextView) view.findViewById(R.id.tv_unit);
            holder.typeView = (TextView) view.findViewById(R.id.tv_type);

            //策略名称
            holder.nameView = (TextView) view.findViewById(R.id.strategyName);
            //策略订阅
            holder.subscribeNumView = (TextView) view.findViewById(R.id.tv_subscribeNum);
            //策略创作者
            holder.authorView = (TextView) view.findViewById(R.id.tv_author);
            // 排名底图后，在一名、二名、三名的时候，需要变化。
            holder.rankingImagesLayout = (RelativeLayout) view.findViewById(R.id.rl_ranking_images);

            // attributes:
            holder.icon1View = (ImageView) view.findViewById(R.id.iv_icon_1);
            holder.attrName1View = (TextView) view.findViewById(R.id.tv_attr_name_1);
            holder.attrScore1View = (TextView) view.findViewById(R.id.tv_attr_score_1);

            holder.icon2View = (ImageView) view.findViewById(R.id.iv_icon_2);
            holder.attrName2View = (TextView) view.findViewById(R.id.tv_attr_name_2);
            holder.attrScore2View = (TextView) view.findViewById(R.id.tv_attr_score_2);

            holder.icon3View = (ImageView) view.findViewById(R.id.iv_icon_3);
            holder.attrName3View = (TextView) view.findViewById(R.id.tv_attr_name_3);
            holder.attrScore3View = (TextView) view.findViewById(R.id.tv_attr_score_3);
            holder.attrScore3Layout = (LinearLayout) view.findViewById(R.id.ll_attr_score_3);

            view.setTag(holder);
        }else{
            holder = (RankingListAdapter.ViewHolder) view.getTag();
        }

        HomeRecommendStrategyBean strategyBean = strategies.get(i);

        // Both gradient ends get the same color, so the ring is drawn in one solid color per
        // strategy.
        holder.ringView.setFgColorStart(strategyBean.getColor());
        holder.ringView.setFgColorEnd(strategyBean.getColor());

        //策略名称
        holder.nameView.setText(strategyBean.getName());
        //策略订阅
        holder.subscribeNumView.setText("" + strategyBean.getFollowNum());
        //策略创作者
        holder.authorView.setText(strategyBean.getCreator());
        //策略排名
        holder.rankingView.setText("" + (i + 1));

        // The rank passed here is the position plus one, not a value from the bean, so it matches
        // the number set on rankingView just above.
        updateRankBadge(holder, i+1);
        bindMode(holder, strategyBean);

        return view;
    }

    /**
     * 绑定策略排名信息。除数字之外，还包括：
     * 1. 字号变化：排名达到10、100时，字号变小
     * 2. 名次图片变化：1，2，3名对应不同的图片
     */
    private void updateRankBadge(ViewHolder viewHolder, int ranking) {
        // Text shrinks as the rank gains digits. For example, rank 7 gets 12sp, rank 42 gets 11sp
        // and rank 150 gets 8sp.
        if (ranking < 10) {
            viewHolder.rankingView.setTextSize(12.0f);
        } else if (ranking < 100) {
            viewHolder.rankingView.setTextSize(11.0f);
        } else {
            viewHolder.rankingView.setTextSize(8.0f);
        }

        // Ranks 1 to 3 get their own badge images, and every other rank is reset to the default
        // image. The reset matters because a recycled row may still carry a top-three badge.
        switch (ranking) {
            case 1:
                viewHolder.rankingImagesLayout.setBackgroundResource(R.mipmap.activity_item_ranking_first);
                break;
            case 2:
                viewHolder.rankingImagesLayout.setBackgroundResource(R.mipmap.activity_item_ranking_second);
                break;
            case 3:
                viewHolder.rankingImagesLayout.setBackgroundResource(R.mipmap.activity_item_ranking_third);
                break;
            default:
                viewHolder.rankingImagesLayout.setBackgroundResource(R.mipmap.activity_item_ranking_default);
                break;
        }
    }

    private void bindMode(ViewHolder holder, HomeRecommendStrategyBean strategyBean) {
        // With no matching case, the row shows only the layout's default score, unit, ring and
        // attribute content.
        switch (displayMode) {
            case 0:
                bindReturnMode(holder, strategyBean);
                break;
            case 1:
                bindSafetyMode(holder, strategyBean);
                break;
            case 3:
                bindStabilityMode(holder, strategyBean);
                break;
            case 4:
                bindWinRatioMode(holder, strategyBean);
                break;
            case 5:
                bindRetracementMode(holder, strategyBean);
                break;
        }
    }

    /**
     * 按收益分组的显示策略
     */
    private void bindReturnMode(ViewHolder holder, HomeRecommendStrategyBean strategyBean) {
        holder.scoreView.setTextColor(strategyBean.getColor());
        holder.unitView.setTextColor(strategyBean.getColor());
        holder.typeView.setText("收益");
        // In this mode the same return score drives both the headline text and the ring fill.
        holder.scoreView.setText("" + strategyBean.getReturnScore());
        holder.ringView.setPercent(strategyBean.getReturnScore());

        // Slot 1 shows stability and slot 2 shows safety. Each icon goes into the slot whose name
        // it matches, even though the statements are interleaved.
        holder.attrScore2View.setText("" + strategyBean.getSafeScore());
        holder.attrName2View.setText("安全: ");
        holder.icon1View.setImageResource(R.mipmap.icon_stability);

        holder.attrScore1View.setText("" + strategyBean.getStableScore());
        holder.attrName1View.setText("稳定: ");
        holder.icon2View.setImageResource(R.mipmap.icon_safety);

        // INVISIBLE rather than GONE keeps the third slot's space in the row layout while hiding
        // it.
        holder.attrScore3Layout.setVisibility(View.INVISIBLE);
    }

    /**
     * 按安全分组的显示策略
     */
    private void bindSafetyMode(ViewHolder holder, HomeRecommendStrategyBean strategyBean) {

        holder.scoreView.setTextColor(strategyBean.getColor());
        holder.unitView.setTextColor(strategyBean.getColor());
        holder.typeView.setText("安全");
        holder.scoreView.setText("" + strategyBean.getSafeScore());
        holder.ringView.setPercent(strategyBean.getSafeScore());

        holder.attrName1View.setText("收益: ");
        holder.attrScore1View.setText("" + strategyBean.getReturnScore());
        holder.icon1View.setImageResource(R.mipmap.icon_return);

        holder.attrName2View.setText("稳定: ");
        holder.attrScore2View.setText("" + strategyBean.getStableScore());
        holder.icon2View.setImageResource(R.mipmap.icon_stability);

        holder.attrScore3Layout.setVisibility(View.INVISIBLE);
    }

    /**
     * 按稳定分组的显示策略
     */
    private void bindStabilityMode(ViewHolder holder, HomeRecommendStrategyBean strategyBean) {

        holder.scoreView.setTextColor(strategyBean.getColor());
        holder.unitView.setTextColor(strategyBean.getColor());
        holder.typeView.setText("稳定");
        holder.scoreView.setText("" + strategyBean.getStableScore());
        holder.ringView.setPercent(strategyBean.getStableScore());

        holder.attrName1View.setText("收益: ");
        holder.attrScore1View.setText("" + strategyBean.getReturnScore());
        holder.icon1View.setImageResource(R.mipmap.icon_return);

        holder.attrName2View.setText("安全: ");
        holder.attrScore2View.setText("" + strategyBean.getSafeScore());
        holder.icon2View.setImageResource(R.mipmap.icon_safety);

        holder.attrScore3Layout.setVisibility(View.INVISIBLE);
    }

    /**
     * 按近期胜率分组的显示策略
     */
    private void bindWinRatioMode(ViewHolder holder, HomeRecommendStrategyBean strategyBean) {

        // Win ratio uses a fixed orange from resources instead of the strategy's color, and it
        // labels the number with a "%" unit.
        holder.scoreView.setTextColor(context.getResources().getColor(R.color.global_orange_convenience_1_5));
        holder.unitView.setTextColor(context.getResources().getColor(R.color.global_orange_convenience_1_5));
        holder.unitView.setText("%");
        // Text size follows the length of the formatted string. If formatNumber returned "12.34"
        // (five characters), the size drops to 18sp; "9.5" stays at 21sp. Both branches set a size
        // so a reused view never keeps the other value.
        String formattedRecentSuccessRate = StringUtils.formatNumber("" + strategyBean.getWinRatio());
        // 字号修改
        if (formattedRecentSuccessRate.length() >= 5) {
            holder.scoreView.setTextSize(18.0f);
        } else {
            holder.scoreView.setTextSize(21.0f);
        }
        holder.typeView.setText("胜率");
        holder.scoreView.setText(formattedRecentSuccessRate);
        // The ring stays empty in this mode, and only the number carries the value.
        holder.ringView.setPercent(0);

        holder.attrName1View.setText("收益: ");
        holder.attrScore1View.setText("" + strategyBean.getReturnScore());
        holder.icon1View.setImageResource(R.mipmap.icon_return);

        holder.attrName2View.setText("稳定: ");
        holder.attrScore2View.setText("" + strategyBean.getStableScore());
        holder.icon2View.setImageResource(R.mipmap.icon_stability);

        holder.attrName3View.setText("安全: ");
        holder.attrScore3View.setText("" + strategyBean.getSafeScore());
        holder.icon3View.setImageResource(R.mipmap.icon_safety);

        // All three attribute slots are shown here, with the third carrying the safety score.
        holder.attrScore3Layout.setVisibility(View.VISIBLE);
    }

    /**
     * 按收益回撤比分组的显示策略
     */
    private void bindRetracementMode(ViewHolder holder, HomeRecommendStrategyBean strategyBean) {

        // unitView is removed with GONE, so no unit text or space follows the ratio.
        holder.scoreView.setTextColor(context.getResources().getColor(R.color.global_retracement));
        holder.unitView.setVisibility(View.GONE);
        // The same length rule as win ratio applies: five or more characters gives 18sp, and fewer
        // gives 21sp.
        String formattedRetaReturnDrawdown = StringUtils.formatNumber("" + strategyBean.getRetaReturnDrawdown());
        // 字号修改
        if (formattedRetaReturnDrawdown.length() >= 5) {
            holder.scoreView.setTextSize(18.0f);
        } else {
            holder.scoreView.setTextSize(21.0f);
        }
        holder.typeView.setText("收益回撤比");
        holder.scoreView.setText(formattedRetaReturnDrawdown);
        holder.ringView.setPercent(0);

        holder.attrName1View.setText("收益: ");
        holder.attrScore1View.setText("" + strategyBean.getReturnScore());
        holder.icon1View.setImageResource(R.mipmap.icon_return);

        holder.attrName2View.setText("稳定: ");
        holder.attrScore2View.setText("" + strategyBean.getStableScore());
        holder.icon2View.setImageResource(R.mipmap.icon_stability);

        holder.attrName3View.setText("安全: ");
        holder.attrScore3View.setText("" + strategyBean.getSafeScore());
        holder.icon3View.setImageResource(R.mipmap.icon_safety);

        holder.attrScore3Layout.setVisibility(View.VISIBLE);
    }

    /**
     * Caches one row's child views. The instance is stored as the row's tag at inflation and read
     * back in getView for recycled rows.
     */
    static class ViewHolder {
        ColorfulRingProgressView ringView;

        TextView scoreView;
        TextView unitView;
        TextView typeView;

        //策略名称
        TextView nameView;
        //策略订阅
        TextView subscribeNumView;
        //策略创作者
        TextView authorView;

        ImageView icon1View;
        TextView attrName1View;
        TextView attrScore1View;

        ImageView icon2View;
        TextView attrName2View;
        TextView attrScore2View;

        ImageView icon3View;
        TextView attrName3View;
        TextView attrScore3View;
        LinearLayout attrScore3Layout;

        //策略排名
        TextView rankingView;
        //策略排名的底图
        RelativeLayout rankingImagesLayout;
    }
}
