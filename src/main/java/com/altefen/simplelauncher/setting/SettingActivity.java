/*
 * Shows the launcher settings screen and keeps three preferences in CacheUtil: the sort position
 * under "sort", and two switches under "randomcolor" and "hide". initView restores each control
 * from its key, falling back to 0 or false when reading throws. It then attaches a listener that
 * writes every change back at once. Choosing a sort also sends the "更新" broadcast message.
 */
package com.altefen.simplelauncher.setting;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altefen.baselib.base.AltefenBaseActivity;
import com.altefen.baselib.base.AltefenBaseBroadCastReceiver;
import com.altefen.baselib.base.AltefenBaseDialog;
import com.altefen.baselib.utils.CacheUtil;
import com.altefen.simplelauncher.R;
import com.altefen.simplelauncher.main.MainReceiver;

public class SettingActivity extends AltefenBaseActivity {

    @BindView(R.id.set_btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.set_sort)
    AppCompatSpinner mSetSort;
    @BindView(R.id.switch_random_color)
    Switch mSwitchRandomColor;
    @BindView(R.id.switch_hide)
    Switch mSwitchHide;


    @Override
    protected void doInOnCreateBeforeSuper() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.act_setting;
    }

    @Override
    protected void initIDs() {
        // Fills the @BindView fields from this activity's views; initView dereferences them.
        ButterKnife.bind(this);
    }

    /**
     * The screen registers no receiver and no loading dialog, so both hooks return null.
     */
    @Override
    protected AltefenBaseBroadCastReceiver getReceiver() {
        return null;
    }

    @Override
    protected AltefenBaseDialog getLoadingDialog() {
        return null;
    }

    @Override
    protected boolean isDialogCanCancel() {
        return false;
    }

    @Override
    protected void doInOnCreateEnd() {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        CacheUtil<Integer> sortCache = new CacheUtil<>();
        // 0 selects the first spinner entry when the cached value cannot be read.
        int value = 0;
        try {
            value = sortCache.getCache(mContext, "sort");
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println(value);
        // The saved position is applied before the listener is attached below.
        mSetSort.setSelection(value, true);
        mSetSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                CacheUtil<Integer> cacheUtil = new CacheUtil<>();
                // The new position is saved under the same "sort" key read above. A broadcast is
                // then sent through the base activity's helper, with a MainReceiver and the
                // message "更新".
                cacheUtil.saveCache(mContext, i, "sort");
                System.out.println("Selected:" + i);
                sendBroadCastMsg(new MainReceiver(null), "更新");

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Declared final because the listener below captures it; the same instance reads and
        // writes the "randomcolor" key.
        final CacheUtil<Boolean> randomCache = new CacheUtil<>();
        boolean isRandomColor = false;
        try {
            isRandomColor = randomCache.getCache(mContext, "randomcolor");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSwitchRandomColor.setChecked(isRandomColor);
        mSwitchRandomColor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle is saved immediately; there is no separate confirm step.
                randomCache.saveCache(mContext, b, "randomcolor");
            }
        });

        final CacheUtil<Boolean> hideCache = new CacheUtil<>();
        boolean isHide = false;
        try {
            isHide = hideCache.getCache(mContext, "hide");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSwitchHide.setChecked(isHide);
        mSwitchHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Saved under "hide", the key read above to set this switch's starting state.
                hideCache.saveCache(mContext, b, "hide");
            }
        });
    }

    /**
     * Opens this screen from any caller that has a Context, using an explicit Intent.
     */
    public static void enterSetting(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);

    }
}
