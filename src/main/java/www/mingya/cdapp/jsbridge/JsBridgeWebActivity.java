/*
 * Hosts a bridge-enabled web page and adds native features the page or user can trigger: a share
 * button and share board built from a JSON payload, a message dialog, saving a long-pressed image
 * to external storage, and a draggable floating menu that opens report pages or a customer-service
 * chat. The base activity's hooks are overridden: initWebViewSettings installs a custom client and
 * a long-press listener, and addJs registers the bridge handlers. One ShareInfo object and one
 * ShareAction are built once and reused for every share. Image downloads report back through a
 * weakly referenced Handler, so toasts are shown on the thread that created it.
 */
package www.mingya.cdapp.jsbridge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import www.mingya.cdapp.R;
import www.mingya.cdapp.activity.WebViewActivity;
import www.mingya.cdapp.constants.MyConstant;
import www.mingya.cdapp.entity.ShareInfo;
import www.mingya.cdapp.system.MQGlideImageLoader4;
import www.mingya.cdapp.ui.WFWebChomeClient;
import www.mingya.cdapp.util.HttpUtil;
import www.mingya.cdapp.util.ImageMoveHandle;
import www.mingya.cdapp.util.SettingsHelper;

public class JsBridgeWebActivity extends JsBridgeBaseWebActivity implements WFWebChomeClient.OpenFileChooserCallBack {
    private String shareUrl;
    private String shareTitle = "";
    private String shareImg = "";
    private String shareContent = "";

    BridgeWebView mBridgeWebView;
    /**
     * Holds the raw payload from the last non-empty shareWeChat call. An empty payload hides the
     * button but leaves this value as it was.
     */
    private String shareData;
    ImageView iv_menu;
    FrameLayout mFrameLayout;
    /**
     * Created while the activity is constructed, so it is bound to that thread's looper. Download
     * callbacks post here instead of touching the UI directly.
     */
    private NoLeakHandler handler = new NoLeakHandler(this);
    /**
     * One instance is reused for every share. getShareInfoJson overwrites only the keys present,
     * so a payload without "imgUrl" keeps the image from an earlier share.
     */
    private ShareInfo shareInfo = new ShareInfo();
    ImageMoveHandle imageMoveHandle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view lookups below rely on the layout that super.onCreate has already set.
        super.onCreate(savedInstanceState);

        findViewById(R.id.webview_bottom_ly).setVisibility(View.GONE);
        // shareAction must exist before onRight can reach startToShare.
        initUMShare();

        iv_menu = findViewById(R.id.iv_menu);
        mFrameLayout = findViewById(R.id.activity_home);
        mBridgeWebView = findViewById(R.id.webView1);
        imageMoveHandle = new ImageMoveHandle(JsBridgeWebActivity.this, iv_menu, mFrameLayout, mBridgeWebView);
        imageMoveHandle.setOnMenuClickListener(new ImageMoveHandle.OnMenuClickListener() {

            @Override
            public void onTopCLick() {
                Log.e("!!!!!!!!!!", "JSBWebonTopCLick");

                // An empty "reportUrl2" setting makes the tap do nothing.
                if (TextUtils.isEmpty(SettingsHelper.getStringValue(JsBridgeWebActivity.this, "reportUrl2", "")))
                    return;
                Intent i = new Intent(JsBridgeWebActivity.this, WebViewActivity.class);
                Bundle b = new Bundle();
                b.putString("url", SettingsHelper.getStringValue(JsBridgeWebActivity.this, "reportUrl2", ""));
                b.putBoolean("haveFloat", false);
                i.putExtras(b);
                startActivity(i);
            }

            @Override
            public void onBottomCLick() {
                Log.e("!!!!!!!!!!", "JSBWebBottomCLick");
                // The analytics event is recorded before the chat is opened, even if opening it
                // then fails.
                MobclickAgent.onEvent(JsBridgeWebActivity.this, "onLineService");
                // Any exception, such as a malformed userdata string, is caught and dropped, so
                // the tap then has no visible effect.
                try {
                    showCustomerServiceMQ(
                            JsBridgeWebActivity.this,
                            SettingsHelper.getStringValue(JsBridgeWebActivity.this, "userid", "")
                            , SettingsHelper.getStringValue(JsBridgeWebActivity.this, "userdata", "")
                            , SettingsHelper.getStringValue(JsBridgeWebActivity.this, "authToken", "")
                            , SettingsHelper.getStringValue(JsBridgeWebActivity.this, "title", "在线客服")
                            , SettingsHelper.getStringValue(JsBridgeWebActivity.this, "sourceUrl", "")
                            , SettingsHelper.getStringValue(JsBridgeWebActivity.this, "sourceTitle", "")
                            , SettingsHelper.getStringValue(JsBridgeWebActivity.this, "groupId", "")
                    );
                } catch (Exception e) {
                }
            }

            @Override
            public void onButtonCLick3() {
                // Same flow as onTopCLick, but it reads the "reportUrl" setting and records an
                // analytics event first.
                MobclickAgent.onEvent(JsBridgeWebActivity.this, "reportProblem");
                if (TextUtils.isEmpty(SettingsHelper.getStringValue(JsBridgeWebActivity.this, "reportUrl", "")))
                    return;
                Intent i = new Intent(JsBridgeWebActivity.this, WebViewActivity.class);
                Bundle b = new Bundle();
                b.putString("url", SettingsHelper.getStringValue(JsBridgeWebActivity.this, "reportUrl", ""));
                b.putBoolean("haveFloat", false);
                i.putExtras(b);
                startActivity(i);
            }
        });

        // Storage permissions are requested up front because downImg writes into the external
        // storage directory.
        checkPermission(MyConstant.storage_rw_permissions, 9999);

    }

    /**
     * userdata is expected to be a JSON array of {"key","value"} objects. Known keys are renamed
     * into the chat SDK's client-info fields and unknown keys are passed through unchanged. For
     * example, [{"key":"real_name","value":"A"},{"key":"dept","value":"B"}] gives {name=A,
     * dept=B}. Gson returns null for a null or empty string, so the default "" yields an empty
     * map.
     */
    private  void  showCustomerServiceMQ(Context context,String userid,String userdata,String authToken,String title,String sourceUrl,String sourceTitle,String groupId) throws  Exception {

        final HashMap<String, String> clientInfo = new HashMap<>();
        List<Map<String,String>> kv=new Gson().fromJson(userdata,List.class);
        if (kv != null)
        for(Map<String,String> m:kv) {
            String key = m.get("key");
            String value="";
            value = m.get("value");

            // If a key appears more than once, the later entry overwrites the earlier one in
            // clientInfo.
            if ("real_name".equals(key)) {
                clientInfo.put("name", value);//用户姓名
            }
            else if ("mobile_phone".equals(key)) {
                clientInfo.put("tel", value);//用户手机号码
            }
            else if ("salecode".equals(key)) {
                clientInfo.put("工号", value);
            }
            else if ("grantcode".equals(key)) {
                clientInfo.put("执业证号", value);
            }
            else if ("areaname".equals(key)) {

                clientInfo.put("地域", value);
            }
            else if ("saleorgname".equals(key)) {

                clientInfo.put("团队", value);
            }
            else if ("avatar".equals(key)) {
                clientInfo.put("avatar", value);//用户头像
            }
            else if ("email".equals(key)) {
                clientInfo.put("email", value);//用户邮箱地址
            }
            else{
                clientInfo.put(key,value);
            }
        }

        // The check runs only after userdata is parsed, so malformed userdata throws before this
        // toast can appear. Null, blank and the literal text "undefined" are rejected.
        if (userid == null || userid.trim().equals("") || userid.equals("undefined")) {
            Toast.makeText(this, "userid 不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The MQConfig fields are static, so these settings apply to every later chat screen in
        // the process, not only this one.
        MQConfig.ui.titleBackgroundResId= R.color.pritaren_bule;//头部背景
        MQConfig.ui.titleTextColorResId= R.color.mq_title_text_color;//头部文字颜色
        MQConfig.isShowClientAvatar=true;
        MQConfig.ui.backArrowIconResId = R.drawable.mqback ;
        MQImage.setImageLoader(new MQGlideImageLoader4());
        Intent intent = new MQIntentBuilder(this)
                .setCustomizedId(userid)
                .setClientInfo(clientInfo)
                // 设置默认询问的第一句话
                .setPreSendTextMessage("")
                .build();
        startActivity(intent);
    }

    @Override
    protected void initWebViewSettings() {
        super.initWebViewSettings();
        // The custom client extends BridgeWebViewClient and calls super in each override, so
        // bridge message handling keeps running.
        webView.setWebViewClient(new WebViewClient(webView));
        // Returning true consumes the long press. For IMAGE and SRC_IMAGE_ANCHOR hits, the user is
        // asked whether to save. Only EDIT_TEXT returns false, which keeps the default editing
        // behaviour. Every other hit type is consumed and does nothing.
        webView.setOnLongClickListener(v -> {
            WebView.HitTestResult result = webView.getHitTestResult();
            if (null == result)
                return true;
            int type = result.getType();
            if (type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // 询问是否保存图片至本地
                saveImg(result);
            } else if (type == WebView.HitTestResult.IMAGE_TYPE) {
                // 询问是否保存图片至本地
                saveImg(result);
            } else {
                return type != WebView.HitTestResult.EDIT_TEXT_TYPE;
            }
            return true;
        });
    }


    @Override
    protected void addJs() {
        // A non-empty payload turns the right title view into a share icon and stores the payload.
        // An empty payload hides the view. The page receives a reply either way.
        webView.registerHandler("shareWeChat", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if(!TextUtils.isEmpty(data)){
                    rightView.setVisibility(View.VISIBLE);
                    rightView.setText("");
                    rightView.setBackgroundResource(R.mipmap.share);
                    shareData = data;
                }else {
                    rightView.setVisibility(View.GONE);
                }
                function.onCallBack("右边按钮已显示");
            }
        });
        // Shows the payload in a MessageDialog. Both buttons have empty handlers, so the dialog
        // only displays the text.
        webView.registerHandler("shareWeChatContent", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                showDialog(data);
                function.onCallBack("调用native方法");
            }
        });
        // Calls the page's "dataToJs" handler once, at registration time. The reply is ignored.
        webView.callHandler("dataToJs", "原生调用H5方法", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    /**
     * The back arrow is shown only when the WebView has history to go back to.
     */
    private void setBackButtonState() {
        if (webView != null && webView.canGoBack()) {
            titleBack.setVisibility(View.VISIBLE);
        } else {
            titleBack.setVisibility(View.GONE);
        }
    }

    private void resetUI() {
        // Hides the share button at every page start, so a new page must call shareWeChat again to
        // get it back.
        rightView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onBack() {
        super.onBack();
    }

    private void showDialog(String shareContent) {
        MessageDialog dialog = new MessageDialog(this, shareContent, 0, new MessageDialog.MessageListener() {
            @Override
            public void doOk() {

            }

            @Override
            public void doFalse() {

            }
        });
        dialog.showDialog();
    }

    @Override
    protected void onRight(String shareString) {
        startToShare(getShareInfoJson(shareString));
    }

    private ShareInfo getShareInfoJson(String content) {
        if (content == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("link")) {
                shareInfo.setShareUrl(jsonObject.getString("link"));
            }
            if (jsonObject.has("title")) {
                shareInfo.setShareTitle(jsonObject.getString("title"));
            }
            if (jsonObject.has("desc")) {
                shareInfo.setShareText(jsonObject.getString("desc"));
            }
            if (jsonObject.has("imgUrl")) {
                shareInfo.setShareImageUrl(jsonObject.getString("imgUrl"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shareInfo;
    }

    private ShareAction shareAction;

    private void initUMShare() {
        // The board lists five SHARE_MEDIA targets.
        shareAction = new ShareAction(JsBridgeWebActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    private void startToShare(ShareInfo shareinfo) {
        // The link is wrapped as a web card with a title, a thumbnail loaded from the image URL,
        // and a description.
        UMWeb web = new UMWeb(shareinfo.getShareUrl());
        web.setTitle(shareinfo.getShareTitle());
        UMImage umImage = new UMImage(JsBridgeWebActivity.this, shareinfo.getShareImageUrl());
        web.setThumb(umImage);
        web.setDescription(shareinfo.getShareText());
        ShareBoardConfig config = new ShareBoardConfig();
        //创建圆形图标menuitem
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        // The single shareAction is reused, and its media and callback are replaced on each share.
        shareAction.withMedia(web)
                .setCallback(umShareListener)
                .open(config);
    }

    /**
     * 长按图片
     */
    private void saveImg(final WebView.HitTestResult result) {
        // For the image hit types, getExtra holds the image's URL, which is what gets downloaded.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否保存图片到本地");
        builder.setPositiveButton("确定", (dialog, which) -> {
            downImg(result.getExtra());
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
        });
        builder.show();
    }

    private void downImg(String pic) {
        // The callbacks may run off the main thread, so results go through handler as message 1.
        HttpUtil.getAsyncGET(pic, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This posts a Boolean false. handleMessage turns it into the text "false", so the
                // toast shows the failure text followed by "false".
                handler.obtainMessage(1, false).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inStream = null;
                OutputStream os = null;
                try {
                    //获取一个存储图片的流
                    String name = "/my_pic" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
                    String path = Environment.getExternalStorageDirectory() + name;
                    File file = new File(path);
                    // A non-2xx status throws before the file is opened, so no file is created.
                    // The message, such as "HTTP 404", reaches the failure toast through the catch
                    // block.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    inStream = response.body().byteStream();
                    os = new FileOutputStream(file);
                    byte[] b = new byte[1024];
                    int len;
                    // Copies in 1 KB chunks until read returns -1 at end of stream.
                    while ((len = inStream.read(b)) != -1) {
                        os.write(b, 0, len);
                    }
                    // The media-scan broadcast makes the new file visible to gallery apps.
                    JsBridgeWebActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                    // The text "true" is the only value handleMessage treats as success.
                    handler.obtainMessage(1, "true").sendToTarget();
                } catch (Exception e) {
                    handler.obtainMessage(1, e.getMessage()).sendToTarget();
                    e.printStackTrace();
                } finally {
                    try {
                        if (inStream != null) {
                            inStream.close();
                        }
                        if (os != null) {
                            os.close();
                        }
                    } catch (IOException e) {
                        // A close failure posts a second message, so it can follow an earlier
                        // success toast.
                        handler.obtainMessage(1, e.getMessage()).sendToTarget();
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Static, and holding the activity only weakly, so queued messages do not keep a finished
     * activity in memory.
     */
    private static class NoLeakHandler extends Handler {
        private WeakReference<JsBridgeWebActivity> mActivity;

        public NoLeakHandler(JsBridgeWebActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // String.valueOf turns any obj, including a Boolean or null, into text before the
            // exact "true" comparison.
            String info = String.valueOf(msg.obj);
            if (info.equals("true")) {
                Toast.makeText(mActivity.get(), "保存成功", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mActivity.get(), "保存失败," + info, Toast.LENGTH_LONG).show();
            }

        }
    }

    public class WebViewClient extends BridgeWebViewClient {


        public WebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            // The share button is reset before pageUrl, a base-class field, is updated for the new
            // page.
            resetUI();
            pageUrl = s;
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            setBackButtonState();
            // A URL containing "target=_blank_close" opens in a new instance of this activity
            // through the "url" extra. Returning true stops this WebView from loading it.
            if (request.getUrl() != null && request.getUrl().toString().contains("target=_blank_close")) {
                // 打开新页面
                Intent intent = new Intent(JsBridgeWebActivity.this, JsBridgeWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", request.getUrl().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            setBackButtonState();
            if (url != null && url.contains("target=_blank_close")) {
                // 打开新页面
                Intent intent = new Intent(JsBridgeWebActivity.this, JsBridgeWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            // This runs on each resource load, so the arrow follows title changes. Four specific
            // page titles always hide it; otherwise it follows the history rule.
            String pageTitle = JsBridgeWebActivity.this.webView.getTitle();
            if ("个险询价".equals(pageTitle) ||
                    "保单托管".equals(pageTitle) ||
                    "核保前置".equals(pageTitle) ||
                    "两核复议".equals(pageTitle)
            )
                titleBack.setVisibility(View.GONE);
            else
                setBackButtonState();
            super.onLoadResource(webView, s);
        }

        /**
         * These remaining overrides only delegate to BridgeWebViewClient.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            super.onReceivedLoginRequest(view, realm, account, args);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }


    /**
     * Each share stage shows a short toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Toast.makeText(JsBridgeWebActivity.this, "开始分享,请稍后...", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(JsBridgeWebActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(JsBridgeWebActivity.this, "抱歉分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(JsBridgeWebActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
        }
    };


}
