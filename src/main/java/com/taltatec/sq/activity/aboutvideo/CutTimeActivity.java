/*
 * Lets the user choose a time range in a local video and cut it out with FFmpeg. The intent
 * supplies the path. Once the preview TextureView has a surface, a looping MediaPlayer is
 * prepared, and its prepared callback sizes the preview, sets up the ThumbnailView range selector
 * and decodes a strip of frames in the background for the RecyclerView. Dragging the selector
 * seeks the player and updates startTime and endTime, and the confirm button runs the cut in the
 * background and returns the new path as the activity result.
 */
package com.taltatec.sq.activity.aboutvideo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.utils.AppUtils2;
import com.taltatec.sq.utils.FormatUtil;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.CustomDialog;
import com.taltatec.sq.view.ThumbnailView;
import com.yixia.camera.MediaRecorderBase;
import com.yixia.videoeditor.adapter.UtilityAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * duration, startTime and endTime are read by the export task, and thumbnails is filled by the
 * frame loader before its adapter is attached.
 */
public class CutTimeActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.textureView)
    TextureView textureView;
    @Bind(R.id.rl_video)
    RelativeLayout rlVideo;
    @Bind(R.id.ll_thumbnail)
    RecyclerView llThumbnail;
    @Bind(R.id.clipVideoPlay)
    ImageView clipVideoPlay;
    @Bind(R.id.thumbnailView)
    ThumbnailView thumbnailView;

    private String videoPath;
    private MediaPlayer player;
    /**
     * Video size in pixels, known only after the player is prepared.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Set in initView; screenWidth scales the preview and maps scroll positions to playback time.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Length in milliseconds; the intent extra is replaced by the value read from the file.
     */
    private long duration = 0;
    private int startTime = 0; // 默认为0
    /**
     * Selected range in milliseconds; startTime is initialised first, so endTime starts at 15000.
     */
    private int endTime = startTime + 15 * 1000; //默认15秒

    /**
     * Cell width in pixels, set in loadThumbnails before any ThumbnailHolder is created.
     */
    private int thumbnailWidth;
    /**
     * frameInterval is in microseconds, the unit getFrameAtTime expects.
     */
    private long frameCount = 0;
    private long frameInterval = 0;

    private ArrayList<Bitmap> thumbnails = new ArrayList<>();

    @Override
    protected void initView() {

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    protected void initData() {
        // An empty or absent path returns before any listener is set.
        videoPath = getIntent().getStringExtra("path");
        duration = getIntent().getIntExtra("duration", 0);
        Logger.logError("initData() path = " + videoPath);
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        if (videoPath.endsWith("")) {
            Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        duration = extractDuration(videoPath);
        setupListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cut_time;
    }

    /**
     * Back goes through the confirmation dialog instead of closing directly.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        final CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
        dialog.show();
        dialog.setTitle("");
        dialog.setMessage("\u60a8\u7f16\u8f91\u7684\u89c6\u9891\u8fd8\u672a\u4fdd\u5b58\uff0c\u786e\u8ba4\u8981\u9000\u51fa\u5417");
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View view, int whichButton, String inputText) {
                // Only button 1 closes the screen, returning RESULT_OK with finish set to true;
                // every button dismisses the dialog.
                switch (whichButton) {
                    case 1:
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent.putExtra("finish", true));
                        finish();
                        break;
                }
                dialog.dismiss();
            }
        }, "", "");
    }

    /**
     * Wires the buttons, selector and preview, but first finishes the activity for videos under 15
     * seconds, so no player is prepared for them.
     */
    private void setupListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportClip();
            }
        });
        // The file is measured again before rejecting; a 14999 ms video is refused and the
        // remaining listeners are never set.
        if (duration < 15 * 1000) {
            duration = extractDuration(videoPath);
            if (duration < 15 * 1000) {
                ToastUtils.showToast(activity, "\u8be5\u89c6\u9891\u5c0f\u4e8e15\u79d2\u4e0d\u652f\u6301\u4e0a\u4f20\u3002");
                finish();
                return;
            }
        }
        Logger.logError("videoDuration = " + duration);
        llThumbnail.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        thumbnailView.setOnScrollBorderListener(new ThumbnailView.OnScrollBorderListener() {
            @Override
            public void onBorderChanged(float startTime, float endTime) {
                // Borders are truncated to int and treated as milliseconds by the export step.
                CutTimeActivity.this.startTime = (int) startTime;
                CutTimeActivity.this.endTime = (int) endTime;
                Logger.logError("start = " + startTime + " - eTime = " + endTime);
            }

            @Override
            public void onScrolling(float seekTime) {
                // Maps a pixel position to a time: on a 1080 px screen with a 60000 ms video, 540
                // px seeks to 30000 ms.
                float seekTo = seekTime / screenWidth * duration;
                // A paused player is started and the play icon hidden before seeking, so dragging
                // plays from the new position.
                if (!player.isPlaying()) {
                    player.start();
                    clipVideoPlay.setVisibility(View.GONE);
                    seekPlayer(seekTo);
                } else {
                    seekPlayer(seekTo);
                }
            }

            @Override
            public void onScrollFinished(float seekTime) {
                float seekTo = seekTime / screenWidth * duration; //选中position
                seekPlayer(seekTo);
                // After the final seek, playback runs for 300 ms and is then paused with the play
                // icon shown again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                player.pause();
                                clipVideoPlay.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }, 300);
            }

            @Override
            public void onScrollStateChange() {
            }
        });
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // The player draws into this texture, so it is created only once the texture
                // exists.
                preparePlayer(surfaceTexture);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning false leaves releasing the SurfaceTexture to the app.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        textureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a player exists are ignored; tapping the preview only pauses,
                // resuming is done by the play icon.
                if (player == null) return;
                if (player.isPlaying()) {
                    player.pause();
                    clipVideoPlay.setVisibility(View.VISIBLE);
                }
            }
        });
        clipVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) return;
                if (!player.isPlaying()) {
                    player.start();
                    clipVideoPlay.setVisibility(View.GONE);
                }
            }
        });
    }

    private void seekPlayer(double seekTo) {
        if (player != null) {
            player.seekTo((int) seekTo);
        }
    }

    /**
     * Runs the cut off the main thread behind a loading indicator; the output path, or an empty
     * string on failure, goes to onExportFinished.
     */
    private void exportClip() {

        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showLoading().setText("");
            }

            @Override
            protected String doInBackground(Void... params) {
                return exportInBackground(params);
            }

            @Override
            protected void onPostExecute(String exportPath) {
                super.onPostExecute(exportPath);
                onExportFinished(exportPath);
            }

            protected String exportInBackground(Void... params) {
                String outPath = MyApplication.videoPath + "/" + System.currentTimeMillis() + "";

                // Integer division reduces the range to whole seconds, so 15999 ms becomes 15
                // before formatting.
                int start = startTime / 1000;
                int end = endTime / 1000;
                String startText = FormatUtil.formatDuration(start);
                String endText = FormatUtil.formatDuration(end);

                String startSeq = " " + startText;
                String endSeq = " " + endText;

                String pathSeq = " " + videoPath;
                String outSeq = " " + outPath;

                Logger.logError("startStr = " + startText + "  --  endStr = " + endText);

                // Streams are copied without re-encoding; each piece carries its own leading space
                // so they join into one command.
                String cmdStr = "ffmpeg -i" + pathSeq + " -vcodec copy -acodec copy -ss" + startSeq + "" + endSeq + outSeq;

                // FFmpegRun returns 0 on success; any other state yields an empty path, which
                // onExportFinished treats as failure.
                int state = UtilityAdapter.FFmpegRun("", cmdStr);
                if (state != 0) {
                    return "";
                }
                return outPath;
            }

            protected void onExportFinished(String result) {
                dismissLoading();
                // On failure only the loading indicator is removed and the screen stays open.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                // For a source ending in finish.mp4 the clip is moved onto that path, so the
                // returned path is unchanged; otherwise the clip's own path is returned.
                if (videoPath.endsWith("finish.mp4")) {
                    replaceFile(result, videoPath);
                } else {
                    videoPath = result;
                }
                setResult(RESULT_OK, getIntent().putExtra("path", videoPath));
                finish();
            }
        }.execute();

    }

    /**
     * Moves the file at the first path onto the second, deleting any file already there; returns
     * false if the first file is missing or the rename fails.
     */
    public static boolean replaceFile(String toBeReplacePath, String newFilePath) {

        boolean temp = false;

        File file = new File(toBeReplacePath);

        if (file.exists()) {

            File newFile = new File(newFilePath);

            if (newFile.exists()) {

                newFile.delete();
            }

            temp = file.renameTo(newFile);

        } else {

            temp = false;
        }

        return temp;
    }

    private void layoutPreview() {
        // Width scales with the video width relative to MediaRecorderBase.SMALL_VIDEO_WIDTH, so a
        // video exactly that wide fills screenWidth; the height follows the video's aspect ratio.
        float videoRatio = videoWidth * 1.0f / videoHeight;
        float widthRatio = videoWidth * 1.0f / MediaRecorderBase.SMALL_VIDEO_WIDTH;
        float heightRatio = videoHeight * 1.0f / MediaRecorderBase.SMALL_VIDEO_HEIGHT;

        ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();

        layoutParams.width = (int) (screenWidth * widthRatio);
        layoutParams.height = (int) (layoutParams.width / videoRatio);

        textureView.setLayoutParams(layoutParams);

        // The minimum span in pixels stands for 15 seconds, so for a 30000 ms video it is half the
        // selector's width.
        int interval;
        if (duration > 180 * 1000) {
            //超过3分钟时，最小选取区间为控件宽度的1/12
            interval = (int) (1.0f / 12 * thumbnailView.getWidth());
        } else {
            interval = (int) (15 * 1000 * 1f / duration * thumbnailView.getWidth());
        }

        thumbnailView.setMinInterval(interval);
        thumbnailView.setDuration(duration);
        thumbnailView.setRecyclerView(llThumbnail);
    }

    private void loadThumbnails() {
        //超过3分钟时每18秒取一帧，否则平均取10帧
        if (duration > 180 * 1000) {
            // For 200000 ms, 200000 / 18000 is 11 with 2000 left over, so 12 frames are taken and
            // the partial tail still gets one.
            long remainder = duration % (18 * 1000);
            long quotient = duration / (18 * 1000);
            if (remainder > 0) {
                frameCount = quotient + 1;
            } else {
                frameCount = quotient;
            }
            // Milliseconds per frame times 1000 gives microseconds: 200000 / 12 is 16666 by long
            // division, so frames are 16666000 apart, while a 60000 ms video gets 10 frames
            // 6000000 apart.
            frameInterval = duration / frameCount * 1000;
        } else {
            frameCount = 10;
            frameInterval = duration / frameCount * 1000;
        }

        // Must be set before the adapter is attached, because each holder reads thumbnailWidth.
        thumbnailWidth = AppUtils2.getScreenWidth() / 10;
        thumbnailView.setThumbnailWidth(thumbnailWidth);

        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                return loadFrames(voids);
            }

            protected Boolean loadFrames(Void... voids) {
                // OPTION_CLOSEST_SYNC takes the nearest key frame; a null frame is still added,
                // keeping one entry per index.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(activity, Uri.parse(videoPath));
                for (int i = 0; i < frameCount; i++) {
                    Bitmap bitmap = retriever.getFrameAtTime(frameInterval * i,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    thumbnails.add(bitmap);
                }
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean loaded) {
                super.onPostExecute(loaded);
                onFramesLoaded(loaded);
            }

            protected void onFramesLoaded(Boolean loaded) {
                // The adapter is attached only after the loop has added all frameCount entries, so
                // getItemCount sees the full list.
                llThumbnail.setAdapter(new ThumbnailAdapter());
            }
        }.execute();
    }

    /**
     * 获取视频时长
     */
    private long extractDuration(String path) {
        // The duration metadata is milliseconds as text; if it is absent, Long.parseLong(null)
        // throws NumberFormatException.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        Log.e("TAG", "" + duration);
        return Long.parseLong(duration);
    }

    /**
     * Preparation is asynchronous and the video size is known only in the prepared callback, so
     * layout and thumbnail loading start there; a setup exception is printed and the screen is
     * left without playback.
     */
    private void preparePlayer(SurfaceTexture surfaceTexture) {
        try {
            player = new MediaPlayer();
            player.setDataSource(videoPath);
            Surface s = new Surface(surfaceTexture);
            player.setSurface(s);
            player.setLooping(true);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    videoWidth = player.getVideoWidth();
                    videoHeight = player.getVideoHeight();
                    // Playback starts and is paused 300 ms later, leaving the preview on an early
                    // frame.
                    player.start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    player.pause();
                                }
                            });
                        }
                    }, 300);

                    layoutPreview();
                    loadThumbnails();
                }
            });
            player.prepareAsync();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    clipVideoPlay.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // player is still null if the surface never became available.
        if (player != null) player.release();
    }

    /**
     * Each cell is widened to thumbnailWidth, a tenth of the screen.
     */
    public class ThumbnailHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnailImage;

        public ThumbnailHolder(View itemView) {
            super(itemView);
            thumbnailImage = (ImageView) itemView.findViewById(R.id.thumbnailImg);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) thumbnailImage.getLayoutParams();
            layoutParams.width = thumbnailWidth;
            thumbnailImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shows one cell per decoded frame in order; setImageBitmap with a null frame leaves that cell
     * empty.
     */
    public class ThumbnailAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createThumbnailHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindThumbnailHolder((ThumbnailHolder) holder, position);
        }

        public ThumbnailHolder createThumbnailHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.thumbnail_img, parent, false);
            return new ThumbnailHolder(view);
        }

        public void bindThumbnailHolder(ThumbnailHolder holder, int position) {
            holder.thumbnailImage.setImageBitmap(thumbnails.get(position));
        }

        @Override
        public int getItemCount() {
            return thumbnails.size();
        }
    }

    //---------------------------- Generate Thumbnail ---------------------------------------
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Expects msg.arg1 as the index of a currently attached child and msg.obj as a Bitmap;
            // if either is missing, nothing changes.
            ImageView childAt = (ImageView) llThumbnail.getChildAt(msg.arg1);
            Bitmap bitmap = (Bitmap) msg.obj;
            if (childAt != null && bitmap != null) {
                childAt.setImageBitmap(bitmap);
            }
        }
    };
}
