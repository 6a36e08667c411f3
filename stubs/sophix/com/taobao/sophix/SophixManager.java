// Stand-in for Aliyun Sophix hot-fix (com.taobao.sophix): SophixManager. No patch service is reached and no patch
// is ever loaded: the builder calls keep their settings, initialize/queryAndLoadNewPatch/cleanPatches are
// recorded (calls, read by tests and the device stand-in) and do nothing else.
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private Application context;
    private String appVersion;
    private boolean enableDebug;
    private boolean enableFullLog;
    private PatchLoadStatusListener patchLoadStatusListener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) {
        context = application;
        return this;
    }

    public SophixManager setAppVersion(String version) {
        appVersion = version;
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enable) {
        enableDebug = enable;
        return this;
    }

    public SophixManager setEnableFullLog() {
        enableFullLog = true;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        patchLoadStatusListener = listener;
        return this;
    }

    public void initialize() {
        calls.add("initialize " + appVersion);
    }

    public void queryAndLoadNewPatch() {
        calls.add("queryAndLoadNewPatch");
    }

    public void cleanPatches() {
        calls.add("cleanPatches");
    }
}
