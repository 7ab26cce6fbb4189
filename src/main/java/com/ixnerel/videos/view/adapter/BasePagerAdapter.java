/*
 * Base ViewPager adapter: each page inflates the subclass's attachLayout, binds ButterKnife fields
 * to the new page, adds it to the container and fills it with refreshUI for that position's item.
 * The page view is itself the key object, so isViewFromObject compares identity and destroyItem
 * removes that view.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {

    protected List<T> mData;
    private View mRootView;
    private Context mContext;

    public BasePagerAdapter(Context context,List<T> dataList){
        mData = dataList;
        mContext=context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //注意: 记得移除
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        mRootView = LayoutInflater.from(mContext)
                .inflate(attachLayout(), container, false);
        // Binding targets this adapter, so the bound fields point at the page instantiated last;
        // refreshUI must run right after binding to fill that page.
        ButterKnife.bind(this,mRootView);
        //注意:记得添加
        container.addView(mRootView);
        refreshUI(mData.get(position));
        return mRootView;
    }

    public abstract int attachLayout();

    public abstract void refreshUI(T data);
}
