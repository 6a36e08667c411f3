/*
 * Uploads files or bytes to one fixed OSS bucket through a single lazily built client. File
 * uploads accept three callback styles. The raw SDK callback overloads pass results straight
 * through. The UploadComplete overload reduces the result to the object's public URL, and the
 * AliOSSCallBack overload posts results to the main thread. Every upload goes through getClient,
 * so the first caller's context builds the client that all later calls use.
 */
package com.pritaren.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

/**
 * 阿里云 OSS 上传：对象名 objectKey，上传后的访问地址为 Global.ALIYUN_SHOW_URL + "/" + objectKey
 */
public class AliOSSUtils {

    private static final String BUCKET_NAME = "app-files";
    private static final String ACCESS_KEY_ID = "";
    private static final String ACCESS_KEY_SECRET = "";

    private static OSSClient ossClient;

    /**
     * synchronized so that two first uploads on different threads cannot each build a client.
     */
    private static synchronized OSSClient getClient(Context context) {
        if (ossClient == null) {
            OSSCredentialProvider credentialProvider =
                    new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
            // The cached client keeps the application context rather than an activity. The same
            // base address serves as the endpoint and as the prefix of returned URLs.
            ossClient = new OSSClient(context != null ? context.getApplicationContext() : null, Global.INSTANCE.getALIYUN_SHOW_URL(), credentialProvider);
        }
        return ossClient;
    }

    /**
     * 上传本地文件
     */
    public static void uploadBase(Context context, File file, String objectKey,
                                  OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        PutObjectRequest request = new PutObjectRequest(BUCKET_NAME, objectKey, file.getAbsolutePath());
        getClient(context).asyncPutObject(request, callback);
    }

    /**
     * 上传本地文件，结果回调文件访问地址
     */
    public static void uploadBase(Context context, File file, String objectKey, final UploadComplete complete) {
        // Built before the upload starts and handed to both outcomes; objectKey "img/a.jpg" yields
        // the base address plus "/img/a.jpg".
        final String url = Global.INSTANCE.getALIYUN_SHOW_URL() + "/" + objectKey;
        uploadBase(context, file, objectKey, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                complete.onSuccess(url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                complete.onFailure(url);
            }
        });
    }

    /**
     * 上传本地文件，成功或失败之后都回调 onFinally；回调在主线程（调用方在回调里刷新页面）
     */
    public static void uploadBase(Context context, File file, String objectKey, final AliOSSCallBack callBack) {
        // Posting through this handler puts both callbacks on the main looper, whatever thread the
        // SDK reports on.
        final Handler main = new Handler(Looper.getMainLooper());
        uploadBase(context, file, objectKey, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                // Success and onFinally run in one posted task, so onFinally always follows
                // onUploadSuccess.
                main.post(() -> {
                    callBack.onUploadSuccess(new AliCallBack(request, result));
                    callBack.onFinally();
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                main.post(() -> {
                    callBack.onUploadFailure();
                    callBack.onFinally();
                });
            }
        });
    }

    /**
     * 上传字节数据
     */
    public static void uploadByte(Context context, String objectKey, byte[] bytes,
                                  OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // Bytes are uploaded from memory; unlike the AliOSSCallBack overload, the callback here is
        // not moved to the main thread.
        PutObjectRequest request = new PutObjectRequest(BUCKET_NAME, objectKey, bytes);
        getClient(context).asyncPutObject(request, callback);
    }
}
