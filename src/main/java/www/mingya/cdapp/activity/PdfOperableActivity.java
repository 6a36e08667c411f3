/*
 * Shows a remote PDF with a title bar and optional copy, download and share buttons, all
 * configured by intent extras. onCreate reads the extras, shows the buttons whose names appear in
 * "showButtons", wires their listeners, and starts an OkHttp fetch whose result reaches the
 * main-thread handler as a Bundle. Download runs FileDownloader on a worker thread, and copy puts
 * the file URL on the clipboard. Sharing fills shareInfo, asks for storage permission if needed,
 * and then opens a UMeng share board. Permission results come back through
 * onRequestPermissionsResult, which either explains a refusal or, for request code 102, shares
 * directly.
 */
package www.mingya.cdapp.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import www.mingya.cdapp.R;
import www.mingya.cdapp.constants.MyConstant;
import www.mingya.cdapp.entity.ShareInfo;
import www.mingya.cdapp.util.FileDownloader;
import www.mingya.cdapp.util.ToastUtil;

public class PdfOperableActivity extends AppCompatActivity {

    PDFView pdfView;
    ImageView closeBtn;
    ImageView downloadBtn;
    ImageView shareBtn;
    ImageView copyBtn;
    private TextView nav_title;

    //file url
    private String fileUrl;
    /**
     * The file name passed to FileDownloader when the download button is used.
     */
    private String downloadName;
    private String viewTitle;



    //share info
    private String shareImageUrl;
    private String shareTitle;
    private String shareText;
    /**
     * Set only through initData; the share button sends fileUrl instead.
     */
    private String shareUrl;
    private ShareAction shareAction;
    /**
     * toShare resets this to false before each share, so that path always shows the share board.
     */
    private boolean direct_to_share = false;
    /**
     * Holds the content of the most recent toShare call, so a share resumed after a permission
     * grant reuses the same data.
     */
    private ShareInfo shareInfo = new ShareInfo();

    private AlertDialog dialog;

    /**
     * request code 返回从app setting界面
     */
    private static final int REQUEST_CODE_PERMISSIONS = 100;
    /**
     * These codes tell onRequestPermissionsResult which flow a permission result belongs to; only
     * 102 leads on to a share.
     */
    private static final int REQUEST_CODE_UM_SHARE_RW = 101;
    private static final int REQUEST_CODE_UM_SG_SHARE_RW = 102;


    /**
     * Bound to the main looper because it is created during activity construction; it receives the
     * outcome of the OkHttp callback in showPdf.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Here "flag" is the HTTP success status, and on failure "message" holds only the
            // numeric status code, so a 404 shows as "加载失败:404".
            if (msg.getData().getBoolean("flag")) {
                Toast.makeText(PdfOperableActivity.this, "加载完成", Toast.LENGTH_LONG).show();
                byte[] file_data = msg.getData().getByteArray("file_byte");

                pdfView.fromBytes(file_data).load();
            } else {
                Toast.makeText(PdfOperableActivity.this, "加载失败:"+msg.getData().getString("message"), Toast.LENGTH_LONG).show();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.PdfOperableeActivity);
        setContentView(R.layout.activity_pdf_operable);

        // Light status bar icons and a layout drawn under the status bar exist only from API 23,
        // hence the version check.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        pdfView = (PDFView) findViewById(R.id.pdfView);
        closeBtn = (ImageView) findViewById(R.id.close_btn);
        downloadBtn = (ImageView) findViewById(R.id.download_button);
        shareBtn = (ImageView) findViewById(R.id.share_button);
        copyBtn = (ImageView) findViewById(R.id.copy_button);
        nav_title = (TextView) findViewById(R.id.navigation_title);

        //feed data
        //获取onCreate里通过getExtras()传来的数据

        Bundle bundle = getIntent().getExtras();
        fileUrl = bundle.getString("fileUrl");
        downloadName = bundle.getString("downloadName");
        viewTitle = bundle.getString("viewTitle");
        // Every one of these reads assumes the intent has extras; the share fields feed the share
        // button.
        shareImageUrl = getIntent().getExtras().getString("shareImageUrl");
        shareTitle = getIntent().getExtras().getString("shareTitle");
        shareText = getIntent().getExtras().getString("shareText");
        nav_title.setText(viewTitle);


        // "showButtons" must be present; it is matched by substring, so for example "copy,share"
        // shows the copy and share buttons and leaves the download button as the layout sets it.
        String showButtons = getIntent().getExtras().getString("showButtons");
        if (showButtons.contains("copy")) {
            copyBtn.setVisibility(View.VISIBLE);
        }
        if (showButtons.contains("download")) {
            downloadBtn.setVisibility(View.VISIBLE);
        }
        if (showButtons.contains("share")) {
            shareBtn.setVisibility(View.VISIBLE);
        }
        //add btn listener
        initListener();

        //get pdf data and showit
        showPdf();
    }

    /**
     * Starts the fetch asynchronously; the file bytes reach the PDFView only later, through the
     * handler.
     */
    private void showPdf() {
        try {
            //创建okHttpClient对象
            OkHttpClient mOkHttpClient = new OkHttpClient();
            //创建一个Request
            Request request = new Request.Builder()
                    .url(fileUrl)
                    .build();
            Toast.makeText(PdfOperableActivity.this, "正在加载内容", Toast.LENGTH_LONG).show();
            //new call
            Call call = mOkHttpClient.newCall(request);
            //请求加入调度
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    data.putBoolean("flag", false);
                    data.putString("message", e.getMessage());
                    msg.setData(data);
                    handler.sendMessage(msg);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    // Unlike the failure branch, the body is read here whatever the status, so an
                    // error page's bytes travel along with flag false and the handler ignores
                    // them.
                    data.putBoolean("flag", response.isSuccessful());
                    data.putString("message", String.valueOf(response.code()));

                    data.putByteArray("file_byte", response.body().bytes());
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initListener() {
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭本地模块
                finish();
            }
        });
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadFile(downloadName, fileUrl);
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toShare("0", fileUrl, shareTitle, shareText, shareImageUrl);
            }
        });
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard entry carries the label "Acme" and the file URL as its text.
                cmb.setPrimaryClip(ClipData.newPlainText("Acme", fileUrl));
                // The toast is posted to the main looper's queue, so it appears after this click
                // handler returns.
                Handler mainHandler = new Handler(getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PdfOperableActivity.this, "文件链接已复制", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    public void downloadFile(String fileName, String urlStr) {
        // Runs on a new thread so that the network download does not block the UI thread; every
        // toast is sent back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Without write permission, the request is made with code 1 and the method
                // returns; the user has to press download again after granting it.
                if (ContextCompat.checkSelfPermission(PdfOperableActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PdfOperableActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                    runOnUiThread(() -> Toast.makeText(PdfOperableActivity.this, "请允许权限后继续操作", Toast.LENGTH_SHORT).show());
                    return;
                }

                FileDownloader fileDownloader = new FileDownloader();
                String filePath = "AcmeFile/";
                // The file goes under the relative folder "AcmeFile/" with the given name.
                int downLoadResult = fileDownloader.downloadFile(filePath, fileName, urlStr);

                String reslutMessage = "下载成功（路径：文件管理--AcmeFile）";
                // Results 0 and 1 both count as success; any other value shows "下载失败".
                switch (downLoadResult) {
                    case 0:
                    case 1:
                        break;
                    default:
                        reslutMessage = "下载失败";
                        break;
                }
                String finalReslutMessage = reslutMessage;
                runOnUiThread(() -> ToastUtil.showToast(PdfOperableActivity.this, finalReslutMessage));
            }
        }    //end runable
        ).start();
    }
    //Permission Request Callback
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // An empty result array, for example from an interrupted request, is ignored.
        if (grantResults.length == 0) {
            return;
        }
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            // Only the first permission of the request is examined; for a storage group of two,
            // the second result does not affect the outcome.
            if(grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //判断是否勾选禁止后不再询问
                boolean showRequestPermission = shouldShowRequestPermissionRationale(
                        permissions[0]);
                // If no rationale should be shown after a denial, the user has chosen not to be
                // asked again, so a dialog tells them to enable the permission in system settings;
                // otherwise a retry toast appears.
                if (showRequestPermission==false){
                    showDialogTipUserGoToAppSettting(MyConstant.GetCHPermission(permissions[0]));
                }else {
                    Toast.makeText(this, "权限获取失败，无法使用该功能！请重试！", Toast.LENGTH_SHORT).show();
                }
            }  else {
                // For a grant, codes 100, 101 and 1 do nothing further; only 102 continues into a
                // direct share with the saved shareInfo.
                switch (requestCode){
                    case REQUEST_CODE_PERMISSIONS:
                        break;
                    case REQUEST_CODE_UM_SHARE_RW:
                        break;
                    case REQUEST_CODE_UM_SG_SHARE_RW:
                        //权限获取成功,直接分享
                        showSharePlan(shareInfo,true);
                        break;
                }
            }
        }
    }

    /**
     * The share content is saved in shareInfo first, so that a flow resumed after a permission
     * grant has it.
     */
    public void toShare(String shareid,String url,String title,String text,String imgurl){
        direct_to_share=false;
        shareInfo.initData(shareid,title,text,url,imgurl);

        //请求读写权限
        if (!checkPermission(MyConstant.storage_rw_permissions,REQUEST_CODE_UM_SHARE_RW)){
            return;
        }
        // Reached only when the storage permissions are already granted; it sends another request
        // with code 101 and then goes on to share.
        if (Build.VERSION.SDK_INT>=23) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE},
                    101);
        }
        // shareAction has to be created here before showSharePlan, which uses it.
        initUMShare();
        showSharePlan(shareInfo,direct_to_share);

    }

    //提示用户去app设置界面手动开启权限
    private void showDialogTipUserGoToAppSettting(String permission_name) {

        // The dialog cannot be dismissed by Back or an outside tap; its only button is "取消", which
        // just closes it.
        dialog = new AlertDialog.Builder(this)
                .setTitle("权限不可用")
                .setMessage(String.format("请在-设置-权限管理-中，允许【%s】使用【%s】权限","Acme",permission_name))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(false)
                .show();
    }

    //启动应用的设置
    private void goToAppSetting() {
        // Opens this app's system details page; the result comes back with request code 100.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);

        startActivityForResult(intent,REQUEST_CODE_PERMISSIONS );
    }

    /*
      显示分享框
      @param toshare 直接分享,不显示面板
     */
    private  void showSharePlan(ShareInfo shareinfo,boolean toshare){

        // Builds a web link card: the share URL with its title, description and a thumbnail loaded
        // from the image URL.
        UMWeb web = new UMWeb(shareinfo.getShareUrl());
        web.setTitle(shareinfo.getShareTitle());//标题
        UMImage umImage=new UMImage(this,shareinfo.getShareImageUrl());
        web.setThumb(umImage);
        web.setDescription(shareinfo.getShareText());//描述

        //自定义面板样式
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        //直接分享
        if (toshare){
            shareAction.withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }else{
            //有面板
            shareAction.withMedia(web)
                    .setCallback(shareListener)
                    .open(config);
        }

    }

    /**
     * 检查整个权限组是否已经具有权限，如果没有就请求权限
     * 例如要检测和请求存储权限，其中包括READ/WRITE两个子权限，只要有一个没有允许，就会弹出权限请求框
     * @param permissions 权限组
     * @param requestCode 请求码
     * @return 是否已有权限
     */
    private boolean checkPermission (String[] permissions,int requestCode){

        // Before API 23, permissions are granted at install time, so the method returns true at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            boolean need_request = false;
            // Every permission in the group is checked; one missing permission is enough to
            // request the whole group with the given code.
            for (String permission :permissions) {
                int per = ContextCompat.checkSelfPermission(this, permission);

                if (per != PackageManager.PERMISSION_GRANTED) {
                    need_request = true;
                }else if (per == PackageManager.PERMISSION_DENIED){
                    showDialogTipUserGoToAppSettting(MyConstant.GetCHPermission(permission));
                }
            }
            if (need_request){
                // Returning false tells the caller that a request dialog is pending and the caller
                // should stop.
                ActivityCompat.requestPermissions(this,permissions,requestCode);
                return false;
            }
        }

        return true;
    }

    //将分享内容打包
    public void initData(String shareTitle,String shareText,String shareUrl,String shareImageUrl) {
        this.shareTitle=shareTitle;
        this.shareImageUrl=shareImageUrl;
        this.shareUrl=shareUrl;
        this.shareText=shareText;
    }
    private void initUMShare() {
        // The board lists seven targets in this order: WeChat Work, WeChat, WeChat Moments, WeChat
        // Favorites, QQ, Qzone and Weibo.
        shareAction=new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WXWORK ,SHARE_MEDIA.WEIXIN ,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.SINA);
    }
    /**
     * 自定义平台监听器
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Success is toasted for every platform except WeChat and WeChat Work.
            if (!platform.equals(SHARE_MEDIA.WEIXIN) && !platform.equals(SHARE_MEDIA.WXWORK)) {
                Toast.makeText(PdfOperableActivity.this,"分享成功",Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The failure toast adds the throwable's message after "失败".
            Toast.makeText(PdfOperableActivity.this,"失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PdfOperableActivity.this,"已取消分享",Toast.LENGTH_LONG).show();
        }
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

}
