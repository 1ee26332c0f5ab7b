/*
 * Shows a paged list of time capsules fetched from the capsule list endpoint, and lets the user
 * add a capsule by taking a photo or by opening TimeLeftActivity. An XRecyclerView's
 * pull-to-refresh and load-more callbacks call loadCapsules for page 1 or the next page. Each
 * response fills the shared capsules list, and refreshAdapter creates the adapter once and
 * afterwards only notifies it. A captured photo goes through takeSuccess to uploadImage, whose
 * OkHttp callback posts a Message to handler so the toast and list refresh run on the main thread.
 * An OK result from TimeLeftActivity with the stored request code also refreshes the list.
 */
package com.taltatec.sq.activity.me.time;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.capsule.CapsuleListAdapter;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CapsuleListBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeCapsulteActivity extends BaseImageActivity implements View.OnClickListener {

    @Bind(R.id.nRecyclerView)
    XRecyclerView mRecyclerView;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.empty)
    RelativeLayout empty;
    @Bind(R.id.camera)
    TextView camera;
    @Bind(R.id.edit_everyone)
    TextView editEveryone;
    /**
     * The same list object is passed to the adapter when it is created; loadCapsules clears it on
     * refresh and appends each page's items to it.
     */
    ArrayList capsules = new ArrayList();
    private CapsuleListAdapter adapter;
    /**
     * 1-based page number, reset to 1 on refresh and incremented before each load-more request.
     */
    private int page = 1;
    private LoadingDialog loadingDialog;
    /**
     * Sent with the TimeLeftActivity intent and matched again in onActivityResult to recognise
     * that screen's result.
     */
    private int requestCode=5;
    /**
     * Taken from the "refresh" extra, or -1 when absent; TimeDayActivity opens this screen with 5,
     * which makes a refresh post a "SpaceUpdate" event.
     */
    private int refreshType;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initRecyclerView();
        camera.setOnClickListener(this);
        editEveryone.setOnClickListener(this);
        refreshType = getIntent().getIntExtra("refresh",-1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_capsulte;
    }

    /**
     * 列表初始化
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));

        // Refresh loads page 1 with loadType 0, which replaces the list. Load more increments page
        // first (1 becomes 2 on the first call) and uses loadType 1, which appends.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadCapsules(page, 0);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadCapsules(page, 1);
            }
        });

        // Tapping the empty layout acts as a retry and reloads page 1 as a refresh.
        View view = findViewById(R.id.empty);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadCapsules(page, 0);

            }
        });

        mRecyclerView.setEmptyView(view);
        // Starts the first page-1 load through the refresh callback; the progress dialog shown
        // next is dismissed in refreshAdapter once a response arrives.
        mRecyclerView.refresh();
        showProgressDialog(null);
    }

    /**
     * Posts the account, page and a page size of 10 as JSON. loadType 0 means a refresh that
     * replaces the list; any other value appends to it. The page parameter shadows the field.
     */
    private void loadCapsules(final int page, final int loadType) {
        JsonParams.JsonMap jm = new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("page", page)
                .putIfValid("pagesize", 10);
        String jsonStr = JsonParams.toJsonOrEmpty(jm);
        postJson(ApiUrls.CAPSULE_LIST_URL, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(final String inputStr) {
                // The matching refresh or load-more indicator is ended before parsing, so it stops
                // whatever the response contains.
                if (loadType == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }

                try {
                    JSONObject jb = new JSONObject(inputStr);
                    // A missing status defaults to "0", so only an explicit "1" is treated as
                    // success.
                    String status = jb.optString("status", "0");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        CapsuleListBean capsuleListBean;
                        capsuleListBean = gson.fromJson(inputStr, CapsuleListBean.class);
                        if (capsuleListBean != null) {
                            List<CapsuleListBean.CapsuleInfoBean> listDatas = capsuleListBean.getCapsuleInfo();
                            // On refresh the old items are cleared before the new page is added,
                            // and a "SpaceUpdate" event is posted only when this screen was opened
                            // with refresh 5.
                            if (loadType == 0) {

                                if (refreshType==5){
                                    EventBus.getDefault().post(new MessageEvent("SpaceUpdate"));
                                }

                                capsules.clear();
                            }

                            if (listDatas != null) {
                                capsules.addAll(listDatas);
                                // A page shorter than the requested 10 marks the end of the data.
                                // For example, 7 items turns load-more off; a full page of 10
                                // leaves it on for another request.
                                if (listDatas.size() < 10) {
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                            refreshAdapter();

                        }
                    }else {
                        // A non-success status still goes through refreshAdapter so the progress
                        // dialog closes.
                        refreshAdapter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onCancel(String msgToUser) {
                refreshAdapter();
            }
        });

    }

    /**
     * The null check covers calls that arrive after unbind. The first call builds the adapter with
     * mode 0 and a listener that does nothing; later calls only notify it of changes.
     */
    private void refreshAdapter() {
        if (mRecyclerView != null) {
            dismissProgressDialog();
            if (adapter == null) {
                adapter = new CapsuleListAdapter(activity, capsules, 0);
                adapter.setListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View view, int position, String datas) {

                    }
                });
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The camera button enables compression capped at MAX_FILE_SIZE and captures to a temporary
     * URI, with the result delivered to takeSuccess. The edit button opens TimeLeftActivity for a
     * result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera:
                CompressConfig config = new CompressConfig.Builder().setMaxSize(MAX_FILE_SIZE).create();
                getTakePhoto().onEnableCompress(config, true);
                getTakePhoto().onPickFromCapture(createTempImageUri());
                break;

            case R.id.edit_everyone:
                startActivityForResult(new Intent(activity, TimeLeftActivity.class), requestCode);
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uses the compressed path, since compression was enabled before the capture started.
        String path = result.getImage().getCompressPath();

        File file = new File(path);
        uploadImage(file);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for this screen's request code triggers a refresh, and only while the
        // views are still bound.
        if (resultCode== Activity.RESULT_OK&&requestCode==this.requestCode&&mRecyclerView!=null){
            mRecyclerView.refresh();
        }
    }

    /**
     * Builds a multipart form with the account, type "0" and the image under "fileName[1]" as
     * image/png, then sends it asynchronously on a new OkHttpClient. The OkHttp callbacks run off
     * the main thread, so their outcome is handed to handler as arg1.
     */
    private void uploadImage(File file) {

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("account", getAccount())
                .addFormDataPart("type", "0");

        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        builder.addFormDataPart("fileName[1]", file.getName(), fileBody);

        MultipartBody requestBody = builder.build();

        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.CAPSULE_UPLOAD_URL)
                .post(requestBody)
                .build();

        OkHttpClient client = new OkHttpClient();

        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.arg1 = 0;
                // arg1 0 tells handler the upload failed.
                handler.sendMessage(msg);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {

                    String uploadImage = response.body().string();

                    Logger.logError(uploadImage);
                    JSONObject js = new JSONObject(uploadImage);
                    Message msg = new Message();
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Status "1" maps to arg1 1; any other status maps to 0.
                    if (js.optString("status", "0").equals("1")) {
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created while the activity is constructed, so handleMessage runs on the main thread. arg1 1
     * shows the success toast and refreshes the list so the new capsule appears; any other value
     * shows a toast without refreshing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (msg.arg1 == 1) {
                ToastUtils.showToast(activity, "拍照上传成功，神秘地等待开启吧");
                if (mRecyclerView != null) {
                    mRecyclerView.refresh();
                }
            } else {
                ToastUtils.showToast(activity, "");
            }
        }
    };

}
