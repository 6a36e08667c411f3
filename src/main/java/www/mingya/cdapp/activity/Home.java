/*
 * Hosts the app's main WebView as a hybrid shell. onCreate configures the view, picks the start
 * page (a push payload's open_url, a newUrl extra, or the index page) and installs a URL filter
 * that reroutes payment, dial, SMS, PDF and new-window links to intents and other activities.
 * Pages call native features through JavaScriptObject, registered as ydwf, and most results return
 * by loading or invoking javascript: calls on the same WebView. Actions that need a runtime
 * permission first park their arguments in fields or in this activity's intent extras, so
 * onRequestPermissionsResult can resume them after a grant. Camera, picker, scanner, liveness and
 * OCR results come back through onActivityResult, which answers the WebView file-chooser callbacks
 * or calls named page functions.
 */
package www.mingya.cdapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.PayTask;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.bumptech.glide.Glide;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.meiqia.core.MQManager;
import com.meiqia.core.MQMessageManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import www.mingya.cdapp.R;
import www.mingya.cdapp.constants.MyConstant;
import www.mingya.cdapp.entity.AlipayInfo;
import www.mingya.cdapp.entity.FileBean;
import www.mingya.cdapp.entity.PayResult;
import www.mingya.cdapp.entity.PlanInfo;
import www.mingya.cdapp.entity.ShareInfo;
import www.mingya.cdapp.entity.WXPayAllInfo;
import www.mingya.cdapp.entity.WXPayInfo;
import www.mingya.cdapp.jsbridge.JsBridgeWebActivity;
import www.mingya.cdapp.plugin.BaiDuLocation;
import www.mingya.cdapp.plugin.NativeSettings;
import www.mingya.cdapp.plugin.faceAI.FaceLivenessExpActivity;
import www.mingya.cdapp.system.MQGlideImageLoader4;
import www.mingya.cdapp.system.XVApp;
import www.mingya.cdapp.ui.JSInvokeCallback;
import www.mingya.cdapp.ui.OnRequestUrlBefore;
import www.mingya.cdapp.ui.WFWebChomeClient;
import www.mingya.cdapp.ui.WFWebView;
import www.mingya.cdapp.ui.WFWebViewClient;
import www.mingya.cdapp.ui.filepicker.LFilePicker;
import www.mingya.cdapp.ui.filepicker.utils.StringUtils;
import www.mingya.cdapp.update.UpdateManager;
import www.mingya.cdapp.util.ContentUtil;
import www.mingya.cdapp.util.DataCleanManager;
import www.mingya.cdapp.util.FileDownloader;
import www.mingya.cdapp.util.FileUploadUtil;
import www.mingya.cdapp.util.FileUtil;
import www.mingya.cdapp.util.FileUtils;
import www.mingya.cdapp.util.HttpUtil;
import www.mingya.cdapp.util.ICallBack;
import www.mingya.cdapp.util.ImageMoveHandle;
import www.mingya.cdapp.util.ImageUtil;
import www.mingya.cdapp.util.LaunchMiniProgram;
import www.mingya.cdapp.util.NetUitl;
import www.mingya.cdapp.util.PackageUtils;
import www.mingya.cdapp.util.PermissionManager;
import www.mingya.cdapp.util.RecognizeService;
import www.mingya.cdapp.util.SettingsHelper;
import www.mingya.cdapp.util.StatusBarUtil;
import www.mingya.cdapp.util.ToastUtil;

/**
 * Implements the two chrome-client callback interfaces so WFWebChomeClient can hand file-chooser
 * requests and fullscreen video views to this activity; see openFileChooserCallBack,
 * showFileChooserCallBack, onShowCustomView and onHideCustomView.
 */
public class Home extends BaseActivity implements WFWebChomeClient.OpenFileChooserCallBack, WFWebChomeClient.OnCustomeView {
    FrameLayout activity_home;
    WFWebView home_webView;
    ImageView iv_menu;
    /**
     * Drives the draggable floating menu button iv_menu over the page; its three click handlers
     * are wired in onCreate.
     */
    ImageMoveHandle imageMoveHandle;
    final Context _context = this;
    private WFWebView webView;
    /**
     * Pending callback from the single-URI file chooser path; it must be answered once and then
     * set to null, which resetUpload, setNull and onActivityResult do.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Pending callback from the Uri[] file chooser path; whichever of these two fields is non-null
     * decides how a picked or captured file is handed back.
     */
    private ValueCallback<Uri[]> mUploadMsg5Plus;
    private FileUploadUtil fileUploadUtil;
    /**
     * Temp file the camera writes into; set by startCamera and turned into a file URI in
     * onActivityResult for REQUEST_CODE_IMAGE_CAPTURE.
     */
    private File photoFile;
    private Uri contentUri;
    private Intent image_captureIntent;
    /**
     * Set by the qrcode bridge call before scanning and used as the page function name when
     * CALLBACK_CODE_QRCODE returns.
     */
    private String qrcodeCallback;                            //二维码回调函数
    private static final int CALLBACK_CODE_QRCODE = 6001;     //二维码返回
    private static final int CALLBACK_CODE_LIVENESS = 7001;   //活体检测返回
    private static final int REQUEST_CODE_QRCODE_CAMERA = 6000;  //CAMERA权限
    private static final int REQUEST_CODE_CODE_LIVENESS = 7000;  //Liveness权限
    Message msg;
    private ShareAction shareAction;
    private ImageView launchImgView;
    AlphaAnimation mAlphaAnimation;
    private BaiDuLocation mBaiDuLocation;
    /**
     * Becomes true only after the OCR access token arrives in initAccessTokenWithAkSk; OCROnline
     * refuses to start a capture while it is false.
     */
    private boolean hasGotToken = false;
    private AlertDialog.Builder alertDialog;
    //播放声音
    protected AudioManager audioManager;
    //设备震动
    protected android.os.Vibrator vibrator;
    /**
     * Registered for new_msg_received_action in onCreate and unregistered in onDestroy.
     */
    private MQMessageReceiver messageReceiver = new MQMessageReceiver();
    PermissionManager permissionManager;
    private Activity mActivity;
    /**
     * Time of the last back press that showed the exit hint; because it starts at 0, the first
     * press always shows the hint.
     */
    private long firstBackTime;

    /**
     * Reset to false by initUMShare and toShare; showSharePlan shares straight to the action's
     * platform when it is true and opens the board otherwise.
     */
    private boolean direct_to_share = false;//分享直接分享，非弹出面板
    /**
     * Consumed by go() and then put back to 9, so a selectImgs call from the page applies to one
     * picker launch only.
     */
    private int maxNumber = 9;//多图请求个数，默认9个
    /**
     * Set by the onlyShowPhotos bridge call; it makes showFileChooserCallBack skip the
     * camera-or-gallery dialog, and go() and startPicture clear it after launching.
     */
    private boolean onlyShowPhotos = false;
    /**
     * Tells onRequestPermissionsResult whether a granted image permission should resume the
     * single-image pick (true) or the multi-image picker (false).
     */
    private boolean startPicture = false;
    private boolean dontCheck = false;

    final Context context_home = this;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;                  // 打开相机
    private static final int REQUEST_CODE_PICK_IMAGE = 0;                  // 选择本地图片
    private static final int REQUEST_CODE_PERMISSIONS = 123;

    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 291;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 292;

    /**
     * Selection passed to the media picker as its default list; go() empties it before each launch
     * and the picker result replaces it.
     */
    ArrayList<Media> select = new ArrayList<>();
    //获取ocr
    private static final int REQUEST_CODE_CAMERA = 192;
    private static final int REQUEST_CODE_BANKCARD = 191;
    private static final int REQUEST_CODE_PICK_FILE_PER = 150;
    private static final int REQUEST_CODE_IMAGE_CAPTURE_PER = 200;
    private static final int REQUEST_CODE_PICK_IMAGE_PER = 100;
    private static final int REQUEST_CODE_IMAGER_RW_PDF = 230;
    private static final int REQUEST_CODE_UM_SHARE_RW = 231;
    private static final int REQUEST_CODE_UM_SG_SHARE_RW = 1231;
    /**
     * Share data filled by toShare and toShareWithPlatform; it lives in a field so the permission
     * callback and shareListener can read it later.
     */
    private ShareInfo shareInfo = new ShareInfo();
    /**
     * Request codes for storage permission: the launch-image code resumes the splash download in
     * onRequestPermissionsResult, and the update code is handed to PermissionManager by
     * permission().
     */
    private int storage_rw_permissions_launchImg_Code = 10110;
    private int storage_rw_permissions_update_Code = 34000;
    private String launchImg = "";
    /**
     * Together with launchPath and imgName this forms the splash image path that initLaunchImg
     * checks on external storage.
     */
    private String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    private String launchPath = "SampleCo/launchImage/";
    private String imgName = "SampleCo.jpg";
    private String baseUrl;
    public static final int REQUEST_CODE_PICK_FILE = 301;
    private static final int REQUEST_CODE_FILEUPLOAD = 300;
    /**
     * Customer-service manager bound to this activity; the bridge's login and logout calls both
     * set the client offline through it.
     */
    private final MQManager mqManager = MQManager.getInstance(this);
    /**
     * Once a page from one particular health host is seen this stays true for the rest of the
     * activity, and it then overrides the Referer sent to the WeChat pay page.
     */
    private boolean isPingAnJianKang = false;//平安健康跳转支付

    //分享的结果
    private UMShareListener shareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Tells the page which platform was picked by calling _share_platformType with the
            // platform's name; the returned value is ignored.
            webView.invokeJs("javascript:_share_platformType('" + platform + "')", null, new JSInvokeCallback() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }

        // On success a toast is shown except for the two WeChat-family platforms, and the result
        // is always reported to the page through shareCompleted.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (!(platform.equals(SHARE_MEDIA.WEIXIN) || platform.equals(SHARE_MEDIA.WXWORK))) {
                Toast.makeText(Home.this, "分享成功", Toast.LENGTH_SHORT).show();
            }
            // Builds eight single-quoted arguments in the order shareId, url, title, text,
            // imageUrl, 0, platform, empty; for a QQ share the tail reads '0','QQ',''.
            String param = String.format("'%s','%s','%s','%s','%s','%s','%s','%s'", shareInfo.getShareId(), shareInfo.getShareUrl(), shareInfo.getShareTitle(), shareInfo.getShareText(), shareInfo.getShareImageUrl(), 0, platform.toString(), "");
            webView.invokeJs("javascript:shareCompleted(" + param + ")", null, new JSInvokeCallback() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }

        // Errors and cancels only show a toast; the page is not notified of either.
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(Home.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(Home.this, "已取消分享", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 支付宝支付结果
     */
    private Handler mHandler = new Handler() {
        // Runs on the main thread because the handler is created while the activity is constructed
        // there; doAlipay's worker thread posts the payV2 result map here.
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Status 9000 loads the callback URL that doAlipay saved under AliPaySuccessUrl; 8000
            // shows a pending notice; any other status, including a missing one, is treated as
            // cancelled.
            if (TextUtils.equals(resultStatus, "9000")) {
                String successUrl = SettingsHelper.getStringValue(Home.this, "AliPaySuccessUrl", "");
                webView.loadUrl(successUrl);
            } else if ("8000".equals(resultStatus)) {
                Toast.makeText(Home.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Home.this, "取消支付", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 发送消息监听
     */
    private Handler mqhandler = new Handler() {

        // Tells the page its unread customer-service count is now 0; showCustomerServiceMQ sends
        // message 1 here before opening the chat, and the message content is not read.
        @Override
        public void handleMessage(Message msg) {
            webView.invokeJs("javascript:_kf_newMessageCount(" + 0 + ");", null, new JSInvokeCallback() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }

    };

    /**
     * Maps a page platform key to the share enum; null or unknown keys fall back to WEIXIN, the
     * same result as WechatSession.
     */
    private SHARE_MEDIA getSharePlatformType(String platFormType) {
        SHARE_MEDIA sharetype = SHARE_MEDIA.WEIXIN;
        if ("WechatSession".equals(platFormType)) {
            sharetype = SHARE_MEDIA.WEIXIN;
        } else if ("WechatTimeLine".equals(platFormType)) {
            sharetype = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if ("WechatFavorite".equals(platFormType)) {
            sharetype = SHARE_MEDIA.WEIXIN_FAVORITE;
        } else if ("QQ".equals(platFormType)) {
            sharetype = SHARE_MEDIA.QQ;
        } else if ("Qzone".equals(platFormType)) {
            sharetype = SHARE_MEDIA.QZONE;
        } else if ("Sina".equals(platFormType)) {
            sharetype = SHARE_MEDIA.SINA;
        } else if ("WXWork".equals(platFormType)) {
            sharetype = SHARE_MEDIA.WXWORK;
        }
        return sharetype;
    }

    /**
     * 自定义分享面板事件
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        // A null media means a custom board button, and only the one keyed save reacts, with a
        // toast. A real platform is shared with fixed text and reported through shareListener.
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("save")) {
                    Toast.makeText(Home.this, "add button success", Toast.LENGTH_LONG).show();
                }
            } else {
                new ShareAction(Home.this).setPlatform(share_media).setCallback(shareListener)
                        .withText("多平台分享").share();
            }
        }
    };

    /**
     * Hands the first back press to the page's webkit_back_history; only when it answers -1, null
     * or the string null does the exit hint appear. Returning true keeps the default back action
     * from finishing the activity, while repeats of a held key go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 由网页处理返回，网页无历史可返回时提示退出
            webView.invokeJs("javascript:webkit_back_history()", null, new JSInvokeCallback() {
                @Override
                public void onReceiveValue(String value) {
                    if ("-1".equals(value) || value == null || "null".equals(value)) {
                        showExit();
                    }
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two presses within 2000 ms send the task to the background instead of finishing it. For
     * example a press at 10,000 ms shows the hint, and a second at 11,500 ms (1,500 ms later)
     * calls moveTaskToBack; a press 2,000 ms or more later restarts the window.
     */
    private void showExit() {

        // 判断是否在两秒之内连续点击返回键，是则退到后台，否则提示
        if ((System.currentTimeMillis() - firstBackTime) >= 2000) {
            ToastUtil.showToast(this, "再次返回退出示例公司");
            firstBackTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(false);
        }

    }

    //启动后台进入前台调用
    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when the activity is already alive and receives a new intent, for example from a
        // push notification; the extras are logged, and a push payload's open_url is loaded
        // relative to the base URL.
        super.onNewIntent(intent);

        Log.d("HomeLog", "========>");
        if (intent.getExtras() != null && intent.getExtras().keySet() != null) {
            for (String key : intent.getExtras().keySet()) {
                Log.i("HomeLog", key);
                Log.e("HomeLog", String.valueOf(intent.getExtras().get(key)));
            }
            String from_openurl = null;
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // The push extra is a JSON string; a missing open_url or bad JSON throws inside
                // the try and leaves from_openurl null, so nothing is loaded.
                String notificationData = (bundle != null) ? bundle.getString(JPushInterface.EXTRA_EXTRA) : null;
                if (notificationData != null) {
                    try {
                        JSONObject json = new JSONObject(notificationData);
                        from_openurl = json.getString("open_url");
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }


            }
            if (from_openurl != null) {
                fromOpenUrl(from_openurl);

            }
        }
    }


    /**
     * Status bar colours requested by the page while the splash is still shown; hiddenLaunchImg
     * applies them when its fade-out ends.
     */
    private String statuSColor;
    private String stabgColor;


    /**
     * Sets up the splash, floating menu, WebView and start page, then SDK state; webWebConfig must
     * run before any page loads so the URL filter and bridge are already in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Switches away from the launch theme before setContentView so the inflated layout uses
        // HomeTheme.
        setTheme(R.style.HomeTheme);    //恢复原主题
        setContentView(R.layout.activity_home);
        launchImgView = findViewById(R.id.launchImgView);
        //闪屏图片
        initLaunchImg();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StatusBarUtil.setLightStatusBarColor(Home.this);
            }
        });
        EventBus.getDefault().register(this);
        iv_menu = findViewById(R.id.iv_menu);
        iv_menu.setVisibility(View.GONE);
        // 8秒后闪屏仍显示则隐藏
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // This check runs on the Timer thread, so hiding the view is posted back to the UI
                // thread; the page usually hides the splash sooner through hiddenLaunchImg.
                if (launchImgView.getVisibility() == View.VISIBLE) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            launchImgView.clearAnimation();
                            launchImgView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }, 8000);

        // These views are handed to ImageMoveHandle below, which moves the menu button within
        // activity_home above the WebView.
        activity_home = findViewById(R.id.activity_home);
        home_webView = findViewById(R.id.home_webView);
        videoContainer = findViewById(R.id.videoContainer);
        imageMoveHandle = new ImageMoveHandle(this, iv_menu, activity_home, home_webView);
        // The menu's top and third items open a report page in WebViewActivity without the
        // floating menu; the bottom item opens customer service with the parameters contactUsMsg
        // saved.
        imageMoveHandle.setOnMenuClickListener(new ImageMoveHandle.OnMenuClickListener() {
            @Override
            public void onTopCLick() {
                Log.e("!!!!!!!!!!", "onTopCLick");
                if (SettingsHelper.getStringValue(Home.this, "reportUrl2", "") == null) {
                    return;
                }
                Intent intent = new Intent(Home.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", SettingsHelper.getStringValue(Home.this, "reportUrl2", ""));
                bundle.putBoolean("haveFloat", false);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onBottomCLick() {
                Log.e("!!!!!!!!!!", "onBottomCLick");
                MobclickAgent.onEvent(Home.this, "onLineService");
                // All the chat parameters come from settings written by the contactUsMsg bridge
                // call; errors from showCustomerServiceMQ are swallowed, so bad data just opens
                // nothing.
                String userid = SettingsHelper.getStringValue(Home.this, "userid", "");
                try {
                    showCustomerServiceMQ(context_home, userid,
                            SettingsHelper.getStringValue(Home.this, "userdata", ""),
                            SettingsHelper.getStringValue(Home.this, "authToken", ""),
                            SettingsHelper.getStringValue(Home.this, "title", "在线客服"),
                            SettingsHelper.getStringValue(Home.this, "sourceUrl", ""),
                            SettingsHelper.getStringValue(Home.this, "sourceTitle", ""),
                            SettingsHelper.getStringValue(Home.this, "groupId", ""));
                } catch (Exception e) {
                }
            }

            @Override
            public void onButtonCLick3() {
                MobclickAgent.onEvent(Home.this, "reportProblem");
                if (SettingsHelper.getStringValue(Home.this, "reportUrl", "") == null) {
                    return;
                }
                Intent intent = new Intent(Home.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", SettingsHelper.getStringValue(Home.this, "reportUrl", ""));
                bundle.putBoolean("haveFloat", false);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The launch intent may carry a push payload or a newUrl extra; the payload wins, then
        // newUrl, then the index page, as chosen further down.
        Bundle bundle = getIntent().getExtras();
        mActivity = Home.this;
        String from_openurl = null;

        if (bundle != null) {
            String notificationData = (bundle != null) ? bundle.getString(JPushInterface.EXTRA_EXTRA) : null;
            if (notificationData != null) {
                try {
                    JSONObject json = new JSONObject(notificationData);
                    from_openurl = json.getString("open_url");
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }

        // initUI stores the first-start popup flag before the page loads, so it is already set
        // when the page asks doPopup.
        initUI();
        webView = findViewById(R.id.home_webView);

        // webWebConfig installs the URL filter, chrome client and ydwf bridge, so it has to
        // precede every loadUrl below.
        webWebConfig(webView);

        //清理缓存
        if ("1".equals(SettingsHelper.getStringValue(this, "clearCache", "0"))) {
            // A stored clearCache of 1 makes this start wipe history, form data and cache once,
            // then writes 0 back so later starts skip it.
            webView.clearHistory();
            webView.clearFormData();
            webView.clearCache(true);
            SettingsHelper.putStringValue(this, "clearCache", "0");
        }
        if (from_openurl != null) {
            fromOpenUrl(from_openurl);

        } else if (bundle != null && bundle.getString("newUrl") != null) {
            webView.loadUrl(bundle.getString("newUrl"));
        } else {
            home();
        }
        initUMShare();

        // Session cookies, app cache and the app's internal and external cache folders are cleared
        // on every creation, independent of the clearCache flag.
        webView.clearExSessionCookie();
        webView.clearAppCache();
        clearCache();
        //mq消息监听注册
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("new_msg_received_action");
        // Customer-service messages arrive as local broadcasts; the receiver plays a sound and
        // pushes the unread count to the page.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, intentFilter);
        // 实例化音频管理器
        audioManager = (android.media.AudioManager) getSystemService(AUDIO_SERVICE);
        // 实例化震动管理
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        //初始化活体
        initAILiveness();
        //初始化OCR
        initAccessTokenWithAkSk();

        //用户统计登录
        String saleCode = SettingsHelper.getStringValue(this, "saleCode", "");
        String provider = SettingsHelper.getStringValue(this, "provider", "");

        // A non-empty sale code saved by accountInfo signs the analytics profile back in on each
        // start; onDestroy signs it off.
        if (saleCode.length() > 0) {
            MobclickAgent.onProfileSignIn(saleCode, provider);
        }
        //闪屏

        downloadLaunchImg();
    }


    /**
     * Reports the foreground state to the page's getAppStatus only when the current page is on one
     * of two specific hosts; a null URL throws inside the try and is only printed.
     */
    @Override
    protected void onStart() {
        super.onStart();

        try {
            String url = webView.getUrl();
            if (url.contains("pxbuat.sampleco.example") || url.contains("tms.sampleco.example")) {
                Log.i("dd", "前台");
                runOnUiThread(() -> {
                    webView.loadUrl("javascript:getAppStatus('前台')");
                });

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        PowerManager powerManager;
        powerManager = (PowerManager) context_home.getSystemService(Context.POWER_SERVICE);
        final String status;
        // isInteractive separates a minimised app (screen still on) from a locked screen; the
        // label goes to getAppStatus for the same two hosts as onStart.
        if (powerManager.isInteractive()) {
            status = "最小化";
        } else {
            status = "锁屏";
        }
        try {
            String url = webView.getUrl();
            if (!StringUtils.isEmpty(url)) {
                if (url.contains("pxbuat.sampleco.example") || url.contains("tms.sampleco.example")) {
                    Log.i("dd", status);
                    runOnUiThread(() -> {
                        webView.loadUrl("javascript:getAppStatus('" + status + "')");

                    });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //组权限请求
    private boolean checkPermission(String[] permission, int request_code) {
        //6.0及以上，动态获取权限请求
        if (Build.VERSION.SDK_INT >= 23) {
            // Returns true only when every permission in the array is granted. If any is missing,
            // the whole array is requested under request_code and false is returned, and the
            // caller resumes from onRequestPermissionsResult. Below API 23 permissions are granted
            // at install time, so true comes back at once.
            boolean ispermission = false;
            for (String p : permission) {
                int mResult = ContextCompat.checkSelfPermission(this, p);
                if (mResult != PackageManager.PERMISSION_GRANTED) {
                    ispermission = true;
                } else {
                    if (mResult == PackageManager.PERMISSION_DENIED) { // "PERMISSION_DENIED"
                        showDialogTipUserGoToAppSettting(MyConstant.GetCHPermission(p));
                    }
                }
            }
            if (ispermission) {
                ActivityCompat.requestPermissions(this, permission, request_code);
            }
            return !ispermission;

        } else {
            //6.0以下
            return true;
        }
    }

    /**
     * Posted to the WebView's queue so the load runs on the UI thread; a path such as pages/a is
     * loaded as the base URL plus /pages/a.
     */
    private void fromOpenUrl(final String from_openurl) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                String url = MyConstant.geturl() + "/" + from_openurl;
                webView.loadUrl(url);


            }
        });
    }


    /**
     * Only the listed request codes are handled, and only the first permission's result is read. A
     * denial where the system says no rationale should be shown points to the settings tip dialog;
     * other denials show a toast and cancel any pending file chooser.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //权限回调
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_IMAGE_CAPTURE_PER
                || requestCode == REQUEST_CODE_PICK_IMAGE_PER
                || requestCode == REQUEST_CODE_PICK_FILE_PER
                || requestCode == REQUEST_CODE_IMAGER_RW_PDF
                || requestCode == REQUEST_CODE_UM_SHARE_RW
                || requestCode == REQUEST_CODE_UM_SG_SHARE_RW
                || requestCode == storage_rw_permissions_launchImg_Code
                || requestCode == 5100
                || requestCode == REQUEST_CODE_QRCODE_CAMERA
                || requestCode == REQUEST_CODE_CODE_LIVENESS) {
            if ((Build.VERSION.SDK_INT >= 23)) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {//权限不足
                    boolean b = shouldShowRequestPermissionRationale(permissions[0]);
                    if (!b) {//不再显示
                        showDialogTipUserGoToAppSettting(MyConstant.GetCHPermission(permissions[0]));
                    } else {
                        Toast.makeText(this, "权限获取失败，无法使用该功能！请重试！", Toast.LENGTH_SHORT).show();
                        resetUpload();
                    }
                } else {
                    Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                    // On a grant, each code resumes the action that asked for it, reading back
                    // whatever state that action parked before asking.
                    if (requestCode == REQUEST_CODE_IMAGE_CAPTURE_PER) {
                        startCamera();
                    } else if (requestCode == REQUEST_CODE_PICK_IMAGE_PER) {
                        if (startPicture) {
                            startPicture();
                        } else {
                            startPictures();
                        }
                    } else if (requestCode == REQUEST_CODE_PICK_FILE_PER) {
                        openFilePicker();
                    } else if (requestCode == REQUEST_CODE_IMAGER_RW_PDF) {
                        showPDFView();
                    } else if (requestCode == REQUEST_CODE_UM_SHARE_RW) {
                        showSharePlan(shareInfo, false);
                    } else if (requestCode == REQUEST_CODE_UM_SG_SHARE_RW) {
                        showSharePlan(shareInfo, true);
                    } else if (requestCode == REQUEST_CODE_QRCODE_CAMERA) {
                        ScanUtil.startScan(this, CALLBACK_CODE_QRCODE,
                                new HmsScanAnalyzerOptions.Creator().
                                        setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
                    } else if (requestCode == REQUEST_CODE_CODE_LIVENESS) {
                        // livenessDetect stored its JSON in this activity's intent before
                        // requesting the camera, so it is read back from there.
                        String livenessParam = getIntent().getStringExtra("livenessParam");
                        startLivenessDetect(livenessParam);
                    } else if (requestCode == 5100) {//定位权限
                        // The location callback name was stored in the intent by the
                        // getCurentLocation bridge call for the same reason.
                        String callBackFun = getIntent().getStringExtra("jsCallBackFun");
                        getCurentLocation(callBackFun);
                    } else if (requestCode == storage_rw_permissions_launchImg_Code) {
                        new FileDownloader().downloadFile(launchPath, imgName, launchImg);
                    }
                }
            }
        }
    }

    /**
     * Kept so onActivityResult can dismiss it once access is granted from the settings screen.
     */
    private AlertDialog dialog;

    /**
     * 显示弹出提示对话框，提示用户去应用的设置页面手动授权信息
     */
    private void showDialogTipUserGoToAppSettting(String permission_name) {
        // Only a cancel button is offered and back cannot dismiss the dialog; cancelling answers
        // any pending file chooser with null.
        dialog = new AlertDialog.Builder(this)
                .setTitle("权限不可用")
                .setMessage(String.format("请在-设置-权限管理-中，允许【%s】使用【%s】权限", "示例公司", permission_name))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetUpload();

                    }
                })
                .setCancelable(false).show();
    }

    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        // Opens this package's details page in system settings; the return arrives in
        // onActivityResult with REQUEST_CODE_PERMISSIONS, where MyConstant.permissions[0] is
        // checked again.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CODE_PERMISSIONS);
    }

    /**
     * 分享
     *
     * @param shareinfo
     */
    private void showSharePlan(ShareInfo shareinfo, boolean direct) {
        // Uses the shareAction built by initUMShare or toShareWithPlatform, so the platform list
        // comes from whichever ran last. direct true shares at once to the action's set platform;
        // false opens the board with circular item backgrounds.
        UMWeb web = new UMWeb(shareinfo.getShareUrl());
        web.setTitle(shareinfo.getShareTitle());//标题
        UMImage thumb = new UMImage(Home.this, shareinfo.getShareImageUrl());
        web.setThumb(thumb);  //缩略图
        web.setDescription(shareinfo.getShareText());//描述
        //设置圆形面板
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        if (direct) {
            shareAction.withMedia(web).setCallback(shareListener).share();
        } else {
            shareAction.withMedia(web).setCallback(shareListener).open(config);
        }
    }

    /**
     * Mini-program share: the build type from MyConstant switches the SDK into preview or test
     * mode, and any other value keeps the default. webPageUrl is the fallback web page and
     * shareUrl the mini-program path.
     */
    private void showShareMiniPlan(ShareInfo shareinfo, boolean direct) {
        if ("priview".equals(MyConstant.getWXSmallType())) {
            Config.setMiniPreView();
        } else if("test".equals(MyConstant.getWXSmallType()))
        {
            Config.setMiniTest();
        }
        UMMin umMin = new UMMin(shareinfo.getWebPageUrl());
        umMin.setPath(shareinfo.getShareUrl());
        umMin.setUserName(getString(R.string.wx_username));
        umMin.setDescription(shareinfo.getShareText());
        UMImage image = new UMImage(Home.this, shareinfo.getShareImageUrl());
        umMin.setThumb(image);//小程序缩略图
        umMin.setTitle(shareinfo.getShareTitle());
        if (direct) {
            shareAction.withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        } else {
            shareAction.withMedia(umMin).setCallback(shareListener).open();
        }
    }

    /**
     * PDF URL waiting for storage permission; set by the download-URL check in webWebConfig and
     * consumed once by showPDFView.
     */
    private String toUrl;

    /**
     * Returns at once when no PDF is waiting; clearing toUrl after starting the viewer stops a
     * later grant of the same request code from opening the same PDF again.
     */
    private void showPDFView() {
        if (toUrl == null) {
            return;
        }
        Intent intent = new Intent(this, PDFViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", toUrl);
        intent.putExtras(bundle);
        startActivity(intent);
        toUrl = null;
    }

    /**
     * Loads the base URL plus the index resource on the UI thread, then refreshes the share
     * configuration from the server.
     */
    private void home() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                String url = MyConstant.geturl() + "/" + getString(R.string.index);
                webView.loadUrl(url);
            }
        });
        initShareConfig();
    }

    /**
     * Configures the given WebView: a URL filter deciding which links leave the page, a chrome
     * client that reports file choosers and fullscreen video back to this activity, the settings,
     * the user agent and the ydwf bridge.
     */
    private void webWebConfig(WebView wb) {
        WFWebViewClient webClient = new WFWebViewClient();
        webClient.setRequestUrlBefore(new OnRequestUrlBefore() {
            @Override
            public boolean load(WebView webView, String url) {
                // Returning true means the filter handled the URL and the WebView should not load
                // it; false lets the WebView load it normally.
                boolean flag = false;
                if (url == null) {
                    return flag;
                }
                // Records that the session has passed through this health host; see the Referer
                // choice below.
                if (url.contains("mobile.health.pingan.com")) {//平安健康
                    isPingAnJianKang = true;
                }
                // App-scheme links for WeChat and Alipay go to the system; when no app can take
                // them, the thrown exception makes the filter return false.
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        return flag;
                    }
                }
                // WeChat pay pages are reloaded with an explicit Referer: the one stored by the
                // page through paymentDomain, or the health host's address when that flag is set.
                if (url.contains("https://wx.tenpay.com")) {
                    String referer = SettingsHelper.getStringValue(Home.this, "Referer", "");
                    if (isPingAnJianKang) {
                        referer = "https://mobile.health.pingan.com";
                    }
                    String urlrepeat = SettingsHelper.getStringValue(Home.this, "urlrepeat", "");
                    // urlrepeat alternates per URL: the first sighting stores it and reloads with
                    // the header, the next sighting of the same URL clears it without reloading.
                    // Both cases return true.
                    if (urlrepeat.equals(url)) {
                        SettingsHelper.putStringValue(Home.this, "urlrepeat", "");
                    } else {
                        SettingsHelper.putStringValue(Home.this, "urlrepeat", url);
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", referer);
                        webView.loadUrl(url, extraHeaders);
                    }
                    return true;
                }
                // Dial and SMS links, with or without an unsafe: prefix, lose that prefix and go
                // to the dialer or messaging app; for example unsafe:tel:123 becomes tel:123.
                if (url.startsWith("tel:") || url.startsWith("unsafe:tel:")) {
                    if (url.contains("unsafe:")) {
                        url = url.replace("unsafe:", "");
                    }
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("sms:") || url.startsWith("unsafe:sms:")) {
                    if (url.contains("unsafe:")) {
                        url = url.replace("unsafe:", "");
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // PDF links start the viewer but do not return here, so the branches below still
                // run and decide the return value.
                if (url.endsWith(".pdf") || url.endsWith("target=_pdf")) {
                    Intent intent = new Intent(Home.this, PDFViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                // openTarget=open opens the URL, minus that parameter, in WebViewActivity with the
                // floating menu and insurer mode on.
                if (url.contains("openTarget=open")) {
                    String newUrl = ContentUtil.removeUrlPart(url, "openTarget");
                    Intent intent = new Intent(Home.this, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", newUrl);
                    bundle.putBoolean("haveFloat", true);
                    bundle.putBoolean("isInsurer", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return true;
                }
                // _newView starts another Home on the full URL through the newUrl extra; this
                // branch and the office-viewer branch both reach flag = true below.
                if (url.contains("target=_newView")) {
                    Intent intent = new Intent(Home.this, Home.class);
                    Bundle bundle = new Bundle();

                    bundle.putString("newUrl", url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else  if (url.contains("officeapps.live.com")) {
                    Intent intent = new Intent(Home.this, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else {
                    // openNewWebView=1 needs write storage; without it the permission is requested
                    // and the link is dropped, still returning true. With it the URL is decoded
                    // and opened in the file viewer under its last path segment as the name.
                    if (url.contains("openNewWebView=1")) {
                        if (ContextCompat.checkSelfPermission(Home.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(Home.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        } else {
                            try {
                                url = URLDecoder.decode(url, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Drops the last 17 characters, the 16-character openNewWebView=1 plus
                            // the separator before it, when the flag ends the URL; for example
                            // a/b.docx?openNewWebView=1 becomes a/b.docx.
                            url = url.substring(0, url.length() - 16 - 1);
                            String fileName = parseName(url);
                            FileDisplayActivity.actionStart(Home.this, url, fileName);

                        }
                        return true;
                    }
                    else if (url.contains("openNewWebView=2")) {
                           // The same trimming for openNewWebView=2, which opens the URL in
                           // WebViewActivity without the floating menu.
                           url = url.substring(0, url.length() - 16 - 1);
                            Intent intent = new Intent(Home.this, WebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putBoolean("haveFloat", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        return true;
                    }
                    // The three target markers choose the screen: _blank_close opens
                    // WebViewActivity with the floating menu, _third_withoutFloat without it, and
                    // _blank_third the JS bridge activity; each passes the full URL.
                    if (url.contains("target=_blank_close")) {
                        Intent intent = new Intent(Home.this, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putBoolean("haveFloat", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if(url.contains("target=_third_withoutFloat")){
                        Intent intent = new Intent(Home.this, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putBoolean("haveFloat", false);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else if (url.contains("target=_blank_third")) {
                        Intent intent = new Intent(Home.this, JsBridgeWebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // File-server download URLs are fetched once to read Content-Type: PDFs go
                        // to the viewer after the storage check, anything else to WebViewActivity.
                        // Any other URL returns false and loads in place.
                        if (url.contains("/file-server/files/download/")) {
                            OkHttpClient mOkHttpClient;
                            try {   //请求资源URL，按类型打开
                                mOkHttpClient = new OkHttpClient();
                                final String curl = url;
                                final Request request = new Request.Builder().url(url).build();
                                mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        // This callback runs on an OkHttp worker thread; a
                                        // response without Content-Type is ignored, and request
                                        // failures are dropped silently.
                                        String contentType = response.header("Content-Type");
                                        if (contentType == null) {
                                            return;
                                        } else {
                                            if (contentType.toLowerCase().startsWith("application/pdf")) {
                                                // Saved first so that, if the permission has to be
                                                // requested, showPDFView can open it from
                                                // onRequestPermissionsResult.
                                                toUrl = curl;
                                                if (!((Home) context_home).checkPermission(MyConstant.storage_rw_permissions, REQUEST_CODE_IMAGER_RW_PDF)) {
                                                    return;
                                                }
                                                Intent intent = new Intent(Home.this, PDFViewActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", curl);
                                                intent.putExtras(bundle);
                                                startActivity(intent);

                                            } else {
                                                Intent intent = new Intent(Home.this, WebViewActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", curl);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                            Log.i("HomeLog", response.headers().toString());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            return false;
                        }

                    }
                }
                // Reached only after one of the branches above opened another screen or started
                // the content-type request, so the WebView does not load the URL itself.
                flag = true;
                return flag;
            }


        });

        // The error page resource is handed to WFWebViewClient, which decides when to show it.
        webClient.setErrorPage(getString(R.string.errorPage));
        wb.setWebViewClient(webClient);
        // 设置setWebChromeClient对象
        WFWebChomeClient webChomeClient = new WFWebChomeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
        webClient.setContext(this);
        webChomeClient.setContext(this);
        wb.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        wb.setWebChromeClient(webChomeClient);

        // The cache mode is set here and again near the end of this method; the later
        // LOAD_NO_CACHE call is the one in effect.
        wb.getSettings().setAppCacheEnabled(true);
        wb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wb.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setAllowContentAccess(true);
        wb.getSettings().setDatabaseEnabled(true);
        wb.getSettings().setGeolocationEnabled(true);
        wb.getSettings().setAllowFileAccess(true);
        // 设置缩放
        wb.getSettings().setSupportZoom(true);
        // 加载图片
        wb.getSettings().setLoadsImagesAutomatically(true);
        wb.getSettings().setMediaPlaybackRequiresUserGesture(true);
        wb.getSettings().setAllowFileAccessFromFileURLs(true);
        wb.getSettings().setAllowUniversalAccessFromFileURLs(true);
        wb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Appends an app marker, a fixed tag and the version name, joined by slashes, to the user
        // agent so pages can tell they run inside this app.
        String userAgent = wb.getSettings().getUserAgentString()
                + " v_android_app" + "/" + "vzhuli" + "/" + PackageUtils.getVersionName(this);
        wb.getSettings().setUserAgentString(userAgent);


        //调试模式
        WFWebView.setWebContentsDebuggingEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);
        // 8 × 1024 × 1024 = 8,388,608 bytes of app cache, kept in the app's private cache folder.
        long cacheSize = 8 * 1024 * 1024; // 8MB
        webView.getSettings().setAppCacheMaxSize(cacheSize);
        String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAppCacheEnabled(true);

        //不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setTextZoom(100);
        //js交互
        wb.addJavascriptInterface(new JavaScriptObject(this), "ydwf");
        // Pages reach every @JavascriptInterface method of JavaScriptObject as window.ydwf. Those
        // methods run on a WebView background thread, which is why the UI work inside them is
        // posted to the main thread.
        webView.addJavascriptInterface(new JavaScriptObject(this), "ydwf");


        webView.getSettings().setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小


    }

    /**
     * Bridge object exposed to pages. Its methods store values in settings, start other screens or
     * call SDKs, and report back by loading javascript: URLs or calling named page functions.
     */
    public class JavaScriptObject {
        Context mContxt;

        public JavaScriptObject(Context vontextContext) {
            mContxt = vontextContext;
        }


        /**
         * Stores the page's flag in dontCheck.
         */
        @JavascriptInterface
        public void newInsure(boolean bool) {
            dontCheck = bool;
        }

        /**
         * The stored value is the Referer that webWebConfig sends when it reloads a WeChat pay
         * page.
         */
        @JavascriptInterface
        public void paymentDomain(String s) {
            SettingsHelper.putStringValue(Home.this, "Referer", s);
        }

        //隐藏闪屏页
        @JavascriptInterface
        public void hiddenLaunchImg() {
            // Fades the splash out over 800 ms on the UI thread; at the end it is hidden and any
            // status bar colour the page asked for meanwhile is applied.
            if (launchImgView.getVisibility() == View.VISIBLE) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mAlphaAnimation = new AlphaAnimation(1f, 0f);
                        mAlphaAnimation.setDuration(800);
                        mAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                launchImgView.setVisibility(View.GONE);
                                //闪屏动画结束后应用保存的状态栏颜色
                                if (stabgColor != null) {
                                    changeStatus(stabgColor, statuSColor);
                                }

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                        });
                        launchImgView.startAnimation(mAlphaAnimation);

                    }
                });

            }
        }


        @JavascriptInterface
        public void accountInfo(String code, String providers) {
            // Only a changed sale code switches the analytics profile: the old one is signed off,
            // the new code and provider are saved, then signed in. Sending the same code again
            // does nothing.
            String lastcode = SettingsHelper.getStringValue(Home.this, "saleCode", "");
            if (!code.equals(lastcode)) {
                MobclickAgent.onProfileSignOff();
                SettingsHelper.putStringValue(Home.this, "saleCode", code);
                SettingsHelper.putStringValue(Home.this, "provider", providers);
                MobclickAgent.onProfileSignIn(code, providers);
            }
        }

        @JavascriptInterface
        public void jumpToTargetThird(String url) {
            Intent intent = new Intent(Home.this, JsBridgeWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            intent.putExtras(bundle);
            startActivity(intent);
        }


        /**
         * 是否第一次启动
         *
         * @return
         */
        @JavascriptInterface
        public String firstStart() {
            // Answers BaseActivity's isFirstStart as the string 1 or 0 for the page.
            boolean boo = isFirstStart();
            return boo ? "1" : "0";
        }

        /**
         * Returns 1 after a first start, as set by initUI, and 0 once the page calls changePopup,
         * so the page can show a popup only once.
         */
        @JavascriptInterface
        public String doPopup() {
            return SettingsHelper.getStringValue(Home.this, "popup", "0");
        }

        @JavascriptInterface
        public void changePopup() {
            SettingsHelper.putStringValue(Home.this, "popup", "0");
        }

        /**
         * Two tokens are kept under separate keys; only lxToken can be read back through getToken.
         */
        @JavascriptInterface
        public void saveToken(String token) {
            SettingsHelper.putStringValue(Home.this, "lxToken", token);
        }

        @JavascriptInterface
        public void saveTokenToApp(String token) {
            SettingsHelper.putStringValue(Home.this, "BDTGToken", token);
        }

        @JavascriptInterface
        public String getToken() {
            return SettingsHelper.getStringValue(Home.this, "lxToken", "");
        }

        @JavascriptInterface
        public void phoneDataSave(String datas) {
            SettingsHelper.putStringValue(Home.this, "phoneDataSave", datas);
        }

        @JavascriptInterface
        public String phoneDataGet() {
            return SettingsHelper.getStringValue(Home.this, "phoneDataSave", "");
        }

        /**
         * 复制
         *
         * @param str
         */
        @JavascriptInterface
        public void copy(String str) {
            // A null or empty string shows an error toast instead of touching the clipboard;
            // toasts are posted to the main looper because this runs on the bridge thread.
            if (TextUtils.isEmpty(str)) {

                Handler handler = new Handler(getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        Toast.makeText(Home.this, "复制出错", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", str));
                Handler handler = new Handler(getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        Toast.makeText(Home.this, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @JavascriptInterface
        public void exitApp() {
            // Ends the whole process with status 1 instead of finishing the activity.
            System.exit(1);

        }

        /**
         * 图片上传
         */
        @JavascriptInterface
        public void imagesUpload() {
            // Opens the multi-image picker only when image permissions are granted; otherwise they
            // are requested and onRequestPermissionsResult resumes the picker.
            if (!checkPermission(MyConstant.img_permissions, REQUEST_CODE_PICK_IMAGE_PER)) { //  权限
                return;
            }
            go();
        }

        /**
         * 设置选择图片数
         */
        @JavascriptInterface
        public void selectImgs(int maxNumber) {
            // The count applies to the next go() call only.
            Home.this.maxNumber = maxNumber;
        }

        /**
         * 设置为选择图片
         */
        @JavascriptInterface
        public void onlyShowPhotos() {
            // Makes the next file chooser skip the option dialog; see showFileChooserCallBack.
            Home.this.onlyShowPhotos = true;
        }

        @JavascriptInterface
        public String ifwifi() {
            Log.d("ydwf", "qykf-logout");
            // Returns 2 with no network, 1 on Wi-Fi and 0 on any other connection.
            if (!NetUitl.isNetworkAvailable(Home.this)) {
                return "2";
            }
            boolean is = NetUitl.isWifi(Home.this);
            return is ? "1" : "0";
        }

        @JavascriptInterface
        public boolean isTabletDevice() {
            return NetUitl.isTablet(Home.this);
        }

        @JavascriptInterface
        public void downloadApp(String url) {
            // Posts the URL to updateapphandler, which runs on the main thread and may show the
            // progress dialog; the bridge thread itself does not touch views.
            msg = new Message();
            Bundle data = new Bundle();
            data.putString("downloadURL", url);
            msg.setData(data);
            updateapphandler.sendMessage(msg);
        }

        /**
         * 应用升级跳转应用商店
         * appstores 应用商店包名列表
         * return 无返回
         */
        @JavascriptInterface
        public void appUpgrade(String url, String[] appstores) {
            // An empty store list downloads the package directly. Otherwise the first installed
            // store gets this app's detail page; for example with stores [A, B] and only B
            // installed, B is opened. If none is installed the loop ends with i equal to the
            // length and the package is downloaded.
            if (appstores.length == 0) {
                downloadApp(url);
            } else {
                int i;
                for (i = 0; i < appstores.length; i++) {
                    //校验应用商店是否安装
                    if (isAvilible(Home.this, appstores[i])) {
                        launchAppDetail(Home.this, "www.mingya.cdapp", appstores[i]);
                        return;
                    }
                }
                if (appstores.length == i) {
                    downloadApp(url); //安装包本地下载
                }
            }
        }

        @JavascriptInterface
        public String permission() {
            // Returns 1 when PermissionManager reports the storage permissions as granted and 0
            // otherwise.
            permissionManager = new PermissionManager();
            if (permissionManager.checkPermission(MyConstant.storage_rw_permissions, storage_rw_permissions_update_Code, _context, new ICallBack() {
                @Override
                public void call(int code, Map map) {
                }
            })) {
                return "1";
            }

            return "0";
        }

        /**
         * 获取本机版本号
         *
         * @return
         */
        @JavascriptInterface
        public String getLocalVersion() {
            String version = PackageUtils.getVersionName(Home.this);
            return version;
        }

        @JavascriptInterface
        public String getAppInfo() {
            // Brand, model and OS release joined with semicolons.
            return Build.BRAND + ";" + Build.MODEL + ";" + Build.VERSION.RELEASE;
        }

        @JavascriptInterface
        public String getAppVERSION() {

            Log.e("系统参数：", "手机厂商：" + Build.BRAND);      // 手机厂商
            Log.e("系统参数：", "手机型号：" + Build.MODEL);      // 手机型号
            Log.e("系统参数：", "Android系统版本号：" + Build.VERSION.RELEASE);      // 版本号
            return Build.VERSION.RELEASE;
        }

        @JavascriptInterface
        public String getAppMODEL() {

            Log.e("系统参数：", "手机厂商：" + Build.BRAND);      // 手机厂商
            Log.e("系统参数：", "手机型号：" + Build.MODEL);      // 手机型号
            Log.e("系统参数：", "Android系统版本号：" + Build.VERSION.RELEASE);      // 版本号
            return Build.MODEL;
        }

        @JavascriptInterface
        public String getAppBRAND() {

            Log.e("系统参数：", "手机厂商：" + Build.BRAND);      // 手机厂商
            Log.e("系统参数：", "手机型号：" + Build.MODEL);      // 手机型号
            Log.e("系统参数：", "Android系统版本号：" + Build.VERSION.RELEASE);      // 版本号
            return Build.BRAND;
        }

        /**
         * 分享
         *
         * @param url      分享链接
         * @param shareid  分享id
         * @param title    分享标题
         * @param text     分享内容
         * @param imageurl 分享图片链接
         */
        @JavascriptInterface
        public void toShare(String shareid, String url, String title, String text, String imageurl) {
            // The share data is stored first so a grant of REQUEST_CODE_UM_SHARE_RW can resume
            // with it. With storage granted, write and read storage are requested under
            // REQUEST_CODE_PERMISSIONS, the share action is reset to the six default platforms and
            // the board is opened.
            direct_to_share = false;
            ((Home) mContxt).shareInfo.initData(shareid, title, text, url, imageurl);
            if (!checkPermission(MyConstant.storage_rw_permissions, REQUEST_CODE_UM_SHARE_RW)) { //  权限
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android 6.0 申请存储权限
                String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};//定义的权限集合
                ActivityCompat.requestPermissions((Home) mContxt, mPermissionList, REQUEST_CODE_PERMISSIONS);
            }
             initUMShare();
            showSharePlan(((Home) mContxt).shareInfo, direct_to_share);
        }

        /**
         * 按指定平台分享
         *
         * @param url
         * @param shareid  分享id
         * @param title
         * @param text
         * @param imageurl 分享图片链接
         * @param keys     平台列表，逗号分隔
         */
        @JavascriptInterface
        public void toShareWithPlatform(String shareid, String url, String title, String text, String imageurl, String keys) {
            // Keys are comma-separated platform names such as WechatSession,QQ; duplicates are
            // dropped and unknown names skipped. WechatMini adds the WeChat platform and switches
            // to a mini-program share.
            Log.i("info", keys);
            ((Home) mContxt).shareInfo.initData(shareid, title, text, url, imageurl);
            if (!checkPermission(MyConstant.storage_rw_permissions, REQUEST_CODE_UM_SG_SHARE_RW)) { //  权限
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android 6.0 申请存储权限
                String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};//定义的权限集合
                ActivityCompat.requestPermissions((Home) mContxt, mPermissionList, REQUEST_CODE_UM_SG_SHARE_RW);
            }

            // Null or empty keys stop after the share data and permissions are handled, so nothing
            // is shared.
            if (keys != null && !keys.equals("")) {
                SHARE_MEDIA sharetype;
                SHARE_MEDIA share_wx = SHARE_MEDIA.WEIXIN;
                String[] splits = keys.split(",");
                List<SHARE_MEDIA> list = new ArrayList<>();
                boolean isWechatMini = false;
                for (String keyone : splits) {
                    if ("WechatSession".equals(keyone)) {
                        sharetype = SHARE_MEDIA.WEIXIN;
                        if (!list.contains(sharetype)) {
                            list.add(sharetype);
                        }
                    } else if ("WechatTimeLine".equals(keyone)) {
                        sharetype = SHARE_MEDIA.WEIXIN_CIRCLE;
                        if (!list.contains(sharetype)) {
                            list.add(sharetype);
                        }
                    } else if ("WechatFavorite".equals(keyone)) {
                        sharetype = SHARE_MEDIA.WEIXIN_FAVORITE;
                        if (!list.contains(sharetype)) {
                            list.add(sharetype);
                        }
                    } else if ("QQ".equals(keyone)) {
                        sharetype = SHARE_MEDIA.QQ;
                        if (!list.contains(sharetype)) {
                            list.add(sharetype);
                        }
                    } else if ("Qzone".equals(keyone)) {
                        sharetype = SHARE_MEDIA.QZONE;
                        if (!list.contains(sharetype)) {
                            list.add(sharetype);
                        }
                    } else if ("Sina".equals(keyone)) {
                        sharetype = SHARE_MEDIA.SINA;
                        if (!list.contains(sharetype)) {
                            list.add(sharetype);
                        }
                    } else if ("WXWork".equals(keyone)) {
                        sharetype = SHARE_MEDIA.WXWORK;
                        if (!list.contains(sharetype)) {
                            list.add(sharetype);
                        }
                    } else if ("WechatMini".equals(keyone)) {
                        sharetype = share_wx;
                        if (!list.contains(sharetype)) {
                            list.add(sharetype);
                        }
                        isWechatMini = true;
                    }

                }
                Log.i("sharetypes", list.toString());
                // The share SDK takes platforms as an array, so the collected list is copied into
                // one in the same order.
                SHARE_MEDIA[] sharedata_list = new SHARE_MEDIA[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    sharedata_list[i] = list.get(i);
                }

                if (isWechatMini) {//小程序分享
                    // For mini-program shares the url carries two parts joined by a semicolon, the
                    // fallback web page and then the mini-program path; for example page;path sets
                    // webPageUrl to page and shareUrl to path.
                    String[] url_path = shareInfo.getShareUrl().split(";");
                    shareInfo.setShareUrl(url_path[1]);
                    shareInfo.setWebPageUrl(url_path[0]);
                    showShareMiniPlan(((Home) mContxt).shareInfo, true);
                } else {
                    // Exactly one platform is shared to at once. Any other count, including zero,
                    // replaces shareAction with one showing only these platforms and opens the
                    // board; that replacement stays until initUMShare runs again.
                    if (list.size() == 1) {
                        UMWeb web = new UMWeb(url);
                        web.setTitle(title);
                        String imageurl0 = shareInfo.getShareImageUrl();


                        UMImage thumb = new UMImage(Home.this, imageurl0);

                        web.setThumb(thumb);  //缩略图
                        web.setDescription(text);//描述
                        shareAction.withMedia(web).setPlatform(sharedata_list[0]).setCallback(shareListener).share();

                    } else {
                        shareAction = new ShareAction(Home.this).setDisplayList(sharedata_list);
                        showSharePlan(((Home) mContxt).shareInfo, false);
                    }
                }
            }
        }

        /**
         * Turns a comma-separated list into share platforms in first-seen order without
         * duplicates; for example QQ,Sina,QQ gives [QQ, SINA]. Null or empty input gives null,
         * unknown names give an empty array, and WechatMini is not recognised here.
         */
        public SHARE_MEDIA[] getshareplatforms(String platforms) {
            if (!(platforms == null || platforms.equals(""))) {
                SHARE_MEDIA sharetype;
                String[] splits = platforms.split(",");
                List<SHARE_MEDIA> list3 = new ArrayList<>();
                for (String keyone : splits) {
                    if ("WechatSession".equals(keyone)) {
                        sharetype = SHARE_MEDIA.WEIXIN;
                        if (!list3.contains(sharetype)) {
                            list3.add(sharetype);
                        }
                    } else if ("WechatTimeLine".equals(keyone)) {
                        sharetype = SHARE_MEDIA.WEIXIN_CIRCLE;
                        if (!list3.contains(sharetype)) {
                            list3.add(sharetype);
                        }
                    } else if ("WechatFavorite".equals(keyone)) {
                        sharetype = SHARE_MEDIA.WEIXIN_FAVORITE;
                        if (!list3.contains(sharetype)) {
                            list3.add(sharetype);
                        }
                    } else if ("QQ".equals(keyone)) {
                        sharetype = SHARE_MEDIA.QQ;
                        if (!list3.contains(sharetype)) {
                            list3.add(sharetype);
                        }
                    } else if ("Qzone".equals(keyone)) {
                        sharetype = SHARE_MEDIA.QZONE;
                        if (!list3.contains(sharetype)) {
                            list3.add(sharetype);
                        }
                    } else if ("Sina".equals(keyone)) {
                        sharetype = SHARE_MEDIA.SINA;
                        if (!list3.contains(sharetype)) {
                            list3.add(sharetype);
                        }
                    } else if ("WXWork".equals(keyone)) {
                        sharetype = SHARE_MEDIA.WXWORK;
                        if (!list3.contains(sharetype)) {
                            list3.add(sharetype);
                        }
                    }


                }
                Log.i("sharetypes", list3.toString());
                SHARE_MEDIA[] sharedata_list2 = new SHARE_MEDIA[list3.size()];
                for (int i = 0; i < list3.size(); i++) {
                    sharedata_list2[i] = list3.get(i);

                }
                return sharedata_list2;
            }
            return null;
        }

        @JavascriptInterface
        public void toshareimage(String title, String text, String base64, String platforms) {
            SHARE_MEDIA[] sharedata_list = getshareplatforms(platforms);
            // base64 is expected in data-URL form, a prefix, a comma, then the data; only the part
            // after the comma is decoded. A full-quality image and a scaled copy used as its
            // thumbnail are built from the same bytes.
            byte[] decode = Base64.decode(base64.split(",")[1], Base64.DEFAULT);
            UMImage imagelocal = new UMImage(Home.this, decode);
            imagelocal.compressStyle = UMImage.CompressStyle.QUALITY;
            UMImage thumb1 = new UMImage(Home.this, decode);
            thumb1.compressStyle = UMImage.CompressStyle.SCALE;
            imagelocal.setThumb(thumb1);
            ShareBoardConfig config = new ShareBoardConfig();
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
            // One platform shares directly, several open the board limited to them, and null or
            // empty input opens the board with the six default platforms.
            if (getshareplatforms(platforms) != null && getshareplatforms(platforms).length != 0) {


                if (getshareplatforms(platforms).length == 1) {
                    new ShareAction(Home.this).setPlatform(getshareplatforms(platforms)[0]).withMedia(imagelocal)
                            .setCallback(shareListener).share();
                } else {
                    new ShareAction(Home.this).withMedia(imagelocal).setCallback(shareListener)
                            .setDisplayList(sharedata_list).open(config);
                }
            } else {
                new ShareAction(Home.this).withMedia(imagelocal).setCallback(shareListener).setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .open(config);
            }

        }

        /**
         * 分享文件
         *
         * @param url      文件网络地址
         * @param fileName 文件名称
         */
        @JavascriptInterface
        public void toshareFile(String url, String fileName) {

            // Files live in the download folder of external storage under the given name; an
            // existing file is shared without downloading it again.
            String savePath = Environment.getExternalStorageDirectory() + "/download/"; // 保存的路径
            String localFilePath = savePath + fileName; // 在本地的文件
            // Rejects a null name and names that would resolve outside that folder, such as ../x,
            // by comparing canonical paths in isInsideDir.
            if (fileName == null || !isInsideDir(new File(savePath), new File(localFilePath))) {
                return;
            }
            if (FileUtil.fileIsExists(localFilePath)) {
                toShareFileOfPath(localFilePath);
            } else {
                // 请求文件授权
                if (ContextCompat.checkSelfPermission(Home.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Home.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {

                    HttpURLConnection cone = null;
                    try {

                        // The download runs on the calling bridge thread with 5-second connect and
                        // read timeouts; only a 200 response is saved and shared, and any
                        // exception is printed and ends the attempt.
                        cone = (HttpURLConnection) (new URL(url)).openConnection();//创建连接对象
                        cone.setRequestMethod("GET"); //设置请求方法为GET
                        cone.setDoInput(true); //打开输入流
                        cone.setDoOutput(false); //不打开输出流
                        cone.setUseCaches(false); //禁止缓存
                        cone.setConnectTimeout(5000);
                        cone.setReadTimeout(5000);
                        cone.connect(); //创建连接
                        if (cone.getResponseCode() == 200) {

                            ByteArrayOutputStream bops = new ByteArrayOutputStream(); //创建字节输出流对象
                            try (InputStream is = cone.getInputStream();    //获取输入流
                                 BufferedOutputStream bfos = new BufferedOutputStream(bops)) {
                                // Copies one byte per read call; read returns -1 at the end of the
                                // stream, which ends the loop, and the whole body is held in
                                // memory before the file is written.
                                byte[] bs = new byte[1];    //逐字节读取
                                int len;
                                len = is.read(bs);
                                while (len > 0) { //循环从输入流读取
                                    bfos.write(bs);//将bs中的数据写入到bops中
                                    len = is.read(bs);
                                }
                            }

                            File file = new File(localFilePath);

                            //将bops中的数据写入到文件中
                            try (FileOutputStream fos = new FileOutputStream(file)) {
                                fos.write(bops.toByteArray());
                            }

                            cone.disconnect();//断开连接
                            Log.d("下载完成", "下载完成");

                            toShareFileOfPath(localFilePath);

                        }
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                    } finally {
                        if (cone != null) {
                            cone.disconnect();
                        }
                    }
                }
            }


        }

        /**
         * 重新加载web页面
         */
        @JavascriptInterface
        public void toreloadweb() {
            // Reloads the index page, which also refetches the share configuration.
            home();
        }

        /**
         * 打开TBS
         *
         * @param fileName:文件名称
         * @param fileUrl：文件网络地址
         */
        @JavascriptInterface
        public void TBSopen(String fileName, String fileUrl) {

            // Both TBSopen variants need write storage; without it they only request it and
            // return, so the page has to call again after the grant.
            if (ContextCompat.checkSelfPermission(Home.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Home.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                FileDisplayActivity.actionStart(Home.this, fileUrl, fileName);

            }
        }

        /**
         * 打开TBS
         *
         * @param json 传参 model
         */
        @JavascriptInterface
        public void TBSopen(String json) {
            if (ContextCompat.checkSelfPermission(Home.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Home.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                // The JSON is parsed into PlanInfo, and the object together with its url and title
                // goes to the file viewer.
                PlanInfo planInfo = new Gson().fromJson(json, PlanInfo.class);
                FileDisplayActivity.actionStart(Home.this, planInfo, planInfo.getUrl(), planInfo.getTitle());
            }
        }


        @JavascriptInterface
        public void clearCache() {

            // WebView methods must run on the UI thread, so the cache clear is posted; the page's
            // clearCacheCompleted is invoked through a second post on the same queue, which runs
            // after the first.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.clearCache(true);
                }
            });


            ((Home) mContxt).JsclearCacheCompleted("clearCacheCompleted()", "缓存已清理");

        }

        /**
         * 设置推送别名
         * @param token
         */
        @JavascriptInterface
        public void setAlias(String token) {
            // Binds this device to the given alias in the push service; removeAlias drops it
            // again.
            JPushInterface.setAlias(Home.this, 1, token);
        }

        @JavascriptInterface
        public void removeAlias() {
            JPushInterface.deleteAlias(Home.this, 1);
        }

        /**
         * 设置tag标签，多个标签以"|"分隔
         * @param str
         */
        @JavascriptInterface
        public void setTags(String str) {
            Log.i("jiguang",String.valueOf(str));
            Set<String> tags = new LinkedHashSet<>();
            if (str != null) {
                // Tags arrive separated by |, which has to be escaped in the regex; for example
                // a|b|a becomes the ordered set {a, b}. The SDK filters out invalid tags before
                // setting them, and null input does nothing.
                String[] tag = str.split("\\|");
                for (String tt : tag) {
                    tags.add(tt);
                }
                JPushInterface.setTags(Home.this, 1000, JPushInterface.filterValidTags(tags));
            }
        }

        @JavascriptInterface
        public void removeTags(String str) {
            Log.e("jiguang",String.valueOf(str));
            Set<String> tags = new LinkedHashSet<>();
            if (str != null) {
                String[] tag = str.split("\\|");
                for (String tt : tag) {
                    tags.add(tt);
                }
                // The same splitting as setTags, but the tags are removed without filtering.
                JPushInterface.deleteTags(Home.this, 1, tags);
            }
        }
        @JavascriptInterface
        public void cleanTags() {
            JPushInterface.cleanTags(Home.this, 1);
        }

        /**
         * 美洽在线客服
         */
        @JavascriptInterface
        public void contactCusServcie(String clientId, String userdata, String authToken, String title, String sourceUrl, String sourceTitle, String groupId) {
            Log.e("sampleco",String.valueOf(clientId));
            Log.e("userdata",String.valueOf(userdata));
            Log.e("title",String.valueOf(title));
            Log.e("sourceUrl",String.valueOf(sourceUrl));
            Log.e("sourceTitle",String.valueOf(sourceTitle));
            Log.e("groupId",String.valueOf(groupId));

            // A null title falls back to the default customer-service title; any failure while
            // opening the chat is swallowed.
            try {
                if (title == null) {
                    title = "在线客服";
                }
                showCustomerServiceMQ(mContxt, clientId, userdata, authToken, title, sourceUrl, sourceTitle, groupId);
            } catch (Exception e) {
            }
        }

        //隐藏悬浮菜单
        @JavascriptInterface
        public void contactUsLogin() {
            // Hides the floating menu; the view change is posted to the main looper.
            Handler handler = new Handler(getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    iv_menu.setVisibility(View.GONE);
                }
            });
        }

        /**
         * 显示悬浮菜单并保存在线客服参数
         * @param reportUrl  悬浮菜单第三项地址
         * @param reportUrl2 悬浮菜单顶部项地址
         * @param clientId
         * @param userdata
         * @param authToken
         * @param title
         * @param sourceUrl 客户端页面地址
         * @param sourceTitle 客户端页面标题
         * @param groupId
         */
        @JavascriptInterface
        public void contactUsMsg(String reportUrl, String reportUrl2, String clientId, String userdata, String authToken, String title, String sourceUrl, String sourceTitle, String groupId) {
            // Shows the floating menu and saves the nine values it needs; the menu clicks set up
            // in onCreate read them back from settings, so they survive restarts.
            Handler handler = new Handler(getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    if (iv_menu.getVisibility() == View.GONE) {
                        iv_menu.setVisibility(View.VISIBLE);
                    }
                    SettingsHelper.putStringValue(Home.this, "reportUrl", reportUrl);
                    SettingsHelper.putStringValue(Home.this, "reportUrl2", reportUrl2);
                    SettingsHelper.putStringValue(Home.this, "userid", clientId);
                    SettingsHelper.putStringValue(Home.this, "userdata", userdata);
                    SettingsHelper.putStringValue(Home.this, "authToken", authToken);
                    SettingsHelper.putStringValue(Home.this, "title", title);
                    SettingsHelper.putStringValue(Home.this, "sourceUrl", sourceUrl);
                    SettingsHelper.putStringValue(Home.this, "sourceTitle", sourceTitle);
                    SettingsHelper.putStringValue(Home.this, "groupId", groupId);
                }
            });


        }


        /**
         * 获取经纬度
         *
         * @param callBackFun
         */
        @JavascriptInterface
        public void getCurentLocation(String callBackFun) {
            // The callback name is parked in the intent first so onRequestPermissionsResult can
            // resume with it under code 5100.
            getIntent().putExtra("jsCallBackFun", callBackFun);
            if (!checkPermission(BaiDuLocation.needPermissions, 5100)) { //  权限
                return;
            }
            Home.this.getCurentLocation(callBackFun);


        }


        /**
         * 保存base64图片到相册,方法需要使用储存权限
         */
        @JavascriptInterface
        public String saveToPhotosAlbum(String imgBase) {
            // The image is decoded before the permission check; the page gets one of three fixed
            // messages: saved, failed, or no permission, and in the last case the permission
            // request has been started.
            Bitmap bitmap = FileUtils.stringtoBitmap(imgBase);
            if (checkPermission(MyConstant.storage_rw_permissions, REQUEST_CODE_IMAGER_RW_PDF)) {
                Boolean flag = FileUtil.saveImageToGallery(context_home, bitmap);
                if (flag) {
                    return "保存成功";

                } else {
                    return "保存失败";
                }
            }
            return "没有权限";

        }

        /**
         * 保存图片(url)到相册,方法需要使用储存权限
         *
         * @param imageUrl
         * @return
         */
        @JavascriptInterface
        public String saveUrlToAlbum(String imageUrl) {
            // The same flow as saveToPhotosAlbum, but the bitmap is fetched from a URL on the
            // calling bridge thread.
            Bitmap bitmap = FileUtils.getBitmapByImgUrl(imageUrl);
            if (checkPermission(MyConstant.storage_rw_permissions, REQUEST_CODE_IMAGER_RW_PDF)) {
                Boolean flag = FileUtil.saveBitmap(context_home, bitmap);
                if (flag) {
                    return "保存成功";

                } else {
                    return "保存失败";
                }
            }
            return "没有权限";

        }

        @JavascriptInterface
        public void login(String clientId, String userdata, String token) {
            Log.d("ydwf", "qykf-login");
            // Both login and logout only set the customer-service client offline.
            mqManager.setClientOffline();
        }

        /**
         * 用户退出登录
         */
        @JavascriptInterface
        public void logout() {
            Log.d("ydwf", "qykf-logout");
            mqManager.setClientOffline();
        }

        /**
         * 二维码
         *
         * @param callBackFun 扫码结果回调函数
         */
        @JavascriptInterface
        public void qrcode(String callBackFun) {
            MobclickAgent.onEvent(Home.this, "QRCode");

            // The callback name is stored before the permission check, so a scan started after a
            // grant still reports to it; only QR codes are scanned.
            qrcodeCallback = callBackFun;
            // 权限
            if (!checkPermission(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_QRCODE_CAMERA)) {
                return;
            }
            ScanUtil.startScan(Home.this, CALLBACK_CODE_QRCODE,
                    new HmsScanAnalyzerOptions.Creator().
                            setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());

        }

        @JavascriptInterface
        public void openWeChat() {
            try {
                // Starts the WeChat launcher activity by its explicit component; when it is
                // missing, startActivity throws and a not-installed toast is shown.
                Intent iii = new Intent(Intent.ACTION_MAIN);
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                iii.addCategory(Intent.CATEGORY_LAUNCHER);
                iii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                iii.setComponent(comp);
                startActivity(iii);
            } catch (Exception e) {
                ToastUtil.showToast(Home.this, "未安装微信APP");
            }

        }

        /**
         * IP
         *
         * @return
         */
        @JavascriptInterface
        public String getIPAddress() {
            // unknown without network, otherwise the address NetUitl reports.
            if (!NetUitl.isNetworkAvailable(Home.this)) {
                return "unknown";
            }
            return NetUitl.getPhoneIPAddress();
        }

        @JavascriptInterface
        public String getMacAddress() {
            return NetUitl.getPhoneMacAddress();
        }

        @JavascriptInterface
        public void toInsuranceCompany(String url) {
            // Opens the URL in WebViewActivity with the floating menu shown.
            Intent intent = new Intent(Home.this, WebViewActivity.class);
            Bundle bundle = new Bundle();

            bundle.putString("url", url);
            bundle.putBoolean("haveFloat", true);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @JavascriptInterface
        public void closeView() {
            finish();
        }


        @JavascriptInterface
        public void doBiometric() {
            // The prompt is shown, posted to the UI thread, only when the device can authenticate;
            // each other case is only logged and the page gets no answer.
            BiometricManager biometricManager = BiometricManager.from(Home.this);
            switch (biometricManager.canAuthenticate()) {
                case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE://该设备上没有具有生物识别功能的硬件。
                    Log.e("生物识别", "该设备上没有搭载可用的生物特征功能。");
                    break;
                case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED://用户没有录入生物识别数据。
                    Log.e("生物识别", "用户没有录入生物识别数据。");
                    break;
                case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE://生物识别功能当前不可用。
                    Log.e("生物识别", "生物识别功能当前不可用.");
                    break;
                case BiometricManager.BIOMETRIC_SUCCESS://应用可以进行生物识别技术进行身份验证。
                    Log.e("生物识别", "应用可以进行生物识别技术进行身份验证。");
                    Home.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showBiometricPrompt();
                        }
                    });
                    break;
            }

        }

        @JavascriptInterface
        public void openPdfFile(String fileUrl,String viewTitle, String shareTitle, String shareText,
                                String shareImageUrl,String downloadName,String showButtons) {


            // Passes the seven strings unchanged to PdfOperableActivity under keys of the same
            // names.
            Intent intent = new Intent(Home.this, PdfOperableActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("fileUrl", fileUrl);
            bundle.putString("viewTitle", viewTitle);
            bundle.putString("shareTitle", shareTitle);
            bundle.putString("shareText", shareText);
            bundle.putString("shareImageUrl", shareImageUrl);
            bundle.putString("downloadName", downloadName);
            bundle.putString("showButtons", showButtons);
           intent.putExtras(bundle);
            startActivity(intent);
        }

        /** 下载文件到手机存储
         * @param callBackFun 结果回调函数
         * @param dirName   手机文件夹目录
         * @param fileName  文件名
         * @param urlStr    下载路径
         */
        @JavascriptInterface
        public void downloadFile(String callBackFun,String dirName,String fileName,String urlStr){
            // Runs on its own thread because FileDownloader.downloadFile returns only after the
            // download; page callbacks go back through the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Without write permission the request is started and the page's callback
                    // receives a please-allow message.
                    if (ContextCompat.checkSelfPermission(Home.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Home.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        runOnUiThread(() -> {
                            webView.loadUrl("javascript:"+callBackFun+"('请允许权限后继续操作')");
                            Toast.makeText(Home.this, "请允许权限后继续操作", Toast.LENGTH_SHORT).show();
                        });

                    } else {
                        int result = new FileDownloader().downloadFile(dirName, fileName, urlStr);
                        System.out.println("result="+result);
                        String resultStr;

                        // 0 成功，1 文件已存在，其余失败
                        switch (result){
                            // FileDownloader returns 0 for success and 1 when the file already
                            // exists; these become 1 and the already-exists message, and any other
                            // code becomes 0, so a result of 2 reports 0.
                            case 0:resultStr="1";break;
                            case 1:resultStr="文件已存在";break;
                            default:resultStr="0";break;
                        }

                        String finalResultStr = resultStr;
                        runOnUiThread(() -> {
                            webView.loadUrl("javascript:"+callBackFun+"('"+ finalResultStr +"')");

                     });

                    }

                }
            }).start();

        }

        @JavascriptInterface
        public void launchMiniProgram(String accountCode) {
            MobclickAgent.onEvent(Home.this,"integralQuery");
            // Logs an analytics event, then opens the mini program with the account code.
            LaunchMiniProgram.launchMiniProgramSignInWithJobNumber(Home.this,accountCode);
        }
        /**
         * 改变状态栏颜色
         * @param bgColor 背景颜色
         * @param color   字体颜色
         */
        @JavascriptInterface
        public void changeStatus(String bgColor, String color) {
            // While the splash is visible the colours are only stored, and hiddenLaunchImg applies
            // them after the fade; otherwise they are applied at once on the UI thread.
            if (launchImgView.getVisibility() == View.VISIBLE) {
                stabgColor = bgColor;
                statuSColor = color;
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // bgColor must be a form Color.parseColor accepts, such as #RRGGBB; color
                        // white selects setWhiteStatusBarColor and any other value
                        // setLightStatusBarColor.
                        StatusBarUtil.setColorNoTranslucent(mActivity, Color.parseColor(bgColor));
                        if (color.equals("white")) {
                            StatusBarUtil.setWhiteStatusBarColor(mActivity);
                        } else {
                            StatusBarUtil.setLightStatusBarColor(mActivity);
                        }

                    }
                });

            }
        }


        @JavascriptInterface
        public void onClick(String event) {
            // These five methods pass page events, event parameters and page start and end markers
            // straight to MobclickAgent.
            MobclickAgent.onEvent(Home.this,event);
        }

        @JavascriptInterface
        public void eventWithParameter(String eventName, String parameter) {
            MobclickAgent.onEvent(Home.this, eventName, parameter);
        }

        @JavascriptInterface
        public void beginPageView(String pageName) {
            MobclickAgent.onPageStart(pageName);
        }

        @JavascriptInterface
        public void endPageView(String pageName) {
            MobclickAgent.onPageEnd(pageName);
        }

        @JavascriptInterface
        public void eventWithObject(String eventName, Map<String, Object> map) {
            MobclickAgent.onEventObject(Home.this, eventName, map);
        }

        @JavascriptInterface
        public void currentVideoUrl(String url) {
            // The flag decides in onShowCustomView whether fullscreen video rotates the screen.
            Home.this.videoHorizontalScreen = FileUtil.getVideoRoration(url);
        }

        @JavascriptInterface
        public void livenessDetect(final String callJSStr) {

            // Liveness parameters are applied first; the JSON is parked in the intent so a camera
            // grant can resume through REQUEST_CODE_CODE_LIVENESS, and startLivenessDetect removes
            // it again.
            changeLivenessInitParams(callJSStr);
            getIntent().putExtra("livenessParam", callJSStr);

            /*请求相机权限*/
            if (checkPermission(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CODE_LIVENESS)) {

                startLivenessDetect(callJSStr);
            }
        }

        /**
         * 系统设置
         *
         * @param action
         */
        @JavascriptInterface
        public void showSysSettings(String action) {
            Home.this.showSysSettings(action);
        }


        @JavascriptInterface
        public void OCROnline(String param) {

            // Needs the OCR token from initAccessTokenWithAkSk. IdcardFront and IdcardBack capture
            // the two ID card sides; any other value, including null, starts bank card capture.
            if (hasGotToken) {
                if ("IdcardFront".equals(param)) {
                    localIdcardOCROnlineFront();
                } else if ("IdcardBack".equals(param)) {
                    localIdcardOCROnlineBack();
                } else {
                    bankCardOCROnline();
                }
            } else {
                Toast.makeText(Home.this, "获取Token失败！", Toast.LENGTH_SHORT).show();
            }
        }

        @JavascriptInterface
        public void openDoubleRecord() {

            // Opens the video-recording app's loading screen when that package is installed,
            // otherwise its store page; a failure to open the store is caught and printed.
            if (isAvilible(Home.this, "com.icdcard.santiago.collectionvideo")) {//双录采集
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName comp = new ComponentName("com.icdcard.santiago.collectionvideo", "com.icdcard.santiago.collectionvideo.Activitys.login.LoadingActivity");
                intent.setComponent(comp);
                Home.this.startActivity(intent);
            } else {//没有安装跳转到应用市场
                try {
                    Uri uri = Uri.parse("market://details?id=" + "com.icdcard.santiago.collectionvideo");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Home.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        /**
         * 微信支付
         */
        @JavascriptInterface
        public void doWXpay(String callJSStr) {
            // The JSON holds callbackUrl and payParams. The decoded callback URL is saved as
            // WXpaySuccessUrl, or an empty string when decoding throws, and the seven pay fields
            // are copied into the request sent to WeChat.
            if (TextUtils.isEmpty(callJSStr)) {
                return;
            }


            WXPayAllInfo wxPayAllInfo = new Gson().fromJson(callJSStr, WXPayAllInfo.class);
            String callbackUrl = wxPayAllInfo.getCallbackUrl();
            try {
                callbackUrl = URLDecoder.decode(callbackUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                callbackUrl = "";
            }

            SettingsHelper.putStringValue(Home.this, "WXpaySuccessUrl", callbackUrl);
            WXPayInfo payParams = wxPayAllInfo.getPayParams();
            IWXAPI wxapi = WXAPIFactory.createWXAPI(Home.this, MyConstant.getWXAppID(), false);
            PayReq request = new PayReq();
            request.appId = payParams.getAppid();
            request.partnerId = payParams.getPartnerid();
            request.prepayId = payParams.getPrepayid();
            request.sign = payParams.getSign();
            request.timeStamp = payParams.getTimestamp();
            request.nonceStr = payParams.getNoncestr();
            request.packageValue = payParams.getPackageValue();
            wxapi.sendReq(request);
        }

        @JavascriptInterface
        public void doAlipay(String callJSStr) {
            // payParams is the order string passed to payV2, and the decoded callbackUrl is saved
            // as AliPaySuccessUrl, which mHandler loads on status 9000.
            if (TextUtils.isEmpty(callJSStr)) {
                return;
            }

            AlipayInfo alipayInfo = new Gson().fromJson(callJSStr, AlipayInfo.class);
            String orderInfo = alipayInfo.getPayParams();
            String callbackUrl = alipayInfo.getCallbackUrl();
            try {
                callbackUrl = URLDecoder.decode(callbackUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                callbackUrl = "";
            }
            SettingsHelper.putStringValue(Home.this, "AliPaySuccessUrl", callbackUrl);
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(Home.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> pmap = alipay.payV2(orderInfo, true);
                    // payV2 blocks until the payment screen returns, so it runs on its own thread
                    // and hands the result map to mHandler on the main thread.
                    Message msg = new Message();
                    msg.obj = pmap;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

    }

    /**
     * 百度OCR初始化
     */
    private void initAccessTokenWithAkSk() {
        // Requests the OCR access token with the configured key pair; success sets hasGotToken and
        // then starts local quality control with the license from the same OCR instance. Errors
        // are only printed, which leaves OCROnline disabled.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
                hasGotToken = true;
                initCameraNativeHelper();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext(), MyConstant.getOcr_AK(), MyConstant.getOcr_SK());
    }

    // 本地质量控制
    private void initCameraNativeHelper() {
        // Errors are turned into a message by code (10, 11, 12, else the bare number) and only
        // printed.
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        System.out.println("本地质量控制失败原因：" + msg);

                    }
                });
    }

    /**
     * 美洽在线客服
     *
     * @param context  上下文
     * @param clientId 客户Id，为空或"undefined"时提示并不打开
     * @param userdata 用户数据 （key/value 列表）
     * @param title    标题
     */
    private void showCustomerServiceMQ(Context context, String clientId, String userdata, String authToken, String title, String sourceUrl, String sourceTitle, String groupId) throws Exception {
        // userdata is a JSON list of key/value objects; known keys are renamed to the chat SDK's
        // fields and labels and the rest pass through. For example [{key: real_name, value: A},
        // {key: city, value: B}] gives name=A and city=B.
        HashMap<String, String> clientInfo = new HashMap<String, String>();
        List<Map<String, String>> listdatas = new Gson().fromJson(userdata, List.class);
        // Resets the page's unread counter before the client id is checked, so it is cleared even
        // when no chat opens.
        mqhandler.sendEmptyMessage(1);
        for (Map<String, String> keyvalue : listdatas) {
            String key = keyvalue.get("key");
            String value = keyvalue.get("value");
            if ("real_name".equals(key)) {
                clientInfo.put("name", value);
            }  else if ("mobile_phone".equals(key)) {
            clientInfo.put("tel",value);
            } else if ("salecode".equals(key)) {
                clientInfo.put("工号",value);
            } else if ("grantcode".equals(key)) {
                clientInfo.put("执业证号",value);
            }  else if ("areaname".equals(key)) {
                clientInfo.put("地域",value);
            } else if ("saleorgname".equals(key)) {
                clientInfo.put("团队",value);
            } else if ("avatar".equals(key)) {
                clientInfo.put("avatar",value);
            }
            else if ("email".equals(key)) {
                clientInfo.put("email",value);
            }
            else {
                clientInfo.put(key, value);
            }
        }

        // A null, blank or literal undefined client id, as the page's JavaScript may send, shows a
        // toast and opens nothing.
        if (clientId == null || clientId.trim().equals("") || clientId.equals("undefined")) {
            Toast.makeText(Home.this, "userid 不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // These are static settings of the chat SDK, so they affect every chat screen opened
            // afterwards.
            MQConfig.ui.titleBackgroundResId=R.color.pritaren_bule;
            MQConfig.ui.titleTextColorResId=R.color.mq_title_text_color;
            MQConfig.isShowClientAvatar = true;
            MQConfig.ui.backArrowIconResId=R.drawable.mqback;
            MQImage.setImageLoader(new MQGlideImageLoader4());
            startActivity(new MQIntentBuilder(Home.this).setCustomizedId(clientId)
                    .setClientInfo(clientInfo)
                    .setPreSendTextMessage("")
                    .build());
        }
    }



    /**
     * 清理缓存完成后回调js
     *
     * @param function callback func
     * @param msg      java message
     */
    private void JsclearCacheCompleted(final String function, final String msg) {
        // Posts to the UI thread and invokes the given JavaScript, for example
        // clearCacheCompleted(), ignoring what it returns.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.invokeJs(String.format("javascript:%s", function), null, new JSInvokeCallback() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });

    }

    private void getCurentLocation(String callBackFun) {
        // A new BaiDuLocation is created per request with the WebView and callback name, which it
        // uses to report the position.
        mBaiDuLocation = new BaiDuLocation(Home.this, webView, callBackFun);
        mBaiDuLocation.getCurrentPosition();
    }


    private void doFiileUpload(String callBackFun, File file) {
        // The uploader is created once with the first callback name and reused, so later calls
        // keep reporting to that first callback.
        if (fileUploadUtil == null) {
            fileUploadUtil = new FileUploadUtil(Home.this, webView, callBackFun);
        }
        fileUploadUtil.uploadFile(file);
    }


    private void clearCache() {

        // Removes the app's internal and external cache folders through DataCleanManager.
        DataCleanManager.cleanInternalCache(this);
        DataCleanManager.cleanExternalCache(this);
    }

    //UM 分享
    private void initUMShare() {
        // Resets sharing to a board with the six default platforms; toShareWithPlatform may later
        // replace shareAction with a narrower list.
        direct_to_share = false;

        shareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA);


    }

    /**
     * 隐藏状态栏
     */
    private void hideStatusBar() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // ORs the fullscreen bit into the window flags without touching the others; showStatusBar
        // clears only that bit with AND NOT.
        lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
    }

    /**
     * 显示状态栏
     */
    private void showStatusBar() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags = attr.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
    }

    private void resetUpload() {
        // Answers each pending chooser with null, which the WebView treats as cancelled, and
        // clears the field so a later result cannot reach a stale callback.
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }
        if (mUploadMsg5Plus != null) {
            mUploadMsg5Plus.onReceiveValue(null);
            mUploadMsg5Plus = null;
        }
    }

    private void initUI() {
        // Marks popup as 1 on a first start so doPopup can trigger a one-time popup; the
        // translucent flags let content draw under the status and navigation bars.
        if (isFirstStart()) {
            SettingsHelper.putStringValue(Home.this, "popup", "1");
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void startPicture() {
        // The flag is set before the check so a grant resumes this single pick; after the gallery
        // is launched both flags are cleared.
        startPicture = true;
        if (checkPermission(MyConstant.img_permissions, REQUEST_CODE_PICK_IMAGE_PER)) { //  权限
            pick_imageIntent = ImageUtil.choosePicture();
            startActivityForResult(pick_imageIntent, REQUEST_CODE_PICK_IMAGE);
            onlyShowPhotos = false;
            startPicture = false;
        }

    }

    private void startPictures() {
        // Multi-image counterpart; since startPicture stays false, a grant resumes through
        // startPictures.
        if (checkPermission(MyConstant.img_permissions, REQUEST_CODE_PICK_IMAGE_PER)) { //  权限
            Home.this.go();
        }
    }

    /**
     * Gallery intent from ImageUtil.choosePicture; kept because ImageUtil.retrievePath reads it
     * when the result comes back.
     */
    private Intent pick_imageIntent;

    private void startCamera() {
        // Without camera permission the pending chooser is answered with null at once while the
        // permission request goes out; a grant then starts the camera again.
        if (!checkPermission(MyConstant.photo_permissions, REQUEST_CODE_IMAGE_CAPTURE_PER)) { //  权限
            setNull();
            return;
        }
        image_captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (image_captureIntent.resolveActivity(getPackageManager()) != null) {

            // Grants read and write access on the content URI to the camera app on Android 7 and
            // later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                image_captureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                image_captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            try {
                // Create the File where the photo should go
                photoFile = createImageFile();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The FileProvider URI lets the camera write into the app's own pictures folder, which
            // photoFile points at.
            if (photoFile != null) {
                contentUri = FileProvider.getUriForFile(this,
                        MyConstant.getFileProvider(),
                        photoFile);

            }

            image_captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);


            startActivityForResult(image_captureIntent, REQUEST_CODE_IMAGE_CAPTURE);
        } else {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        Log.d("HomeLog", "createImageFile");
        // Names the file JPEG_ plus the local time as yyyyMMdd_HHmmss plus an underscore;
        // createTempFile adds a unique number and .jpg inside the app-specific pictures folder.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Log.d("HomeLog", "createImageFile  storageDir=" + storageDir);
        Log.d("HomeLog", "createImageFile  imageFileName=" + imageFileName);
        File image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg",        /* suffix */
                storageDir      /* directory */
        );
        Log.d("HomeLog", "createImageFile  image=" + image.getAbsolutePath());


        return image;
    }

    /**
     * UM 分享配置
     */

    private void initShareConfig() {
        // Fetches share settings asynchronously; when FLAG is true each DATA entry maps
        // share_pattern to share_platform in MyConstant.shareconfigdata, overwriting an earlier
        // value for the same pattern. Non-200 responses, failures and parse errors are ignored.
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(MyConstant.getshareconfigapi())
                    .build();
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        try {
                            final JSONObject json = new JSONObject(response.body().string());
                            if (json.getBoolean("FLAG")) {
                                JSONArray _jsonArray = json.getJSONArray("DATA");
                                if (_jsonArray != null && _jsonArray.length() != 0) {
                                    for (int i = 0; i < _jsonArray.length(); i++) {
                                        JSONObject _jsonObject = _jsonArray.getJSONObject(i);
                                        MyConstant.shareconfigdata.put(_jsonObject.getString("share_pattern"), _jsonObject.getString("share_platform"));
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }

                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消选择时重置上传回调
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        /**
         * Cancelling a chooser dialog by back or an outside tap must still answer the WebView, so
         * the pending callbacks are reset.
         */
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            resetUpload();
        }

    }


    /**
     * umeng 统计
     */
    @Override
    protected void onPause() {
        // Pause and resume are reported to the analytics SDK for session tracking.
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 美洽消息接收
     */
    public class MQMessageReceiver extends BroadcastReceiver {
        /**
         * A new message plays the notification sound. Every broadcast then queries the unread
         * messages and passes their count to the page's _kf_newMessageCount, 0 when there are
         * none.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("HomeLog", "===========================" + intent.getExtras().toString());
            String action = intent.getAction();
            Log.e("HomeLog", "===========================" + action);
            if ("new_msg_received_action".equals(action)) {
                // 收到新消息
                String messageId = intent.getStringExtra("msgId");
                MQMessage message = MQMessageManager.getInstance(context).getMQMessage(messageId);
                Log.i("HomeLog", "Meiqian Message:" + message.getContent());
                playnotifySound();


            } else if ("agent_inputting_action".equals(action)) {
                // 客服状态为输入中

            } else if ("agent_change_action".equals(action)) {
                // 客服改变
                mqManager.getCurrentAgent();

            }

            // 获取未读消息数
            MQManager.getInstance(context).getUnreadMessages(new OnGetMessageListCallback() {

                @Override
                public void onSuccess(List<MQMessage> data) {
                    int unReadCount = 0;
                    if (data != null && data.size() > 0) {
                        unReadCount = data.size();
                    }
                    Log.d("HomeLog", "unreadcount:" + unReadCount);
                    webView.invokeJs("javascript:_kf_newMessageCount(" + unReadCount + ")", null, new JSInvokeCallback() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });


                }

                @Override
                public void onFailure(int code, String message) {

                }
            });
        }
    }

    /**
     * Results are checked in order: ID card and bank card OCR, QR scan and liveness come first,
     * then the file picker, the multi-image picker and a final branch that answers the WebView
     * file choosers. Each pending chooser callback is answered once and then cleared.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 身份证图片识别
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == RESULT_OK) {
            // Gallery picks for the two ID sides resolve the content URI to a file path before
            // recognition.
            recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, getRealPathFromURI(data.getData()));
        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == RESULT_OK) {
            recIDCard(IDCardParams.ID_CARD_SIDE_BACK, getRealPathFromURI(data.getData()));
        }
        // The OCR camera wrote to FileUtil.getSaveFile, the same path the capture methods passed
        // it, and reports which side in KEY_CONTENT_TYPE.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
            String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
            if (!TextUtils.isEmpty(contentType)) {
                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                }
            }

        }

        // Bank card text comes back from RecognizeService and is passed to getOCRData inside
        // single quotes on the UI thread.
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == RESULT_OK) {
            String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
            RecognizeService.recBankCard(this, filePath, new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    runOnUiThread(() -> {
                        webView.loadUrl("javascript:getOCRData('" + result + "')");
                    });

                    System.out.println("银行卡扫描结果：" + result);
                }
            });

        }
        /**二维码调用*/
        if (requestCode == CALLBACK_CODE_QRCODE) {
            if (data == null) {
                return;
            }
            HmsScan obj = data.getParcelableExtra(ScanUtil.RESULT);
            String result = obj.originalValue;
            // 扫码内容作为转义后的字符串传入页面
            String param = JSONObject.quote(result);
            // JSONObject.quote wraps the text in double quotes and escapes quotes and backslashes,
            // so a code reading He said "hi" reaches the page function as the argument "He said
            // \"hi\"".
            runOnUiThread(() -> {
                webView.evaluateJavascript(qrcodeCallback + "(" + param + ")", null);
            });
            return;
        }

        //活体
        if (requestCode == CALLBACK_CODE_LIVENESS && resultCode == 1) {
            // Result code 1 carries the liveness image data, which goes to livenessCallback; no
            // data sends an empty string instead.
            if (data != null) {
                String livenessImageData = data.getStringExtra("livenessImageData");
                String param = livenessImageData;
                runOnUiThread(() -> {
                    webView.loadUrl("javascript:livenessCallback('" + param + "')");
                });
            } else {
                runOnUiThread(() -> {
                    webView.loadUrl("javascript:livenessCallback(''" + ")");
                });
            }
            return;
        }


        //选择文件
        if (resultCode == REQUEST_CODE_PICK_FILE) {
            // The file picker's result is recognised by result code REQUEST_CODE_PICK_FILE; the
            // picked FileBean paths become file URIs for the Uri[] callback.
            if (mUploadMsg == null && mUploadMsg5Plus == null) {
                return;
            }
            List<FileBean> list;
            try {
                Bundle bundle = data.getBundleExtra("file");
                list = bundle.getParcelableArrayList("file");
                Uri[] uris = new Uri[list.size()];
                for (int i = 0; i < list.size(); i++) {

                    uris[i] = Uri.fromFile(new File(list.get(i).getFilepath()));
                }
                mUploadMsg5Plus.onReceiveValue(uris);
                mUploadMsg5Plus = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        /**多图片 选择成功回调*/
        if (requestCode == REQUEST_CODE_IMAGE_CAPTURE_PER && resultCode == 19901026) {
            // go() starts the media picker with REQUEST_CODE_IMAGE_CAPTURE_PER, and this result
            // code marks a finished selection.
            super.onActivityResult(requestCode, resultCode, data);
            select = data.getParcelableArrayListExtra("select_result");
            try {

                if (mUploadMsg == null && mUploadMsg5Plus == null) {
                    return;
                }
                ImageUtil.retrievePath(this, pick_imageIntent, data);

                // Each selected path that exists becomes a file URI at its index; an empty or
                // missing path leaves null at that index.
                Uri[] uris = new Uri[select.size()];
                for (int i = 0; i < select.size(); i++) {
                    System.out.println(select.get(i).path);
                    String _imgPath = select.get(i).path;
                    if (!TextUtils.isEmpty(_imgPath)) {
                        File _file = new File(_imgPath);
                        if (_file.exists()) {
                            uris[i] = Uri.fromFile(_file);
                        }
                    }
                }
                mUploadMsg5Plus.onReceiveValue(uris);
                mUploadMsg5Plus = null;

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //umeng 分享
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            Log.d("HomeLog", String.format("onActivityResult--->%s,%s,%s", requestCode, resultCode, data));
            // The share SDK is given every result that reaches this branch so it can finish its
            // own flows; a cancelled or first-user result answers any pending chooser with null.
            if (resultCode == Activity.RESULT_FIRST_USER
                    || resultCode == Activity.RESULT_CANCELED) {
                resetUpload();
            }
            // Return from the settings page opened with REQUEST_CODE_PERMISSIONS: if the first
            // permission is now granted the tip dialog is dismissed and the chooser reset so the
            // user picks again; otherwise the tip is shown again.
            if (requestCode == REQUEST_CODE_PERMISSIONS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, MyConstant.permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();

                    resetUpload();//从手机设置返回需要重新选择，将选择文件重置
                    return;
                } else {
                    showDialogTipUserGoToAppSettting(MyConstant.GetCHPermission(MyConstant.permissions[0]));
                }
            }
            // Past this point only RESULT_OK continues; anything else cancels the pending chooser.
            if (resultCode != Activity.RESULT_OK) {
                resetUpload();
                return;
            }
            switch (requestCode) {
                case REQUEST_CODE_PICK_IMAGE:
                    try {

                        if (mUploadMsg == null && mUploadMsg5Plus == null) {
                            return;
                        }
                        // The gallery result is turned into a file path; when both callbacks are
                        // pending, the single-URI one is answered.
                        String imgPath = ImageUtil.retrievePath(this, pick_imageIntent, data);
                        if (!TextUtils.isEmpty(imgPath)) {
                            File file = new File(imgPath);
                            if (file.exists()) {
                                Uri result = Uri.fromFile(file);
                                if (mUploadMsg != null) {
                                    mUploadMsg.onReceiveValue(result);
                                    mUploadMsg = null;
                                } else {
                                    mUploadMsg5Plus.onReceiveValue(new Uri[]{result});
                                    mUploadMsg5Plus = null;
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_CODE_IMAGE_CAPTURE:

                    if (mUploadMsg == null && mUploadMsg5Plus == null) {
                        return;
                    }
                    // The camera wrote into photoFile, so its file URI is the result; the
                    // resetUpload after it finds both callbacks already cleared.
                    Uri result = (photoFile != null) ? Uri.fromFile(photoFile) : null;

                    if (mUploadMsg != null) {
                        mUploadMsg.onReceiveValue(result);
                        mUploadMsg = null;
                    } else {
                        mUploadMsg5Plus.onReceiveValue(new Uri[]{result});
                        mUploadMsg5Plus = null;
                    }
                    resetUpload();
                    break;
            }
        }
    }


    /**
     * Older chooser path: capture Camera goes straight to the camera, anything else shows the
     * gallery-or-camera dialog.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

        mUploadMsg = uploadMsg;
        //调用手机摄像头 拍照
        if ("Camera".equals(capture)) {
            startCamera();
            return;
        }
        showOptions();
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback, String[] fileChooserParams, String capture) {
        mUploadMsg5Plus = filePathCallback;
        List list = Arrays.asList(fileChooserParams);
        if (list.contains("application/pdf") || list.contains("*/*")) {

            showAllOptions();
            return;
        }
        if ("Camera".equals(capture)) {//拍照

            startCamera();

        } else if ("mul".equals(capture)) {//多图选择
            if (onlyShowPhotos) {
                go();
            } else {
                showPictures();
            }

        } else {
            if (onlyShowPhotos) {
                startPicture();
            } else {
                showOptions();
            }
        }

    }


    /**
     * Adds a comma after every item, so [a, b] gives a,b, with a trailing comma and an empty array
     * gives an empty string.
     */
    private String arrayToString(String[] params) {
        String str = "";
        for (String s : params) {
            str += s;
            str += ",";
        }
        return str;
    }

    /**
     * Takes the text after the last slash, for example report.pdf from x/y/report.pdf; when that
     * is empty, as for x/y/, the current time in milliseconds is used instead.
     */
    private String parseName(String url) {
        String name = null;
        try {
            name = url.substring(url.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(name)) {
                name = String.valueOf(System.currentTimeMillis());
            }
        }
        return name;
    }

    /**
     * 显示item 选择
     */
    public void showOptions() {
        // Item 0 picks one image from the gallery and item 1 opens the camera; the item order
        // comes from R.array.options.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) { //选择本地图片

                    startPicture();
                } if (which == 1) { //拍照

                    startCamera();

                }
            }
        });
        builder.show();
    }

    /**
     * 多图选择
     */
    public void showPictures() {
        // The same dialog, but item 0 opens the multi-image picker.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) { //选择本地图片

                    startPictures();
                } if (which == 1) { //拍照

                    startCamera();

                }
            }
        });
        builder.show();
    }

    /**
     * 显示所有options
     */
    public void showAllOptions() {
        // Adds item 2 for documents, which needs storage permission; a grant resumes
        // openFilePicker through REQUEST_CODE_PICK_FILE_PER.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setItems(R.array.allOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) { //选择本地图片

                    startPictures();
                } if (which == 1) { //拍照

                    startCamera();
                }
                if (which == 2) { //选择文件
                    if (!checkPermission(MyConstant.storage_rw_permissions, REQUEST_CODE_PICK_FILE_PER)) { //  权限
                        return;
                    }
                    openFilePicker();


                }

            }
        });
        builder.show();
    }

    /**
     * Single-selection picker limited to .pdf files; it is started with request code 301, the
     * value of REQUEST_CODE_PICK_FILE.
     */
    private void openFilePicker() {
        new LFilePicker()
                .withActivity(Home.this)
                .withTitle("上传文档")
                .withMutilyMode(false)
                .withAddText("上传")
                .withType("yhb")
                .withRequestCode(301)
                .withFileFilter(new String[]{".pdf",})
                .withBackgroundColor("#ffffff")
                .start();
    }

    /**
     * 选择图片
     */
    void go() {
        // Opens the media picker with an empty default selection, a size limit of 180 × 1024 ×
        // 1024 = 188,743,680 bytes and at most maxNumber items.
        select = new ArrayList<>();
        Intent it = new Intent(this, PickerActivity.class);
        it.putExtra("select_mode", 101);
        long maxSize = 188743680L;
        it.putExtra("max_select_size", maxSize); //180MB
        it.putExtra("max_select_count", maxNumber);
        it.putExtra("default_list", select);
        startActivityForResult(it, REQUEST_CODE_IMAGE_CAPTURE_PER);
        // Putting back 9 and clearing onlyShowPhotos after the launch makes the page's picker
        // settings one-shot.
        maxNumber = 9;
        onlyShowPhotos = false;
    }

    /**
     * Answers whichever chooser is pending with null, preferring the single-URI one.
     */
    private void setNull() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;

        } else {
            mUploadMsg5Plus.onReceiveValue(null);
            mUploadMsg5Plus = null;
        }

    }

    //活体检测

    private void startLivenessDetect(String livenessJsonStr) {
        // The liveness JSON travels as the callBackFun extra, and the parked intent copy is
        // removed so a later grant cannot reuse stale parameters.
        Intent intent = new Intent(Home.this, FaceLivenessExpActivity.class);
        Bundle mbundle = new Bundle();
        mbundle.putString("callBackFun", livenessJsonStr);
        intent.putExtras(mbundle);
        getIntent().removeExtra("livenessParam");
        startActivityForResult(intent, CALLBACK_CODE_LIVENESS, mbundle);
    }

    private static List<LivenessTypeEnum> livenessList = new ArrayList<>();

    private void initAILiveness() {
        // Sets the default action list before initialising the face SDK, because setFaceConfig
        // reads that list.
        initAction();
        initLib();
    }

    private void initAction() {
        // Default sequence: blink, open mouth, then turn the head left or right.
        XVApp.livenessList.clear();
        XVApp.livenessList.add(LivenessTypeEnum.Eye);
        XVApp.livenessList.add(LivenessTypeEnum.Mouth);
        XVApp.livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
    }

    private void initLib() {
        // Initialises the face SDK with the license from the faceAI Config, then applies
        // thresholds and the current action list.
        FaceSDKManager.getInstance().initialize(this, www.mingya.cdapp.plugin.faceAI.Config.licenseID,
                www.mingya.cdapp.plugin.faceAI.Config.licenseFileName);
        setFaceConfig();
    }


    /**
     * 人脸识别相关设置
     */
    private void setFaceConfig() {
        // Starts from the SDK's current config and overwrites the quality thresholds and liveness
        // list, taking XVApp.livenessList and isLivenessRandom as they are at call time.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();

        // 模糊度
        config.setBlurnessValue(0.5f);
        // 光照
        config.setBrightnessValue(40);
        // 裁剪人脸大小
        config.setCropFaceValue(400);
        // 人脸yaw,pitch,row 角度
        config.setHeadPitchValue(10);
        config.setHeadYawValue(10);
        config.setHeadRollValue(10);
        // 最小人脸检测阈值
        config.setMinFaceSize(200);
        // 非人脸阈值
        config.setNotFaceValue(0.6f);
        // 人脸遮挡阈值
        config.setOcclusionValue(0.5f);
        // 是否进行质量检测
        config.setCheckFaceQuality(true);
        // 活体动作列表及是否随机
        config.setLivenessTypeList(XVApp.livenessList);
        config.setLivenessRandom(XVApp.isLivenessRandom);
        // 设置线程数
        config.setFaceDecodeNumberOfThreads(2);

        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    /**
     * 动态设置活体检测参数
     * <p>
     * 例：{"type":["eye","headleft"],"order":true,"number":2}
     * type 为空时按 number 随机选取动作（number 不在 1-6 时取 3）；order 为 false 时动作随机顺序
     *
     * @param callJSStr json 参数
     */
    private void changeLivenessInitParams(final String callJSStr) {

        // Parses number, order and type; a missing or wrongly typed field throws JSONException,
        // which is caught and leaves the earlier settings in place.
        Log.i("TAG", callJSStr.toString());
        try {
            JSONObject jsonObject = new JSONObject(callJSStr);
            int number = jsonObject.getInt("number");
            boolean order = jsonObject.getBoolean("order");
            JSONArray jsonArray = new JSONArray(jsonObject.getString("type"));

            List<String> typeList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                typeList.add(jsonArray.get(i).toString());
            }

            // 顺序或随机使用活体动作
            XVApp.isLivenessRandom = !order;

            // An explicit type list replaces the actions in the given order.
            if (typeList.size() > 0) {
                initRandomActions(typeList);
            } else {
                // Without types, number must be 1 to 6 or becomes 3; for example 0 or 9 becomes 3
                // while 4 stays 4.
                if (number >= 7 || number <= 0) {
                    number = 3;
                }

                List<String> liveness = new ArrayList<String>();
                liveness.add("eye");
                liveness.add("headdown");
                liveness.add("headup");
                liveness.add("mouth");
                liveness.add("headleft");
                liveness.add("headright");
                liveness.add("headleftorright"); // 左转或右转
                XVApp.livenessList.clear();
                // The seven names are sampled by index 0 to 6 until number distinct actions are
                // collected, and the face SDK is then initialised with them.
                XVApp.livenessList = getRandomActionList(number, 0, 7, liveness);

                // 初始化
                initLib();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 按指定动作设置活体列表
     */
    private void initRandomActions(List<String> list) {
        // Maps each name to its action; unknown names are skipped and repeats are kept.
        XVApp.livenessList.clear();
        for (Object object : list) {
            if ("eye".equals(object.toString())) {
                XVApp.livenessList.add(LivenessTypeEnum.Eye);
            } else if ("headleftorright".equals(object.toString())) {
                XVApp.livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
            } else if ("mouth".equals(object.toString())) {
                XVApp.livenessList.add(LivenessTypeEnum.Mouth);
            } else if ("headdown".equals(object.toString())) {
                XVApp.livenessList.add(LivenessTypeEnum.HeadDown);
            } else if ("headup".equals(object.toString())) {
                XVApp.livenessList.add(LivenessTypeEnum.HeadUp);
            } else if ("headleft".equals(object.toString())) {
                XVApp.livenessList.add(LivenessTypeEnum.HeadLeft);
            } else if ("headright".equals(object.toString())) {
                XVApp.livenessList.add(LivenessTypeEnum.HeadRight);
            }
        }
    }

    private List getRandomActionList(int number, int start, int end, List<String> ori) {
        // Draws random indices in [start, end) until the list holds number distinct actions. For
        // example number 2 might draw mouth, mouth again (skipped), then eye, giving [Mouth, Eye].
        // The seven names passed in map to seven different actions, so any number up to 6 can be
        // filled.
        List<LivenessTypeEnum> list = new ArrayList<LivenessTypeEnum>();
        Random random = new Random();
        while (list.size() < number) {
            String filed = ori.get(random.nextInt(end - start) + start);
            LivenessTypeEnum fieldEnum = getLivenessTypeEnum(filed);
            if (fieldEnum != null) {
                if (!list.contains(fieldEnum)) {
                    list.add(fieldEnum);
                }
            }
        }
        return list;
    }

    private LivenessTypeEnum getLivenessTypeEnum(String ori) {
        // Unknown names map to Eye, so the method never returns null.
        if ("eye".equals(ori)) {
            return LivenessTypeEnum.Eye;
        } else if ("headdown".equals(ori)) {
            return LivenessTypeEnum.HeadDown;
        } else if ("headup".equals(ori)) {
            return LivenessTypeEnum.HeadUp;
        } else if ("headleft".equals(ori)) {
            return LivenessTypeEnum.HeadLeft;
        } else if ("headright".equals(ori)) {
            return LivenessTypeEnum.HeadRight;
        } else if ("headleftorright".equals(ori)) {
            return LivenessTypeEnum.HeadLeftOrRight;
        } else if ("mouth".equals(ori)) {
            return LivenessTypeEnum.Mouth;
        }
        return LivenessTypeEnum.Eye;
    }


    //ocr

    /**
     * 身份证正面图像采集
     */
    private void localIdcardOCROnlineFront() {
        // Starts the OCR camera for the ID card front with local quality control; the photo goes
        // to FileUtil.getSaveFile, which onActivityResult reads under REQUEST_CODE_CAMERA.
        Intent intent = new Intent(Home.this, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                true);
        // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
        // 请手动使用CameraNativeHelper初始化和释放模型
        intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                true);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 身份证反面图像采集
     */
    private void localIdcardOCROnlineBack() {
        // The same as the front capture, but tagged as the back side.
        Intent intent = new Intent(Home.this, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                true);
        // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
        // 请手动使用CameraNativeHelper初始化和释放模型
        intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                true);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 银行卡图片图像采集
     */
    private void bankCardOCROnline() {
        // Bank card capture without local quality control; onActivityResult reads the same save
        // file under REQUEST_CODE_BANKCARD.
        Intent intent = new Intent(Home.this, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_BANK_CARD);
        startActivityForResult(intent, REQUEST_CODE_BANKCARD);
    }

    // 身份证OCR识别
    private void recIDCard(String idCardSide, String filePath) {
        // Sends the image with direction detection and quality 20 on a 0 to 100 scale. On success
        // the page's getOCRData gets a pipe-separated string: success|IdcardFront|name|ID
        // number|base64 image for the front, success|IdcardBack|sign date|expiry date|base64 image
        // for the back; on error fail|message.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100
        param.setImageQuality(20);

        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    String base64 = FileUtils.fileToBase64(new File(filePath));
                    if (result.getIdCardSide().equals("front")) {
                        runOnUiThread(() -> {
                            webView.loadUrl("javascript:getOCRData('success" + "|" + "IdcardFront" + "|" + result.getName() + "|" + result.getIdNumber() + "|" + base64 + "')");

                        });

                    } else {
                        runOnUiThread(() -> {
                            webView.loadUrl("javascript:getOCRData('success" + "|" + "IdcardBack" + "|" + result.getSignDate() + "|" + result.getExpiryDate() + "|" + base64 + "')");

                        });

                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                runOnUiThread(() -> {
                    webView.loadUrl("javascript:getOCRData('fail" + "|" + error.getMessage() + "')");

                });
                System.out.println("错误信息：" + error.toString());
            }
        });
    }


    /**
     * 根据图片Uri获取绝对路径
     *
     * @param contentUri
     * @return
     */
    private String getRealPathFromURI(Uri contentUri) {
        // Queries the content resolver and reads the DATA column of the first row; with no cursor,
        // the URI's own path is returned.
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if(cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    private void showSysSettings(String action) {
        (new NativeSettings()).execute(action, this);
    }

    private boolean isInsideDir(File dir, File file) {
        try {
            // Appending the separator stops a sibling folder from matching by prefix: download2/x
            // does not start with download/.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 通过系统分享本地文件
     *
     * @param filePath 文件路径
     */
    private void toShareFileOfPath(String filePath) {
        File file = new File(filePath);
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String mimeType = FileUtil.getMimeType(file);
        intent.setType("image/tiff".equals(mimeType) ? "*/*" : mimeType);
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * EventBus posts tagged eventCode are passed to the page's shareEvent inside single quotes, on
     * the UI thread.
     */
    @Subscriber(tag = "eventCode")
    public void eventClick(String jMessage) {
        runOnUiThread(() -> {
            webView.loadUrl("javascript:shareEvent('" + jMessage + "')");
        });
    }

    /**
     * 刷新签章或打开新地址
     *
     * @param newUrl
     */
    @Subscriber(tag = "openNewUrl")
    public void openNewUrl(String newUrl) {
        // A URL containing stamp asks the page to refresh the signature through refreshSignature;
        // any other URL replaces the current page.
        if (newUrl.contains("stamp")) {
            runOnUiThread(() -> {
                webView.loadUrl("javascript:refreshSignature('" + newUrl + "')");
            });
        } else {
            webView.loadUrl(newUrl);
        }
    }

    /**
     * 微信支付成功
     *
     * @param successUrl
     */
    @Subscriber(tag = "paySuccess")
    public void WXPaySuccess(String successUrl) {
        // EventBus posts tagged paySuccess load the given success URL in the WebView.
        webView.loadUrl(successUrl);
    }


    @Override
    protected void onDestroy() {
        // Undoes the EventBus and broadcast registrations made in onCreate and signs the analytics
        // profile off.
        super.onDestroy();
        MobclickAgent.onProfileSignOff();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    /**
     * 播放通知声音
     */
    private void playnotifySound() {
        // Plays the default notification ringtone once.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), soundUri);
        r.play();
    }


    /**
     * 更新app
     */

    private Handler updateapphandler = new Handler() {
        // Receives the URL posted by downloadApp on the main thread, shows a non-cancelable
        // progress dialog and downloads on a new thread; after a 2-second pause the APK is
        // installed, and any error just closes the dialog.
        @Override
        public void handleMessage(Message msg) {
            String apkUpdateUrl = msg.getData().getString("downloadURL");
            final ProgressDialog pd;    //进度条对话框
            pd = new ProgressDialog(Home.this);
            pd.setCanceledOnTouchOutside(false);
            pd.setCancelable(false);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setMessage("正在下载更新");
            pd.show();
            new Thread() {
                @Override
                public void run() {
                    try {
                        File file = UpdateManager.getFileFromServer(apkUpdateUrl, pd);
                        sleep(2000);
                        installApk(file);
                        pd.dismiss(); //结束掉进度条对话框
                    } catch (Exception e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }
            }.start();
        }
    };

    /**
     * 安装程序
     *
     * @param file
     */
    protected void installApk(File file) {
        try {
            // Sets FIRST to true in the app's shared preferences before installing.
            getSharedPreferences(getString(R.string.ydwf_sharedinfo), Context.MODE_PRIVATE).edit().putBoolean("FIRST", true).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // Android 7 and later need a FileProvider content URI with read permission to hand the APK
        // to the installer; older versions use a file URI in a new task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri fileuri = FileProvider.getUriForFile(this, MyConstant.getFileProvider(), file);
            intent.setDataAndType(fileuri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        startActivity(intent);
        // Finishes this activity right after handing the package to the installer.
        finish();
    }

    /**
     * 跳转应用市场应用详情页
     *
     * @param appPkg    应用包名
     * @param marketPkg 应用市场包名，为空时由系统选择
     */
    public static void launchAppDetail(Context mContext, String appPkg, String marketPkg) {
        try {
            // An empty app package does nothing; a non-empty market package limits the intent to
            // that store, otherwise the system chooses. Failures are printed.
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断手机是否安装某个包名的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // Collects every installed package name and checks for an exact match.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * 显示生物识别
     */
    private void showBiometricPrompt() {
        // The prompt shows the app title and a cancel button; its callbacks only show toasts and
        // log, and the page is not told the outcome.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("示例公司")
                .setNegativeButtonText("取消")
                .build();
        BiometricPrompt biometricPrompt = new BiometricPrompt(Home.this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                Toast.makeText(getApplicationContext(),
                        "认证失败: " + errString, Toast.LENGTH_SHORT).show();
                Log.e("生物识别", "认证失败:" + errString);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                result.getCryptoObject();
                Toast.makeText(getApplicationContext(),
                        "认证成功", Toast.LENGTH_SHORT).show();
                Log.e("生物识别", "认证成功/通过认证");
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                Toast.makeText(getApplicationContext(), "认证失败", Toast.LENGTH_SHORT).show();
                Log.e("生物识别", "认证失败");
            }
        });
        biometricPrompt.authenticate(promptInfo);
    }

    private Handler biometricHandler = new Handler();
    /**
     * Runs prompt callbacks through biometricHandler, which was created on the main thread with
     * this activity, so their toasts run on the UI thread.
     */
    private Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            biometricHandler.post(command);
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape forces fullscreen and portrait brings the status bar back, by swapping the two
        // window flags.
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * 视频全屏是否切换横竖屏
     */
    Boolean videoHorizontalScreen = true;

    /**
     * Flips between portrait and landscape; onShowCustomView and onHideCustomView each call it
     * once, so a video started in portrait turns landscape and then back.
     */
    private void fullScreen() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onShowCustomView(View view) {
        // Fullscreen video either rotates the screen, when videoHorizontalScreen is true, or only
        // hides the status bar; then the WebView is swapped for the container holding the player
        // view.
        if (videoHorizontalScreen) {
            // 横屏
            fullScreen();
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        webView.setVisibility(View.GONE);
        videoContainer.setVisibility(View.VISIBLE);
        videoContainer.addView(view);
    }


    @Override
    public void onHideCustomView() {
        // Reverses onShowCustomView: rotate back or restore the status bar, show the WebView again
        // and empty the video container.
        if (videoHorizontalScreen) {
            // 竖屏
            fullScreen();
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        webView.setVisibility(View.VISIBLE);
        videoContainer.setVisibility(View.GONE);
        videoContainer.removeAllViews();
    }

    /**
     * Holds the fullscreen player view between onShowCustomView and onHideCustomView.
     */
    private FrameLayout videoContainer;

    //动态启动闪屏


    private void downloadLaunchImg() {
        // Asks the server which splash image to use. Unless the base URL ends with com.cn, its
        // last path segment is dropped, so host/app becomes host.
        baseUrl = MyConstant.geturl();
        if (!baseUrl.endsWith("com.cn")) {
            // 去掉最后一段路径
            baseUrl = baseUrl.substring(0, baseUrl.lastIndexOf("/"));
        }

        // The splash detail endpoint is appended to that trimmed base URL.
        String LaunchDetailUrl = baseUrl + getString(R.string.LaunchDetailUrl);

        try {
            HttpUtil.getAsyncPostBody(LaunchDetailUrl, null, new okhttp3.Callback() {
                @Override
                public void onFailure(Call arg0, IOException arg1) {
                }

                @Override
                public void onResponse(Call arg0, Response response) throws IOException {
                    String result = response.body().string();

                    try {
                        if (!StringUtils.isEmpty(result)) {
                            JSONObject data = new JSONObject(result).optJSONObject("data");
                            if (data != null) {
                                Log.e("!!!!!!!!!!!!!!!", data.toString());
                                JSONArray jsonarray = data.optJSONArray("tPageDetailVoList");
                                // Only the first entry of tPageDetailVoList is used, and only when
                                // it carries a non-empty fileId.
                                if (jsonarray == null || jsonarray.length() == 0) return;

                                JSONObject jsInfo = (JSONObject) jsonarray.get(0);
                                if (jsInfo != null && jsInfo.has("fileId")) {
                                    String imgId = jsInfo.optString("fileId");

                                    if (!StringUtils.isEmpty(imgId)) {
                                        // The image URL is saved as launchUrl so the next start
                                        // can show it through Glide even without a download; the
                                        // file itself is fetched only when write permission is
                                        // already granted.
                                        launchImg = baseUrl + getString(R.string.MYFileServer) + imgId;
                                        SettingsHelper.putStringValue(Home.this, "launchUrl", launchImg);
                                        if (ContextCompat.checkSelfPermission(Home.this,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                == PackageManager.PERMISSION_GRANTED) {
                                            new FileDownloader().downloadFile(launchPath, imgName, launchImg);
                                        }

                                    }
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initLaunchImg() {
        // A downloaded splash file is shown with an 800 ms fade-in only when write permission is
        // granted; otherwise the saved launchUrl, or a built-in default, is loaded with Glide.
        String imgPath = SDPATH + launchPath + imgName;

        if ((FileUtil.fileIsExists(imgPath))
                && (ContextCompat.checkSelfPermission(Home.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            AlphaAnimation mAlphaAnimation = new AlphaAnimation(0f, 1f);
            mAlphaAnimation.setDuration(800);
            mAlphaAnimation.setFillAfter(true);
            Bitmap mBitmap = FileUtils.getLoacalBitmap(imgPath);
            launchImgView.setImageBitmap(mBitmap);
            launchImgView.startAnimation(mAlphaAnimation);


        } else {
            String url = SettingsHelper.getStringValue(this, "launchUrl", "https://test.sampleco.example/file-server/files/download/4e427d4b70f44c428e1230a91aafb4f5");
            Glide.with(this).load(url).into(launchImgView);
        }
    }

}
