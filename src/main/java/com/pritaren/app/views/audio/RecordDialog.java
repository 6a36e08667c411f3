/*
 * Shows a full-screen dialog that records a voice clip while the user holds the bottom area and
 * hands the saved file to a listener. Touch down starts a MediaRecorder writing an AAC .m4a file
 * and a polling thread that feeds loudness into the voice button. Releasing finishes the take,
 * unless the finger moved more than 20 pixels up, which cancels it. stopRecording releases the
 * recorder, dismisses the dialog and quits the button. finishRecord drops takes under three
 * seconds and measures kept files with MediaPlayer before calling the listener.
 */
package com.pritaren.app.views.audio;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritaren.app.R;

import java.io.File;
import java.io.IOException;

public class RecordDialog extends Dialog {
    public WXVoiceButton wxVoiceButton;

    public OnFinishedRecordListener finishedListener;

    public LinearLayout wx_voice_layout;       //弹出框中心布局
    public ImageView record_voice;             //弹出框图片提醒
    public TextView record_delete_tip;         //滑动取消提示文字
    public TextView record_tip;                //弹出框文字提示
    public ConstraintLayout bottom_bg;

    public String mFileName;
    /**
     * Volatile because ObtainDecibelThread reads it while the UI thread replaces or nulls it.
     */
    public volatile MediaRecorder mRecorder;

    public ObtainDecibelThread mThread;
    /**
     * Read by the level thread as its loop condition, written from the UI thread.
     */
    public volatile boolean runningObtainDecibelThread = true;
    public volatile boolean firstNotice = true;

    public int MAX_INTERVAL_TIME = 59 * 1000;      //录音最大59秒
    /**
     * Takes shorter than this in milliseconds are deleted by finishRecord instead of reaching the
     * listener.
     */
    public int MIN_INTERVAL_TIME = 3 * 1000;       //录音最小3秒
    /**
     * Field initialisers run after the Dialog constructor, so getContext() is already available
     * here.
     */
    public String mFileDir = getContext().getFilesDir().getAbsolutePath()+"/pritaren/voice/";
    public long startTime;
    public float downY;
    /**
     * Vertical drag in pixels from downY; negative means the finger moved up.
     */
    public int moveY=0;

    /**
     * Construction also builds the views and shows the dialog, since initView ends with show().
     */
    public RecordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public final void initView() {
        final View view = View.inflate(getContext(), R.layout.dialog_record, null);
        wxVoiceButton = (WXVoiceButton) view.findViewById(R.id.btn_wx_voice);
        bottom_bg = view.findViewById(R.id.bottom_bg);
        record_voice = view.findViewById(R.id.record_voice);
        wx_voice_layout = view.findViewById(R.id.wx_voice_layout);
        record_tip = view.findViewById(R.id.record_tip);

        record_delete_tip = (TextView) view.findViewById(R.id.record_delete_tip);
        record_delete_tip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        // A tap that reaches the container dismisses the dialog without touching the recorder.
        view.findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //设置内容布局填满屏幕
        setContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Stretches the window to the screen with a transparent background so the layout overlays
        // the screen.
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        bottom_bg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                moveY = (int)(event.getY() - downY);
                // Only the hint styling below depends on this check, so it stops changing once
                // stopRecording has nulled the button. Example: downY 600 and finger at 570 gives
                // moveY -30, below -20, so the hint turns orange, larger and shows the delete
                // icon.
                if(wxVoiceButton!=null)
                if (moveY < 0 && moveY < -20) {
                    record_delete_tip.setTextColor(Color.parseColor("#FF8C00"));
                    record_delete_tip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    record_delete_tip.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.mipmap.audio_delete_icon),null,null,null);
                } else {
                    record_delete_tip.setTextColor(Color.WHITE);
                    record_delete_tip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    record_delete_tip.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.mipmap.delete_icon),null,null,null);
                }

                switch (action) {
                    // Returning true on DOWN keeps the later MOVE and UP events coming to this
                    // listener.
                    case MotionEvent.ACTION_DOWN:
                        wx_voice_layout.setVisibility(View.VISIBLE);
                        record_voice.setImageResource(R.mipmap.voice_icon_pre);
                        startRecording();
                        downY = event.getY();
                        record_tip.setText("松开 结束");
                        MediaManager.reset();
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        record_tip.setText("按住 说话");
                        // Dismissing the dialog on UP also sends a cancel; by then the take has
                        // stopped and its file must stay.
                        if (mRecorder != null) {
                            cancelRecord();
                        }
                        wx_voice_layout.setVisibility(View.GONE);
                        record_voice.setImageResource(R.mipmap.voice_icon);
                        return true;
                    case MotionEvent.ACTION_UP:
                        record_tip.setText("按住 说话");
                        // Same -20 threshold as the hint, so the visible cue matches whether the
                        // take is kept.
                        if (moveY < 0 && moveY < -20) {
                            cancelRecord();
                        } else {
                            finishRecord();
                        }
                        wx_voice_layout.setVisibility(View.GONE);
                        record_voice.setImageResource(R.mipmap.voice_icon);
                        return true;
                }
                return true;
            }
        });
        show();
    }

    /**
     * 开始录音并作录音配置
     */
    public final boolean startRecording(){
        // A leftover recorder is reset and reused; the setters below must run in this order,
        // source then format then encoder, before setOutputFile and prepare.
        if(null != mRecorder) {
            mRecorder.reset();
        }else{
            mRecorder = new MediaRecorder();
        }
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 创建文件目录
        try {
            File f = new File(mFileDir);
            if(!f.exists()){
                f.mkdirs();
            }
            // The millisecond timestamp gives each take its own name; the file is created empty
            // and the recorder fills it.
            mFileName =mFileDir + "voice_" + System.currentTimeMillis()+".m4a";
            File file = new File(mFileName);
            if(file.exists()) {
                file.delete();
            }
            if(!file.exists()){
                file.createNewFile();
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        mRecorder.setOutputFile(mFileName);
        try {
            mRecorder.prepare();
            mRecorder.start();
            startTime = System.currentTimeMillis();
        }catch (Exception e){
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
            new File(mFileName).delete();
            Toast.makeText(getContext(),"录音启动失败["+e.getMessage()+"]",Toast.LENGTH_SHORT).show();
            return false;
        }
        // Set back to true because the previous stop left it false, which would end the new thread
        // at once.
        runningObtainDecibelThread = true;
        mThread = new ObtainDecibelThread();
        mThread.start();
        return true;
    }

    /**
     * 完成录音
     */
    public final void finishRecord() {
        // The toasts and dismiss below need the main thread, so calls from other threads are
        // reposted through the view.
        if(Looper.myLooper() != Looper.getMainLooper()) {
            bottom_bg.post(()->finishRecord());
            return;
        }
        // Measured before stopping. Example: startTime 10,000 and now 12,500 gives 2,500 ms, under
        // 3,000, so the file is deleted with a toast.
        long recordTime = System.currentTimeMillis() - startTime;
        firstNotice = true;
        stopRecording();

        File file = new File(mFileName);
        // The file is missing when startRecording failed and deleted it; nothing is reported then.
        if(!file.exists()){
            return;
        }
        if(recordTime < MIN_INTERVAL_TIME){
            Toast.makeText(getContext(),"录音时间太短",Toast.LENGTH_SHORT).show();
            file.delete();
            return;
        }

        // The length comes from decoding the saved file, not the wall clock; if decoding fails the
        // listener is not called.
        MediaPlayer mediaPlayer=new MediaPlayer();
        int duration;
        try{
            mediaPlayer.setDataSource(mFileName);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        }catch (Exception e){
            e.printStackTrace();
            return;
        }finally {
            mediaPlayer.release();
        }

        if (finishedListener == null) {
            return;
        }
        // Seconds are truncated, so 4,800 ms is reported as 4.
        finishedListener.onFinishedRecord(mFileName, duration / 1000);
    }

    /**
     * 停止录音
     */
    public final void stopRecording(){
        // Clearing the flag ends the level loop at its next check; the thread is not joined, only
        // forgotten.
        runningObtainDecibelThread = false;
        if(null != mThread){
            mThread = null;
        }

        if(null != mRecorder){
            try {
                // stop() throws a RuntimeException when no valid audio was captured. reset and
                // release still run afterwards.
                mRecorder.stop();
            }catch (RuntimeException e){
                e.printStackTrace();
            }
            // The recorder is released and nulled even when stop threw, so a later startRecording
            // builds a new one.
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
        }

        // Every stop, including a cancel, dismisses the dialog and quits the button.
        dismiss();
        if (wxVoiceButton != null) {
            wxVoiceButton.quit();
            wxVoiceButton = null;
        }
    }

    /**
     * 取消录音
     */
    public void cancelRecord() {
        stopRecording();
        // Deleted after stopRecording so the recorder has already closed the file.
        new File(mFileName).delete();
    }
    /**
     * 监听录音完成
     */
    public void setOnFinishedRecordListener(OnFinishedRecordListener finishedListener) {
        this.finishedListener = finishedListener;
    }

    /**
     * 监听录音完成的接口
     */
    public interface OnFinishedRecordListener {
        /**
         * time is the decoded file length in whole seconds.
         */
        void onFinishedRecord(String audioPath, int time);
    }

    /**
     * 录音时显示实时音量的动画
     */
    public class ObtainDecibelThread extends Thread {

        @Override
        public void run() {
            while (runningObtainDecibelThread && mRecorder!=null) {
                // Fields are copied to locals so a stopRecording that nulls them between the check
                // and the call cannot cause a null dereference here.
                MediaRecorder recorder = mRecorder;
                WXVoiceButton button = wxVoiceButton;
                if (!runningObtainDecibelThread || recorder == null || button == null)
                    return;

                int x;
                try {
                    x = recorder.getMaxAmplitude();
                } catch (IllegalStateException e) {
                    return;
                }
                // getMaxAmplitude gives the peak since the previous call; divided by 35 and capped
                // at 200. Example: 3,500 gives 100 and 10,000 gives 285, capped to 200.
                int f = Math.min(200, x / 35);
                button.addVoiceSize(f);

                try {
                    // Half-second sleep means about two level updates per second.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
