/*
 * Starts the hot-patch SDK before the real application runs. attachBaseContext hands this context
 * to SophixManager, together with the app's version name, a debug flag read from the application
 * flags and a status callback, and then calls initialize. RealApplicationStub names AppApplication
 * as the class the SDK starts as the actual application. The callback stores a patch marker
 * through SettingsHelper and logs each status. On code 12 it ends the process if the app is in the
 * background, and on codes 13, 4, 11 and 22 it clears local patches.
 */
package com.pritaren.app.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;
import android.util.Log;

import androidx.annotation.Keep;

import com.pritaren.app.utils.SettingsHelper;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

import java.util.List;

/**
 * 阿里云热修复接入
 */
public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // Runs after super so the base context exists. This happens before onCreate, so patches
        // can load before the real application starts.
        initSophix();
    }

    @Keep
    @SophixEntry(AppApplication.class)
    public static class RealApplicationStub {}

    private void initSophix() {
        String version;
        try {
            version = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any lookup failure falls back to 0.0.0, so the SDK still receives a version string.
            version = "0.0.0";
        }
        final String appVersion = version;

        SophixManager.getInstance().setContext(this)
                //当前版本
                .setAppVersion(version)
                .setSecretMetaData(null, null, null)
                .setEnableDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .setEnableFullLog()
                .setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> {
                    // On code 1 the stored SophixNumber becomes AppApplication's hot flag. On any
                    // other code, the value just read is written back unchanged.
                    int lastVersion = SettingsHelper.getIntValue(SophixStubApplication.this,
                            "SophixNumber",
                            0);
                    SettingsHelper.putIntValue(SophixStubApplication.this,
                            "SophixNumber",
                            code == 1 ?
                                    AppApplication.Companion.getHot_flag() :
                                    lastVersion
                    );
                    String versionInfo = "版本：" + appVersion + "\n修复模式：" + mode + "，\n回调code：" + code + "，\n修复信息：" + info + "，\n修复版本：" + handlePatchVersion;
                    Log.i(TAG, versionInfo);
                    if (code == 1) {
                        Log.i(TAG, "sophix load patch success!");
                    } else if (code == 12) {
                        // 需要重启应用才能生效，处于后台时直接结束进程
                        Log.i(TAG, "sophix preload patch success. restart app to make effect.");
                        // Code 12 means the loaded patch needs a restart. The process is ended
                        // only when isBackground says so, and an undetermined state counts as
                        // foreground.
                        if (isBackground(SophixStubApplication.this)) {
                            killProcess();
                        }
                    } else if (code == 13 || code == 4 || code == 11 || code == 22) {// 这些状态码下清除本地补丁
                        // Any code not matched by these branches is only logged.
                        SophixManager.getInstance().cleanPatches();
                    }
                }).
                initialize();
    }


    /**
     * 判断应用进程是否不在前台
     */
    public boolean isBackground(final Context context) {
        // Returns false whenever the answer can't be found: no service, a null or empty process
        // list, or no entry named after the package. It returns true only when this app's process
        // is listed with importance other than IMPORTANCE_FOREGROUND.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses != null && appProcesses.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public void killProcess()
    {
        // Kills every listed process whose pid differs from this one, then kills this process last
        // so the loop can finish. Nothing happens if the service is missing.
        ActivityManager mActivityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null)
        {
            List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mList)
            {
                if (runningAppProcessInfo.pid != Process.myPid())
                {
                    Process.killProcess(runningAppProcessInfo.pid);
                }
            }
            Process.killProcess(Process.myPid());
        }
    }

}
