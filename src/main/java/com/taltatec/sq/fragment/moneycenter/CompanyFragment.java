/*
 * Collects a form and posts it as a multipart request: one text row per unit from the bean in the
 * fragment arguments, a department choice that sets level and fee, a remark, and up to three
 * images. onDataLoaded fills paramValues and sets up the list and the image grid, and initData
 * wires the department picker and the submit button; showDepartPicker reads requestBean, so it
 * relies on onDataLoaded having run. Submitting validates the rows, compresses the images one
 * after another through uploadImages, and hands them to submitRequest, whose OkHttp callback
 * forwards status and message to resultHandler for display. imagePaths is the same list object the
 * grid adapter shows, and paramValues is written by the row editors and read at submit.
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
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import top.zibin.luban.Luban;

public class CompanyFragment extends BaseFragment {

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
     * Defaults sent as level and money when no department is picked; showDepartPicker overwrites
     * both from the chosen entry.
     */
    private int levelId = 5;
    private int money = 0;

    /**
     * Image file paths in grid order; the same list instance is handed to every ImageGridAdapter,
     * so a change here is what the grid shows after a notify.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Filled by the compression chain, and each image is compressed only after the previous one
     * finishes, so the order here matches imagePaths.
     */
    List<File> compressedFiles = new ArrayList<>();
    /**
     * Holds one entry per unit in requestBean, in the same order as the ParamAdapter rows; the row
     * editors write values into it and submitRequest serializes it as paramList.
     */
    ArrayList<PramsValue> paramValues = new ArrayList<>();
    private ReqestVipBean requestBean;
    private ImageGridAdapter imageAdapter;
    private LoadingDialog loadingDialog;


    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public void onDataLoaded(String tag) {

        initDragGrid();

        // Requires a Serializable ReqestVipBean under the "data" key in the arguments; both the
        // rows and the department picker read it.
        requestBean = (ReqestVipBean) getArguments().getSerializable("data");

        // Each unit starts as a row with an empty value, so submission stays blocked until every
        // row has been filled in.
        for (ReqestVipBean.ListunitBean listunitBean : requestBean.getListunit()  ) {
            paramValues.add(new PramsValue(listunitBean.getName(),"",1));
        }
        // Caps the remark at 100 characters, whether typed or pasted.
        remark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        myListView.setAdapter(new ParamAdapter());
    }

    private void initDragGrid() {
        imageAdapter = new ImageGridAdapter(activity, imagePaths);

        dragGridView.setAdapter(imageAdapter);
        dragGridView.setOnChangeListener(new DragGridView.OnChangeListener() {

            // Moves the dragged image. A target inside the image list swaps the two entries; a
            // target past the last image, on a button cell, moves the image to the end. Writing
            // fromKey at the clamped target then leaves it at the drop spot. Example: paths [a,b]
            // dragged from 0 to 2 become [b,a], and set(1, a) keeps a last.
            @Override
            public void onItemSwap(int fromPosition, int toPosition) {
                // Read before the list changes, because afterwards fromPosition may hold a
                // different path.
                String fromKey = (String) imageAdapter.getItem(fromPosition);

                if (toPosition < imagePaths.size()) {
                    Collections.swap(imagePaths, fromPosition, toPosition);
                } else {
                    imagePaths.add(imagePaths.remove(fromPosition));
                }
                imagePaths.set(Math.min(toPosition, imagePaths.size() - 1), fromKey);

                imageAdapter.notifyDataSetChanged();
            }

            // The last two grid positions refuse drags; with one or two images these are the
            // delete cell and the add cell.
            @Override
            public boolean canDrag(int position) {
                return !(position == imageAdapter.getCount() - 1 || position == imageAdapter.getCount() - 2);
            }
        });

        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // The adapter is taken from the view because onActivityResult replaces
                // imageAdapter with a new instance.
                ImageGridAdapter adapter = (ImageGridAdapter) arg0.getAdapter();
                // The add cell exists only while fewer than three images are held, and it is
                // always the last cell. Example: with two images the grid has four cells, and
                // position 3 opens the picker.
                if (adapter.paths.size() < 3 && position == arg0.getCount() - 1) {
                    Intent i = new Intent();

                    i.setClass(activity, SelectPictureActivity.class);
                    // The picker receives the cap of three and how many images are already held;
                    // its result comes back in onActivityResult under request code 100.
                    i.putExtra("intent_max_set", 3);
                    i.putExtra("intent_max_num", imagePaths.size());

                    startActivityForResult(i, 100);
                } else {
                    // Any non-image cell that reaches here toggles delete mode;
                    // notifyDataSetInvalidated redraws every cell so each delete badge shows or
                    // hides.
                    if (position >= adapter.paths.size()) {
                        adapter.setEditMode(!adapter.isEditMode());
                        adapter.notifyDataSetInvalidated();
                    } else {
                        String key = (String) adapter.getItem(position);
                        // In delete mode a tap removes the tapped path from the shared list, and
                        // the getItem(0) check means at least one image exists. remove(Object)
                        // drops only the first equal string, so a duplicated path loses one copy
                        // per tap.
                        if (adapter.isEditMode()) {
                            if (adapter.getItem(0) != null) {
                                imagePaths.remove(key);
                                adapter.setPaths(imagePaths);
                                if (imagePaths.size() == 0) {
                                }
                            }
                        } else {
                            // Outside delete mode the tap opens the viewer at the tapped index
                            // over the full path list; the cast holds because imagePaths is
                            // initialized as an ArrayList.
                            ImageActivity.startAtPosition(activity, position, (ArrayList<String>) imagePaths);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        elevelSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDepartPicker();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission always starts at image index 0, which also clears any files left from
                // an earlier attempt.
                uploadImages(0);
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Picked paths are added after the existing ones.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<String> temps = intent.getStringArrayListExtra("paths");
            for (String key : temps) {
                imagePaths.add(key);
            }

            // The new adapter wraps the same list and starts with delete mode off, so picking
            // images also leaves delete mode.
            imageAdapter = null;
            imageAdapter = new ImageGridAdapter(activity, imagePaths);
            dragGridView.setAdapter(imageAdapter);

        }
    }

    /**
     * Shows each image path followed by control cells; one editMode flag makes every image cell
     * show its delete badge.
     */
    class ImageGridAdapter extends BaseAdapter {

        private Context context;
        private boolean editMode = false;
        public List<String> paths;

        public ImageGridAdapter(Context context, List<String> paths) {
            this.paths = paths;
            this.context = context;

        }

        // Extra cells after the images hold the add and delete buttons
        @Override
        public int getCount() {
            // Worked counts: 0 images give 1 cell (add), 2 images give 4 (two images, delete,
            // add), and 3 images give 4 (three images, delete), because at three the add cell is
            // dropped.
            return paths.size() < 3 && paths.size() > 0 ? paths.size() + 2 : paths.size() + 1;
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public Object getItem(int index) {
            // Control cells return null, which getView and the click handler use to tell them
            // apart from images.
            return index >= paths.size() ? null : paths.get(index);
        }

        public boolean isEditMode() {
            return editMode;
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }

        @Override
        public View getView(int arg0, View convertView, ViewGroup arg2) {
            ImageHolder itemView = null;
            String key = (String) getItem(arg0);

            // A holder is created once per new cell view and kept in its tag, so a recycled view
            // skips findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.draggridview_items, null);

                itemView = new ImageHolder();
                itemView.imageView = (ImageView) convertView.findViewById(R.id.dragGridView_image);
                itemView.delView = (ImageView) convertView.findViewById(R.id.dragGridView_del);

                convertView.setTag(itemView);
            } else {
                itemView = (ImageHolder) convertView.getTag();
            }

            // Badge visibility is set on every bind because a recycled view keeps whatever state
            // its previous item left.
            if (isEditMode())
                itemView.delView.setVisibility(View.VISIBLE);
            else
                itemView.delView.setVisibility(View.INVISIBLE);

            if (key != null) {
                Logger.logError("map position = " + arg0);
                ImageLoader2.loadImage(context,key,itemView.imageView);
            }else{
                // Control cells never show the badge. The last cell shows the add icon unless
                // three images are held, in which case it is the delete toggle; the second-to-last
                // control cell shows the delete icon.
                itemView.delView.setVisibility(View.GONE);
                if(arg0 == getCount() - 1){
                    if( paths.size() >= 3){
                        itemView.imageView
                                .setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                   }else{
                        itemView.imageView
                                .setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add));
                    }
                }else if(arg0 == getCount() - 2){
                    itemView.imageView
                            .setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                }else{
                    itemView.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                }
            }


            return convertView;
        }


        /**
         * Replaces the backing list and redraws; passing imagePaths itself, as the click handler
         * does, only triggers the redraw.
         */
        public void setPaths(List<String> paths) {
            this.paths = paths;
            notifyDataSetChanged();
        }

    }

    class ImageHolder {
        public ImageView imageView;
        public ImageView delView;
    }

    /**
     * One row per paramValues entry, each with a name label and an editor whose text is mirrored
     * back into that entry.
     */
    class ParamAdapter extends BaseAdapter {
        ParamHolder currentHolder = null;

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
         * Row whose editor was last released under a finger, starting at row 0; that row's editor
         * requests focus again whenever the list rebuilds its rows.
         */
        int touchedPosition = 0;
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            // Every call inflates a new row instead of reusing convertView, so each editor gets
            // exactly one touch listener and one TextWatcher, both bound to its own position.
            view = View.inflate(activity, R.layout.adapter_vip_request, null);
            currentHolder = new ParamHolder(view);
            // The row named 性别 is not typed into: its editor is made unfocusable, so a tap opens a
            // radio dialog instead of the keyboard.
            if (paramValues.get(position).name.equals("性别")) {
                currentHolder.valueEdit.setFocusable(false);
                currentHolder.valueEdit.setText(paramValues.get(position).paramvalue);
                currentHolder.nameView.setText(paramValues.get(position).name);
                currentHolder.valueEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final EditText text = (EditText) v;
                        final View sex = CompanyFragment.this.getActivity().getLayoutInflater().inflate(R.layout.layout_sex, null);
                        final RadioGroup radioGroup = (RadioGroup) sex.findViewById(R.id.perfercted_radiogroun);
                        final RadioButton men = (RadioButton) sex.findViewById(R.id.perfercted_men);
                        RadioButton women = (RadioButton) sex.findViewById(R.id.perfercted_women);
                        Logger.logError(text.getText().toString().trim() + " ------------------1");
                        // Only a current value preselects an option; empty text leaves both
                        // unchecked.
                        if (text.getText().toString().trim().equals("男")) {
                            men.setChecked(true);
                        } else if (text.getText().toString().trim().equals("女")) {
                            women.setChecked(true);
                        }
                        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("性别").setView(sex).show();
                        // The listener is attached after the preselection, so setChecked above
                        // does not fire it and close the dialog at once. Choosing an option writes
                        // both the entry and the field, then dismisses; any option other than the
                        // first counts as the second value.
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                if (checkedId == R.id.perfercted_men) {
                                    paramValues.get(position).paramvalue = "男";
                                    text.setText("男");
                                } else {
                                    paramValues.get(position).paramvalue = "女";
                                    text.setText("女");
                                }
                                dialog.dismiss();
                          }
                        });
                    }
                });
            } else if (paramValues.get(position).name.contains("电话")) {
                currentHolder.valueEdit.setText(paramValues.get(position).paramvalue);
                currentHolder.nameView.setText(paramValues.get(position).name);
                currentHolder.valueEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            }else{
                currentHolder.valueEdit.setText(paramValues.get(position).paramvalue);
                currentHolder.nameView.setText(paramValues.get(position).name);
            }
            if(position==touchedPosition) {
                currentHolder.valueEdit.requestFocus();
            }

            currentHolder.valueEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the finger lift records the row, and returning false lets the EditText
                    // still handle the touch, so it gains focus and places the cursor.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        touchedPosition = position;
                    }
                    return false;
                }
            });
            currentHolder.valueEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit, including text set by the gender dialog, lands in paramValues,
                    // so values survive rows being re-inflated and are what validation and
                    // paramList see.
                    paramValues.get(position).paramvalue = s.toString();
                }
            });


            return view;
        }

        class ParamHolder {
            public TextView nameView;
            public EditText valueEdit;

            public ParamHolder(View itemView) {
                nameView = (TextView) itemView.findViewById(R.id.name);
                valueEdit = (EditText) itemView.findViewById(R.id.et_paramvalue);
            }
        }
    }





    /**
     * Lists department names in the same order as requestBean's department list, so the popup
     * position indexes that list directly when the id and money are read. An empty list gives an
     * empty popup and leaves levelId and money unchanged.
     */
    private void showDepartPicker() {
        final List<ReqestVipBean.ListdepartBean> departs = requestBean.getListdepart();
        String data[] = new String[departs.size()];
        int index = 0;
        for (ReqestVipBean.ListdepartBean depart : departs) {
            data[index] = depart.getName();
            index++;
        }

        DeletableListPopup deletableListPopup = new DeletableListPopup(activity, new DeletableListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelect(AdapterView<?> parent, View view, int position, long id, String selectedString) {
                elevelSel.setText(selectedString);
                levelId = departs.get(position).getId();
                money = departs.get(position).getMoney();
            }
        }, 0, data);
        deletableListPopup.show(elevelSel);


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_company;
    }



    // Compresses the images one at a time, then submits once all are done
    private void uploadImages(int position) {
        // The first row with an empty value stops submission with a prompt naming it; this check
        // also reruns on each recursive call for later images.
        for (PramsValue pramsValue : paramValues) {
            if (TextUtils.isEmpty(pramsValue.paramvalue)) {
                ToastUtils.showToastAt(activity, "请填写" + pramsValue.name, Gravity.CENTER, 0, 0);
                return;
            }
        }




        // A dialog is created only when none is showing, so the recursive calls for later images
        // keep the first one instead of stacking new ones.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setLoadingText("正在提交");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }


        // Only the first call resets the list; later calls pass the current list size as position,
        // which is the index of the next image.
        if (position == 0) {
            compressedFiles.clear();
        }

        if (imagePaths.size() > 0) {
            // imageTotal is fixed from imagePaths on each call. Example: with three paths the
            // calls run for indexes 0, 1 and 2, and the third result brings the count to 3 and
            // submits.
            final int imageTotal = imagePaths.size();
            try {
                final File file = new File(imagePaths.get(position));
                if (file != null) {
                    // Compression runs on an io thread and results arrive on the main thread,
                    // where the list is appended and the next step starts. A failed compression is
                    // logged and the original file is used instead, so one failing image does not
                    // stop the chain.
                    Luban.get(activity)
                            .load(file)
                            .putGear(Luban.THIRD_GEAR)
                            .asObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            })
                            .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                                @Override
                                public Observable<? extends File> call(Throwable throwable) {
                                    return Observable.just(file);
                                }
                            })
                            .subscribe(new Action1<File>() {
                                @Override
                                public void call(File file) {
                                    compressedFiles.add(file);
                                    if (compressedFiles.size() >= imageTotal) {
                                        submitRequest(compressedFiles);
                                    } else {
                                        uploadImages(compressedFiles.size());
                                    }
                                }
                            });
                }

            } catch (Exception e) {

            }
        } else {
            // With no images the form is posted with no file parts.
            submitRequest(compressedFiles);
        }
    }

    /**
     * Builds the multipart form from the fragment state at call time; the host activity must be an
     * InputRequestVipAcivity, whose assonId and account are sent with it.
     */
    private void submitRequest(final List<File> compressedFiles) {

        // paramList is the JSON array of paramValues, and level and money go as decimal text, for
        // example "5" and "0" when no department was picked.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("Asson_Id", ((InputRequestVipAcivity) activity).assonId)
                .addFormDataPart("account", ((InputRequestVipAcivity) activity).getAccount())
                .addFormDataPart("paramList", new Gson().toJson(paramValues))
                .addFormDataPart("stype", "2")
                .addFormDataPart("level", "" + levelId)
                .addFormDataPart("money", "" + money)
                .addFormDataPart("remark", remark.getText().toString().trim());

        MediaType TYPE_PNG = MediaType.parse("image/png");
        MediaType TYPE_GIT = MediaType.parse("image/gif");
        RequestBody imageBody = null;
        // Each file part is typed by its path: a .gif suffix gives image/gif and anything else
        // image/png. Parts are numbered from 1, for example fileName[1] and fileName[2] for two
        // images.
        for (int i = 0; i < compressedFiles.size(); i++) {
            Logger.logError("gif = "+compressedFiles.get(i).getAbsolutePath());
            if(compressedFiles.get(i).getAbsolutePath().endsWith(".gif")){
                imageBody = RequestBody.create(TYPE_GIT,compressedFiles.get(i));
            }else{
                imageBody = RequestBody.create(TYPE_PNG,compressedFiles.get(i));
            }
            builder.addFormDataPart("fileName[" + (i + 1) + "]", compressedFiles.get(i).getName(), imageBody);
        }


        MultipartBody requestBody = builder.build();

        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.REQUEST_VIP)
                .post(requestBody)
                .build();

        OkHttpClient client = new OkHttpClient();
        // enqueue runs the call off the calling thread and invokes these callbacks on an OkHttp
        // worker thread, which is why the result goes through resultHandler before any toast or
        // dialog is shown.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    Logger.logError(json);
                    // status and infoMsg are read with the opt methods, so a missing key yields 0
                    // or an empty string instead of an exception, and a missing status never
                    // counts as success.
                    JSONObject resultJson = new JSONObject(json);
                    loadingDialog.dismiss();
                    Message message = new Message();
                    message.obj = resultJson.optString("infoMsg");
                    message.arg1 = resultJson.optInt("status");
                    resultHandler.sendMessage(message);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment, and handleMessage
     * runs there; arg1 carries the server status and obj its message text.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Toast.makeText(activity, "" + (String) msg.obj, Toast.LENGTH_SHORT).show();
            // Only status 1 shows the confirmation dialog, and acknowledging it closes the host
            // activity; any other status shows only the message toast.
            if (msg.arg1 == 1) {
                new AlertDialogHelper().showChoice(activity, "提示", "您已成功提交申请，请耐心等待管理员审核", "知道了",
                        new AlertDialogHelper.OnDialogButtonListener() {
                            @Override
                            public void onClick(int which, CustomDialog dialog) {
                                dialog.dismiss();
                                ((InputRequestVipAcivity) activity).finish();
                            }

                        });
            }
        }
    };
}
