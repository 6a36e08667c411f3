/*
 * Builds and runs the one-tap login authorization screen entirely in code, styled from the shared
 * AuthUIConfig held by AuthManager. onCreate sets the system bars, then initData reads the phone
 * number and operator type from the Intent, picks the orientation and calls initContentView, which
 * rebuilds the whole view tree; a configuration change also calls initContentView. User actions
 * (login, switch, back, cancel) and error cases are reported as MAIN_ACTION broadcasts through
 * BroadcastHelper carrying an int "code". LOGIN_ACTION broadcasts with code 50101 close the
 * screen, and code 50108 re-reads a new Intent and rebuilds. The four container fields are kept
 * across rebuilds and emptied before reuse.
 */
package cc.quicklogin.sdk.open;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cc.quicklogin.common.utils.DeviceUtils2;
import cc.quicklogin.common.utils.ResourceUtils;
import cc.quicklogin.sdk.R;
import cc.quicklogin.sdk.core.AuthManager;
import cc.quicklogin.sdk.core.CustomViewItem;
import cc.quicklogin.sdk.core.PrivacyWebDialog;
import cc.quicklogin.sdk.core.BroadcastHelper;

import java.util.List;
import java.util.Locale;

/**
 * 一键登录授权界面
 */
public class LoginAuthActivity extends Activity {
    /**
     * Listens for LOGIN_ACTION; it is registered in onCreate and must be unregistered in onDestroy
     * with the same BroadcastHelper instance.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Reused on every rebuild: initContentView creates these once, then only calls removeAllViews,
     * so each child is detached before it is added again and addView never sees a child that still
     * has a parent.
     */
    private RelativeLayout rootView;
    private ScrollView scrollView;
    private RelativeLayout contentView;
    private RelativeLayout progressView;

    public static final int NAV_CLOSE_PADDING_DEFAULT = 12;//dip
    public static final int LOGO_PADDING_DEFAULT = 0;//dp
    public static final int NUMBER_SIZE_DEFAULT = 22;//sp
    public static final int LOGIN_TEXT_SIZE_DEFAULT = 16;//sp
    public static final int LOGIN_HEIGHT_DEFAULT = 48;//dp
    public static final int SLOGAN_TEXT_SIZE_DEFAULT = 12;//sp
    public static final int PRIVACY_TEXT_SIZE_DEFAULT = 11;//sp
    public static final int OTHER_TEXT_SIZE_DEFAULT = 14;//sp
    /**
     * Sentinel for "not configured" in AuthUIConfig values; convertDpToPixels, convertWidthHeight
     * and the size defaults all test against it, and addView treats it as a 0 margin while also
     * using it to choose alignment.
     */
    public static final int NOT_SETTING_VALUE = Integer.MIN_VALUE;

    /**
     * Set only by initData; an empty value makes initData call finish().
     */
    private String mobile;
    /**
     * Defaults used until initData recognizes an operator type; an unknown or missing type leaves
     * whatever values were set before.
     */
    private String operator = "中国联通";
    private String operatorPrivacyName = "联通统一认证服务条款";
    private String operatorPrivacyUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before any content exists, so the later setContentView lays out
        // under the already-configured status bar.
        initSystemUI(AuthManager.getInstance().getAuthUIConfig().isStatusBarLight());

        // Builds the first layout; the receiver below is registered afterwards, so a 50108 update
        // can only rebuild an existing screen.
        initData(getIntent());

        //登录对话框登录状态广播接收
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                if (intent != null) {
                    // A missing "code" extra reads as -1 and matches neither branch, so the
                    // broadcast is ignored.
                    int code = intent.getIntExtra("code", -1);
                    if (code == 50101) {//关闭登录对话框
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    } else if (code == 50108) {//号码变化
                        // Posting through runOnUiThread keeps the finish and view rebuilding on
                        // the UI thread whichever thread delivers the broadcast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initData(intent);
                            }
                        });
                    }
                }
            }
        };

        //注册要接收的广播类型
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cc.bitlib.quicklogin.LOGIN_ACTION");
        // Registered on the AuthManager context rather than this activity, which is why onDestroy
        // must unregister it explicitly.
        BroadcastHelper.getInstance(AuthManager.getInstance().getContext()).registerReceiver(broadcastReceiver, intentFilter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so no later 50101 or 50108 reaches a destroyed
        // activity.
        BroadcastHelper.getInstance(AuthManager.getInstance().getContext()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs only when the platform hands the change to this activity instead of recreating it;
        // the whole tree is rebuilt for the new orientation before the super call.
        initContentView(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back press is reported as a user cancel (code 50102) after the default handling
        // finishes the activity.
        cancelByUser();
    }


    /**
     * Reads the number and operator from the Intent, derives the orientation and builds the
     * layout; called from onCreate and again from the 50108 broadcast with that broadcast's
     * Intent.
     */
    private void initData(Intent intent) {
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");//获取手机号码
            String operatorType = intent.getStringExtra("operatorType");
            // The type string is lower-cased before comparing with each OperatorType name, so the
            // match ignores case; each branch sets the slogan text, the operator terms title and
            // the terms URL together.
            if (OperatorType.CM.getName().equals(operatorType.toLowerCase(Locale.getDefault()))) {//移动
                operator = "中国移动";
                operatorPrivacyName = "中国移动认证服务条款";
                operatorPrivacyUrl = "https://wap.cmpassport.com/resources/html/contract.html";
            } else if (OperatorType.CU.getName().equals(operatorType.toLowerCase(Locale.getDefault()))) {//联通
                operator = "中国联通";
                operatorPrivacyName = "联通统一认证服务条款";
                operatorPrivacyUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
            } else if (OperatorType.CT.getName().equals(operatorType.toLowerCase(Locale.getDefault()))) {//电信
                operator = "中国电信";
                operatorPrivacyName = "天翼账号服务与隐私协议";
                operatorPrivacyUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
            }
        }

        // An empty or absent number closes the screen, since the layout has nothing to show in the
        // number field.
        if (TextUtils.isEmpty(mobile)) {
            finish();
        }

        boolean flagIsLandscape;//横屏为true,竖屏为false

        // An explicitly requested landscape orientation wins; otherwise the current display shape
        // decides.
        int interceptOrientation = getRequestedOrientation();
        if (interceptOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || interceptOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            flagIsLandscape = true;
        } else {
            //获取屏幕尺寸
            WindowManager windowManager = getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            // A square display counts as portrait; for example 1080x2340 pixels gives false, while
            // 2340x1080 gives true.
            if (displayMetrics.widthPixels <= displayMetrics.heightPixels) {
                flagIsLandscape = false;//竖屏
            } else {
                flagIsLandscape = true;//横屏
            }
        }

        initContentView(flagIsLandscape);
    }


    /**
     * Sent by initContentView when a text color equals the background color.
     */
    private void colorSameError() {
        Intent intent = new Intent();
        intent.setAction("cc.bitlib.quicklogin.MAIN_ACTION");
        intent.putExtra("code", 50107);
        BroadcastHelper.getInstance(AuthManager.getInstance().getContext()).sendBroadcast(intent);
    }

    /**
     * Sent by the login button when DeviceUtils2 reports no SIM card; the screen stays open.
     */
    private void simCardError() {
        Intent intent = new Intent();
        intent.setAction("cc.bitlib.quicklogin.MAIN_ACTION");
        intent.putExtra("code", 50106);
        BroadcastHelper.getInstance(AuthManager.getInstance().getContext()).sendBroadcast(intent);
    }

    /**
     * Code 50102 goes out from the back key and the close icon.
     */
    private void cancelByUser() {
        Intent intent = new Intent();
        intent.setAction("cc.bitlib.quicklogin.MAIN_ACTION");
        intent.putExtra("code", 50102);
        BroadcastHelper.getInstance(AuthManager.getInstance().getContext()).sendBroadcast(intent);
    }


    /**
     * In dialog mode, sizes and places the activity window and dims what is behind it; full-screen
     * mode leaves the window as is.
     */
    private void initDialog() {
        final AuthUIConfig uiConfig = AuthManager.getInstance().getAuthUIConfig();
        if (uiConfig.isDialog()) {
            Window window = this.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            //获取屏幕尺寸
            WindowManager windowManager = getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // Defaults to 80% of the screen width and 70% of the height; on a 1080x2340 screen
            // that is 864x1638 pixels, truncated by the int cast.
            int screenWidth = (int) (displayMetrics.widthPixels * 0.80);
            int screenHeight = (int) (displayMetrics.heightPixels * 0.70);
            // Configured dialog width and height are used unchanged, as pixel values, and are not
            // converted from dp here.
            params.width = uiConfig.getDialogWidth() != NOT_SETTING_VALUE ? uiConfig.getDialogWidth() : screenWidth;
            params.height = uiConfig.getDialogHeight() != NOT_SETTING_VALUE ? uiConfig.getDialogHeight() : screenHeight;
            params.x = uiConfig.getDialogOffsetX();
            params.y = uiConfig.getDialogOffsetY();
            params.gravity = uiConfig.getDialogGravity();
            //设置背景半透明
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // Dim strength comes from the config and only has an effect because FLAG_DIM_BEHIND
            // was added just above.
            params.dimAmount = uiConfig.getDialogDimAmount();
            window.setAttributes(params);
        }
    }


    /**
     * 初始化内容，画面
     */
    private void initContentView(boolean flagIsLandscape) {
        // Rebuilds the entire screen for the given orientation; safe to call repeatedly because
        // containers are reused and cleared, and setContentView at the end installs the new tree.
        initDialog();
        final AuthUIConfig uiConfig = AuthManager.getInstance().getAuthUIConfig();

        // If the number, slogan, privacy link or privacy base text color resolves to the
        // background color, that text would be invisible, so the error broadcast is sent and the
        // screen is finished.
        if (ResourceUtils.getColor(this, uiConfig.getNumberColor()) ==
                ResourceUtils.getColor(this, uiConfig.getBackgroundColor()) ||
                //slogan与背景色一致
                ResourceUtils.getColor(this, uiConfig.getSloganTextColor()) ==
                        ResourceUtils.getColor(this, uiConfig.getBackgroundColor()) ||
                //隐私栏字颜色与背景色一致
                ResourceUtils.getColor(this, uiConfig.getPrivacyColor()) ==
                        ResourceUtils.getColor(this, uiConfig.getBackgroundColor()) ||
                ResourceUtils.getColor(this, uiConfig.getBaseColor()) ==
                        ResourceUtils.getColor(this, uiConfig.getBackgroundColor())) {
            colorSameError();
            finish();
        }

        // First call creates the root; later calls clear it, which also detaches the scroll view
        // so it can be re-added below.
        if (rootView == null) {
            rootView = new RelativeLayout(this);
        } else {
            rootView.removeAllViews();
        }

        // Background source order: a configured Drawable, then a drawable resource looked up by
        // name in this app's package, then a plain color.
        if (uiConfig.getBackgroundImgDrawable() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rootView.setBackground(uiConfig.getBackgroundImgDrawable());
            } else {
                rootView.setBackgroundDrawable(uiConfig.getBackgroundImgDrawable());
            }
        } else if (!TextUtils.isEmpty(uiConfig.getBackgroundImgPath())) {
            int backgroundImgId = getResources().getIdentifier(uiConfig.getBackgroundImgPath(), "drawable", getPackageName());
            rootView.setBackgroundResource(backgroundImgId);
        } else {
            rootView.setBackgroundColor(ResourceUtils.getColor(this, uiConfig.getBackgroundColor()));
        }

        //整个内容区域layout参数
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        //设置状态栏颜色
        setStatusBarColor(uiConfig.getStatusBarColor());
        //设置导航色颜色
        setNavigationBarColor(uiConfig);

        //顶部标题栏区域Layout
        RelativeLayout toolbarLayou = new RelativeLayout(this);
        // The toolbar id is the anchor for the scroll view's BELOW rule added at the end of this
        // method.
        toolbarLayou.setId(R.id.quick_login_toolbar_view);

        //顶部标题栏区域Layout的layout参数
        int titleHeight = DeviceUtils2.getInstance(getApplicationContext()).dp2px(this, LOGIN_HEIGHT_DEFAULT);
        // The toolbar reuses LOGIN_HEIGHT_DEFAULT (48 dp) as its height, and its top margin equals
        // the status bar height because the window lays out under the status bar.
        RelativeLayout.LayoutParams toolbarLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, titleHeight);
        toolbarLayoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        //设置标题颜色
        int color = uiConfig.isNavTransparent() ? 0x00000000 : ResourceUtils.getColor(this, uiConfig.getNavColor());
        // A transparent nav uses color 0, which is fully transparent ARGB, instead of the
        // configured nav color.
        toolbarLayou.setBackgroundColor(color);

        //标题TextView标题栏中间Layout的layout参数
        TextView titleTextView = new TextView(this);
        RelativeLayout.LayoutParams titleTvParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleTvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleTextView.setText(uiConfig.getNavText());
        titleTextView.setTextSize(uiConfig.getNavTextSize());
        titleTextView.setTextColor(ResourceUtils.getColor(this, uiConfig.getNavTextColor()));

        //关闭图片按钮的layout参数
        ImageView navBackImageView = new ImageView(this);
        // Unset width or height becomes WRAP_CONTENT; the close icon is added to the root, not to
        // the toolbar, so its position comes from addView offsets further down.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                convertDpToPixels(this, uiConfig.getNavBackWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT),
                convertDpToPixels(this, uiConfig.getNavBackHeight(), RelativeLayout.LayoutParams.WRAP_CONTENT));
        if (uiConfig.getNavBackImgDrawable() != null) {
            navBackImageView.setImageDrawable(uiConfig.getNavBackImgDrawable());
        } else {
            String navBackImg = uiConfig.getNavBackImgPath();
            if (uiConfig.isDialog() && TextUtils.equals(navBackImg, "quick_login_back")) {
                navBackImg = "quick_login_back";
            }
            int backImgId = getResources().getIdentifier(navBackImg, "drawable", getPackageName());
            navBackImageView.setImageResource(backImgId);
        }
        // Hiding the close icon leaves back-key cancel as the remaining way to cancel from this
        // screen.
        navBackImageView.setVisibility(uiConfig.isNavBackHidden() ? View.GONE : View.VISIBLE);

        navBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the cancel before finishing, the same code the back key sends.
                cancelByUser();
                finish();
            }
        });

        toolbarLayou.addView(titleTextView, titleTvParams);

        // A hidden toolbar makes addView push every positioned view down by the status bar height
        // instead.
        toolbarLayou.setVisibility(uiConfig.isNavHidden() ? View.GONE : View.VISIBLE);

        if (scrollView == null) {
            scrollView = new ScrollView(this);
            scrollView.setVerticalScrollBarEnabled(false);
        } else {
            scrollView.removeAllViews();
        }

        // Fill-viewport lets the content stretch to the full scroll height, so bottom-aligned and
        // centered children work on short content.
        scrollView.setFillViewport(true);

        RelativeLayout.LayoutParams scrollLPs = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        );

        if (contentView == null) {
            contentView = new RelativeLayout(this);
        } else {
            contentView.removeAllViews();
        }

        //logo
        RelativeLayout logoView = new RelativeLayout(this);
        logoView.setId(R.id.quick_login_logo_view);
        RelativeLayout.LayoutParams logoViewLPs = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        int logoPaddingTop = uiConfig.getLogoPaddingTop();
        if (logoPaddingTop == NOT_SETTING_VALUE) {
            // The default padding is 0, so the 0.5 landscape factor changes nothing unless
            // LOGO_PADDING_DEFAULT changes.
            logoPaddingTop = formatValueWithOrientation(flagIsLandscape, LOGO_PADDING_DEFAULT, 0.5f);
        }
        int logoPaddingBottom = uiConfig.getLogoPaddingBottom();
        if (logoPaddingBottom == NOT_SETTING_VALUE) {
            logoPaddingBottom = formatValueWithOrientation(flagIsLandscape, LOGO_PADDING_DEFAULT, 0.5f);
        }
        logoView.setPadding(0,
                DeviceUtils2.getInstance(getApplicationContext()).dp2px(this, logoPaddingTop),
                0,
                DeviceUtils2.getInstance(getApplicationContext()).dp2px(this, logoPaddingBottom));

        ImageView logoImg = new ImageView(this);
        int logoWidthDp = uiConfig.getLogoWidth();
        int logoWidth;
        // A positive configured size is used in dp; otherwise portrait wraps the image and
        // landscape fixes it at 60 dp so a large image cannot fill the short screen.
        if (logoWidthDp > 0) {
            logoWidth = DeviceUtils2.getInstance(getApplicationContext()).dp2px(this, logoWidthDp);
        } else {
            logoWidth = flagIsLandscape ? DeviceUtils2.getInstance(getApplicationContext()).dp2px(this, 60) : RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        int logoHeightDp = uiConfig.getLogoHeight();
        int logoHeight;
        if (logoHeightDp > 0) {
            logoHeight = DeviceUtils2.getInstance(getApplicationContext()).dp2px(this, logoHeightDp);
        } else {
            logoHeight = flagIsLandscape ? DeviceUtils2.getInstance(getApplicationContext()).dp2px(this, 60) : RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        //      ImageView的layout参数
        RelativeLayout.LayoutParams logoImgLPs = new RelativeLayout.LayoutParams(
                logoWidth,//横屏logo会非常大直接写死
                logoHeight);

        // With neither a Drawable nor a resource name configured the ImageView stays empty but
        // still takes its layout space.
        if (uiConfig.getLogoImgDrawable() != null) {
            logoImg.setImageDrawable(uiConfig.getLogoImgDrawable());
        } else if (!TextUtils.isEmpty(uiConfig.getLogoImgPath())) {
            int logoImgId = getResources().getIdentifier(uiConfig.getLogoImgPath(), "drawable", getPackageName());
            logoImg.setImageResource(logoImgId);
        }

        logoImg.setVisibility(uiConfig.isLogoHidden() ? View.GONE : View.VISIBLE);

        logoView.addView(logoImg, logoImgLPs);


        //手机号码RelativeLayout手机号码标题栏id和layout参数
        RelativeLayout phoneNumView = new RelativeLayout(this);
        phoneNumView.setId(R.id.quick_login_phone_view);
        RelativeLayout.LayoutParams phoneNumViewLPs = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        TextView phoneNumTv = new TextView(this);
        int numberWidth = RelativeLayout.LayoutParams.WRAP_CONTENT;
        if (uiConfig.getNumberWidth() > 0) {
            numberWidth = DeviceUtils2.getInstance(getApplicationContext()).dp2px(this, uiConfig.getNumberWidth());
        }
        int numberHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
        if (uiConfig.getNumberHeight() > 0) {
            numberHeight = DeviceUtils2.getInstance(getApplicationContext()).dp2px(this, uiConfig.getNumberHeight());
        }
        RelativeLayout.LayoutParams phoneNumTvLPs = new RelativeLayout.LayoutParams(numberWidth, numberHeight);
        phoneNumTv.setText(mobile);
        phoneNumTv.setTextColor(ResourceUtils.getColor(this, uiConfig.getNumberColor()));

        int phoneNumTvSize = uiConfig.getNumberSize();
        if (phoneNumTvSize == NOT_SETTING_VALUE) {
            // Unset number size defaults to 22 sp in portrait and 22 x 0.75 = 16.5, truncated to
            // 16 sp, in landscape.
            phoneNumTvSize = formatValueWithOrientation(flagIsLandscape, NUMBER_SIZE_DEFAULT, 0.75f);
        }
        phoneNumTv.setTextSize(phoneNumTvSize);
        phoneNumView.addView(phoneNumTv, phoneNumTvLPs);


        //运行商提供服务
        RelativeLayout inServiceView = new RelativeLayout(this);
        inServiceView.setId(R.id.quick_login_slogan_view);
        RelativeLayout.LayoutParams inServiceViewLPs = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView inServiceTv = new TextView(this);
        RelativeLayout.LayoutParams inServiceViewTvLPs = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The slogan uses the operator chosen in initData, so a 50108 rebuild with another
        // operator type updates it.
        inServiceTv.setText(String.format("%s提供认证服务", operator));
        inServiceTv.setTextColor(ResourceUtils.getColor(this, uiConfig.getSloganTextColor()));

        int sloganTextSize = uiConfig.getSloganSize();
        if (sloganTextSize == NOT_SETTING_VALUE) {
            sloganTextSize = formatValueWithOrientation(flagIsLandscape, SLOGAN_TEXT_SIZE_DEFAULT, 0.75f);
        }
        inServiceTv.setTextSize(sloganTextSize);
        // Configured paint flags are OR-ed onto the current ones, so existing flags such as
        // anti-aliasing are kept.
        if (uiConfig.getSloganPaintFlags() != null) {
            inServiceTv.setPaintFlags(inServiceTv.getPaintFlags() | uiConfig.getSloganPaintFlags());
        }

        inServiceView.addView(inServiceTv, inServiceViewTvLPs);

        //进度条
        if (progressView == null) {
            // The progress container starts GONE; no code in this class makes it visible again.
            progressView = new RelativeLayout(this);
        } else {
            progressView.removeAllViews();
        }
        progressView.setId(R.id.quick_login_progress_view);

        progressView.setVisibility(View.GONE);
        progressView.bringToFront();//防止被其他view遮挡

        RelativeLayout.LayoutParams progressViewLPs = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams viewLPs = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        viewLPs.addRule(RelativeLayout.CENTER_IN_PARENT);

        if (uiConfig.getLoadingView() == null) {
            //Progress
            ProgressBar progressBar = new ProgressBar(this);
            // The default spinner is tinted with R.color.nav_bg only on Lollipop and later, where
            // tint lists exist.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(ResourceUtils.getColor(this,
                        R.color.nav_bg)));
            }
            progressView.addView(progressBar, viewLPs);
        } else {
            progressViewLPs.addRule(RelativeLayout.CENTER_IN_PARENT);
            View loadingView = uiConfig.getLoadingView();
            // A configured loading view kept from an earlier build is still inside the old
            // progress container; it is detached first because a View can have only one parent,
            // and the cast assumes that parent is a RelativeLayout.
            if (loadingView.getParent() != null) {
                RelativeLayout p = (RelativeLayout) loadingView.getParent();
                p.removeView(loadingView);
            }
            progressView.addView(loadingView, viewLPs);
        }
        //按键
        RelativeLayout loginBtnView = new RelativeLayout(this);
        loginBtnView.setId(R.id.quick_login_login_view);
        // Width with no config value becomes MATCH_PARENT; height defaults to 48 dp in portrait
        // and 48 x 0.85 = 40.8, truncated to 40 dp, in landscape.
        RelativeLayout.LayoutParams loginBtnViewLPs = new RelativeLayout.LayoutParams(
                convertWidthHeight(this, uiConfig.getLogBtnWidth(),
                        NOT_SETTING_VALUE, flagIsLandscape, 1.0f),
                convertWidthHeight(this, uiConfig.getLogBtnHeight(),
                        LOGIN_HEIGHT_DEFAULT, flagIsLandscape, 0.85f));

        final Button loginBtn = new Button(this);
        loginBtn.setId(R.id.quick_login_login_btn);

        RelativeLayout.LayoutParams loginBtnTvLPs = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        loginBtnTvLPs.addRule(RelativeLayout.CENTER_IN_PARENT);

        if (uiConfig.getLogBtnBackgroundDrawable() != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                loginBtn.setBackground(uiConfig.getLogBtnBackgroundDrawable());
            } else {
                loginBtn.setBackgroundDrawable(uiConfig.getLogBtnBackgroundDrawable());
            }
        } else {
            int backgroundImgId = getResources().getIdentifier(uiConfig.getLogBtnBackgroundPath(), "drawable", getPackageName());
            loginBtn.setBackgroundResource(backgroundImgId);
        }

        loginBtn.setText(uiConfig.getLogBtnText());

        int loginBtnTextSize = uiConfig.getLogBtnTextSize();
        if (loginBtnTextSize == NOT_SETTING_VALUE) {
            loginBtnTextSize = formatValueWithOrientation(flagIsLandscape, LOGIN_TEXT_SIZE_DEFAULT, 0.75f);
        }
        loginBtn.setTextSize(loginBtnTextSize);

        loginBtn.setTextColor(ResourceUtils.getColor(this, uiConfig.getLogBtnTextColor()));

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //没有卡的状态
                if (!DeviceUtils2.getInstance(getApplicationContext()).hasSimCard()) {
                    simCardError();
                    return;
                }
                //检查复选框是否选中,未选中告知用户
                boolean isChecked = ((CheckBox) findViewById(R.id.quick_login_privacy_checkbox)).isChecked();
                //复选框选中的状态
                if (isChecked) {
                    // Disabled before sending the request so repeat taps send no second 50104;
                    // nothing in this class enables it again, and only a rebuild creates a fresh
                    // button.
                    loginBtn.setEnabled(false);
                    //登录按钮点击事件附加逻辑,用户自定义
                    if (uiConfig.getLoginClicker() != null) {
                        // The custom click hook runs before the login broadcast is sent.
                        uiConfig.getLoginClicker().onClick(v);
                    }
                    Intent intent = new Intent();
                    intent.setAction("cc.bitlib.quicklogin.MAIN_ACTION");
                    intent.putExtra("code", 50104);//发出登录请求
                    BroadcastHelper.getInstance(AuthManager.getInstance().getContext()).sendBroadcast(intent);
                } else {
                    //复选框未选中的状态
                    Toast toast = Toast.makeText(AuthManager.getInstance().getContext(), "请先同意条款", Toast.LENGTH_SHORT);
                    //根据uiConfig设置toast属性
                    //toast 时长
                    toast.setDuration(uiConfig.getToastDuration() == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
                    //toast位置
                    if (uiConfig.getToastGravity() != null) {
                        // Gravity and offsets change only when a gravity is configured; otherwise
                        // the platform default position is kept.
                        toast.setGravity(uiConfig.getToastGravity(), uiConfig.getToastXOffset(), uiConfig.getToastYOffset());
                    }
                    //toast的边框
                    if (uiConfig.getToastHorizontalMargin() != null) {
                        toast.setMargin(uiConfig.getToastHorizontalMargin(), uiConfig.getToastVerticalMargin());
                    }
                    //toast的内容
                    toast.setText(uiConfig.getUncheckToastText());
                    // A configured duration of 0 keeps LENGTH_SHORT and any other value gives
                    // LENGTH_LONG; the text comes from the config, replacing the placeholder set
                    // in makeText.
                    toast.show();
                }
            }
        });
        loginBtnView.addView(loginBtn, loginBtnTvLPs);

        //其他登录方式布局
        RelativeLayout otherWayView = new RelativeLayout(this);
        otherWayView.setId(R.id.quick_login_other_view);
        RelativeLayout.LayoutParams otherWayViewLPs = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        //其他登录方式
        final TextView otherWayTv = new TextView(this);
        RelativeLayout.LayoutParams otherWayTvLPs = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherWayTvLPs.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherWayTv.setText(uiConfig.getSwitchText());
        otherWayTv.setTextColor(ResourceUtils.getColor(this, uiConfig.getSwitchTextColor()));
        // The switch tap runs the custom hook, broadcasts 50103, then closes the screen; unlike
        // the close icon it sends no cancel code.
        otherWayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换按钮附加逻辑,用户自定义
                if (uiConfig.getSwitchClicker() != null) {
                    uiConfig.getSwitchClicker().onClick(otherWayTv);
                }
                //触发切换广播
                Intent intent = new Intent();
                intent.setAction("cc.bitlib.quicklogin.MAIN_ACTION");
                intent.putExtra("code", 50103);//触发切换请求
                BroadcastHelper.getInstance(AuthManager.getInstance().getContext()).sendBroadcast(intent);
                //关闭activity自己
                finish();
            }
        });

        int switchTextSize = uiConfig.getSwitchTextSize();
        if (switchTextSize == NOT_SETTING_VALUE) {
            // Unset switch text size is 14 sp in portrait and 14 x 0.75 = 10.5, truncated to 10
            // sp, in landscape.
            switchTextSize = formatValueWithOrientation(flagIsLandscape, OTHER_TEXT_SIZE_DEFAULT, 0.75f);
        }
        otherWayTv.setTextSize(switchTextSize);


        otherWayTv.setVisibility(uiConfig.isSwitchHidden() ? View.GONE : View.VISIBLE);

        otherWayView.addView(otherWayTv, otherWayTvLPs);


        //隐私栏布局
        RelativeLayout privacyView = new RelativeLayout(this);
        privacyView.setId(R.id.quick_login_privacy_view);
        RelativeLayout.LayoutParams privacyViewLPs = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        privacyViewLPs.addRule(RelativeLayout.CENTER_HORIZONTAL);
        //checkbox
        CheckBox privacyCheckBox = new CheckBox(this);
        // The login button looks this checkbox up by this id at click time, so the id must stay
        // unique in the content view.
        privacyCheckBox.setId(R.id.quick_login_privacy_checkbox);
        int checkBoxId = getResources().getIdentifier(uiConfig.getCheckboxDrawable(), "drawable", getPackageName());
        Drawable myDrawable = ResourceUtils.getDrawable(AuthManager.getInstance().getContext(), checkBoxId);
        //根据选中与非选中的状态,设置不同的图片
        privacyCheckBox.setButtonDrawable(myDrawable);

        //checkbox的layout参数
        RelativeLayout.LayoutParams privacyCheckBoxLPs = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Aligns with the privacy text view, which is added after it; RelativeLayout resolves
        // sibling rules by id, so the order of addView calls does not matter here.
        privacyCheckBoxLPs.addRule(RelativeLayout.ALIGN_TOP, R.id.quick_login_privacy_textview);

        if (uiConfig.isCheckboxCenter()) {
            // With both top and bottom aligned, the checkbox is stretched to the text height,
            // which vertically centers its drawable.
            privacyCheckBoxLPs.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.quick_login_privacy_textview);
        }

        // A hidden checkbox is forced checked, so the login button's agreement check always
        // passes.
        if (uiConfig.isCheckboxHidden()) {
            privacyCheckBox.setChecked(true);
            privacyCheckBox.setVisibility(View.GONE);
        } else {
            privacyCheckBox.setVisibility(View.VISIBLE);
            privacyCheckBox.setChecked(uiConfig.isCheckboxChecked());
        }

        //隐私说明栏
        TextView privacyTextView = new TextView(this);
        privacyTextView.setId(R.id.quick_login_privacy_textview);
        privacyTextView.setTextSize(10);
        privacyTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        privacyTextView.setPadding(DeviceUtils2.getInstance(getApplicationContext()).dp2px(this, 2), 0, 0, 0);

        RelativeLayout.LayoutParams privacyTextViewLPs = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        privacyTextViewLPs.addRule(RelativeLayout.RIGHT_OF, R.id.quick_login_privacy_checkbox);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        final String privacyOperator = "《" + operatorPrivacyName + "》";
        final String privacyOne = "《" + uiConfig.getPrivacyOneName() + "》";
        // Each title is wrapped in book-title brackets; an empty name leaves a two-character
        // string, which the length > 2 tests below treat as "no document".
        final String privacyTwo = "《" + uiConfig.getPrivacyTwoName() + "》";

        // 文字拼装以文字组合为准

        String testSymbolsFirst = uiConfig.getFirstDecorator();
        String testSymbolsSecond = uiConfig.getSecondDecorator();
        String testSymbolsThird = uiConfig.getThirdDecorator();
        String testSymbolsFourth = uiConfig.getFourthDecorator();

        String privacyStateOne = privacyOne.length() > 2 ? testSymbolsSecond + privacyOne : "";
        String privacyStateTwo = privacyTwo.length() > 2 ? testSymbolsThird + privacyTwo : "";
        // When no fourth decorator is configured, the trailing text names this app via
        // DeviceUtils2.getAppName.
        if (TextUtils.isEmpty(testSymbolsFourth)) {
            testSymbolsFourth = "并授权" + DeviceUtils2.getInstance(getApplicationContext().getApplicationContext()).getAppName() + "获取本机号码";
        }

        String privacyStateFour = testSymbolsFourth;
        // The text is first decorator, operator title, optional second segment (second decorator
        // plus title one), optional third segment (third decorator plus title two), then the
        // fourth text; the span offsets below depend on exactly this order.
        String privacyState = testSymbolsFirst + privacyOperator + privacyStateOne
                + privacyStateTwo + privacyStateFour;
        spannableStringBuilder.append(privacyState);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // With isShowByApp set, the SDK opens its own terms dialog only when no custom
                // clicker exists and returns; with a clicker the app handles the click alone.
                // Without isShowByApp the dialog opens when a URL exists, then any clicker also
                // runs.
                if (uiConfig.isShowByApp()) {
                    //未设置自定义点击时由SDK打开条款页面
                    if (uiConfig.getOperatorPrivacyClicker() == null) {
                        if (!TextUtils.isEmpty(operatorPrivacyUrl)) {
                            new PrivacyWebDialog(LoginAuthActivity.this, operatorPrivacyUrl,
                                    uiConfig.getNavColor(),
                                    uiConfig.getNavBackImgPath(),
                                    uiConfig.getNavBackImgDrawable(),
                                    uiConfig.getNavTextColor()).show();
                        }
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(operatorPrivacyUrl)) {
                        return;
                    }
                    new PrivacyWebDialog(LoginAuthActivity.this, operatorPrivacyUrl,
                            uiConfig.getNavColor(),
                            uiConfig.getNavBackImgPath(),
                            uiConfig.getNavBackImgDrawable(),
                            uiConfig.getNavTextColor()).show();
                }

                //隐私附加逻辑,用户自定义
                if (uiConfig.getOperatorPrivacyClicker() != null) {
                    uiConfig.getOperatorPrivacyClicker().onClick(widget, operatorPrivacyUrl);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Gives the link the privacy color and removes the default underline that
                // ClickableSpan draws.
                ds.setColor(ResourceUtils.getColor(LoginAuthActivity.this, uiConfig.getPrivacyColor()));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpanProvacyOne = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A custom clicker replaces the built-in dialog completely; without one, an empty
                // URL makes the tap do nothing.
                if (uiConfig.getAppPrivacyOneClicker() != null) {
                    uiConfig.getAppPrivacyOneClicker().onClick(widget, uiConfig.getPrivacyOneUrl());
                } else {
                    if (!TextUtils.isEmpty(uiConfig.getPrivacyOneUrl())) {
                        new PrivacyWebDialog(LoginAuthActivity.this, uiConfig.getPrivacyOneUrl(),
                                uiConfig.getNavColor(),
                                uiConfig.getNavBackImgPath(),
                                uiConfig.getNavBackImgDrawable(),
                                uiConfig.getNavTextColor()).show();
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResourceUtils.getColor(LoginAuthActivity.this, uiConfig.getPrivacyColor()));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpanPrivacyTwo = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (uiConfig.getAppPrivacyTwoClicker() != null) {
                    uiConfig.getAppPrivacyTwoClicker().onClick(widget, uiConfig.getPrivacyTwoUrl());
                } else {
                    if (!TextUtils.isEmpty(uiConfig.getPrivacyTwoUrl())) {
                        new PrivacyWebDialog(LoginAuthActivity.this, uiConfig.getPrivacyTwoUrl(),
                                uiConfig.getNavColor(),
                                uiConfig.getNavBackImgPath(),
                                uiConfig.getNavBackImgDrawable(),
                                uiConfig.getNavTextColor()).show();
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResourceUtils.getColor(LoginAuthActivity.this, uiConfig.getPrivacyColor()));
                ds.setUnderlineText(false);
            }
        };

        // Offsets follow the concatenation order. Example: first decorator of length 7 and
        // operator title of length 10 give the operator link [7, 17); a second decorator of length
        // 1 with title one of length 5 makes segment one 6 long, so title one spans [18, 23),
        // skipping its decorator.
        int operatorPrivacyStartTemp = testSymbolsFirst.length();
        int operatorPrivacyEndTemp = testSymbolsFirst.length() + privacyOperator.length();
        int privacyOneStartTemp = testSymbolsFirst.length() + testSymbolsSecond.length() + privacyOperator.length();
        int privacyOnePrivacyTwoStartTemp = testSymbolsFirst.length() + privacyOperator.length() + privacyStateOne.length();
        int privacyTwoStartTemp = testSymbolsFirst.length() + testSymbolsThird.length() + privacyOperator.length() + privacyStateOne.length();
        // Title two starts after the first decorator, operator title, segment one and the third
        // decorator, and ends where segment two ends.
        int privacyTwoEndTemp = testSymbolsFirst.length() + privacyOperator.length() + privacyStateOne.length() + privacyStateTwo.length();

        ForegroundColorSpan operatorPrivacyColor = new ForegroundColorSpan(
                ResourceUtils.getColor(this, uiConfig.getPrivacyColor()));
        //隐私二超链接
        if (privacyTwo.length() > 2) {
            // Spans are exclusive at both ends, so text typed next to a link never joins it.
            spannableStringBuilder.setSpan(clickableSpanPrivacyTwo, privacyTwoStartTemp, privacyTwoEndTemp, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(operatorPrivacyColor, privacyTwoStartTemp, privacyTwoEndTemp, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //隐私一超链接
        if (privacyOne.length() > 2) {
            spannableStringBuilder.setSpan(clickableSpanProvacyOne, privacyOneStartTemp, privacyOnePrivacyTwoStartTemp, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(operatorPrivacyColor, privacyOneStartTemp, privacyOnePrivacyTwoStartTemp, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //运营商服务条款超链接
        spannableStringBuilder.setSpan(clickableSpan, operatorPrivacyStartTemp, operatorPrivacyEndTemp, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(operatorPrivacyColor, operatorPrivacyStartTemp, operatorPrivacyEndTemp, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyTextView.setText(spannableStringBuilder);
        privacyTextView.setTextColor(ResourceUtils.getColor(this, uiConfig.getBaseColor()));

        //点击链接时不显示高亮背景,并开启链接点击事件
        privacyTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
        // render but do nothing, and the transparent highlight above hides the pressed-state
        // background.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTextView.setText(spannableStringBuilder);

        if (uiConfig.isPrivacyGravityLeft()) {
            privacyTextView.setGravity(Gravity.LEFT);
        }

        int privacyTextSize = uiConfig.getPrivacyTextSize();
        // Unlike the other text sizes, the privacy size default of 11 sp is not scaled for
        // landscape.
        if (privacyTextSize == NOT_SETTING_VALUE) {
            privacyTextSize = PRIVACY_TEXT_SIZE_DEFAULT;
        }
        privacyTextView.setTextSize(privacyTextSize);

        //layout布局
        privacyView.addView(privacyCheckBox, privacyCheckBoxLPs);
        privacyView.addView(privacyTextView, privacyTextViewLPs);

        //按嵌套顺序将上述控件添加到contentView
        contentView.addView(logoView, logoViewLPs);
        contentView.addView(phoneNumView, phoneNumViewLPs);
        contentView.addView(inServiceView, inServiceViewLPs);
        contentView.addView(loginBtnView, loginBtnViewLPs);
        contentView.addView(otherWayView, otherWayViewLPs);
        contentView.addView(privacyView, privacyViewLPs);

        //logoImg
        addView(this, logoView,
                convertDpToPixels(this, uiConfig.getLogoWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT),
                convertDpToPixels(this, uiConfig.getLogBtnHeight(), RelativeLayout.LayoutParams.WRAP_CONTENT),
                uiConfig.getLogoOffsetX(),
                uiConfig.getLogoOffsetY(),
                uiConfig.getLogoOffsetRightX(),
                uiConfig.getLogoOffsetBottomY());

        //滑动登录区域手机号码
        addView(this, phoneNumView,
                convertDpToPixels(this, uiConfig.getNumberWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT),
                convertDpToPixels(this, uiConfig.getNumberHeight(), RelativeLayout.LayoutParams.WRAP_CONTENT),
                uiConfig.getNumberOffsetX(),
                uiConfig.getNumberOffsetY(),
                uiConfig.getNumberOffsetRightX(),
                uiConfig.getNumberOffsetBottomY());

        //滑动登录区域“由xx提供认证服务”
        addView(this, inServiceView,
                convertDpToPixels(this, NOT_SETTING_VALUE, RelativeLayout.LayoutParams.WRAP_CONTENT),
                convertDpToPixels(this, NOT_SETTING_VALUE, RelativeLayout.LayoutParams.WRAP_CONTENT),
                uiConfig.getSloganOffsetX(),
                uiConfig.getSloganOffsetY(),
                uiConfig.getSloganOffsetRightX(),
                uiConfig.getSloganOffsetBottomY());

        //滑动登录区域登录按钮
        addView(this, loginBtnView,
                convertDpToPixels(this, uiConfig.getLogBtnWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT),
                convertDpToPixels(this, uiConfig.getLogBtnHeight(), RelativeLayout.LayoutParams.WRAP_CONTENT),
                uiConfig.getLogBtnOffsetX(),
                uiConfig.getLogBtnOffsetY(),
                uiConfig.getLogBtnOffsetRightX(),
                uiConfig.getLogBtnOffsetBottomY());

        //滑动登录区域切换登录方式
        addView(this, otherWayView,
                convertDpToPixels(this, NOT_SETTING_VALUE, RelativeLayout.LayoutParams.WRAP_CONTENT),
                convertDpToPixels(this, NOT_SETTING_VALUE, RelativeLayout.LayoutParams.WRAP_CONTENT),
                uiConfig.getSwitchOffsetX(),
                uiConfig.getSwitchOffsetY(),
                uiConfig.getSwitchOffsetRightX(),
                uiConfig.getSwitchOffsetBottomY());

        //滑动登录区域隐私栏
        addView(this, privacyView,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                uiConfig.getPrivacyOffsetX(),
                uiConfig.getPrivacyOffsetY(),
                uiConfig.getPrivacyOffsetRightX(),
                uiConfig.getPrivacyOffsetBottomY());

        //自定义组件
        List<CustomViewItem> customViewList = uiConfig.getCustomViewList();
        // Custom views are detached from any earlier parent and added with their own layout
        // params, since addView(view) keeps existing params; the wrapping listener makes a missing
        // click handler a no-op.
        if (customViewList != null && customViewList.size() > 0) {
            for (int i = 0; i < customViewList.size(); i++) {
                final CustomViewItem customViewItem = customViewList.get(i);
                View view = customViewItem.getView();
                if (view.getParent() != null) {
                    RelativeLayout temp = (RelativeLayout) view.getParent();
                    temp.removeView(view);
                }
                final View.OnClickListener onClickListener = customViewItem.getOnClickListener();
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onClick(v);
                        }
                    }
                });
                contentView.addView(view);
            }
        }

        //添加progressView动画
        contentView.addView(progressView, progressViewLPs);
        // The default spinner is stretched to the login row's top and bottom so it sits over the
        // login button; a custom loading view is centered in the whole content instead. These
        // rules are added after addView but still apply at the next layout pass.
        if (uiConfig.getLoadingView() == null) {
            progressViewLPs.addRule(RelativeLayout.ALIGN_TOP, R.id.quick_login_login_view);
            progressViewLPs.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.quick_login_login_view);
        }

        // The nesting becomes root > scroll view > content, with the toolbar and close icon added
        // to the root afterwards so they draw above the scroll view.
        scrollView.addView(contentView);
        rootView.addView(scrollView, scrollLPs);
        //添加头部标题栏控件
        rootView.addView(toolbarLayou, toolbarLayoutParams);
        //添加返回按钮
        rootView.addView(navBackImageView, backParams);

        //未设置返回按钮偏移时,对话框模式使用默认位置
        if (uiConfig.isDialog()
                && uiConfig.getNavBackOffsetX() == NOT_SETTING_VALUE
                && uiConfig.getNavBackOffsetY() == NOT_SETTING_VALUE
                && uiConfig.getNavBackOffsetRightX() == NOT_SETTING_VALUE
                && uiConfig.getNavBackOffsetBottomY() == NOT_SETTING_VALUE) {
            // Dialog mode with no configured back offsets puts the close icon in the top-right
            // corner, 12 dp from the top and right edges.
            addView(this, navBackImageView,
                    convertDpToPixels(this, uiConfig.getNavBackWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT),
                    convertDpToPixels(this, uiConfig.getNavBackWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT),
                    NOT_SETTING_VALUE,
                    NAV_CLOSE_PADDING_DEFAULT,
                    NAV_CLOSE_PADDING_DEFAULT,
                    NOT_SETTING_VALUE);
        } else {
            //添加头部标题栏左侧返回按钮
            int padding = 0;
            // Outside dialog mode the status bar height, converted from pixels to dp, is added to
            // the top offset because addView expects dp; for example 72 px at density 3 adds 24
            // dp.
            if (!uiConfig.isDialog()) {
                padding = DeviceUtils2.getInstance(getApplicationContext()).px2dp(this, getStatusBarHeight());
            }
            // An unset top offset counts as 0 here, so the icon is always top-aligned in this
            // branch, at least one status bar height down.
            int paddingY = (uiConfig.getNavBackOffsetY() == NOT_SETTING_VALUE ? 0 : uiConfig.getNavBackOffsetY()) + padding;

            addView(this, navBackImageView,
                    convertDpToPixels(this, uiConfig.getNavBackWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT),
                    convertDpToPixels(this, uiConfig.getNavBackWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT),
                    uiConfig.getNavBackOffsetX(),
                    paddingY,//非对话框模式加上状态栏高度
                    uiConfig.getNavBackOffsetRightX(),
                    uiConfig.getNavBackOffsetBottomY());
        }
        // The BELOW rule is added to params already attached to the scroll view; it takes effect
        // when setContentView lays out the tree.
        scrollLPs.addRule(RelativeLayout.BELOW, R.id.quick_login_toolbar_view);
        setContentView(rootView, rootLayoutParams);
    }

    /**
     * dp值转换为像素,未设置时使用默认值
     *
     * @param context
     * @param value        dp值
     * @param defaultValue 未设置时的默认值
     * @return
     */
    private int convertDpToPixels(Context context, int value, int defaultValue) {
        // The sentinel is replaced by the default before converting, so a caller can pass a layout
        // constant such as WRAP_CONTENT as the default; that constant is then also sent through
        // dp2px.
        int real = value == NOT_SETTING_VALUE ? defaultValue : value;
        return DeviceUtils2.getInstance(getApplicationContext()).dp2px(context, real);
    }

    /**
     * Turns a configured size into a layout dimension: unset uses the default in dp scaled for
     * landscape, or MATCH_PARENT when the default is also unset; -1 and -2 mirror the MATCH_PARENT
     * and WRAP_CONTENT constants; any other value is dp.
     */
    private int convertWidthHeight(Context context, int value, int defaultValue, boolean flagIsLandscape, float landscapePer) {
        int result;
        if (value == NOT_SETTING_VALUE) {
            if (defaultValue != NOT_SETTING_VALUE) {
                int dp = formatValueWithOrientation(flagIsLandscape, defaultValue, landscapePer);
                result = DeviceUtils2.getInstance(getApplicationContext()).dp2px(context, dp);
            } else {
                result = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
        } else if (value == -1) {
            result = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else if (value == -2) {
            result = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            result = DeviceUtils2.getInstance(getApplicationContext()).dp2px(context, value);
        }
        return result;
    }

    /**
     * 根据屏幕横竖屏,返回转换值
     *
     * @param flagIsLandscape 是否是横屏
     * @param value           原始值
     * @param percent         横屏的比例
     * @return
     */
    private int formatValueWithOrientation(boolean flagIsLandscape, int value, float percent) {
        // Landscape multiplies then truncates toward zero; for example 16 x 0.75 = 12 while 22 x
        // 0.75 = 16.5 gives 16. Portrait returns the value unchanged.
        return flagIsLandscape ? (int) (value * percent) : value;
    }

    /**
     * Sets RelativeLayout params for view according to given offsets and screen density.
     *
     * @param context       context.
     * @param view          view for layout parameters.
     * @param width         width parameter in pixels (not applied).
     * @param height        height parameter in pixels (not applied).
     * @param offsetX       horizontal offset from left border in dp.
     * @param offsetY       vertical offset from top border in dp.
     * @param offsetRightX  horizontal offset from right border in dp.
     * @param offsetBottomY vertical offset from bottom border in dp.
     */
    public void addView(Context context, View view, int width, int height,
                        int offsetX, int offsetY, int offsetRightX, int offsetBottomY) {

        // Unset offsets become 0 margins, and the top margin also gains the status bar height when
        // the toolbar is hidden, since content then starts under the status bar.
        int offsetXP = convertDpToPixels(context, offsetX, 0);
        int offsetYP = convertDpToPixels(context, offsetY, 0) +
                (AuthManager.getInstance().getAuthUIConfig().isNavHidden() ? getStatusBarHeight() : 0);

        int offsetRightXP = convertDpToPixels(context, offsetRightX, 0);
        int offsetBottomYP = convertDpToPixels(context, offsetBottomY, 0);

        // Copies the view's existing params, keeping its width and height; the width and height
        // arguments are not used, and the view must already carry params or this constructor has
        // nothing to copy.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
        //根据上下左右的情况，设置位置属性
        layoutParams.setMargins(offsetXP, offsetYP, offsetRightXP, offsetBottomYP);

        // Vertical rule: a top offset alone aligns to the parent top, and no vertical offsets at
        // all center the view vertically.
        if (offsetBottomY == Integer.MIN_VALUE) {//未提供下边距参数
            if (offsetY != Integer.MIN_VALUE) {//存在上边距
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else {//或者居中
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            }
        } else {//存在下边距
            // With a bottom offset, the view aligns to the parent bottom unless the top offset is
            // also set and equal in pixels, which centers it instead; for example top 20 and
            // bottom 20 dp center it.
            if (offsetY == Integer.MIN_VALUE || offsetYP != offsetBottomYP) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            }
        }


        // Horizontal rule: both offsets unset, or both set and equal in pixels, center
        // horizontally; otherwise a left offset aligns left and a right-only offset aligns right.
        // For example left 20 and right 20 dp center the view with 20 dp margins on each side.
        if ((offsetX == Integer.MIN_VALUE && offsetRightX == Integer.MIN_VALUE)
                || (offsetX != Integer.MIN_VALUE && offsetRightX != Integer.MIN_VALUE && offsetXP == offsetRightXP)) {//居中
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (offsetX != Integer.MIN_VALUE) {//左边距
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        view.setLayoutParams(layoutParams);
    }

    //获取系统栏状态高度
    private int getStatusBarHeight() {
        // A dialog window does not cover the status bar, so no height is reserved there.
        if (AuthManager.getInstance().getAuthUIConfig().isDialog()) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Reads the platform dimen by name; if it is not found the id is 0 and the height
            // stays 0.
            int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            int result = 0;
            if (resourceId > 0) {
                result = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
            }
            return result;
        }
        return 0;
    }

    //沉浸式状态栏设置,可选浅色状态栏
    private void initSystemUI(boolean isStatusBarLight) {
        final Window window = this.getWindow();
        int sdk = Build.VERSION.SDK_INT;
        // Below KitKat the window keeps its default system bars.
        if (sdk < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            // Clears translucency first so the layout-fullscreen flag lets content draw under the
            // status bar; on M and later the light flag switches the status bar icons to dark.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (sdk >= Build.VERSION_CODES.M) {
                if (isStatusBarLight) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
            // Translucent status is added back here; setStatusBarColor later clears it again so
            // the configured color can show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (sdk >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 修改状态栏颜色，支持5.0以上版本
     *
     * @param colorId
     */
    private void setStatusBarColor(int colorId) {
        Window window = getWindow();
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A status bar color is ignored while the bar is translucent, hence clearing the flag
            // before setting the color; before Lollipop nothing changes.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ResourceUtils.getColor(this, colorId));
        }
    }

    /**
     * 设置当前页面导航条颜色
     *
     * @param uiConfig
     */
    private void setNavigationBarColor(AuthUIConfig uiConfig) {
        Window window = getWindow();
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            // Each bar color is applied only when configured; the divider color also needs Android
            // P or later.
            if (uiConfig.getNavigationBarColor() != null) {
                window.setNavigationBarColor(ResourceUtils.getColor(this, uiConfig.getNavigationBarColor()));
            }
            if (uiConfig.getNavigationBarDividerColor() != null && sdk >= Build.VERSION_CODES.P) {
                window.setNavigationBarDividerColor(ResourceUtils.getColor(this, uiConfig.getNavigationBarDividerColor()));
            }
        }
    }
}
