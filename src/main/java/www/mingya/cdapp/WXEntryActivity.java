package www.mingya.cdapp;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 此类用于微信分享后的回调
 */

public class WXEntryActivity extends WXCallbackActivity {
}
