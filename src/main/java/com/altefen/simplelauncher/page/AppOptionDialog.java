/*
 * Bottom sheet of actions for one app, shown full width at a third of the screen height.
 * setAppBean must be called before the dialog builds its view, because bindView reads the app at
 * once to label the favourite button and every click handler uses it. Each action hides the dialog
 * when done; only the favourite toggle reports back, through onAction1.
 */
package com.altefen.simplelauncher.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altefen.baselib.base.AltefenBaseDialog;
import com.altefen.baselib.utils.CacheUtil;
import com.altefen.baselib.utils.ListUtil;
import com.altefen.baselib.utils.ScreenUtil;
import com.altefen.simplelauncher.R;
import com.altefen.simplelauncher.bean.AppBean;
import com.altefen.simplelauncher.setting.SettingActivity;

import java.util.ArrayList;
import java.util.List;

public class AppOptionDialog extends AltefenBaseDialog {
    @BindView(R.id.app_option_btn_main)
    TextView mBtnMain;

    @BindView(R.id.app_option_btn_uninstall)
    TextView mBtnUninstall;

    @BindView(R.id.app_option_btn_dismiss)
    View mBtnDismiss;

    @BindView(R.id.app_option_btn_wallpaper)
    TextView mBtnWallpaper;

    @BindView(R.id.app_option_btn_detail)
    TextView mBtnDetail;

    @BindView(R.id.app_option_btn_setting)
    TextView mBtnSetting;
    private AppBean mAppBean;

    public void setAppBean(AppBean appBean) {
        mAppBean = appBean;
    }

    public AppOptionDialog(Context context) {
        super(context);
    }

    @Override
    protected Drawable getDialogBackGround() {
        return null;
    }

    @Override
    protected int getDialogHeight() {
        // For a 1920-pixel-high screen this gives 640 pixels.
        return ScreenUtil.getScreenHeight(mContext) / 3;
    }

    @Override
    protected int getDialogWidth() {
        return ScreenUtil.getScreenWidth(mContext);
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.Animation_Bottom_Dialog;
    }

    @Override
    protected void bindView(View view) {
        // Fields are bound from mRootView, not from the passed view, before any of them is used
        // below.
        ButterKnife.bind(this, mRootView);
        // The label reflects the state at bind time; the same isMain value decides what the click
        // does.
        if (mAppBean.isMain()) {
            mBtnMain.setText("取消常用");
        } else {
            mBtnMain.setText("设置常用");
        }
        mBtnMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "main" cache key holds package names of favourite apps; a missing or
                // unusable list starts empty.
                CacheUtil<List<String>> cacheUtil = new CacheUtil<>();
                List<String> mains = cacheUtil.getCache(mContext, "main");
                if (!ListUtil.isAvaliable(mains)) {
                    mains = new ArrayList<>();
                }
                if (mAppBean.isMain()) {
                    mains.remove(mAppBean.getPackageName());
                } else {
                    // Caps additions at five: with [a,b,c,d,e] stored, adding f drops a, the
                    // oldest, and saves [b,c,d,e,f].
                    if (mains.size() >= 5) {
                        mains.remove(0);
                    }
                    mains.add(mAppBean.getPackageName());
                }
                cacheUtil.saveCache(mContext, mains, "main");
                // The listener is optional; it is told after the cache is saved, so it can reload
                // the new list.
                if (mDialogActionListener != null) {
                    mDialogActionListener.onAction1("");
                }
                hideDialog();
            }
        });

        mBtnUninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A package URI names the app for the system uninstall screen; the dialog hides
                // without waiting for the result.
                Uri uri = Uri.fromParts("package", mAppBean.getPackageName(), null);
                Intent intent = new Intent(Intent.ACTION_DELETE, uri);
                mContext.startActivity(intent);
                hideDialog();
            }
        });
        mBtnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialog();
            }
        });

        mBtnWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置壁纸
                Intent chooseIntent = new Intent(Intent.ACTION_SET_WALLPAPER);
                mContext.startActivity(Intent.createChooser(chooseIntent, "选择壁纸"));
                hideDialog();
            }
        });

        mBtnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this action catches a failure to start the activity, showing a toast; the
                // dialog is hidden either way.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", mAppBean.getPackageName(), null));
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    showToast("进入应用详情失败");
                    e.printStackTrace();
                }
                hideDialog();
            }
        });

        mBtnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity.enterSetting(mContext);
                hideDialog();
            }
        });
    }


    @Override
    protected int getGravity() {
        // Together with the full width and one-third height, anchors the sheet to the bottom edge.
        return Gravity.BOTTOM;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_app_dialog;
    }
}
