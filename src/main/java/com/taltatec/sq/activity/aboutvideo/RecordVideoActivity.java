/*
 * Records a video in pieces with a native recorder, shows the running length, and on save joins
 * the pieces into one file that is handed to a trimming screen. initData binds the views and
 * listeners, prepares the recorder on the surface and gives the same MediaObject to the progress
 * bar, so the pieces, their durations and the time counter all read from that one object. A
 * main-thread Handler runs three jobs: the time tick while recording, the refresh after the last
 * piece is deleted, and polling of the progress value before composition. Composition runs ffmpeg
 * commands in the background and deletes the other files in the video folder. It then starts
 * CutTimeActivity and passes the path that screen returns back to this screen's caller as its
 * result.
 */
package com.taltatec.sq.activity.aboutvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltatec.sq.R;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.FormatUtil;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.view.FocusSurfaceView;
import com.taltatec.sq.view.MyVideoView;
import com.taltatec.sq.view.ProgressView;
import com.yixia.camera.MediaRecorderNative;
import com.yixia.camera.VCamera;
import com.yixia.camera.model.MediaObject;
import com.yixia.videoeditor.adapter.UtilityAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 录制视频和切割
 */
public class RecordVideoActivity extends BaseActivity {

    private ImageView closeButton;           //关闭
    private ImageView saveButton;            //完成
    private ImageView startButton;           //开始录制
    private ImageView splashButton;          //前后度转换
    private ImageView flashButton;           //打开闪光灯
    private TextView timeCountText;           //视频的时长
    private ImageView deleteButton;           //删除按钮
    private TextView progressText;           // 合成界面的提示、
    private MyVideoView videoView;           //播放视频的播放器
    private FocusSurfaceView focusSurfaceView;//视频录制的SurfaceView
    private ProgressView progressView;       //视频进度的控件
    private Intent intent;
    /**
     * In milliseconds (180 s). It is only passed to the progress bar, which does not stop
     * recording here.
     */
    private int maxDuration = 180 * 1000;    //最长录制视频的时间
    /**
     * In milliseconds (15 s). The save button compares the total piece duration against it, so
     * 14999 ms is refused and 15000 ms is accepted.
     */
    private int minDuration = 15 * 1000;     //最小录制视频的时间
    /**
     * Mirrors the record button's state. It flips on each tap and is forced false when a piece is
     * deleted.
     */
    private boolean recording = false;        //当前执行的事件是录制视频的事件
    /**
     * Gates the time tick: HANDLER_UPDATE_TIME stops rescheduling itself as soon as this is true.
     */
    private boolean paused = true;           //当状态为true 不进行录制
    private MediaObject mediaObject;
    private MediaRecorderNative mediaRecorder;
    /**
     * Only ever shrunk, by the delete button, which drops its last entry alongside the last piece.
     */
    private List<Integer> pieceLengths = new ArrayList<>();
    @Override
    protected void initView() {
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_video;
    }

    @Override
    protected void initData() {
        // Kept so the same launching intent can be reused as the result intent in
        // onActivityResult.
        intent = getIntent();
        //查找控件
        bindViews();
        //监听控件
        bindListeners();
        // Must run after bindViews, because it reads the surface holder from focusSurfaceView.
        initRecorder();
        //把录制的对象传递给SurfaceView
        focusSurfaceView.setTouchFocus(mediaRecorder);
        //进度条
        applyProgressConfig();
        // Integer division truncates, so a recorder that already holds 14500 ms would show "14s".
        timeCountText.setText(mediaObject.getDuration()/1000+"s");
    }

    private void initRecorder() {
        if (mediaRecorder == null) {
            // A new recorder gets a fresh output directory named after the current time in
            // milliseconds, so pieces from earlier sessions are not mixed in.
            mediaRecorder = new MediaRecorderNative();
            String videoBasePath = String.valueOf(System.currentTimeMillis());
            //创建存储视频片段的对象
            mediaObject = mediaRecorder.setOutputDirectory(videoBasePath, VCamera.getVideoCachePath());
            Logger.logError("mMediaObject = " + mediaObject);
            //设置视频的显示
            mediaRecorder.setSurfaceHolder(focusSurfaceView.getHolder());
            mediaRecorder.prepare();
        } else {
            mediaRecorder.prepare();//准备录制
        }
        // The filter parser is freed and re-created on every call, so each call starts from a new
        // parser.
        UtilityAdapter.freeFilterParser();
        UtilityAdapter.initFilterParser();
    }
    /**
     * 跟新进度条的数据源
     */
    private void applyProgressConfig() {
        // 设置进度条最大时间长度
        progressView.setMaxDuration(maxDuration);
        // 设置进度条的最小时间长度
        progressView.setMinTime(minDuration);
        // 设置进度数据源
        progressView.setData(mediaObject);
    }
    /**
     * 绑定监听
     */
    private void bindListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {// 关闭按钮
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {// 完成按钮
            @Override
            public void onClick(View v) {
                // Saving needs at least one piece and a total of at least minDuration before
                // composition starts.
                if (mediaObject.getMedaParts().size() > 0) {
                    if (mediaObject.getDuration() >= minDuration) {
                        startCompose();
                    } else {
                      Toast.makeText(RecordVideoActivity.this,"拍摄视频最少15秒",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(RecordVideoActivity.this,"还没有拍摄视频",Toast.LENGTH_SHORT).show();
                }
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {// 录制按钮
            @Override
            public void onClick(View v) {
                // Each tap toggles between starting and stopping, so every start creates a new
                // piece in mediaObject.
                recording = !recording;// 取反
                startButton.setImageResource(recording ? R.drawable.video_btn_pressed : R.drawable.video_btn_normal);
                setRecording(recording);
            }
        });
        splashButton.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
                // The return value of toggleFlashMode picks the icon, so the icon follows the
                // recorder's real flash state.
                if (mediaRecorder.toggleFlashMode()) {
                    splashButton.setImageResource(R.drawable.video_splash_on);
                } else {
                    splashButton.setImageResource(R.drawable.video_splash);
                }
            }
        });
        flashButton.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View arg0) {
                // Switches camera, resets the flash icon to off and allows the flash toggle only
                // on the back camera.
                mediaRecorder.switchCamera();
                splashButton.setImageResource(R.drawable.video_splash);
                splashButton.setEnabled(!mediaRecorder.isFrontCamera() ? true : false);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {// 删除上一段
        	@Override
            public void onClick(View arg0) {
                if (mediaObject.getMediaParts().size() > 0) {
                    // An active recording is stopped first so the piece being written is closed
                    // before the last piece is removed.
                    if (recording) {
                        startButton.setImageResource(R.drawable.video_btn_normal);
                        setRecording(false);
                    }
                    // The last piece is removed first, so repeated taps delete pieces from newest
                    // to oldest.
                    MediaObject.MediaPart part = mediaObject.getPart(mediaObject.getMediaParts().size() - 1);
                    mediaObject.removePart(part, true);
                    if (pieceLengths.size()>0){
                        pieceLengths.remove(pieceLengths.size()-1);
                    }
                    recording = false;
                    timeCountText.setText(""+(mediaObject.getDuration()/1000) +"s");
                    // Posted instead of run inline, so the handler clears any pending time ticks
                    // and refreshes the counter.
                    handler.sendEmptyMessageDelayed(HANDLER_DELETE_PART, 0);
                }
            }
        });
    }
    /**
     * 丢弃所有片段
     */
    private void discardParts() {
        videoView.setVisibility(View.GONE);
        videoView.stopPlayback();
        // The pieces are copied to a separate list first, so removePart can change mediaObject's
        // own list while the loop runs.
        List<MediaObject.MediaPart> parts = new LinkedList<MediaObject.MediaPart>();
        parts.addAll(mediaObject.getMedaParts());
        for (MediaObject.MediaPart part : parts) {
            mediaObject.removePart(part, true);
        }
    }
    /**
     * 开始或停止录制
     * @param isRecording
     */
    private void setRecording(boolean isRecording) {
        if (isRecording) {
            // The tick is posted before paused is cleared, but the Handler runs it only after this
            // method returns, so the first tick already sees paused false and keeps rescheduling.
            mediaRecorder.startRecord();
            handler.sendEmptyMessageDelayed(HANDLER_UPDATE_TIME, 0);
            paused = false;
        } else {
            paused = true;
            mediaRecorder.stopRecord();
        }
    }
    /**
     * 绑定ID
     */
    private void bindViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        flashButton = (ImageView) findViewById(R.id.iv_change_flash);
        splashButton = (ImageView) findViewById(R.id.iv_splash_turn);
        startButton = (ImageView)findViewById(R.id.iv_start);
        saveButton = (ImageView) findViewById(R.id.iv_save);
        deleteButton = (ImageView) findViewById(R.id.iv_del);
        focusSurfaceView = (FocusSurfaceView) findViewById(R.id.sv_ffmpeg);
        videoView = (MyVideoView) findViewById(R.id.vv_play);
        progressView = (ProgressView) findViewById(R.id.pb_progress);
        timeCountText = (TextView) findViewById(R.id.tv_time_count);
    }
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case HANDLER_EDIT_VIDEO: //视频加载中...
                Log.e("TAG", "HANDLER_EDIT_VIDEOstart");
                //获取当前视频压制的进度
                int time = UtilityAdapter.FilterParserAction("", 5);
                Log.e("TAG","11111111111time"+time);
                /*视频加载*/
                if (progressText != null) {
                  progressText.setText("视频编译中 " + (time) + "%");
                }
                if (time == 100) {// 成功后自行处理
                    Log.e("TAG", "2222222222222");
                    composeVideo();
                } else  if (time == -1) {
                    Log.e("TAG", "3333333333333");
                    // 压制失败后
                    dismissLoading();
                    // Re-enabled so the user can try saving again after a failure.
                    saveButton.setEnabled(true);
                    Toast.makeText(getApplicationContext(), "视频合成失败", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("TAG", "444444444444");
                    handler.sendEmptyMessageDelayed(HANDLER_EDIT_VIDEO, 30);
                }
                break;
            // Clears all pending ticks and polls; the parts before the deleted one stay.
            case HANDLER_DELETE_PART: // 更新删除按键的状态
                recording = false;
                // 删除后需要在初始化一下视频的时长
                timeCountText.setText(""+(mediaObject.getDuration()/1000) +"s");
                // Removes every pending message, including queued HANDLER_UPDATE_TIME ticks and
                // any HANDLER_EDIT_VIDEO poll.
                handler.removeCallbacksAndMessages(null);
                break;
            case HANDLER_UPDATE_TIME: // 更新拍摄的时长
                if (!paused) {
                    // Shows the total of all pieces, not just the current one. For example, 12345
                    // ms becomes 12.345 seconds before rounding to one decimal.
                    float seconds = (float) mediaObject.getDuration() / 1000;
                    timeCountText.setText(FormatUtil.roundToOneDecimal(seconds) + "s");
                    handler.sendEmptyMessageDelayed(HANDLER_UPDATE_TIME, 30);
                }
                break;
            }
        }
    };
    /**
     * 状态
     */
    static final int HANDLER_UPDATE_TIME = 202;
    static final int HANDLER_DELETE_PART = 203;
    /**
     * Written in hex, but it is a separate code from 202 and 203, so the switch cases never
     * collide.
     */
    static final int HANDLER_EDIT_VIDEO = 0xc9;
    /*开始合成*/
    private void startCompose() {
        // Setting paused and clearing the queue stops the time tick before the progress polling
        // starts.
        paused = true;
        mediaRecorder.stopRecord(); // 停止拍摄
        handler.removeCallbacksAndMessages(null);
        // Disabled so a second tap cannot start another composition. It is re-enabled once the
        // progress reaches 100 or reports failure.
        saveButton.setEnabled(false);
        // showLoading's text view receives the progress percentage from the polling loop.
        progressText = showLoading();
        handler.sendEmptyMessage(HANDLER_EDIT_VIDEO);
    }
    /*视频合成*/
    private void composeVideo() {
        // Re-enabled when progress reaches 100; the background task that follows cannot disable it
        // again.
        saveButton.setEnabled(true);
        new AsyncTask<Void, Void, String>() {
            protected void onPreExecute() {
                if (progressText != null) {
                    progressText.setText("视频合成中");
                }
            }
            @Override
            protected String doInBackground(Void... params) {
                //合成的过程
                //1、先把每一段视频转化为MP4的格式，加入到一个列表里
                List<String> mp4List = new ArrayList<String>();
                for (int i = 0; i < mediaObject.getMedaParts().size(); i++) {
                    MediaObject.MediaPart part = mediaObject.getMedaParts().get(i);
                    // Each piece becomes i.mp4 through a one-entry concat, so pieces 0, 1 and 2
                    // give 0.mp4, 1.mp4 and 2.mp4.
                    String mp4Path = MyApplication.videoPath+"/"+i+".mp4";
                    //把每一段视频原来的视频先转化为MP4格式追加到列表里面去
                    List<String> segments = new ArrayList<String>();
                    segments.add(part.mediaPath);
                    concatSegments(segments,mp4Path);
                    mp4List.add(mp4Path);
                }
                List<String> audioList = new ArrayList<String>();
                //2、加把把视频转化为ts格式，在把ts融合到一个文件
                for (int i=0;i<mp4List.size();i++){
                    String mp4path = mp4List.get(i);
                    // Each MP4 is copied into MPEG-TS as i.ts, the form that the concat protocol
                    // can join byte by byte.
                    String publicPath = MyApplication.videoPath+"/"+i + ".ts";
                    transcodeToTs(mp4path,publicPath);
                    audioList.add(publicPath);
                }
                String outFilePath =MyApplication.videoPath+"/finish.mp4";
                // Only this final concat decides success; the earlier per-piece commands do not
                // change the returned path.
                boolean success = concatSegments(audioList,outFilePath);
                String outPutPath = "";
                if (success){
                    outPutPath = outFilePath;
                }
                File file = new File(MyApplication.videoPath);
                // Deletes every file under the video folder whose path differs from outPutPath,
                // including the intermediate .mp4 and .ts files.
                deleteFilesExcept(file,outPutPath);
                // Returns the path of finish.mp4 on success or an empty string on failure;
                // onComposed checks for the empty string.
                return outPutPath;
            }
            protected void onPostExecute(String result) {
                onComposed(result);
            }
        }.execute();
    }
    /**
     * Walks the tree recursively and deletes files only; directories, including the root, are left
     * in place.
     */
    public static void deleteFilesExcept(File f, String s) {
        if (f.exists() && f.isDirectory()) {
            for (File file : f.listFiles()) {
                deleteFilesExcept(file,s);
            }
        } else {
            if (f.exists()) {
                if (!f.getAbsolutePath().equals(s))
                    f.delete();
            }
        }
    }
    /*合成之后*/
    protected void onComposed(String result) {
        dismissLoading();
        Log.e("TAG","结果================"+result);
        if (!TextUtils.isEmpty(result)) {
            Intent intent = new Intent(this, CutTimeActivity.class);
            // Passes the fixed finish.mp4 path, which is the same path as a successful result,
            // together with the total recorded duration in milliseconds.
            intent.putExtra("path", MyApplication.videoPath+"/finish.mp4");
            intent.putExtra("duration", mediaObject.getDuration());
            startActivityForResult(intent, RESULT_CUT_VIDEO);
        } else {
            Toast.makeText(this, "视频合成失败", Toast.LENGTH_SHORT).show();
        }
    }
    private static final int RESULT_CUT_VIDEO = 100;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the trimming screen is handled; any other result leaves
        // this screen open with its pieces.
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_CUT_VIDEO) {
            if (data != null) {
                // When the returned "finish" extra is true, every piece is discarded and the
                // screen closes without a result.
                boolean cancel = data.getBooleanExtra("finish", false);
                if (cancel) {
                    discardParts();// 取消拍摄，删除片段
                    finish();
                } else {
                    String path = data.getStringExtra("path");
                    // Returns the trimmed path to the caller inside its own launching intent.
                    intent.putExtra("path", path);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }
    public void transcodeToTs(String mp4Path,String tsPath){
        String cmd_path= " "+mp4Path;
        String cmd_path_ts = " "+tsPath;
        // Copies the H.264 stream from MP4 into MPEG-TS without re-encoding; the h264_mp4toannexb
        // filter rewrites the stream headers that TS needs.
        String cmd = 	"ffmpeg -i"+ cmd_path +" -c copy -bsf:v h264_mp4toannexb -f mpegts"+cmd_path_ts;
        UtilityAdapter.FFmpegRun("",cmd);
    }
    public boolean concatSegments(List<String> segs,String des) {
        StringBuilder sb = new StringBuilder();
        sb.append("ffmpeg");
        sb.append(" -i");
        StringBuilder oriCmd = new StringBuilder();
        oriCmd.append("concat:");
        for (String seg : segs) {
            oriCmd.append(seg);
            oriCmd.append("|");
        }
        // Drops the trailing separator, so the list [a.ts, b.ts] gives "concat:a.ts|b.ts".
        String cmd = oriCmd.substring(0, oriCmd.length() - 1);
        sb.append(" "+cmd);
        sb.append(" -c");
        sb.append(" copy");
        sb.append(" -bsf:a");
        sb.append(" aac_adtstoasc");
        sb.append(" -y");
        // The -y flag lets ffmpeg overwrite des, and -c copy joins without re-encoding while
        // aac_adtstoasc fixes AAC headers for MP4 output.
        sb.append(" "+des);
        int result = UtilityAdapter.FFmpegRun("", sb.toString());
        // FFmpegRun returning 0 is treated as success.
        return result == 0;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks and polls are dropped before the recorder is released, so no queued
        // message runs against the released recorder.
        handler.removeCallbacksAndMessages(null);
       if (mediaRecorder != null){
         mediaRecorder.release();
         mediaRecorder = null;
       }
    }
}
