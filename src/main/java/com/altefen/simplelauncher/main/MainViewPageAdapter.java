/*
 * Splits a list of apps into pages of 25 and gives the pager one PageFragment per page; the page
 * count stays zero until showList supplies data.
 */
package com.altefen.simplelauncher.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.altefen.simplelauncher.bean.AppBean;
import com.altefen.simplelauncher.page.PageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：ViewPager的适配器
 */

public class MainViewPageAdapter extends FragmentStatePagerAdapter {

    private List<AppBean> mList = new ArrayList<>();
    private int mPages;
    private int mSinglePageCount = 25;

    public MainViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void showList(List<AppBean> list) {
        mList.clear();
        mList.addAll(list);
        // Size divided by 25, rounded up: 60 apps give 2 full pages plus 1 partial, so 3; an empty
        // list gives 0.
        mPages = list.size() / mSinglePageCount;
        if (list.size() % mSinglePageCount != 0) {
            mPages = mPages + 1;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return PageFragment.getInstance(getList(position));
    }

    /**
     * Returns a subList view of mList: page 2 of 60 apps covers indices 50 to 60, with the end
     * clamped to the size.
     */
    private List<AppBean> getList(int page) {
        int startIndex = mSinglePageCount * page;
        int endIndex = mSinglePageCount * (page + 1);
        if (endIndex > mList.size()) {
            endIndex = mList.size();
        }
        return mList.subList(startIndex, endIndex);
    }

    @Override
    public int getCount() {
        return mPages;
    }
}
