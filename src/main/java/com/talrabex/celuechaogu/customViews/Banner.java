/*
 * Hosts a ConvenientBanner paging view inflated from layout_banner, and BannerHolder builds a
 * center-cropped ImageView for each page, then binds a BannerBean's picture URL and click listener
 * to it. Every constructor inflates the layout and registers a holder creator with no data.
 * setBanner registers a creator again, this time with the real list, indicator images and
 * horizontal centering, so it needs that inflation to have run first.
 */
package com.talrabex.celuechaogu.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.f.a.b.d_2;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.BannerBean;

import java.util.ArrayList;

public class Banner extends FrameLayout {

	String typeStatistic;

    private ConvenientBanner convenientBanner;
    private String tag = Banner.class.getSimpleName();

    public Banner(Context context) {
        super(context);
        initView(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_banner, this, true);
        convenientBanner = (ConvenientBanner) findViewById(R.id.convenientBanner);
        // The creator is registered with a null list so the banner is set up before any data
        // arrives; setBanner calls the same method again with the real beans.
        convenientBanner.a(new BannerHolderCreator(this), null);
        convenientBanner.a(4 * 1000L);
    }

    public void setBanner(ArrayList<BannerBean> bannerBeans) {
        convenientBanner.a(new BannerHolderCreatorAlt(this), bannerBeans);
        convenientBanner.a(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        convenientBanner.a(ConvenientBanner.b_2.CENTER_HORIZONTAL);
    }
    public void setTypeStatistic(String typeStatistic){
    	this.typeStatistic=typeStatistic;
    }

    /**
     * Returning true consumes every touch that reaches this view, so those events are not handed
     * back to the parent's onTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    public class BannerHolder implements com.bigkoo.convenientbanner.b.b_2<BannerBean> {
        private ImageView imageView;
        /**
         * Keeps an explicit reference to the enclosing Banner, which each holder passes on through
         * `this` to its click listener.
         */
        final Banner banner = Banner.this;

        @Override
        public View a(Context context) {
            // The view is kept in a field because the binding method below loads into it, so for
            // each holder creation must run before binding.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void a(Context context, int position, BannerBean data) {
            // Passes the bean's picture URL, the target ImageView and the shared application
            // options to d_2.a().a. The listener is set again on every bind, so it always refers
            // to the bean currently shown.
            d_2.a().a(data.getPicUrl(), imageView, ClcgApplication.imageOptions);
            imageView.setOnClickListener(new BannerClickListener(this, context, data));
        }
    }
}
