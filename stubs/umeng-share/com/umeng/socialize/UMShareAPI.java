// Stand-in for Umeng share (com.umeng.socialize): UMShareAPI. Shares here are answered in ShareAction at once,
// so no activity result is awaited; results handed in are only noted.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
