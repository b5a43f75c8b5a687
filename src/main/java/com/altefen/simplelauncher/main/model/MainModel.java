/*
 * Builds the launcher's app list off the main thread and hands it to a listener on the main
 * thread. An RxJava chain first asks the package manager for every launchable activity and turns
 * each into an AppBean, optionally leaving out the launcher itself. A map step then merges stored
 * launch counts and times from the app table, marks packages found in the cached main list, and
 * sorts by the cached sort mode. An exception in either step reaches onError, which reports its
 * message through failed; success delivers the sorted list.
 */
package com.altefen.simplelauncher.main.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;

import com.altefen.baselib.interfaces.AltefenDataLoadListener;
import com.altefen.baselib.utils.CacheUtil;
import com.altefen.baselib.utils.ListUtil;
import com.altefen.baselib.utils.log.BLog;
import com.altefen.simplelauncher.bean.AppBean;
import com.altefen.simplelauncher.db.AppDBHelper;
import com.altefen.simplelauncher.main.contract.MainContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MainModel implements MainContract.Model {

    /**
     * Used for the package manager, the database helper, the caches, and the install-time and
     * colour lookups inside the comparators.
     */
    private Context mContext;

    public MainModel(Context context) {
        this.mContext = context;
    }

    @Override
    public void loadAllApps(final AltefenDataLoadListener<List<AppBean>> loadListener) {
        // Without a listener no work starts at all, so neither the package query nor the database
        // read runs.
        if (loadListener == null) {
            return;
        }
        //使用rxjava的来处理IO
        final Observer<List<AppBean>> observer = new Observer<List<AppBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<AppBean> list) {
                BLog.e("加载所有app列表成功,大小为:" + list.size());
                // Runs on the main thread because of observeOn at the end of the chain.
                loadListener.success(list);
            }

            @Override
            public void onError(Throwable e) {
                BLog.e("加载app列表失败");
                e.printStackTrace();
                // The message comes from the Throwable, so in the empty-query case it is the text
                // set in the error below; Throwable.getMessage can also return null.
                loadListener.failed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        // Nothing runs until subscribe at the end of the chain; this body then executes on an io
        // scheduler thread.
        Observable.create(new ObservableOnSubscribe<List<AppBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AppBean>> emitter) throws Exception {
                //加载所有App程序信息
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                // ACTION_MAIN with CATEGORY_LAUNCHER matches activities shown in a home-screen
                // launcher; queryIntentActivities returns one ResolveInfo per matching activity.
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> allapps = mContext.getPackageManager().queryIntentActivities(mainIntent, 0); // 获取所有安装的app
                if (ListUtil.isAvaliable(allapps)) {
                    List<AppBean> result = new ArrayList<>();
                    for (int i = 0; i < allapps.size(); i++) {
                        AppBean appBean = AppBean.ConvertFromResolveInfo(mContext, allapps.get(i));
                        // The hide flag is read again for each app; any exception while reading or
                        // unboxing it leaves cache false, so nothing is filtered.
                        CacheUtil<Boolean> cacheUtil = new CacheUtil<Boolean>();
                        boolean cache = false;
                        try {
                            cache = cacheUtil.getCache(mContext, "hide");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When hide is set, only the launcher's own package is left out; every
                        // other app is kept.
                        if (cache) {
                            if (!appBean.getPackageName().equals("com.altefen.simplelauncher")) {
                                result.add(appBean);
                            }
                        } else {
                            result.add(appBean);
                        }
                    }
                    emitter.onNext(result);
                } else {
                    // Taken when ListUtil reports the query result unavailable; onError skips the
                    // map step and goes straight to the observer.
                    emitter.onError(new Exception("找不到安装的app"));
                }
            }
        }).map(new Function<List<AppBean>, List<AppBean>>() {
            // Runs on the same io thread as the create step, since subscribeOn applies to the
            // whole chain.
            @Override
            public List<AppBean> apply(List<AppBean> allapps) throws Exception {
                // Opening the readable database makes SQLiteOpenHelper call onCreate when the file
                // does not exist yet, so the app table is created on first use.
                AppDBHelper sqLiteHelper = AppDBHelper.getInstance(mContext);
                String query_sql = "select * from app ";
                Cursor cursor = sqLiteHelper.getReadableDatabase().rawQuery(query_sql, null);
                List<AppBean> dbResult = new ArrayList<>();
                while (cursor.moveToNext()) {
                    // Column indexes follow the table's declared order: package, then time, then
                    // count.
                    String packageName = cursor.getString(0);
                    long startTime = cursor.getLong(1);
                    int startCount = cursor.getInt(2);
                    AppBean appEntity = new AppBean();
                    appEntity.setPackageName(packageName).setTime(startTime).setCount(startCount);
                    dbResult.add(appEntity);
                }
                cursor.close();
                //更新安装的app的启动信息
                for (int i = 0; i < dbResult.size(); i++) {
                    AppBean dbApp = dbResult.get(i);
                    // Matching relies on AppBean.equals comparing a bean holding only package,
                    // time and count with a full installed entry; rows for packages not in the
                    // list are ignored, and installed apps without a row keep whatever
                    // ConvertFromResolveInfo gave them.
                    if (allapps.contains(dbApp)) {
                        allapps.get(allapps.indexOf(dbApp)).setCount(dbApp.getCount()).setTime(dbApp.getTime());
                    }
                }
                //更新main信息
                CacheUtil<List<String>> cacheUtil = new CacheUtil<>();
                // Unlike the hide and sort reads this one has no try block, so an exception here
                // fails the whole load through onError.
                List<String> main = cacheUtil.getCache(mContext, "main");
                // If no main list is cached, every main flag stays as the bean conversion set it.
                if (ListUtil.isAvaliable(main)) {
                    for (int i = 0; i < allapps.size(); i++) {
                        AppBean app = allapps.get(i);
                        if (main.contains(app.getPackageName())) {
                            app.setMain(true);
                        } else {
                            app.setMain(false);
                        }
                    }
                }
                //排序
                CacheUtil<Integer> sortCache = new CacheUtil<>();
                // Stays 0, install time ascending, when the sort entry cannot be read or unboxed.
                int sort = 0;
                try {
                    sort = sortCache.getCache(mContext, "sort");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A value outside 0 to 7 matches no case and keeps the order the package manager
                // returned.
                switch (sort) {
                    case 0: //按安装时间排序 升序
                        Collections.sort(allapps, new Comparator<AppBean>() {
                            @Override
                            public int compare(AppBean o1, AppBean o2) {
                                return (o1.getInstallTime(mContext) + "").compareTo((o2.getInstallTime(mContext) + ""));
                            }
                        });
                        break;
                    case 1: //按安装时间排序 降序
                        Collections.sort(allapps, new Comparator<AppBean>() {
                            @Override
                            public int compare(AppBean o1, AppBean o2) {
                                return (o2.getInstallTime(mContext) + "").compareTo((o1.getInstallTime(mContext) + ""));
                            }
                        });
                        break;
                    case 2: //按照打开次数排序 降序
                        Collections.sort(allapps, new Comparator<AppBean>() {
                            @Override
                            public int compare(AppBean o1, AppBean o2) {
                                // With o1 at 3 launches and o2 at 7, o2 - o1 = 4 is positive, so
                                // o1 sorts after o2 and higher counts come first.
                                return o2.getCount() - o1.getCount();
                            }
                        });
                        break;
                    case 3: //按照打开次数排序 升序
                        Collections.sort(allapps, new Comparator<AppBean>() {
                            @Override
                            public int compare(AppBean o1, AppBean o2) {
                                return o1.getCount() - o2.getCount();
                            }
                        });
                        break;
                    case 4: //按使用时间排序 降序
                        Collections.sort(allapps, new Comparator<AppBean>() {
                            @Override
                            public int compare(AppBean o1, AppBean o2) {
                                return (o2.getTime() + "").compareTo(o1.getTime() + "");
                            }
                        });
                        break;
                    case 5: //按使用时间排序 升序
                        Collections.sort(allapps, new Comparator<AppBean>() {
                            @Override
                            public int compare(AppBean o1, AppBean o2) {
                                return (o1.getTime() + "").compareTo(o2.getTime() + "");
                            }
                        });
                        break;
                    case 6: //按名称排序 降序
                        Collections.sort(allapps, new Comparator<AppBean>() {
                            @Override
                            public int compare(AppBean o1, AppBean o2) {
                                // Swapped arguments give descending String.compareTo order, which
                                // is case-sensitive: a name starting with "b" comes before one
                                // starting with "B".
                                return o2.getName().compareTo(o1.getName());
                            }
                        });
                        break;
                    case 7: //按照颜色排序
                        Collections.sort(allapps, new Comparator<AppBean>() {
                            @Override
                            public int compare(AppBean o1, AppBean o2) {
                                int o1_red = Color.red(o1.getColor(mContext));
                                int o1_green = Color.green(o1.getColor(mContext));
                                int o1_blue = Color.blue(o1.getColor(mContext));
                                int o2_red = Color.red(o2.getColor(mContext));
                                int o2_green = Color.green(o2.getColor(mContext));

                                int o2_blue = Color.blue(o2.getColor(mContext));
                                // For colours (200,10,10) and (200,40,0), red ties at 0, so green
                                // decides: 10 - 40 = -30 places the first ahead.
                                int redDiff = o1_red - o2_red;
                                int greenDiff = o1_green - o2_green;
                                int blueDiff = o1_blue - o2_blue;
                                // Red, then green, then blue: a minimum of the three differences
                                // would let a < b and b < a both hold.
                                return redDiff != 0 ? redDiff : greenDiff != 0 ? greenDiff : blueDiff;
                            }
                        });
                        for (int i = 0; i < allapps.size(); i++) {
                            System.out.println(allapps.get(i).getColor(mContext));

                        }
                        break;
                }
                // The list instance emitted by the create step, now merged and sorted, is what the
                // observer receives in onNext.
                return allapps;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
