/*
 * Pager adapter that shows a list as a long looping strip: with looping on it reports 300 pages
 * per item and maps each page back to a list index by modulo. Each page view is built by a holder
 * from the creator and tagged with that holder. After each update it moves the CBLoopViewPager off
 * its first and last pages to items that pager names, so setViewPager must be called before the
 * pager updates.
 */
package com.bigkoo.convenientbanner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ResourceIds;
import com.bigkoo.convenientbanner.holder.ItemHolder;
import com.bigkoo.convenientbanner.holder.ItemHolderCreator;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.List;

public class BannerPagerAdapter<T> extends PagerAdapter {

   //数据
    protected List<T> dataList;
   //自定义viewHolder的创建器
    protected ItemHolderCreator holderCreator;
    //ViewPager
    private CBLoopViewPager viewPager;
    //是否可以循环
    private boolean looping= true;
   //大循环的乘数
    private final int  loopMultiplier = 300;


    public BannerPagerAdapter(ItemHolderCreator holderCreator,List<T> dataList) {
        this.holderCreator = holderCreator;
        this.dataList = dataList;
    }


    /**
     * With 5 items, page 1234 maps to 1234 % 5 = 4; with an empty list every page maps to 0.
     */
    public int getRealPosition(int position) {
        final int realCount = getRealCount();
        return realCount == 0 ? 0 : position % realCount;
    }

    /**
     * With 5 items and looping on this reports 5 * 300 = 1500 pages; with an empty or null list it
     * reports 0.
     */
    @Override
    public int getCount() {
        //为了能循环放大比较多的倍数，极大数字
        return looping ? getRealCount() * loopMultiplier : getRealCount();
    }

    public int getRealCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // convertView is passed as null, so every page gets a new holder and view.
        View view = getItemView(getRealPosition(position),null,container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        int position = viewPager.getCurrentItem();
        // Only on page 0 or the last page is the pager moved, without animation, to the page given
        // by getFristItem() or getLastItem(); any other page is set back to itself.
        if (position == 0) {
            //第一页，跳到第一个
            position = viewPager.getFristItem();
        } else if (position == getCount() - 1) {
            //最后一页，跳到最后一个
            position = viewPager.getLastItem();
        }
        try {
            viewPager.setCurrentItem(position,false);
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 设置ViewPager可否循环
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * 为Pager设置CB_ViewPager
     */
    public void setViewPager(CBLoopViewPager cb_viewPager) {
        this.viewPager = cb_viewPager;
    }

    /**
     * 获得View，如果不存在则生成它，有数据时绑定数据
     */
    public View getItemView( int position,View convertView, ViewGroup parent) {
        ItemHolder holder = null;
       //如果传递过来的View是空，从holderCreator里创建Holder
        if (convertView == null) {
            holder = (ItemHolder) holderCreator.createHolder();
            convertView = holder.createView(parent.getContext());
            convertView.setTag(ResourceIds.ViewTagIds.cb_item_tag, holder);
        } else {
            //从View中获取Holder
            holder = (ItemHolder) convertView.getTag(ResourceIds.ViewTagIds.cb_item_tag);
        }
        // With no data the view is returned unbound; otherwise position must be a real list index,
        // not a page number.
        if (null == dataList || dataList.isEmpty())
            return convertView;
        holder.bindData(parent.getContext(), position, dataList.get(position));
        return convertView;
    }
}
