/*
 * Fills the position gauge from the position response. It shows the position text and a date
 * label, and sizes two side-by-side views by layout weight so their shares add up to 1. Failure
 * and error are ignored, so the gauge keeps its previous values.
 */
package com.talrabex.celuechaogu.home;

import android.widget.LinearLayout;

import com.talrabex.celuechaogu.bean.MagicPositionBean;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;

class MagicPositionCallback implements HttpClient.ResponseCallback {
    final HomeFragment fragment;

    MagicPositionCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String e) {
    }

    @Override
    public void onSuccess(String json) {
        fragment. magicPosition = JsonUtils.fromJson(json, MagicPositionBean.class);
        String positionStr = fragment. magicPosition.getPosition();
        fragment. magicPositionText.setText(fragment. magicPosition.getPosition());
        String today = fragment. magicPosition.getToday();
        String tradeDate = fragment. magicPosition.getTradeDate();
        // When the data is from today the label uses the fixed "today" wording; otherwise the
        // trade date string is prepended.
        String dateStr = today.equals(tradeDate)?"今日平均持仓: ":tradeDate + "平均持仓: ";
        fragment. magicPositionDateText.setText(dateStr);
        try {
            // For example, "60" gives weights 0.6 and 0.4. A non-integer string throws here, so
            // the bar keeps its old weights while the text above has already been updated.
            int positionInt = Integer.parseInt(positionStr);
            fragment. positionOwnView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, positionInt / 100f));
            fragment. positionIdleView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1 - (positionInt / 100f)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
    }
}
