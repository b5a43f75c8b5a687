/*
 * Records that an app was used by writing its package, a timestamp and a use count to the app
 * table. saveData first checks its arguments, then builds an Observable whose body looks up the
 * package's row. If the row exists it raises the count and time; otherwise it inserts the package
 * with count 1. The body runs on an io thread, while the observer is set to the main thread.
 * Results reach the caller only through the AltefenDataLoadListener it passes in.
 */
package com.altefen.simplelauncher.page.model;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.altefen.baselib.interfaces.AltefenDataLoadListener;
import com.altefen.baselib.utils.log.BLog;
import com.altefen.simplelauncher.bean.AppBean;
import com.altefen.simplelauncher.db.AppDBHelper;
import com.altefen.simplelauncher.page.contract.PageContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PageModel implements PageContract.Model {
    private Context mContext;

    public PageModel(Context context) {
        mContext = context;
    }


    @Override
    public void saveData(final AppBean appBean, final AltefenDataLoadListener<String> loadListener) {
        // With no listener the call returns before any database work is done.
        if (loadListener == null) {
            return;
        }
        // A null app is reported as failed without touching the database.
        if (appBean == null) {
            loadListener.failed("App数据错误");
            return;
        }
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                BLog.e("保存app数据成功");
                loadListener.success(s);
            }

            @Override
            public void onError(Throwable e) {
                BLog.e("保存app数据失败");
                e.printStackTrace();
                loadListener.failed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        // This body runs on the io thread chosen by subscribeOn. Any exception thrown here other
        // than SQLException goes to the observer's onError, which passes its message to failed.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    AppDBHelper helper = AppDBHelper.getInstance(mContext);
                    String query_sql = "select * from app where package = ? ";
                    Cursor cursor = helper.getReadableDatabase().rawQuery(query_sql, new String[]{appBean.getPackageName()});
                    boolean has = false;
                    int count = 0;
                    // Only the first matching row is read. The insert below writes values in the
                    // order package, time, count, so column index 2 is the count. Example: a
                    // package saved once has count 1, so this save reads 1 and the update writes 2
                    // with the current time.
                    if (cursor.moveToNext()) {
                        has = true;
                        count = cursor.getInt(2);
                    }
                    cursor.close();
                    String add_sql = "insert into app values ( ? , ? , ? )";
                    String update_sql = "update app set time = ? , count = ?  where package = ?";
                    if (has) {
                        count++;
                        helper.getReadableDatabase().execSQL(update_sql, new Object[]{System.currentTimeMillis(), count, appBean.getPackageName()});
                    } else {
                        helper.getWritableDatabase().execSQL(add_sql, new Object[]{appBean.getPackageName(), System.currentTimeMillis(), 1});
                    }
                    // The listener is called directly here, on the io thread, rather than through
                    // the observer.
                    loadListener.success("保存成功");
                } catch (SQLException e) {
                    e.printStackTrace();
                    loadListener.failed("保存失败");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
