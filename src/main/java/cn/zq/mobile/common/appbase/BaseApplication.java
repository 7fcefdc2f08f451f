/*
 * Application base that, on creation, records itself as the global instance and initialises the
 * shared-preference helper. It also creates the alive-activity map and opens a greenDAO session on
 * the local cache database. The session and activity hook are static, so they are reachable
 * without the instance. Subclasses that override onCreate must call super for any of this setup to
 * happen.
 */
package cn.zq.mobile.common.appbase;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDexApplication;

import cn.zq.mobile.common.cache.greendao.DaoMaster;
import cn.zq.mobile.common.cache.greendao.DaoSession;
import cn.zq.mobile.common.storage.CommonSharePreference;

import java.util.HashMap;

@SuppressWarnings({"UnusedReturnValue", "unused"})
public abstract class BaseApplication extends MultiDexApplication {

    protected static BaseApplication sInstance;
    public static ActivityCommonHook activityCommonHook;
    
    protected HashMap<String, Activity> aliveHashMap;
    public static DaoSession daoSession;


    private void initGreenDao() {

        // Opens or creates "localcache.db" and gets a writable handle synchronously during
        // onCreate.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this, "localcache.db");
        SQLiteDatabase writableDatabase = devOpenHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(writableDatabase);
        daoSession = mDaoMaster.newSession();

    }
    public DaoSession getDaoSession (){
        return daoSession;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        initInstance();
        initSharePreference();
        aliveHashMap = new HashMap<>();
        initGreenDao();
    }

    /**
     * 返回所有生存的activity
     *
     * @return
     */
    public HashMap<String, Activity> getAliveHashMap() {
        return aliveHashMap;
    }

    /**
     * 关闭所有的Activity并退出进程
     */
    @Deprecated
    public void shutdown() {
        for (Activity working : aliveHashMap.values()) {
            working.finish();
        }
        // The map is replaced just before System.exit ends the process, so the new map is never
        // used afterwards.
        aliveHashMap = new HashMap<>();
        System.exit(0);
    }

    @Deprecated
    public void reboot() {
    }

    /**
     * 初始化sharedpreference
     */
    protected void initSharePreference() {
        CommonSharePreference.init(this);
    }

    /**
     * 保存全局实例
     */
    protected void initInstance() {
        sInstance = this;
    }

    public static BaseApplication getDefaultInstance() {
        return sInstance;
    }

}
