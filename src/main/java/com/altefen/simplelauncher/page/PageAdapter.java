/*
 * Supplies one grid cell per app, with an icon, name and optional random background, from a
 * private copy of the app list. Each cell is sized to a sixth of the screen height below the
 * status bar, and a holder cached in the view's tag rebinds recycled cells. Taps and long presses
 * are forwarded to one OnAppClicklistener with the AppBean of that cell.
 */
package com.altefen.simplelauncher.page;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altefen.baselib.utils.CacheUtil;
import com.altefen.baselib.utils.ScreenUtil;
import com.altefen.simplelauncher.R;
import com.altefen.simplelauncher.bean.AppBean;
import com.altefen.simplelauncher.interfaces.OnAppClicklistener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PageAdapter extends BaseAdapter {
    private List<AppBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Stored only; the rows and columns actually shown come from the grid the caller sets up.
     */
    private int mRows = 5;
    /**
     * Optional; when null, taps and long presses are ignored.
     */
    private OnAppClicklistener mItemClickListener;

    public PageAdapter(Context context) {
        mContext = context;
    }


    public void setRows(int rows) {
        mRows = rows;
    }

    public void setItemClickListener(OnAppClicklistener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Copies the entries, so later changes to the caller's list have no effect; nothing here
     * notifies the grid, so it is filled before the adapter is attached.
     */
    public void showList(List<AppBean> list) {
        mList.clear();
        mList.addAll(list);
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are only stable while the list is unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AppViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_app, viewGroup, false);
            holder = new AppViewHolder(view);
            view.setTag(holder);
            //高度为屏幕去掉状态栏后的六分之一
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // With a 1920-pixel screen and a 60-pixel status bar this is (1920 - 60) / 6 = 310
            // pixels.
            layoutParams.height = (ScreenUtil.getScreenHeight(mContext) - ScreenUtil.getStatusHeight(mContext)) / 6;
            view.setLayoutParams(layoutParams);
        } else {
            holder = (AppViewHolder) view.getTag();
            //默认高度为0 不知道是什么情况
            if (view.getHeight() == 0) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (ScreenUtil.getScreenHeight(mContext) - ScreenUtil.getStatusHeight(mContext)) / 6;
                view.setLayoutParams(layoutParams);
            }
        }

        holder.bindView(mList.get(i), i);
        return view;
    }

    class AppViewHolder {
        private View mItemView;
        private ImageView mIvIcon;
        private TextView mTvName;

        public AppViewHolder(View itemView) {
            this.mItemView = itemView;
            this.mIvIcon = itemView.findViewById(R.id.item_app_iv_icon);
            this.mTvName = itemView.findViewById(R.id.item_app_tv_name);
        }

        public void bindView(final AppBean entity, int position) {
            //背景颜色
            boolean isRandom = false;
            try {
                CacheUtil<Boolean> randomCache = new CacheUtil<>();
                // If nothing is cached, unboxing the null result throws inside the try, and
                // isRandom stays false.
                isRandom= randomCache.getCache(mContext,"randomcolor");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isRandom) {
                Random random = new Random();
                // nextInt(225) yields 0 to 224 per channel, so the fully opaque color never has a
                // channel at 255.
                int r = random.nextInt(225);
                int g = random.nextInt(225);
                int b = random.nextInt(225);
                int color = Color.argb(255, r, g, b);
                mItemView.setBackgroundColor(color);
            }
            this.mIvIcon.setImageDrawable(entity.getIcon());
            this.mTvName.setText(entity.getName());
            this.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onClick(entity);
                    }
                }
            });
            this.mItemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onLongClick(entity);
                    }
                    // Returning true consumes the long press, so the plain click listener does not
                    // also run.
                    return true;
                }
            });
        }
    }
}
