/*
 * Hosts a web page in an activity: it loads the URL from the launching intent's "url" extra and
 * wraps it in a title bar with back, close and share buttons plus an optional draggable floating
 * menu. onCreate binds the views and calls webWebConfig, which installs the navigation
 * interceptor, the page and title callbacks, the settings and a JavaScript bridge; only then is
 * the first load queued. While loading, URLs can be handed to the dialer, SMS, payment apps, a PDF
 * viewer or a new instance of this activity instead of loading in place. File-upload requests from
 * the page are held as pending callbacks until the camera, gallery or video activity returns to
 * onActivityResult, or until resetUpload completes them with null. Permission requests go out
 * through checkPermission and come back to onRequestPermissionsResult, which resumes only location
 * and video capture.
 */
package www.mingya.cdapp.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.simple.eventbus.EventBus;

import www.mingya.cdapp.R;
import www.mingya.cdapp.constants.MyConstant;
import www.mingya.cdapp.entity.ShareInfo;
import www.mingya.cdapp.plugin.BaiDuLocation;
import www.mingya.cdapp.system.MQGlideImageLoader4;
import www.mingya.cdapp.ui.JSInvokeCallback;
import www.mingya.cdapp.ui.OnPageFinished;
import www.mingya.cdapp.ui.OnPageStarted;
import www.mingya.cdapp.ui.OnRequestUrlBefore;
import www.mingya.cdapp.ui.TitleChangeCallBack;
import www.mingya.cdapp.ui.UrlChangeCallBack;
import www.mingya.cdapp.ui.WFWebChomeClient;
import www.mingya.cdapp.ui.WFWebView;
import www.mingya.cdapp.ui.WFWebViewClient;
import www.mingya.cdapp.util.ContentUtil;
import www.mingya.cdapp.util.ImageMoveHandle;
import www.mingya.cdapp.util.ImageUtil;
import www.mingya.cdapp.util.PackageUtils;
import www.mingya.cdapp.util.SettingsHelper;

/**
 * The chrome client calls back into this activity through both interfaces: the two file-chooser
 * methods when the page asks for a file, and onShowCustomView/onHideCustomView when a video enters
 * or leaves full screen.
 */
public class WebViewActivity extends BaseActivity implements WFWebChomeClient.OpenFileChooserCallBack,WFWebChomeClient.OnCustomeView {


    /**
     * Resolved from the same id as webView, so both fields point at one view; only the
     * floating-menu handler uses this one.
     */
    WFWebView mWFWebView;
    ImageView iv_menu;

    FrameLayout activity_webView;

    /**
     * Moves the floating menu button over the page and reports taps on its top, bottom and third
     * buttons.
     */
    ImageMoveHandle imageMoveHandle;


    /**
     * The constants without a PER suffix identify activity results, and the PER ones identify
     * permission requests; location permission uses the literal 5100 instead of a constant.
     */
    private static final int	REQUEST_CODE_IMAGE_CAPTURE	= 1;
    private static final int	REQUEST_CODE_PICK_IMAGE_PER	= 100;
    private static final int	REQUEST_CODE_IMAGE_CAPTURE_PER	= 200;
    private static final int	REQUEST_CODE_UM_SHARE_RW	= 231;
    private static final int REQUEST_CODE_PERMISSIONS = 123;
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int	VIDEO_REQUEST	= 102;
    private static final int	VIDEO_REQUEST_PER	= 202;
    private static final int REQUEST_CODE_IMAGER_RW_PDF = 230;

    private static final int REQUEST_CODE_UM_SG_SHARE_RW = 1231;


    /**
     * Alias of the activity, so anonymous listeners can pass it where a Context is expected.
     */
    final WebViewActivity context = this;
    WFWebView webView;
    ImageView title_back;
    ImageView left_button;
    ImageButton right_button;
    private TextView nav_bar;
    private AlertDialog dialog;
    /**
     * True until the first page finishes; while it is true the URL interceptor skips the tel, sms,
     * PDF, new-window and close rules, so the first page and its redirects stay in this WebView.
     */
    private boolean isFirst = true;
    /** The page on show, kept as each page starts: the bridge runs off the UI thread. */
    private volatile String pageUrl;


    /**
     * Kept because ImageUtil.retrievePath needs the same intent again when the gallery result
     * arrives.
     */
    private Intent pick_imageIntent;
    private Intent image_captureIntent;

    /**
     * FileProvider Uri given to the camera as its output target; the page itself later receives a
     * file Uri built from photoFile.
     */
    private Uri contentUri;
    private File photoFile;
    /**
     * Pending upload callbacks from the page; each must be completed once, with a Uri or with
     * null, and then cleared so the next chooser request can start.
     */
    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> mUploadMsg5Plus;
    /**
     * Holds the full-screen view supplied by the chrome client while the WebView is hidden.
     */
    private FrameLayout videoContainer;




    private BaiDuLocation mBaiDuLocation;

    /**
     * Read from the "isInsurer" extra; when true, payment pages get the Referer saved in settings.
     */
    private boolean isInsurer = false;
    /**
     * Set once any requested URL contains the matching host and never reset in this activity; they
     * then override the Referer for payment pages.
     */
    private boolean isHealthCheckup = false;
    private boolean isPingAnJianKang = false;



    /**
     * Rebuilt by initUMShare before every share, so each share board starts from a fresh action.
     */
    private ShareAction shareAction;
    /**
     * One instance reused for every share; initData overwrites it each time, and the listener
     * reads it when a share finishes, so completion reports whatever initData last stored.
     */
    private ShareInfo shareInfo=new ShareInfo();
    private UMShareListener umShareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Toast.makeText(WebViewActivity.this, "正在准备分享,请稍后...", Toast.LENGTH_SHORT).show();

            // Tells the page which platform was chosen by calling its _share_platformType function
            // with the platform name; the returned value is ignored.
            webView.invokeJs("javascript:_share_platformType('" + platform + "')", null, new JSInvokeCallback() {
                @Override
                public void onReceiveValue(String jsValue) {

                }
            });
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            MobclickAgent.onEvent(WebViewActivity.this, "share");
            Toast.makeText(WebViewActivity.this, "分享成功", Toast.LENGTH_SHORT).show();

            // Builds eight single-quoted JavaScript arguments: share id, url, title, text, image
            // url, the literal 0, the platform name and an empty string. Every page-derived value
            // goes through jsEscape so it stays inside its quotes; a title of It's becomes
            // 'It\'s'.
            String shareData = String.format("'%s','%s','%s','%s','%s','%s','%s','%s'",
                    jsEscape(shareInfo.getShareId()),
                    jsEscape(shareInfo.getShareUrl()),
                    jsEscape(shareInfo.getShareTitle()),
                    jsEscape(shareInfo.getShareText()),
                    jsEscape(shareInfo.getShareImageUrl()),
                    0,
                    platform.toString(),
                    "");
            // Reports the finished share to the page's shareCompleted function; any return value
            // is ignored.
            webView.invokeJs("javascript:shareCompleted(" + shareData + ")", null, new JSInvokeCallback() {
                @Override
                public void onReceiveValue(String jsValue) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failure and cancel only show a toast; the page is not notified in either case.
            Toast.makeText(WebViewActivity.this.context, "抱歉分享失败了~~~~(>_<)~~~~", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WebViewActivity.this.context, "取消分享", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Makes a value safe inside a single- or double-quoted JavaScript string literal.
     * String.valueOf turns null into the text null. Backslashes are doubled first so the
     * backslashes added by later replacements are not doubled again: a"b\c becomes a\"b\\c. "<"
     * becomes \x3c so a closing script tag cannot appear, and U+2028/U+2029 are escaped because
     * JavaScript treats them as line breaks inside string literals.
     */
    private static String jsEscape(String s) {
        return String.valueOf(s).replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("<", "\\x3c")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity, the main thread; URL-change callbacks post here so the share button is updated on
     * that thread.
     */
    private Handler handler = new Handler() {
        //覆写这个方法，接收并处理消息。
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            if ("sharecheck".equals(b.get("action"))) {
                try {
                    // Checks webView.getUrl() at the moment the message is handled, not the URL
                    // carried by the change callback.
                    shareCheck(WebViewActivity.this, webView.getUrl());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.WebViewActivity);
        setContentView(R.layout.activity_web_view);
        iv_menu =findViewById(R.id.iv_menu2);
        activity_webView = findViewById(R.id.activity_web_view);
        mWFWebView = findViewById(R.id.new_webView);

        // The handler gets the menu button, the root layout it moves within and the WebView
        // beneath it.
        imageMoveHandle = new ImageMoveHandle(this,iv_menu,activity_webView,mWFWebView);
        imageMoveHandle.setOnMenuClickListener(new ImageMoveHandle.OnMenuClickListener() {
            @Override
            public void onTopCLick() {
                MobclickAgent.onEvent(context, "reportProblem");
                // When no "reportUrl2" is stored the tap does nothing; otherwise the report page
                // opens in a new instance with the floating menu hidden.
                if (TextUtils.isEmpty(SettingsHelper.getStringValue(WebViewActivity.this, "reportUrl2", ""))) {
                    return;
                }
                Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", SettingsHelper.getStringValue(WebViewActivity.this, "reportUrl2", ""));
                bundle.putBoolean("haveFloat", false);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onBottomCLick() {
                Log.e("!!!!!!!!!!","webViewonBottomCLick");
                MobclickAgent.onEvent(context, "onLineService");
                // Every argument comes from stored settings, and any exception, such as a userdata
                // value that is not a JSON list, is caught so the tap quietly does nothing.
                try {
                    showCustomerServiceMQ(WebViewActivity.this,
                            SettingsHelper.getStringValue(WebViewActivity.this, "userid", ""),
                            SettingsHelper.getStringValue(WebViewActivity.this, "userdata", ""),
                            SettingsHelper.getStringValue(WebViewActivity.this, "authToken", ""),
                            SettingsHelper.getStringValue(WebViewActivity.this, "title", "在线客服"),
                            SettingsHelper.getStringValue(WebViewActivity.this, "sourceUrl", ""),
                            SettingsHelper.getStringValue(WebViewActivity.this, "sourceTitle", ""),
                            SettingsHelper.getStringValue(WebViewActivity.this, "groupId", ""));
                } catch (Exception ex) {

                }
            }

            @Override
            public void onButtonCLick3() {
                MobclickAgent.onEvent(context, "reportProblem");
                // Same as the top button, but reads the "reportUrl" setting.
                if (TextUtils.isEmpty(SettingsHelper.getStringValue(WebViewActivity.this, "reportUrl", ""))) {
                    return;
                }
                Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", SettingsHelper.getStringValue(WebViewActivity.this,"reportUrl",""));
                bundle.putBoolean("haveFloat",false);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        title_back =  findViewById(R.id.title_back);
        left_button =  findViewById(R.id.left_button);
        right_button = findViewById(R.id.right_button);
        nav_bar =  findViewById(R.id.navigation_title);
        // Reset here as well, so a newly created activity always treats its first load as the
        // initial one.
        isFirst = true;
        webView = findViewById(R.id.new_webView);
        videoContainer = this.findViewById(R.id.videoContainer);
        // Must run before the load so the interceptor, page callbacks and JavaScript bridge are
        // already in place for the first page.
        webWebConfig(webView);

        initListener();

        // The launching intent must carry extras; a null bundle from getExtras() would throw here.
        String url  = getIntent().getExtras().getString("url");
        // getBoolean defaults to false, so the floating menu shows only when the caller passes
        // haveFloat=true.
        Boolean b = getIntent().getExtras().getBoolean("haveFloat");
        isInsurer = getIntent().getExtras().getBoolean("isInsurer");
        if(!b) {
            iv_menu.setVisibility(View.GONE);
        }
        // Queued on the UI thread so the load begins after onCreate has returned.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });

    }

    private void initListener(){
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back only within the WebView history and does nothing when there is none;
                // left_button is the way to close the activity.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        right_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Describes the current page: a fresh UUID as id, the page title, the view's
                // content description as text (empty when none), the current URL and the app logo
                // as the image.
                initUMShare();
                String shareId = UUID.randomUUID().toString();
                String title  = webView.getTitle();
                String url = webView.getUrl();
                String desc = webView.getContentDescription()==null? "": webView.getContentDescription().toString();
                shareInfo.initData(shareId,title,desc,url, MyConstant.getsharelogo());


                // If storage permission is missing, it is requested and the tap ends;
                // onRequestPermissionsResult does not reopen the board for this code, so the user
                // must tap again.
                if (!checkPermission(MyConstant.storage_rw_permissions, REQUEST_CODE_UM_SHARE_RW)) {
                    return;
                }
                showSharePlan(shareInfo);
            }
        });
    }


    /**
     * Opens the customer-service chat. userdata is expected to be a JSON array of objects with key
     * and value; known keys are renamed to the chat's client-info fields and any other key is
     * passed on unchanged.
     */
    private void showCustomerServiceMQ(Context context,
                                       String userid,
                                       String userdata,
                                       String authToken,
                                       String title,
                                       String sourceUrl,
                                       String sourceTitle,
                                       String groupId
    ) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        // Gson returns null for a null string, which the null check tolerates. Example:
        // [{"key":"mobile_phone","value":"123"}] ends up as tel=123 in the map.
        List<Map<String, String>> list = gson.fromJson(userdata, List.class);
        if (list != null) for (Map<String, String> item : list) {
            String key = item.get("key");
            String value = item.get("value");
            if ("real_name".equals(key)) {
                map.put("name", value);
            } else if ("mobile_phone".equals(key)) {
                map.put("tel", value);
            }
            else if ("salecode".equals(key)) {
                map.put("工号", value);
            }
            else if ("grantcode".equals(key)) {
                map.put("执业证号", value);
            }
            else if ("areaname".equals(key)) {
                map.put("地域", value);
            }
            else if ("saleorgname".equals(key)) {
                map.put("团队", value);
            }
            else if ("avatar".equals(key)) {
                map.put("avatar", value);
            } else if ("email".equals(key)) {
                map.put("email", value);
            }
            else
            {
                map.put(key, value);
            }
        }
        // Checked after parsing: a null, blank or literal "undefined" id shows a toast and opens
        // nothing.
        if (userid == null || userid.trim().equals("") || userid.equals("undefined")) {
            Toast.makeText(this, "userid 不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // These are static fields of the chat SDK, so they are set on every call and apply to
        // every chat screen it shows.
        MQConfig.ui.titleBackgroundResId =R.color.pritaren_bule;
        MQConfig.ui.titleTextColorResId = R.color.mq_title_text_color;
        MQConfig.isShowClientAvatar =true;
        MQConfig.ui.backArrowIconResId=R.drawable.mqback;
        
        MQImage.setImageLoader(new MQGlideImageLoader4());

        Intent intent=new MQIntentBuilder(this)
                .setCustomizedId(userid)
                .setClientInfo(map)
                .setPreSendTextMessage("")
                .build();
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the activity only when the WebView has
        // none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the in-page back arrow only while the WebView has history; it runs on every page start
     * and title change.
     */
    private void setBackButtonState() {
        if (webView != null && webView.canGoBack()) {
            title_back.setVisibility(View.VISIBLE);
        } else {
            title_back.setVisibility(View.GONE);
        }
    }


    /**
     * Packs the share info into a web link for the share board; a null text becomes a single space
     * as the description, and the image URL becomes the thumbnail.
     */
    private void showSharePlan(ShareInfo shareinfo){

        UMWeb web = new UMWeb(shareinfo.getShareUrl());
        web.setTitle(shareinfo.getShareTitle());//标题
        web.setThumb(new UMImage(this,shareinfo.getShareImageUrl()));  //缩略图
        if(shareinfo.getShareText() !=null){
            web.setDescription(shareinfo.getShareText());//描述
        }else {
            web.setDescription(" ");//描述
        }

        ShareBoardConfig config = new ShareBoardConfig();// 显示样式设置
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);


        // Uses the action made by initUMShare, so that must run first; the listener then receives
        // start, result, error and cancel.
        shareAction.withMedia(web)
                .setCallback(umShareListener)
                .open(config);
    }


    /**
     * Restricts the board to six platforms, three WeChat targets, two QQ targets and Weibo.
     */
    private void initUMShare(){
        shareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN_FAVORITE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.SINA
                );
    }



    /**
     * Below API 23 it always returns true, since permissions are then granted at install. On newer
     * systems, if any permission in the array is not granted, the whole array is requested once
     * with the given code and false is returned; callers must stop and resume from
     * onRequestPermissionsResult.
     */
    private boolean checkPermission(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean needRequest = false;
            for (String permission : permissions) {
                int hasPermission = ContextCompat.checkSelfPermission(this, permission);
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    needRequest = true;
                } else if (hasPermission == PackageManager.PERMISSION_DENIED) {
                    showDialogTipUserGoToAppSettting(MyConstant.GetCHPermission(permission));
                }
            }
            if (needRequest) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            }
            return !needRequest;
        }
        return true;
    }
    private void showDialogTipUserGoToAppSettting(String permission_name) {
        // Kept in a field so onActivityResult can dismiss it when the user returns with the
        // permission granted; it cannot be cancelled by back or an outside tap and offers only a
        // cancel button.
        dialog = new AlertDialog.Builder(this)
                .setTitle("权限不可用")
                .setMessage(String.format("请在-设置-权限管理-中，允许【%s】使用【%s】权限", "示例应用", permission_name))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(false)
                .show();
    }
    private void webWebConfig(WebView webView) {
        //WebClient
        final WFWebViewClient wfwebViewClient = new WFWebViewClient();
        wfwebViewClient.setErrorPage(getString(R.string.errorPage));
        wfwebViewClient.setRequestUrlBefore(new OnRequestUrlBefore() {
            @Override
            public boolean load(final WebView view, final String url) {
                boolean result = false;
        // Evaluated before the isFirst check, so even the initial load can set these flags.
        if(url.contains("m.shanzhen.com")){
            isHealthCheckup = true;
        }

        if(url.contains("mobile.health.pingan.com")){
            isPingAnJianKang = true;
        }

                // While the first page is loading, only the payment-scheme and payment-page rules
                // below still apply.
                if (url != null && !isFirst) {
                    // An "unsafe:" prefix is removed before the dialer sees the link:
                    // unsafe:tel:123 becomes tel:123 and opens ACTION_DIAL.
                    if (url.startsWith("tel:") || url.startsWith("unsafe:tel:")) {
                        String  strUrl  = url;
                        if(url.contains("unsafe:")){
                            strUrl  = url.replace("unsafe:","");
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse(strUrl));
                        startActivity(intent);
                        return true;
                    }
                    else if (url.startsWith("sms:") || url.startsWith("unsafe:sms:")) {
                        String  strUrl  = url;
                        if(url.contains("unsafe:")){
                            strUrl  = url.replace("unsafe:","");
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(strUrl));
                        startActivity(intent);
                        return true;
                    }
                    else if ((!url.startsWith("https://m.taoke.com") && url.endsWith(".pdf")) || url.endsWith("target=_pdf")) {
                        //在pdf中打开
                        Intent intent = new Intent(WebViewActivity.this, PDFViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        result = true;
                    } else if (url.contains("target=_blank_close")&&!url.startsWith("https://lexiangla.com")) {
                        Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        result = true;
            }

            // Checked apart from the chain above, so a URL can both open elsewhere and close this
            // screen. The openTarget parameter is stripped, the cleaned URL is posted on EventBus
            // under the tag "openNewUrl", and this activity finishes.
            if (url.contains("openTarget=close")) {
                String newUrl = ContentUtil.removeUrlPart(url,"openTarget");
                EventBus.getDefault().post(newUrl, "openNewUrl");
                finish();
                result = true;
            }
                }

        // Payment-app schemes go to whichever app handles them; if startActivity throws, for
        // example because no such app is installed, false is returned.
        if(url.startsWith("weixin://wap/pay?")||url.startsWith("alipays://"))
        {
                    try {
                        Intent intent2Receiver = new Intent();
                        intent2Receiver.setAction(Intent.ACTION_VIEW);
                        intent2Receiver.setData(Uri.parse(url));
                        startActivity(intent2Receiver);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
        }
                if(url.contains("https://wx.tenpay.com"))
                {
                    // The Referer falls through in order: the app default, then the stored value
                    // for insurers, then each host flag; the last true flag wins.
                    String Referer = MyConstant.getReferer();
                    if(WebViewActivity.this.isInsurer)
                    {
                        Referer = SettingsHelper.getStringValue(WebViewActivity.this,"Referer","");
                    }

                    if(isHealthCheckup)
                    {
                        Referer  = "https://m.shanzhen.com";
                    }

                    if(isPingAnJianKang)
                    {
                        Referer = "https://mobile.health.pingan.com";
                    }
                    // "urlrepeat" holds the last URL sent this way. A different URL is stored and
                    // loaded with the Referer header; the same URL arriving next only clears the
                    // store without loading, so a URL seen three times in a row loads, is skipped,
                    // then loads again. Both paths return true.
                    if(!SettingsHelper.getStringValue(WebViewActivity.this.context,"urlrepeat","").equals(url)) {
                        SettingsHelper.putStringValue(WebViewActivity.this.context, "urlrepeat",url);
                        Map<String, String> map = new HashMap<>();
                        map.put("Referer", Referer);
                        view.loadUrl(url, map);
                    }else
                    {
                        SettingsHelper.putStringValue(WebViewActivity.this.context, "urlrepeat","");
                    }
                    result = true;
                }
                return result;
            }
        });

        wfwebViewClient.setPageFinished(new OnPageFinished() {
            @Override
            public boolean call(WebView view, String url) {
                // Ending the first-load phase here turns on the full interception rules for every
                // later navigation.
                if (isFirst) {
                    isFirst = false;
                }
                return false;
            }
        });
        webView.setWebViewClient(wfwebViewClient);


        //WebChromeClient
        WFWebChomeClient wfWebChomeClient = new  WFWebChomeClient(this);
        wfWebChomeClient.setTitleChangeCallBack(new TitleChangeCallBack() {
            @Override
            public void change(Context bfcontext, WebView view, String title) {
                // Runs before the title checks below, so those titles hide the back arrow even
                // when the WebView has history.
                setBackButtonState();
                if ("腾讯乐享".equals(title) || "页面跳转".equals(title) || "首页".equals(title)) {
                    title_back.setVisibility(View.GONE);
                }
                nav_bar.setText(title);
            }
        });

        wfwebViewClient.setContext(this);
        wfWebChomeClient.setContext(this);

        wfwebViewClient.setUrlChangeCallBack(new UrlChangeCallBack() {
            @Override
            public void change(Context bfcontext, WebView view, String url) {
                // Sends the check to the handler instead of calling shareCheck directly, so the
                // button is updated on the handler's thread.
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("action", "sharecheck");
                msg.setData(b);
                handler.sendMessage(msg);
            }
        });

        wfwebViewClient.setPageStarted(new OnPageStarted() {
            @Override
            public boolean call(WebView view, String url) {
                // Recorded at page start, before any script on the new page runs, so bridge calls
                // are checked against the page that is now loading.
                pageUrl = url;
                setBackButtonState();
                return true;
            }
        });
        webView.setWebChromeClient(wfWebChomeClient);

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press to the WebView's own handling.
                return false;
            }
        });

        // Several settings are applied twice; for each one the later call wins, so pages may open
        // windows automatically because of the second call below.
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        String ua = webView.getSettings().getUserAgentString();
        // Appends an app marker and the app's version name to the stock user agent, letting pages
        // detect this app.
        webView.getSettings().setUserAgentString(ua + " v_android_app/vzhuli/" + PackageUtils.getVersionName(this));
        webView.getSettings().setDomStorageEnabled(true); // 开启 DOM storage API 功能
        // A private app directory serves as the application cache.
        String appCacheDir = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setAppCachePath(appCacheDir);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        try {
            if (Build.VERSION.SDK_INT >= 16) {
                // Turns universal file-URL access off a second time through reflection; any
                // failure is only printed.
                Class<?> clazz = webView.getSettings().getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webView.getSettings(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //LOLLIPOP
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets HTTPS pages load some HTTP subresources, following WebView's compatibility
            // rules.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The same bridge class is exposed under two names as two instances; both work on this
        // activity's shared state.
        webView.addJavascriptInterface(new JavaScriptObject(), "ydwf");
        webView.addJavascriptInterface(new JavaScriptObject(), "sevenhduObj");

    }



    /**
     * Shows the share button when the URL contains any key of the share configuration, for example
     * a key product with a URL ending /product/1; otherwise the button turns INVISIBLE and keeps
     * its space in the layout.
     */
    public void shareCheck(Context bfcontext, String url) {
        boolean flag = false;

        Set<String> keys = MyConstant.shareconfigdata.keySet();
        for (String k : keys) {
            if (url.contains(k)) {
                flag = true;
            }
        }
        if (flag) {
            ((WebViewActivity) bfcontext).right_button.setVisibility(View.VISIBLE);
        } else {
            ((WebViewActivity) bfcontext).right_button.setVisibility(View.INVISIBLE);
        }
    }


    private void startCamera() {
        // After a grant, onRequestPermissionsResult resets the pending upload rather than
        // reopening the camera, so the page must ask again.
        if (!checkPermission(MyConstant.photo_permissions, REQUEST_CODE_IMAGE_CAPTURE_PER )) {
            return;
        }
        image_captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (image_captureIntent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        // From API 24 the camera gets a content Uri from FileProvider, and these flags let it read
        // and write that Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上要通过FileProvider将File转化为Uri
            image_captureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            image_captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // If creating the file throws, photoFile and contentUri keep whatever they held before,
        // possibly null.
        try {
            photoFile = createImageFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (photoFile != null) {
            contentUri = FileProvider.getUriForFile(this, MyConstant.getFileProvider(), photoFile);
        }
        // onActivityResult returns Uri.fromFile(photoFile) to the page rather than this content
        // Uri.
        image_captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);


        startActivityForResult(image_captureIntent, REQUEST_CODE_IMAGE_CAPTURE);
    }

    private void recordVideo() {
        if (!checkPermission(MyConstant.recordVideo_permissions, VIDEO_REQUEST_PER )) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality is passed as a double, and the duration limit is in seconds, so clips stop after
        // 10 seconds.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,0.6);//录制的质量0~1,越高所需要的存储空间越多
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);//设置录制的最长时间
        startActivityForResult(intent,VIDEO_REQUEST);
    }

    /**
     * Creates an empty, uniquely named .jpg whose name begins with JPEG_ and the local time as
     * yyyyMMdd_HHmmss, in the app's external Pictures directory; if that directory is null,
     * createTempFile falls back to the system temp directory.
     */
    private File createImageFile() throws IOException {
        Log.d("yunwei", "createImageFile");
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Log.d("yunwei", "createImageFile  storageDir=" + storageDir);
        Log.d("yunwei", "createImageFile  imageFileName=" +  imageFileName);
        File image = File.createTempFile(
                imageFileName,   /* prefix */
                ".jpg",          /* suffix */
                storageDir      /* directory */
        );
        Log.d("yunwei", "createImageFile  image=" +  image.getAbsolutePath());
        return image;
    }

    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Only cancelling the dialog clears the pending upload; choosing an item dismisses it
        // without calling the cancel listener.
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 opens the gallery and item 1 the camera; any other index does nothing.
                if (which == 0) {
                    startPicture();
                }
                if (which == 1) {
                    startCamera();
                }
            }
        });
        builder.show();
    }

    private void startPicture() {
        if (!checkPermission(MyConstant.img_permissions, REQUEST_CODE_PICK_IMAGE_PER )) {
            return;
        }
        // The intent is stored so the path can be resolved from the same intent later.
        pick_imageIntent = ImageUtil.choosePicture();
        startActivityForResult(pick_imageIntent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * 重置图片选择
     */
    private void resetUpload() {
        // Completing each callback with null tells the page the choice was dropped, and clearing
        // the field lets the next chooser request start.
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }
        if (mUploadMsg5Plus != null) {
            mUploadMsg5Plus.onReceiveValue(null);
            mUploadMsg5Plus = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to the share SDK first, so share results reach it whatever request code they
        // carry.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        String outS = String.format("onActivityResult--->%s,%s,%s", requestCode, resultCode, data);
        Log.d("yunwei", outS);
        // A cancelled or first-user result clears any pending upload before the request code is
        // examined.
        if (resultCode == RESULT_FIRST_USER ||resultCode == RESULT_CANCELED) {
            resetUpload();
        }
        // Return from the settings screen: only the first permission in MyConstant.permissions is
        // checked; if granted, the dialog is dismissed, a toast shown and the method ends,
        // otherwise the settings hint is shown again.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean hasPermission = ContextCompat.checkSelfPermission(this, MyConstant.permissions[0]) == PackageManager.PERMISSION_GRANTED;
                if (hasPermission) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                    resetUpload();
                    return;
                } else {
                    showDialogTipUserGoToAppSettting(MyConstant.GetCHPermission(MyConstant.permissions[0]));
                }
            }
        }
        // Any result other than OK clears the pending upload and ends here, so the cases below
        // only see successful results.
        if (resultCode != RESULT_OK) {
            resetUpload();
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE: {
                try {
                    // Nothing to deliver if the page has no pending callback.
                    if (mUploadMsg == null && mUploadMsg5Plus == null) {
                        return;
                    }
                    String path = ImageUtil.retrievePath(this, pick_imageIntent, data);
                    // Only a path to a file that exists is delivered; otherwise the callback stays
                    // pending until the next resetUpload.
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        Uri uri = Uri.fromFile(new File(path));
                        // When both callbacks are pending, the older single-Uri one takes
                        // priority.
                        if (mUploadMsg != null) {
                            mUploadMsg.onReceiveValue(uri);
                            mUploadMsg = null;
                        } else {
                            mUploadMsg5Plus.onReceiveValue(new Uri[]{uri});
                            mUploadMsg5Plus = null;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;
            }

            case REQUEST_CODE_IMAGE_CAPTURE:

                if (mUploadMsg == null && mUploadMsg5Plus == null) {
                    return;
                }
                Uri imageUri = null;
                // Delivers a file Uri for the temp file the camera wrote; if no file could be
                // created the page receives null.
                if (photoFile != null) {
                    imageUri = Uri.fromFile(photoFile);
                }
                if (mUploadMsg != null) {
                    mUploadMsg.onReceiveValue(imageUri);
                    mUploadMsg = null;
                } else {
                    mUploadMsg5Plus.onReceiveValue(new Uri[]{imageUri});
                    mUploadMsg5Plus = null;
                }
                // Clears whichever callback was not used above, completing it with null.
                resetUpload();

                break;
            case VIDEO_REQUEST:
                if (mUploadMsg == null && mUploadMsg5Plus == null) {
                    return;
                }

                // The video Uri comes from the returned intent and is null when the intent carries
                // none.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                // Unlike the image cases, the array callback takes priority here.
                if (mUploadMsg5Plus != null) // for android 5.0+
                {
                    if (resultCode == RESULT_OK)
                    {
                        mUploadMsg5Plus.onReceiveValue(new Uri[]{result});
                        mUploadMsg5Plus = null;
                    } else
                    {
                        mUploadMsg5Plus.onReceiveValue(new Uri[]{});
                        mUploadMsg5Plus = null;
                    }
                }
                else if (mUploadMsg != null) { // for android 4.4-
                    if (resultCode == RESULT_OK)
                    {
                        mUploadMsg.onReceiveValue(result);
                        mUploadMsg = null;
                    } else
                    {
                        mUploadMsg.onReceiveValue(Uri.EMPTY);
                        mUploadMsg = null;
                    }
                }
                break;
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
    {
        mUploadMsg = uploadMsg;
        //调用照相机或者文件选择
        if ("Camera".equals(capture))
        {
            if("video/*".equals(acceptType))
            {
                recordVideo();
            }else {
                startCamera();
            }
        }
        else {
            showOptions();
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback, String[] acceptTypes, String capture)
    {
        mUploadMsg5Plus = filePathCallback;
        if ("Camera".equals(capture))
        {
            for(int i=0;i<acceptTypes.length;i++){
                if(acceptTypes[i].equals("video/*"))
                {
                    recordVideo();
                    return;
                }
            }
            startCamera();
        }
        else {
            showOptions();
        }
    }



    /**
     * Cancelling the choice dialog completes the pending upload with null.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            resetUpload();
        }
    }

    class JavaScriptObject {
        /** Only a page of the app's own server may use the token, share, clipboard and analytics calls. */
        private boolean isAppPage() {
            // Compares only the host of the page now loading with the host of the app's base URL:
            // a different path on the same host passes, a different subdomain does not, and before
            // any page has started pageUrl is null and the check fails.
            return pageUrl != null && TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(MyConstant.geturl()).getHost());
        }

        //定位
        @JavascriptInterface
        public void getCurentLocation(String jsCallBackFun) {
            // The callback name is saved on the activity's intent so the permission result (code
            // 5100) can read it back and start locating.
            getIntent().putExtra("jsCallBackFun", jsCallBackFun);
            //注册定位权限
            if (!checkPermission(BaiDuLocation.needPermissions,5100)) {
                return;
            }
            //将js回调带进来开始定位
            WebViewActivity.this.getCurentLocation(jsCallBackFun);
        }


        //产品分享
        @JavascriptInterface
        public void proDetailShareTo(String logoPath, String outTitle,
                                     String desctiption, String shareUrl,
                                     String weShareType, String weShareUrl) {
            if (!isAppPage()) {
                return;
            }
            initUMShare();
            //友盟分享
             String umShareId = UUID.randomUUID().toString();
            // The logo becomes the share image; the id is a fresh UUID, and onResult later reports
            // that id.
            shareInfo.initData(umShareId,outTitle,desctiption,shareUrl,logoPath);

            if (!checkPermission(MyConstant.storage_rw_permissions, REQUEST_CODE_UM_SHARE_RW)) {
                return;
            }
            showSharePlan(shareInfo);
        }


        @JavascriptInterface
        public void saveToken(String lxToken) {
            if (!isAppPage()) {
                return;
            }
            // Stored under "lxToken", the same key getToken reads.
            SettingsHelper.putStringValue(WebViewActivity.this, "lxToken", lxToken);

        }

        @JavascriptInterface
        public String getToken() {
            // Pages on another host receive an empty string instead of the token.
            if (!isAppPage()) {
                return "";
            }
            String lxToken = SettingsHelper.getStringValue(WebViewActivity.this, "lxToken", "");
            return lxToken;
        }

        @JavascriptInterface
        public void onClick(String evtLabel) {
            if (!isAppPage()) {
                return;
            }
            MobclickAgent.onEvent(context, evtLabel);
        }

        @JavascriptInterface
        public void eventWithParameter(String evtLabel, String parameter) {
            if (!isAppPage()) {
                return;
            }
            MobclickAgent.onEvent(context, evtLabel, parameter);
        }

        @JavascriptInterface
        public void beginPageView(String beginLabel) {
            if (!isAppPage()) {
                return;
            }
            MobclickAgent.onPageStart(beginLabel);
        }

        @JavascriptInterface
        public void endPageView(String endLabel) {
            if (!isAppPage()) {
                return;
            }
            MobclickAgent.onPageEnd(endLabel);
        }

        /**
         * 复制成功之后在系统剪切板有存储
         *
         * @param copyMessage 复制的内容
         */
        @JavascriptInterface
        public void copy(final String copyMessage) {
            if (!isAppPage()) {
                return;
            }
            // An empty message leaves the clipboard unchanged and shows an error toast instead.
            if (TextUtils.isEmpty(copyMessage)) {
                new Handler(getMainLooper()).post(new Runnable() {
                    public void run() {
                        Toast.makeText(WebViewActivity.this, "复制出错", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
            // Runs on the bridge thread; only the toast is moved to the main thread.
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", copyMessage);
            clipboardManager.setPrimaryClip(clipData);
            new Handler(getMainLooper()).post(new Runnable() {
                public void run() {
                    Toast.makeText(WebViewActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                }
            });

        }

    }




    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An empty result array, for instance when the request was interrupted, just clears
            // any pending upload.
            if (grantResults.length == 0) {
                resetUpload();
                return;
            }
            // Only the first permission in the request is examined. If it was refused and the
            // system no longer shows a rationale, the user is sent toward settings; otherwise a
            // toast is shown and the upload cleared.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    showDialogTipUserGoToAppSettting(MyConstant.GetCHPermission(permissions[0]));
                } else {
                    Toast.makeText( this, "权限获取失败，无法使用该功能！请重试！", Toast.LENGTH_SHORT).show();
                    resetUpload();
                }
            } else {
                // On a grant, every code except video clears the pending upload; only location
                // (5100) and video resume, so a photo, gallery or share action must be started
                // again.
                if (requestCode != VIDEO_REQUEST_PER) {
                    resetUpload();
                }
                if (requestCode == 5100) {
                    getCurentLocation(getIntent().getStringExtra("jsCallBackFun"));
                }
                else if (requestCode == VIDEO_REQUEST_PER) {
                    recordVideo();
                }

            }
        }
    }

    private void getCurentLocation(String jsCallBackFun) {
        // The previous locator is stopped first, so at most one is active; the new one reports to
        // the given JavaScript callback through the WebView.
        if (mBaiDuLocation != null) {
            mBaiDuLocation.destroyLocation();
        }
        mBaiDuLocation = new BaiDuLocation(this, webView, jsCallBackFun);
        mBaiDuLocation.getCurrentPosition();
    }

    @Override
    protected void onDestroy() {
        // The locator is stopped before the WebView is destroyed, since the locator holds a
        // reference to it.
        if (mBaiDuLocation != null)
            mBaiDuLocation.destroyLocation();
        webView.destroy();
        super.onDestroy();
    }


    //音视频播放全屏
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait clears full screen and forces the bars back; landscape does the reverse, so a
        // rotated video fills the screen.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }

            break;
            case Configuration.ORIENTATION_LANDSCAPE: {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            break;
        }
    }

    //视屏全屏播放  当前屏幕进行强制切换横竖屏
    private void fullScreen() {
        // Flips the requested orientation: portrait becomes landscape, anything else becomes
        // portrait; the show and hide callbacks each call this, so entering and leaving a video
        // rotate the screen both ways.
        if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onShowCustomView(View view) {
        // The WebView is hidden while the container shows the player view supplied by the chrome
        // client.
        fullScreen();
        webView.setVisibility(View.GONE);
        videoContainer.setVisibility(View.VISIBLE);
        videoContainer.addView(view);
    }

    @Override
    public void onHideCustomView() {
        fullScreen();
        webView.setVisibility(View.VISIBLE);
        videoContainer.setVisibility(View.GONE);
        // Emptying the container lets the next full-screen view start from a clean container.
        videoContainer.removeAllViews();
    }
}
