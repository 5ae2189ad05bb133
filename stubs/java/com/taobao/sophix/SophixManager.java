/*
 * Stand-in for Alibaba Cloud's Sophix hot-fix manager (com.aliyun.ams:alicloud-android-hotfix,
 * not on Maven Central). No patches are fetched or applied here. killProcessSafely() still ends
 * the app's process, as the real one does so that the next launch starts fresh.
 */
package com.taobao.sophix;

import android.os.Process;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }
}
