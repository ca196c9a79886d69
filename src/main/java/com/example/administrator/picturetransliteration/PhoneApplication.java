package com.example.administrator.picturetransliteration;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.example.administrator.picturetransliteration.common.frame.alipay.InterFace.PayCallbackInterFace;
import com.example.administrator.picturetransliteration.common.frame.common.ContentValue;
import com.example.administrator.picturetransliteration.common.frame.common.Contacts;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.db.entity.UserEntity;
import com.example.administrator.picturetransliteration.db.greendao.DaoSession;
import com.example.administrator.picturetransliteration.db.greendao.UserEntityDao;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.tauth.Tencent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: app-wide state (server address, channel, referral ids, the open activities),
 * the local user database and the SDK start-up, which waits for privacy consent.
 */
public class PhoneApplication extends Application {

    /**
     * Raising this runs onUpgrade, which drops and recreates the user table and loses the stored
     * user.
     */
    private static final String DB_NAME = "picturetransliteration.db";
    private static final int DB_VERSION = 1;

    /**
     * Set in onCreate, so it is null before the application has been created.
     */
    private static PhoneApplication instance;

    /**
     * Background threads for downloads, file scans and image work.
     */
    public static ExecutorService executorMian = Executors.newCachedThreadPool();

    /**
     * The pending payment's result handler; set by VipHttp before paying and cleared once it has
     * reported.
     */
    public static PayCallbackInterFace payCallbackInterFace;

    /**
     * Created on the first getmTencent call, with the application as context.
     */
    private static Tencent mTencent;

    /**
     * Server address for HttpUtils; the system property app.baseUrl overrides the built-in one.
     */
    public String baseUrl = System.getProperty("app.baseUrl", Contacts.BASEURL);

    /**
     * Channel code sent as channelCode with every request, from the UMENG_CHANNEL meta-data.
     */
    public String originate;

    /**
     * Referral data from an install link or the clipboard, sent with login and registration.
     */
    public String seniorUserId;
    public String taskDisid;

    /**
     * The activity last resumed.
     */
    public FragmentActivity activity;

    private final List<FragmentActivity> activityList = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DaoSession daoSession;

    public static PhoneApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance returns this application from here on.
        instance = this;
        originate = readChannel();
        // SDKs start only once the privacy policy has been accepted (ConfirmXyDialog stores the
        // flag and calls initSDK the first time).
        if (ValueUtils.getPrefsLong("initSDK", 0) == 1) {
            initSDK();
        }
    }

    public void initSDK() {
        FileDownloader.setup(this);
    }

    public static Tencent getmTencent() {
        if (mTencent == null) {
            // This uses instance, so it works only after onCreate has run.
            mTencent = Tencent.createInstance(ContentValue.QQ_APP_ID, instance);
        }
        return mTencent;
    }

    public void addActivity(FragmentActivity activity) {
        // Drops activities that are already gone, so the list only holds live ones.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            if (activityList.get(i).isFinishing() || activityList.get(i).isDestroyed()) {
                activityList.remove(i);
            }
        }
        activityList.add(activity);
    }

    /**
     * Finishes every registered activity, e.g. on sign-out or before leaving the app.
     */
    public void destroyActivity() {
        for (FragmentActivity a : activityList) {
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
        // Cleared afterwards so that finished activities are no longer referenced.
        activityList.clear();
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string, not null, when the package info cannot be read.
            return "";
        }
    }

    public void runOnUiThreadDelay(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * The signed-in user, read back from the local database; null when no user is stored (never
     * signed in, or signed out, which deletes the rows).
     */
    public UserEntity getUserEntity() {
        List<UserEntity> users = getDaoSession().getUserEntityDao().loadAll();
        // Only the first loaded row is returned, and null when the table is empty.
        return users.isEmpty() ? null : users.get(0);
    }

    /**
     * Keeps the user in the local database, replacing the stored row with the same id.
     */
    public void setUserEntity(UserEntity userEntity) {
        getDaoSession().insertOrReplace(userEntity);
    }

    /**
     * Synchronized so that two threads cannot build two sessions; the session is built once and
     * then reused.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            SQLiteOpenHelper helper = new SQLiteOpenHelper(this, DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // false means the table is created without an "if not exists" check; onCreate
                    // runs only for a new database file.
                    UserEntityDao.createTable(new StandardDatabase(db), false);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    Database database = new StandardDatabase(db);
                    // true means the table is dropped only if it exists. Every stored user row is
                    // lost on upgrade.
                    UserEntityDao.dropTable(database, true);
                    UserEntityDao.createTable(database, false);
                }
            };
            // getWritableDatabase creates or upgrades the file here, on the calling thread.
            Database db = new StandardDatabase(helper.getWritableDatabase());
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
            daoConfigMap.put(UserEntityDao.class, new DaoConfig(db, UserEntityDao.class));
            // Session identity scope: within this session, the same row loads as the same object.
            daoSession = new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
        }
        return daoSession;
    }

    private String readChannel() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                // Meta-data values can be numbers, so the value is turned into text. It is null
                // when the key is absent.
                return channel == null ? null : String.valueOf(channel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no channel
        }
        // Null when there is no meta-data or the package cannot be found.
        return null;
    }
}
