/*
 * Drives a request form with four parts: one editable row per parameter of the ReqestVipBean
 * passed in the fragment arguments, a department choice that sets level and money, a remark, and
 * up to three images in a draggable grid. On submit every parameter must be non-empty. The images
 * are then compressed one at a time with Luban, and each result is appended to compressedFiles.
 * When the last one arrives, the whole form is posted as multipart through OkHttp. The network
 * callback hands the response status and message to handler, which toasts the message and, on
 * status 1, shows a notice whose button finishes the host activity.
 */
package com.taltatec.sq.fragment.moneycenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.activity.me.myasson.InputRequestVipAcivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.base.SelectPictureActivity;
import com.taltatec.sq.model.ReqestVipBean;
import com.taltatec.sq.model.nb2.PramsValue;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DeletableListPopup;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.CustomDialog;
import com.taltatec.sq.view.DragGridView;
import com.taltatec.sq.view.MyListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class SingleFragment extends BaseFragment {
    @Bind(R.id.myListView)
    MyListView myListView;
    @Bind(R.id.level_sel)
    TextView levelSel;
    @Bind(R.id.elevel_sel)
    TextView elevelSel;
    @Bind(R.id.remark)
    EditText remark;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.dragGridView)
    DragGridView dragGridView;

    /**
     * Grid adapter over imagePaths; it is replaced by a fresh instance after each picker result,
     * which also drops any edit mode.
     */
    private DragAdapter dragAdapter;

    /**
     * One dialog spans the whole submit: compressAndUpload creates it only when none is showing.
     * It is dismissed on a compression error, a network failure, a parsed or unparsable response,
     * or in handler.
     */
    private LoadingDialog loadingDialog;

    /**
     * Set in onDataLoaded from the "data" argument; it supplies the parameter names and the
     * department list, so showLevelPicker needs onDataLoaded to have run first.
     */
    private ReqestVipBean vipBean;

    /**
     * Sent as the "level" form part; it starts at 5 and becomes the id of the department picked in
     * showLevelPicker.
     */
    private int level =5;
    /**
     * The same list object the grid adapter holds as paths, so adding, removing or reordering here
     * changes the grid once the adapter is notified.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Filled in order by the compression callbacks. Its size doubles as the index of the next
     * image to compress, and it is cleared only when a pass starts at position 0.
     */
    List<File> compressedFiles = new ArrayList<>();

    /**
     * Price of the picked department, sent as "money"; it stays 0 if no department is chosen.
     */
    private int money = 0;

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public void onDataLoaded(String data) {

        // The data argument is unused; the bean comes from the arguments instead. Each of its
        // parameters gets a PramsValue with an empty value, so submit is refused until every row
        // has been filled.
        vipBean = (ReqestVipBean) getArguments().getSerializable("data");

        for (ReqestVipBean.ParamArrayBean paramArrayBean : vipBean.getParamArray()) {
            paramValues.add(new PramsValue(paramArrayBean.getName(), "", 0));
        }

        myListView.setAdapter(new ParamAdapter());
        remark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        initDragGrid();

    }


    /**
     * Installs the grid over imagePaths and wires drag and tap handling. Trailing add and delete
     * slots are told apart from image positions by comparing against paths.size() and getCount().
     */
    private void initDragGrid() {
        dragAdapter = new DragAdapter(activity, imagePaths);
        dragGridView.setAdapter(dragAdapter);
        dragGridView.setOnChangeListener(new DragGridView.OnChangeListener() {
            @Override
            public void onItemSwap(int fromPosition, int toPosition) {
                // Read before the list is reordered and written back at toPosition, or at the end past the
                // list, after the move.
                String path = (String) dragAdapter.getItem(fromPosition);
                // Inside the list the two entries trade places; a target past the end moves the
                // dragged path to the last index instead. E.g. [a,b,c] dragged from 0 to 2 gives
                // [c,b,a].
                if (toPosition < imagePaths.size()) {
                    Collections.swap(imagePaths, fromPosition, toPosition);
                } else {
                    imagePaths.add(imagePaths.remove(fromPosition));
                }
                imagePaths.set(Math.min(toPosition, imagePaths.size() - 1), path);
                dragAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean canDrag(int position) {
                // Blocks the last two positions. E.g. with 2 images getCount is 4, so positions 2
                // and 3, the add and delete slots, cannot be dragged.
                return !(position == dragAdapter.getCount() - 1 || position == dragAdapter.getCount() - 2);
            }
        });
        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DragAdapter adapter = (DragAdapter) parent.getAdapter();
                // With fewer than 3 images the last slot is the add button. It opens the picker
                // capped at 3 in total and passes how many images are already chosen; the result
                // returns through onActivityResult with request code 100. E.g. with 1 image
                // getCount is 3, and a tap on position 2 opens the picker.
                if (adapter.paths.size() < 3 && (position == parent.getCount() - 1)) {
                    Intent intent = new Intent();
                    intent.setClass(activity, SelectPictureActivity.class);
                    intent.putExtra("intent_max_set", 3);
                    intent.putExtra("intent_max_num", imagePaths.size());
                    startActivityForResult(intent, 100);
                    return;
                }
                // a tap on one of the trailing slots toggles delete mode
                if (position >= adapter.paths.size()) {
                    // Flips the delete badges on every image cell; notifyDataSetInvalidated
                    // redraws all cells so getView picks up the new editMode.
                    adapter.setEditMode(!adapter.isEditMode());
                    adapter.notifyDataSetInvalidated();
                    return;
                }

                String path = (String) adapter.getItem(position);
                if (adapter.isEditMode()) {
                    // getItem(0) is non-null only when at least one image exists. remove(Object)
                    // drops the first path equal to the tapped one, and setPaths re-points the
                    // adapter at imagePaths and redraws.
                    if (adapter.getItem(0) != null) {
                        imagePaths.remove(path);
                        adapter.setPaths(imagePaths);
                        if (imagePaths.size() == 0) {

                        }
                    }
                } else {
                    // Outside edit mode a tap opens the viewer at the tapped index over the full
                    // list; the cast holds because imagePaths is created as an ArrayList and never
                    // reassigned.
                    ImageActivity.startAtPosition(activity, position, (ArrayList<String>) imagePaths);
                }


            }
        });

    }

    @Override
    public void initData() {
        // Submit validates paramValues and the picker reads vipBean, and both are filled in
        // onDataLoaded.
        elevelSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLevelPicker();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting at 0 clears compressedFiles, so each submit compresses every image
                // afresh.
                compressAndUpload(0);
            }
        });
    }

    private void showLevelPicker() {

        // Names are copied in list order, so the position picked in the popup indexes the same
        // department in departments.
        final List<ReqestVipBean.ListdepartBean> departments = vipBean.getListdepart();
        String[] levels = new String[departments.size()];
        int i = 0;
        for (ReqestVipBean.ListdepartBean department : departments) {
            levels[i] = department.getName();
            i++;
        }
        new DeletableListPopup(activity, new DeletableListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelect(AdapterView<?> parent, View view, int position, long id, String string) {
                // Shows the chosen name and keeps that department's id and money for the upload.
                elevelSel.setText(string);
                level= departments.get(position).getId();
                money = departments.get(position).getMoney();
            }
        }, 0, levels).show(elevelSel);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_single;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    // Only request 100 with RESULT_OK is handled. The returned "paths" are
                    // appended, and a new adapter over the same imagePaths is installed, so the
                    // grid rebuilds with edit mode off.
                    ArrayList<String> list = data.getStringArrayListExtra("paths");
                    imagePaths.addAll(list);
                    dragAdapter = null;
                    dragAdapter = new DragAdapter(activity, imagePaths);
                    dragGridView.setAdapter(dragAdapter);
                }
                break;

        }
    }

    // Compresses the images one by one, then uploads all of them together with the form.
    private void compressAndUpload(final int position) {
        // Runs once per image: the first call has position 0, and each compression result calls it
        // again with the next index. Validation stops the submit at the first empty parameter,
        // before any dialog appears.
        for (PramsValue paramValue : paramValues) {
            if (TextUtils.isEmpty(paramValue.paramvalue)) {
                ToastUtils.showToastAt(activity, "请填写" + paramValue.name, Gravity.CENTER, 0, 0);
                return;
            }

        }
        // Later calls in the same pass find the dialog already showing and keep it rather than
        // stacking another.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setLoadingText("正在提交");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
        if (position == 0) {
            compressedFiles.clear();
        }

        // total is the image count at the start of this step; the pass ends once compressedFiles
        // reaches it.
        if (imagePaths.size() > 0) {
            final int total = imagePaths.size();
            try {
                final File file = new File(imagePaths.get(position));
                if (file != null) {
                    // Compression runs on the io scheduler and delivers on the Android main
                    // thread. On error the dialog is dismissed and an empty Observable replaces
                    // the result, so the subscriber never runs and nothing is uploaded.
                    top.zibin.luban.Luban.get(activity).load(file).putGear(top.zibin.luban.Luban.THIRD_GEAR).asObservable()
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            })
                            .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                                @Override
                                public Observable<? extends File> call(Throwable throwable) {
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    return Observable.empty();
                                }
                            })
                            .subscribe(new Action1<File>() {
                                @Override
                                public void call(File file) {

                                    compressedFiles.add(file);

                                    // E.g. with 3 images: after image 0 the size is 1, so index 1
                                    // is compressed, then index 2. At size 3 the files are
                                    // uploaded in their original order.
                                    if (compressedFiles.size() >= total) {

                                        uploadFiles(compressedFiles);


                                    } else {
                                        compressAndUpload(compressedFiles.size());
                                    }
                                }


                            });
                }
            } catch (Exception e) {

            } finally {

            }


        } else {
            // With no images the upload carries only the form fields, since compressedFiles was
            // cleared at position 0.
            uploadFiles(compressedFiles);
        }

    }

    /**
     * The host must be an InputRequestVipAcivity, since its assonId and getAccount() fill the
     * first two fields. paramList is the JSON of every PramsValue, stype is fixed at "2", and
     * level and money go as decimal strings.
     */
    private void uploadFiles(List<File> compressedFiles) {


        MultipartBody.Builder aBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("Asson_Id", ((InputRequestVipAcivity) activity).assonId)
                .addFormDataPart("account", ((InputRequestVipAcivity) activity).getAccount())
                .addFormDataPart("paramList", new Gson().toJson(paramValues))
                .addFormDataPart("stype", "2")
                .addFormDataPart("level", level+"")
                .addFormDataPart("money", money+"")
                .addFormDataPart("remark", remark.getText().toString().trim());
        MediaType mediaType = MediaType.parse("image/png");
        MediaType gifType = MediaType.parse("image/gif");

        for (int i=0; i<compressedFiles.size(); i++) {

            Logger.logError("gif = " + compressedFiles.get(i).getAbsolutePath());


            // Paths ending in ".gif" are sent as image/gif and all others as image/png. Parts are
            // numbered from 1, as fileName[1], fileName[2] and so on.
            RequestBody fileBody = compressedFiles.get(i).getAbsolutePath().endsWith(".gif") ? RequestBody.create(gifType, compressedFiles.get(i)) : RequestBody.create(mediaType, compressedFiles.get(i));
            aBuilder.addFormDataPart("fileName[" + (i + 1) + "]", compressedFiles.get(i).getName(), fileBody);
        }
        final MultipartBody requestBody = aBuilder.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")

                .url(ApiUrls.uploadUrl)
                .post(requestBody)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        // enqueue runs the callbacks on OkHttp's own thread, which is why the result is passed to
        // handler rather than shown here.
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the dialog; no message is shown.
                loadingDialog.dismiss();
            }


            @Override
            public void onResponse(Call call, Response response) {
                try {

                    String json = response.body().string();
                    Logger.logError(json);
                    // optString and optInt return "" and 0 when a key is absent, so a reply
                    // without status is never treated as success. A body that is not JSON only
                    // closes the dialog.
                    JSONObject jsonObject = new JSONObject(json);
                    loadingDialog.dismiss();
                    Message message = new Message();
                    message.obj = jsonObject.optString("infoMsg");
                    message.arg1 = jsonObject.optInt("status");
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                }

            }
        });
    }

    /**
     * One entry per bean parameter, in the same order as the rows. The rows write into it
     * directly, submit checks it, and it goes out as the paramList JSON.
     */
    private ArrayList<PramsValue> paramValues = new ArrayList<>();


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // onResponse may already have closed the dialog, hence the isShowing check.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Toast.makeText(activity, "" + msg.obj, Toast.LENGTH_SHORT).show();
            // Status 1 means the request was accepted: a one-button notice appears, and its button
            // closes the notice and finishes the host, which must be an InputRequestVipAcivity for
            // the cast.
            if (msg.arg1 == 1) {
                new AlertDialogHelper().showChoice(activity, "提示", "您已成功提交申请，请耐心等待管理员审核", "知道了", new AlertDialogHelper.OnDialogButtonListener() {
                    @Override
                    public void onClick(int btn, CustomDialog customDialog) {
                        customDialog.dismiss();
                        ((InputRequestVipAcivity)activity).finish();
                    }
                });
            }
        }
    };

    /**
     * Grid adapter for the chosen images plus trailing add and delete slots. paths is the caller's
     * list itself, and editMode decides whether image cells show their delete badge.
     */
    class DragAdapter extends BaseAdapter {
        public List<String> paths;
        private Context context;
        private boolean editMode = false;

        public DragAdapter(Context context, List<String> paths) {
            this.paths = paths;
            this.context = context;
        }

        // trailing slots for the add and delete buttons
        @Override
        public int getCount() {
            // E.g. 0 images gives 1 (add only), 1 or 2 images give size + 2 (add and delete), and
            // 3 or more give size + 1.
            if (paths.size() < 3 && paths.size() > 0) {
                return paths.size() + 2;
            }
            return paths.size() + 1;

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for the trailing slots, which is how getView and the click handler tell
            // them apart from images.
            return position >= paths.size() ? null : paths.get(position);
        }

        public boolean isEditMode() {
            return editMode;
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled through the tag holder, so the code below always sets both the
            // badge visibility and the image, undoing whatever a previous position left.
            ImageHolder holder;
            final String item = (String) getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.draggridview_items, null);
                holder = new ImageHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.dragGridView_image);
                holder.deleteView = (ImageView) convertView.findViewById(R.id.dragGridView_del);
                convertView.setTag(holder);
            } else {
                holder = (ImageHolder) convertView.getTag();
            }

            if (isEditMode()) {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.INVISIBLE);
            }

            if (item != null) {
                Logger.logError("map position = " + position);
                ImageLoader2.loadImage(context, item, holder.imageView);

            } else {
                holder.deleteView.setVisibility(View.GONE);
                // The last slot shows the delete icon once 3 or more images exist, and the add
                // icon below that; any other trailing slot shows the delete icon.
                if (position == getCount() - 1) {
                    if(paths.size()>=3){
                        holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                    }else{
                        holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add));
                    }

                } else if (position == getCount() - 2) {
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                } else {
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                }
            }
            return convertView;
        }

        /**
         * Re-points the adapter at a list and redraws; the fragment passes imagePaths itself.
         */
        public void setPaths(List<String> paths) {
            this.paths = paths;
            notifyDataSetChanged();
        }
    }

    class ImageHolder {

        public ImageView imageView;
        public ImageView deleteView;
    }

    /**
     * Rows for paramValues. Each getView inflates a fresh row instead of reusing convertView, so
     * listeners added for one position never act on a row shown for another.
     */
    class ParamAdapter extends BaseAdapter {
        ParamHolder holder = null;


        @Override
        public int getCount() {
            return paramValues.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Index of the row last touched, starting at 0. getView requests focus for that row
         * whenever it is rebuilt, so the field being typed in keeps focus after a redraw.
         */
        int focusedPosition = 0;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            convertView = View.inflate(activity, R.layout.adapter_vip_request, null);
            holder = new ParamHolder(convertView);
            // The row whose name is exactly "性别" cannot be typed into: focus is turned off, and a
            // tap opens a two-button choice instead.
            if (paramValues.get(position).name.equals("性别")) {
                holder.valueView.setFocusable(false);
                holder.valueView.setText(paramValues.get(position).paramvalue);
                holder.nameView.setText(paramValues.get(position).name);
                holder.valueView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final EditText editText = (EditText) v;
                        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_sex, null);
                        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.perfercted_radiogroun);

                        RadioButton perferctedMen = (RadioButton) view.findViewById(R.id.perfercted_men);
                        RadioButton perferctedWomen = (RadioButton) view.findViewById(R.id.perfercted_women);
                        Logger.logError(editText.getText().toString().trim() + " ------------------1");
                        // Only "男" or "女" preselects a button; empty text leaves both
                        // unchecked.
                        if (editText.getText().toString().trim().equals("男")) {
                            perferctedMen.setChecked(true);
                        } else if (editText.getText().toString().trim().equals("女")) {
                            perferctedWomen.setChecked(true);
                        }
                        final AlertDialog dialog = new AlertDialog.Builder(SingleFragment.this.activity)
                                .setTitle("性别").setView(view).show();

                        // Picking a button writes the choice into both the model and the field,
                        // then closes the dialog; the field's TextWatcher stores the same value
                        // again.
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                if (checkedId == R.id.perfercted_men) {
                                    paramValues.get(position).paramvalue = "男";
                                    editText.setText("男");
                                } else {
                                    paramValues.get(position).paramvalue = "女";
                                    editText.setText("女");
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                });

            } else if (paramValues.get(position).name.contains("电话")) {
                // Rows whose name contains "电话" get the phone keypad; all other rows keep the
                // input type they were inflated with.
                holder.valueView.setText(paramValues.get(position).paramvalue);
                holder.nameView.setText(paramValues.get(position).name);
                holder.valueView.setInputType(InputType.TYPE_CLASS_PHONE);
            } else {
                holder.valueView.setText(paramValues.get(position).paramvalue);
                holder.nameView.setText(paramValues.get(position).name);
            }
            if (position == focusedPosition) {
                holder.valueView.requestFocus();
            }

            holder.valueView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the finger lifting updates focusedPosition; returning false lets the
                    // EditText still handle the touch.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        focusedPosition = position;
                    }
                    return false;
                }
            });
            holder.valueView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit is stored at this row's position in paramValues, which is what
                    // submit validates and serializes.
                    paramValues.get(position).paramvalue = s.toString();
                }
            });

            return convertView;
        }

        class ParamHolder {


            public TextView nameView;
            public EditText valueView;

            public ParamHolder(View convertView) {
                // Looks up the name label and the value field in one inflated row.
                nameView = (TextView) convertView.findViewById(R.id.name);
                valueView = (EditText) convertView.findViewById(R.id.et_paramvalue);
            }


        }
    }
}
