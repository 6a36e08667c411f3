/*
 * Runs a WebView screen with a JavaScript bridge. onCreate wires the title bar and navigation
 * buttons, configures the WebView, loads the "url" extra and only then calls the addJs hook. Page
 * scripts reach the activity through the "PRITAREN" interface to store or read a login token (only
 * for pages on the app's own host), close the screen, or show a share button whose string is later
 * passed to onRight. File inputs arrive through the chrome client's chooser callbacks, which keep
 * a pending ValueCallback and start the gallery, the multi-picker or the camera after a permission
 * check; onActivityResult then answers that callback with file URIs or null. Subclasses customise
 * the screen through onRight, addJs, onBack and exit, and the lifecycle methods pause, resume and
 * tear down the WebView.
 */
package www.mingya.cdapp.jsbridge;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import www.mingya.cdapp.R;
import www.mingya.cdapp.activity.BaseActivity;
import www.mingya.cdapp.constants.MyConstant;
import www.mingya.cdapp.ui.TitleChangeCallBack;
import www.mingya.cdapp.ui.WFWebChomeClient;
import www.mingya.cdapp.util.ImageUtil;
import www.mingya.cdapp.util.SettingsHelper;

public class JsBridgeBaseWebActivity extends BaseActivity implements View.OnClickListener, WFWebChomeClient.OpenFileChooserCallBack {
    protected BridgeWebView webView;
    protected String baseurl;
    private boolean isOnPause = false;
    protected ImageView titleBack;
    protected TextView titleView;
    /**
     * Pending answer for the single-file chooser path; set by openFileChooserCallBack and cleared
     * to null once answered, so a second answer is skipped.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Pending answer for the multi-file chooser path; set by showFileChooserCallBack and cleared
     * the same way as mUploadMsg.
     */
    private ValueCallback<Uri[]> mUploadMsg5Plus;
    private Uri contentUri;
    /**
     * Target file for the camera shot; onActivityResult builds the returned URI from it, so it
     * must stay set between startCamera and the result.
     */
    private File photoFile;
    private Intent image_captureIntent;
    private Intent pick_imageIntent;
    /**
     * Media chosen in the multi-picker; replaced by the picker's "select_result" list when it
     * returns.
     */
    ArrayList<Media> select = new ArrayList<>();
    private AlertDialog dialog;
    /**
     * Request codes: 100 is used only for the gallery permission request, while 200 serves both
     * the camera permission request and the multi-picker launched by go().
     */
    private static final int REQUEST_CODE_PICK_IMAGE_PER = 100;
    private static final int REQUEST_CODE_IMAGE_CAPTURE_PER = 200;
    private static final int REQUEST_CODE_PERMISSIONS = 123;
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    private static final int REQUEST_CODE_IMAGER_RW_PDF = 230;
    private static final int REQUEST_CODE_UM_SHARE_RW = 231;
    private static final int REQUEST_CODE_UM_SG_SHARE_RW = 1231;

    /**
     * Last non-empty string a page passed to shareWeChat; null until a page calls it, and handed
     * to onRight when the right title text is tapped.
     */
    private String shareString;

    protected TextView rightView;
    /** The page on show, kept by the WebViewClient as each page starts: the bridge runs off the UI thread. */
    protected volatile String pageUrl;

    /**
     * The order below matters: views must be found before the settings and clients are applied,
     * and the page is loaded before subclasses add their bridge handlers in addJs.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        setContentView(R.layout.activity_jsbridgeweb);
        hardwareAccelerate();
        webView = (BridgeWebView) findViewById(R.id.webView1);
        // The URL to show comes from the "url" intent extra and is also the target of the home
        // button.
        baseurl = getIntent().getStringExtra("url");
        System.out.println("---------------baseurl----" + baseurl);
        titleBack = (ImageView) findViewById(R.id.title_back);
        titleView = (TextView) findViewById(R.id.title_text);
        rightView = (TextView) findViewById(R.id.title_right_text);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.title_exit).setOnClickListener(this);
        findViewById(R.id.webview_retreat).setOnClickListener(this);
        findViewById(R.id.webview_advance).setOnClickListener(this);
        findViewById(R.id.webview_refresh).setOnClickListener(this);
        findViewById(R.id.webview_home).setOnClickListener(this);
        rightView.setOnClickListener(this);
        initWebViewSettings();
        initWebView();
        webView.loadUrl(baseurl);
        addJs();
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initWebView() {
        // A 10-pixel horizontal progress bar placed at the top-left inside the WebView itself, so
        // onDestroy's removeAllViews also removes it.
        ProgressBar mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.webview_progress_bg));
        mProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 10, 0, 0));
        webView.addView(mProgressBar);
        webView.setDownloadListener(new MyDownloadListener(this));
        // The chrome client is given this activity, which implements its file-chooser callback and
        // so receives the page's file-input requests.
        WFWebChomeClient mWebChromeClient = new WFWebChomeClient(this);
        webView.setWebChromeClient(mWebChromeClient);
        mWebChromeClient.setTitleChangeCallBack(new TitleChangeCallBack() {
            @Override
            public void change(Context bfcontext, WebView webView, String title) {
                // Titles containing a slash, such as a bare URL or path, leave the previous title
                // on screen.
                if (!title.contains("/")) {
                    titleView.setText(title);
                }
            }
        });
    }

    /**
     * Goes back in the page history when the WebView shows a non-empty URL and has history;
     * otherwise closes the screen. The cache mode switches from the LOAD_NO_CACHE default to
     * LOAD_DEFAULT so a page reached by going back may come from cache.
     */
    protected void onBack() {
        if (webView != null && webView.getUrl() != null && !webView.getUrl().equals("")) {
            Log.i("info", webView.getUrl());
            if (webView.canGoBack()) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                webView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    protected void exit() {
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                onBack();
                break;
            case R.id.webview_retreat:
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                webView.goBack();
                break;
            case R.id.webview_advance:
                webView.goForward();
                break;
            case R.id.webview_refresh:
                webView.reload();
                break;
            case R.id.webview_home:
                // Reloads the start URL only when the current URL is known and differs from it, so
                // tapping home on the start page does nothing.
                if (webView.getUrl() != null && !webView.getUrl().equals("") && !webView.getUrl().equals(baseurl)) {
                    webView.loadUrl(baseurl);
                }
                break;
            case R.id.title_exit:
                exit();
                break;
            // Passes the string from the last shareWeChat call, or null if none came.
            case R.id.title_right_text:

                onRight(shareString);

                break;
        }
    }

    /**
     * Hook for subclasses; empty here, so the right title button does nothing unless overridden.
     */
    protected void onRight(String shareString) {

    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Consumes the back key so it always goes through onBack instead of closing the activity
        // directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressWarnings("deprecation")
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    protected void initWebViewSettings() {
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // File access and file-URL access are all switched off, while JavaScript, DOM storage and
        // geolocation are on.
        webView.getSettings().setAllowFileAccess(false);//禁止访问文件
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptEnabled(true);// 设置使够用 javascript
        webView.getSettings().setUseWideViewPort(true);
        webView.setSaveEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setTextZoom(100);//改变字体大小,取值50～200
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocusFromTouch();
        webView.getSettings().setLoadWithOverviewMode(true); // 适应屏幕
        // This second layout call overrides the NARROW_COLUMNS set above; the last call wins.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 适应屏幕
        webView.getSettings().setAppCacheEnabled(false);
        // Pages load without cache by default, and back navigation switches to LOAD_DEFAULT. The
        // app cache setting is turned off and then on, so it ends enabled.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(true);
        // Exposes every @JavascriptInterface method of this activity to page scripts under the
        // name "PRITAREN".
        webView.addJavascriptInterface(this, "PRITAREN");
    }


    /** Only a page of the app's own server may read or write the login token. */
    private boolean isAppPage() {
        return pageUrl != null && TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(MyConstant.geturl()).getHost());
    }

    @JavascriptInterface
    public void saveTokenToApp(String str) {
        // Writes are dropped silently when the page is not on the app's host, and the script gets
        // no signal of this.
        if (isAppPage()) {
            SettingsHelper.putStringValue(this, "BDTGToken", str);
        }
    }

    @JavascriptInterface
    public String getTokenFromApp() {
        // Pages on other hosts get an empty string, the same value as when no token was ever
        // saved.
        return isAppPage() ? SettingsHelper.getStringValue(this, "BDTGToken", "") : "";
    }

    @JavascriptInterface
    public void invalidToken() {
        // Any page may close the screen this way, since no host check is made.
        finish();
    }

    @JavascriptInterface
    public String shareWeChat(String str) {
        // Bridge methods are called off the UI thread, so the view changes and the shareString
        // update are posted to the UI thread. The returned string tells the script whether the
        // button was shown or hidden; an empty or null argument hides it and keeps the old
        // shareString.
        if (!TextUtils.isEmpty(str)) {
            runOnUiThread(() -> {
                rightView.setVisibility(View.VISIBLE);
                rightView.setText("");
                rightView.setBackgroundResource(R.mipmap.share);
                shareString = str;

            });
            return "分享显示";
        } else {
            runOnUiThread(() -> rightView.setVisibility(View.INVISIBLE));
            return "分享隐藏";
        }

    }

    /**
     * Hook for subclasses to register bridge handlers; called once in onCreate after loadUrl.
     */
    protected void addJs() {

    }

    /**
     * Reads the SDK level from the string Build.VERSION.SDK; a value that does not parse counts as
     * 0, which skips the flag. A level of 14 or more sets the window flag named in the comment
     * below.
     */
    private void hardwareAccelerate() {
        int sdkInt;
        try {
            sdkInt = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkInt = 0;
        }
        if (sdkInt >= 14) {// 启用硬件加速
            getWindow().setFlags(0x1000000, 0x1000000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (webView != null) {
                // Calls the WebView's onPause by reflection and marks the pause, so onResume
                // resumes it only after a matching pause; any failure is only logged.
                webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The flag is cleared even when webView is null, so a later resume without a pause
            // does nothing.
            if (isOnPause) {
                if (webView != null) {
                    webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
                }
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the child views, including the progress bar, and stops loading, then detaches
        // the WebView from its parent before destroying it. The field is then set to null so later
        // null checks skip it.
        if (webView != null) {
            webView.removeAllViews();
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        isOnPause = false;
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mUploadMsg = uploadMsg;
        if ("Camera".equals(capture)) {
            startCamera();

        } else {
            showOptions();
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback, String[] acceptType, String capture) {
        mUploadMsg5Plus = filePathCallback;
        if ("Camera".equals(capture)) {
            startCamera();
        } else if ("mul".equals(capture)) {
            showPictures();
        } else {
            showOptions();
        }

    }

    /**
     * Shows the R.array.options list, where item 0 picks one image and item 1 takes a photo;
     * cancelling the dialog answers the page with null through ReOnCancelListener.
     */
    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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


    /**
     * Answers any pending chooser callback with null when a choice dialog is dismissed without a
     * choice.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            resetUpload();
        }
    }

    /**
     * Returns true below Android M, or when every listed permission is granted. If any is missing,
     * it asks for the whole array with the given request code and returns false, and callers then
     * answer the page with null through setNull, so the page has to open its file input again
     * after the grant.
     */
    protected boolean checkPermission(String[] permission, int req) {
        boolean needRequestPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //校验权限
            for (String permission_name : permission) {
                int check_result = ContextCompat.checkSelfPermission(this, permission_name);
                if (check_result != PackageManager.PERMISSION_GRANTED) {
                    // 没有允许某项权限，则使用动态权限管理，申请权限。
                    needRequestPermission = true;
                } else if (check_result == PackageManager.PERMISSION_DENIED) {
                    showDialogTipUserGoToAppSettting(MyConstant.GetCHPermission(permission_name));
                }
            }
            if (needRequestPermission) {
                ActivityCompat.requestPermissions(JsBridgeBaseWebActivity.this, permission, req);
            }
            // Returns false whenever a request was just started, so callers must not go on to
            // launch the picker or camera.
            return !needRequestPermission;
        }
        return true;
    }

    /**
     * A non-cancelable dialog whose only button answers the pending upload with null. It is kept
     * in the dialog field so onActivityResult can dismiss it once the permission is granted.
     */
    private void showDialogTipUserGoToAppSettting(String permission_name) {
        dialog = new AlertDialog.Builder(this)
                .setTitle("权限不可用")
                .setMessage(String.format("请在-设置-权限管理-中，允许【%s】使用【%s】权限", "示例应用", permission_name))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetUpload();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Launches the single-image picker intent from ImageUtil. The intent is kept in
     * pick_imageIntent because onActivityResult passes it back to ImageUtil.retrievePath.
     */
    private void startPicture() {
        if (!checkPermission(MyConstant.img_permissions, REQUEST_CODE_PICK_IMAGE_PER)) {
            setNull();
            return;
        }
        pick_imageIntent = ImageUtil.choosePicture();
        startActivityForResult(pick_imageIntent, REQUEST_CODE_PICK_IMAGE);
    }

    private void startPictures() {
        if (!checkPermission(MyConstant.img_permissions, REQUEST_CODE_PICK_IMAGE_PER)) {
            setNull();
            return;
        }
        go();
    }

    /**
     * Starts the multi-picker with an empty preselection and a 50-item cap; the result returns
     * under request code 200 with the picker's own result code.
     */
    void go() {
        select = new ArrayList<>();
        Intent intent = new Intent(JsBridgeBaseWebActivity.this, PickerActivity.class);
        intent.putExtra("max_select_size", 188743680L);
        intent.putExtra("max_select_count", 50);
        intent.putExtra("default_list", select);
        intent.putExtra("select_mode", 101);
        startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE_PER);
    }

    /**
     * Answers each pending callback with null and clears it, so it can be called again safely
     * after a callback has already been answered.
     */
    private void resetUpload() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }
        if (mUploadMsg5Plus != null) {
            mUploadMsg5Plus.onReceiveValue(null);
            mUploadMsg5Plus = null;
        }
    }

    /**
     * Same as showOptions, but item 0 opens the multi-picker instead of the single-image picker.
     */
    public void showPictures() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    startPictures();
                }
                if (which == 1) {
                    startCamera();
                }
            }
        });
        builder.show();
    }

    /**
     * Takes a photo into a new file under the app's external Pictures directory. If no camera app
     * can handle the intent, it shows a toast and returns without answering the pending callback.
     */
    private void startCamera() {
        if (!checkPermission(MyConstant.photo_permissions, REQUEST_CODE_IMAGE_CAPTURE_PER)) {
            setNull();
            return;
        }
        image_captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (image_captureIntent.resolveActivity(this.getPackageManager()) == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        // On API 24 and later the camera app writes to a FileProvider content URI, so it is
        // granted read and write access to that URI.
        if (Build.VERSION.SDK_INT >= 24) {
            image_captureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            image_captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // If creating the file fails, photoFile and contentUri keep whatever values they held
        // before this call.
        try {
            photoFile = createImageFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (photoFile != null) {
            contentUri = FileProvider.getUriForFile(JsBridgeBaseWebActivity.this, MyConstant.getFileProvider(), photoFile);
        }
        // The content URI, built with the authority from MyConstant.getFileProvider(), tells the
        // camera app where to save the full-size image.
        image_captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        startActivityForResult(image_captureIntent, REQUEST_CODE_IMAGE_CAPTURE);
    }

    private File createImageFile() throws IOException {
        Log.d("yunwei", "createImageFile");
        // Create an image file name
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp plus "_"; createTempFile then
        // appends random characters and ".jpg", so two shots taken in the same second still get
        // distinct files.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Log.d("yunwei", "createImageFile  storageDir=" + storageDir);
        Log.d("yunwei", "createImageFile  imageFileName=" + imageFileName);
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */);
        Log.d("yunwei", "createImageFile  image=" + image.getAbsolutePath());
        return image;
    }

    /**
     * Every result goes to the sharing SDK first, then to the upload handling below.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(JsBridgeBaseWebActivity.this).onActivityResult(requestCode, resultCode, data);
        // A result code of 0 (RESULT_CANCELED) answers the pending callback with null, preferring
        // the single-file one.
        if (resultCode == 0) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            } else if (mUploadMsg5Plus != null) {
                mUploadMsg5Plus.onReceiveValue(null);
                mUploadMsg5Plus = null;
            }
        }
        // Multi-picker result: request 200 with the picker's result code 19901026. Each selected
        // path that names an existing file becomes a file URI; for example, three picks with one
        // missing file give a two-element array. Only the multi-file callback is answered in this
        // branch.
        if (requestCode == 200 && resultCode == 19901026) {
            super.onActivityResult(requestCode, resultCode, data);
            select = data.getParcelableArrayListExtra("select_result");
            try {
                if (mUploadMsg == null && mUploadMsg5Plus == null)
                    return;
                ImageUtil.retrievePath(this, pick_imageIntent, data);
                ArrayList<Uri> uriList = new ArrayList<>();
                for (int i = 0; i < select.size(); i++) {
                    System.out.println(select.get(i).path);
                    String img = select.get(i).path;
                    if (!TextUtils.isEmpty(img) && new File(img).exists()) {
                        File file = new File(img);
                        Uri uri = Uri.fromFile(file);
                        uriList.add(uri);
                    }
                }
                if (mUploadMsg5Plus != null) {
                    mUploadMsg5Plus.onReceiveValue(uriList.toArray(new Uri[0]));
                    mUploadMsg5Plus = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d("yunwei", String.format("onActivityResult--->%s,%s,%s", requestCode, resultCode, data));
            // Result codes 1 and 0 both release any callback that is still pending.
            if (resultCode == 1 || resultCode == 0) {
                resetUpload();
            }
            // After returning from request code 123, checks the first permission in
            // MyConstant.permissions again. If it is granted, it dismisses the tip dialog,
            // confirms with a toast, releases the upload and stops; if not, it shows the tip
            // again.
            if (requestCode == REQUEST_CODE_PERMISSIONS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, MyConstant.permissions[0]) == PackageManager.PERMISSION_GRANTED) {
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
            // Any other result that is not RESULT_OK releases the pending callback, so the page is
            // never left waiting.
            if (resultCode != Activity.RESULT_OK) {
                resetUpload();
                return;
            }
            if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                try {
                    if (mUploadMsg == null && mUploadMsg5Plus == null)
                        return;
                    // The path is resolved from the picker result; if it is empty or the file no
                    // longer exists, the page gets null through resetUpload.
                    String imgPath = ImageUtil.retrievePath(this, pick_imageIntent, data);
                    if (!TextUtils.isEmpty(imgPath) && new File(imgPath).exists()) {
                        File file = new File(imgPath);
                        Uri uri = Uri.fromFile(file);
                        if (mUploadMsg != null) {
                            mUploadMsg.onReceiveValue(uri);
                            mUploadMsg = null;
                        } else {
                            mUploadMsg5Plus.onReceiveValue(new Uri[]{uri});
                            mUploadMsg5Plus = null;
                        }
                    } else {
                        resetUpload();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_IMAGE_CAPTURE) {
                if (mUploadMsg == null && mUploadMsg5Plus == null)
                    return;
                // Answers with a file URI for the captured photo, or null if no file was created;
                // the final resetUpload is then a no-op because both callbacks are already
                // cleared.
                Uri result = photoFile != null ? Uri.fromFile(photoFile) : null;
                if (mUploadMsg != null) {
                    mUploadMsg.onReceiveValue(result);
                    mUploadMsg = null;
                } else {
                    mUploadMsg5Plus.onReceiveValue(new Uri[]{result});
                    mUploadMsg5Plus = null;
                }
                resetUpload();
            }
        }
    }

    /**
     * Answers whichever callback is pending with null, checking the single-file one first; it is
     * called after a permission check fails and before any picker or camera starts.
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

}
