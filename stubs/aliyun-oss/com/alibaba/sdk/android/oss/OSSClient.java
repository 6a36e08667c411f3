// Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss): the OSS client. No object leaves the
// device: asyncPutObject records the upload in OSSClient.uploads ("endpoint bucket/key <size or file>", read by
// tests and the device stand-in) and, on the SDK's own worker thread, answers onSuccess with status 200 when the
// file or bytes are there, onFailure with a ClientException when they are not.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class OSSClient {
    public static final List<String> uploads = Collections.synchronizedList(new ArrayList<String>());

    private static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "oss-stand-in");
            t.setDaemon(true);
            return t;
        }
    });

    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
    }

    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                String what;
                if (request.getUploadData() != null) {
                    what = request.getUploadData().length + " bytes";
                } else if (request.getUploadFilePath() != null && new File(request.getUploadFilePath()).isFile()) {
                    what = request.getUploadFilePath();
                } else {
                    if (callback != null) callback.onFailure(request,
                            new ClientException("nothing to upload: " + request.getUploadFilePath()), null);
                    return;
                }
                uploads.add(endpoint + " " + request.getBucketName() + "/" + request.getObjectKey() + " " + what);
                if (callback != null) callback.onSuccess(request, new PutObjectResult(200));
            }
        });
    }
}
