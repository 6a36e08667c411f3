/*
 * Wraps one non-cancelable, full-screen, untitled progress Dialog inflated from
 * pop_progress_layout. The show methods differ in background (toast image or transparent), message
 * text and back-key cancelability, and each one dismisses and re-shows so a visible dialog picks
 * up the new look. Dismissal is posted to the Handler given at construction, either at once or
 * after three seconds, so the dismiss runs on that Handler's thread.
 */
package www.pritaren.cdapp.jsbridge;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import www.pritaren.cdapp.R;

public class CustomDialog {
    private View rootView;
    private Dialog dialog;
    private ProgressBar progressBar;
    private Context context;
    private Handler handler;

    /**
     * The dialog is built once here and every other method depends on it, as well as on rootView
     * and progressBar. The Handler must be non-null for dismiss and dismiss2 to work.
     */
    public CustomDialog(Context context, Handler mHandler) {
        if (null == dialog) {
            dialog = new Dialog(context, R.style.like_toast_dialog_style);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Window features have to be requested before setContentView below; Android throws if
            // this is done after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            params.gravity = Gravity.CENTER;
            rootView = LayoutInflater.from(context).inflate(R.layout.pop_progress_layout, null);
            dialog.setContentView(rootView);
            dialog.setCancelable(false);// 设置是否可以通过点击Back键取消
            progressBar = (ProgressBar) dialog.findViewById(R.id.pop_progress);
        }
        this.context = context;
        this.handler = mHandler;
    }

    /**
     * 自定义内容显示
     */
    public void showToastBgProgress(String msg) {
        // Forces the dialog back to non-cancelable and writes msg into pop_progress_tv. Any
        // exception is printed and swallowed, so on failure the dialog may simply not appear.
        try {
            dialog.setCancelable(false);
            rootView.setBackgroundResource(R.mipmap.toast_dialog_bg);
            TextView promotTextView = (TextView) rootView.findViewById(R.id.pop_progress_tv);
            promotTextView.setText(msg);
            // Dismissing before show makes an already visible dialog redisplay with the new
            // background and text.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            progressBar.setVisibility(View.VISIBLE);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isShow() {

        return dialog.isShowing();
    }

    /**
     * Uses a fully transparent background so only the spinner shows. The message text and the
     * cancelable flag stay as the last call left them.
     */
    public void showNobgProgress() {
        rootView.setBackgroundColor(Color.parseColor("#00000000"));
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        progressBar.setVisibility(View.VISIBLE);
        dialog.show();
    }

    /**
     * Unlike the String overload, it leaves the text and the cancelable flag untouched and has no
     * exception guard.
     */
    public void showToastBgProgress() {
        rootView.setBackgroundResource(R.mipmap.toast_dialog_bg);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        progressBar.setVisibility(View.VISIBLE);
        dialog.show();
    }

    public void showToastBgProgress(boolean isCancel) {
        try {
            // Passing true lets the Back key close the dialog; the setting persists into later
            // show calls that don't set it.
            dialog.setCancelable(isCancel);
            rootView.setBackgroundResource(R.mipmap.toast_dialog_bg);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            progressBar.setVisibility(View.VISIBLE);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * isShowing is checked at call time, but the dismiss itself runs later on the Handler's
     * thread. The context check skips it when no context was supplied.
     */
    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {

                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (context != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits 3000 ms before dismissing. isShowing is only checked when the call is made, and unlike
     * dismiss there is no exception guard.
     */
    public void dismiss2() {
            if (dialog != null && dialog.isShowing()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 3000);
        }
    }
}
