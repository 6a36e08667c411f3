/*
 * Downloads a PDF from the "url" intent extra with OkHttp and shows it in a PDFView. The network
 * callback runs off the main thread and passes its outcome to the handler as a Bundle: "flag"
 * marks success, and the Bundle also carries either the whole file as "file_byte" or error text as
 * "message". The handler runs on the main thread and either loads the bytes or shows a failure
 * toast. onDestroy sets mDestroyed, cancels the call and clears queued messages, so a late
 * response does not reach the view.
 */
package www.mingya.cdapp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import www.mingya.cdapp.R;

public class PDFViewActivity extends BaseActivity {

    PDFView pdfView;
    private Call mCall;
    /**
     * Set only in onDestroy; the handler checks it so that a message already being dispatched does
     * not load into a destroyed view.
     */
    private boolean mDestroyed;
    /**
     * Created while the activity is being built on the main thread, so messages sent from OkHttp's
     * background thread are handled on the main thread, where touching views and toasts is
     * allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mDestroyed) {
                return;
            }
            // The "flag" key separates the two Bundle shapes: true comes with "file_byte", false
            // comes with "message".
            if (msg.getData().getBoolean("flag")) {
                Toast.makeText(PDFViewActivity.this, "加载完成", Toast.LENGTH_LONG).show();
                byte[] file_data = msg.getData().getByteArray("file_byte");

                pdfView.fromBytes(file_data).load();
            } else {
                Toast.makeText(PDFViewActivity.this, "加载失败:"+msg.getData().getString("message"), Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.HomeTheme);
        setContentView(R.layout.activity_pdfview);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        //设置按钮监听器
        ImageButton btnClose = (ImageButton) findViewById(R.id.btn_colsepdf);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭本地模块
                PDFViewActivity.this.finish();
            }
        });

        //获取onCreate里通过getExtras()传来的数据
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras with a "url" entry; the rest of onCreate depends on it.
        String url = bundle.getString("url");
        try {
            //创建okHttpClient对象
            OkHttpClient mOkHttpClient = new OkHttpClient();
            //创建一个Request
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Toast.makeText(PDFViewActivity.this, "正在加载内容", Toast.LENGTH_LONG).show();
            //new call
            Call call = mOkHttpClient.newCall(request);
            // Kept so that onDestroy can cancel a request that is still in flight.
            mCall = call;
            //请求加入调度
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Covers network failures and cancellation; the exception text becomes the
                    // toast suffix, for example after a timeout.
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
                    // A non-2xx status, for example 404, is reported as "HTTP 404"; the response
                    // is closed here because its body is never read.
                    if (!response.isSuccessful()) {
                        data.putBoolean("flag", false);
                        data.putString("message", "HTTP " + response.code());
                        response.close();
                        msg.setData(data);
                        handler.sendMessage(msg);
                        return;
                    }
                    data.putBoolean("flag", true);

                    // The whole body is read into memory in one byte array, which the PDFView then
                    // loads from bytes.
                    data.putByteArray("file_byte", response.body().bytes());
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while the request is built, such as the
            // IllegalArgumentException OkHttp throws for a malformed URL; the screen then stays
            // empty and no failure toast appears.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set first, then the call is cancelled and pending messages are dropped, so
        // neither a queued message nor a late one touches the PDFView.
        mDestroyed = true;
        if (mCall != null) {
            mCall.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
