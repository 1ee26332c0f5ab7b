/*
 * Builds and submits a request form. The user fills in editable rows, switches between two member
 * types, picks a level and adds pictures, and the form goes out as one multipart POST.
 * onDataLoaded reads a ReqestVipBean from the arguments to fill paramList and pick the default
 * level. The row adapter writes edits back into paramList, and onActivityResult brings picker
 * results into levelId, money and imagePaths. Submit runs compressAndUpload, which compresses the
 * pictures one by one before postRequest sends the form, and the reply reaches the screen through
 * messageHandler. The host activity must be an InputRequestVipAcivity, since postRequest and the
 * handler cast to it.
 */
package com.taltatec.sq.fragment.moneycenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import java.io.Serializable;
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

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import top.zibin.luban.Luban;

public class RequestAssonVipFragment extends BaseFragment {
    @Bind(R.id.typeName)
    TextView typeName;
    @Bind(R.id.typeNameHint)
    TextView typeNameHint;
    @Bind(R.id.myListView)
    MyListView myListView;
    @Bind(R.id.level_sel)
    TextView levelSel;
    @Bind(R.id.remark)
    EditText remark;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.dragGridView)
    DragGridView dragGridView;
    @Bind(R.id.elevel_sel)
    TextView elevelSel;
    /**
     * Created by compressAndUpload and closed by the network callback or by messageHandler.
     */
    private LoadingDialog loadingDialog;
    /**
     * Level id sent with the form; stays 5 if no level entry is named "普通会员" and the user never
     * picks one.
     */
    private int levelId = 5;
    /**
     * Picked picture paths in display order; the grid adapter holds this same list object, so
     * changes show after a notify.
     */
    private List<String> imagePaths = new ArrayList<>();
    private DragGridAdapter gridAdapter;
    /**
     * Set in onDataLoaded; openLevelPicker and showTypeDialog read it, so they depend on
     * onDataLoaded having run first.
     */
    private ReqestVipBean vipBean;

    /**
     * Renders one row per paramList entry, a name label plus an EditText, and keeps paramList in
     * step with what the user types.
     */
    class ParamListAdapter extends BaseAdapter {
        /**
         * Overwritten on every getView call and used only within that call.
         */
        ParamHolder holder = null;
        /**
         * Row last released by a touch, so getView can focus it again when rows are rebuilt; it
         * starts at 0, so the first row gets focus at first.
         */
        int touchPosition = 0;

        @Override
        public int getCount() {
            return paramList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows read paramList directly, so no item object is returned.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is never reused, so each row
            // gets its own EditText and listeners, with no watcher left over from another
            // position.
            View view = View.inflate(activity, R.layout.adapter_vip_request, null);
            holder = new ParamHolder(view);
            // The row named exactly "性别" is chosen from a two-option dialog instead of typed; rows
            // whose name contains "电话" get the phone keypad instead.
            if (paramList.get(position).name.equals("性别")) {
                // Not focusable, so a tap opens the dialog below rather than the keyboard.
                holder.valueView.setFocusable(false);
                holder.valueView.setText(paramList.get(position).paramvalue);
                holder.nameView.setText(paramList.get(position).name);
                holder.valueView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The click source is this row's EditText, cast back so the choice can be
                        // written into it.
                        final EditText et = (EditText) v;
                        View view1 = getActivity().getLayoutInflater().inflate(R.layout.layout_sex, null);
                        RadioGroup radiogroup = (RadioGroup) view1.findViewById(R.id.perfercted_radiogroun);
                        RadioButton jRadioButton = (RadioButton) view1.findViewById(R.id.perfercted_men);
                        RadioButton womenRadioButton = (RadioButton) view1.findViewById(R.id.perfercted_women);
                        Logger.logError(et.getText().toString().trim() + " ------------------1");
                        // Any other text, including empty, preselects nothing.
                        if (et.getText().toString().trim().equals("男")) {
                            jRadioButton.setChecked(true);
                        } else if (et.getText().toString().trim().equals("女")) {
                            womenRadioButton.setChecked(true);
                        }


                        final AlertDialog dialog = new AlertDialog.Builder(activity)
                                .setTitle("性别")
                                .setView(view1).show();
                        // The listener is set after the preselection above, so preselecting does
                        // not fire it. A later check writes the value into paramList and the
                        // field, then closes the dialog.
                        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                if (checkedId == R.id.perfercted_men) {
                                    paramList.get(position).paramvalue = "男";
                                    et.setText("男");
                                } else {
                                    paramList.get(position).paramvalue = "女";
                                    et.setText("女");
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                });


            } else if (paramList.get(position).name.contains("电话")) {
                holder.valueView.setText(paramList.get(position).paramvalue);
                holder.nameView.setText(paramList.get(position).name);
                holder.valueView.setInputType(InputType.TYPE_CLASS_PHONE);
            } else {
                holder.valueView.setText(paramList.get(position).paramvalue);
                holder.nameView.setText(paramList.get(position).name);
            }

            if (position == touchPosition) {
                holder.valueView.requestFocus();
            }
            holder.valueView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the release records the row; returning false in every case leaves the
                    // touch to the EditText, so it still takes focus and shows the cursor.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        touchPosition = position;
                        return false;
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
                    // Stores each edit in the entry for this position, so values survive adapter
                    // rebuilds and are what postRequest serializes; the gender dialog's setText
                    // also lands here.
                    paramList.get(position).paramvalue = s.toString();
                }
            });
            return view;
        }

        class ParamHolder {
            public TextView nameView;
            public EditText valueView;

            public ParamHolder(View convertView) {
                nameView = (TextView) convertView.findViewById(R.id.name);
                valueView = (EditText) convertView.findViewById(R.id.et_paramvalue);
            }
        }
    }

    /**
     * Stores the bean under "data", the key onDataLoaded reads back, so the fragment must be
     * created here for that read to find it.
     */
    public static RequestAssonVipFragment newInstance(ReqestVipBean requestVipBean) {
        RequestAssonVipFragment requestAssonVipFragment = new RequestAssonVipFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", requestVipBean);
        requestAssonVipFragment.setArguments(bundle);
        return requestAssonVipFragment;
    }

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    /**
     * Ignores s and builds the screen from the arguments: one empty type-0 entry per paramArray
     * element, a row adapter, a 100-character cap on remark, the type switcher, the default level
     * and the picture grid.
     */
    @Override
    public void onDataLoaded(String s) {

        myListView.setDividerHeight(0);
        vipBean = (ReqestVipBean) getArguments().getSerializable("data");
        for (ReqestVipBean.ParamArrayBean paramArrayBean : vipBean.getParamArray()) {
            paramList.add(new PramsValue(paramArrayBean.getName(), "", 0));
        }
        myListView.setAdapter(new ParamListAdapter());

        remark.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(100)
        });
        typeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDialog(typeName.getText().toString());
            }
        });
        // Runs before any level is picked, so levelId and money hold a value even if the user
        // submits without choosing.
        selectDefaultLevel();
        initDragGrid();
    }

    /**
     * Shows the level and unit price in elevelSel; the levelSel null check skips the update once
     * unbind has cleared the views.
     */
    private void showLevelPrice(String level, int price) {
        if (levelSel != null) {
            if (level.equals("普通会员")) {
                // For a price of 200 the text is the level name followed by "  200元/人  (默认)"; the
                // span covers the last four characters, the parenthesised marker.
                String s = String.format(level + "  %d元/人  (默认)", price);
                SpannableStringBuilder builder = new SpannableStringBuilder(s);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorAccentyellow));
                builder.setSpan(redSpan, s.length() - 4, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                elevelSel.setText(builder);
            } else {
                String s = String.format(level + "  %d元/人", price);
                elevelSel.setText(s);
            }
        }
    }

    /**
     * Sets up the picture grid over imagePaths. Taps are sorted by cell: the add tile, the delete
     * tile, or a picture.
     */
    private void initDragGrid() {
        gridAdapter = new DragGridAdapter(activity, imagePaths);
        dragGridView.setAdapter(gridAdapter);
        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DragGridAdapter adapter = (DragGridAdapter) parent.getAdapter();
                // With fewer than three pictures, the last cell is the add tile and opens the
                // picker with request code 100; the extras pass the cap of 3 and the number
                // already chosen.
                if (adapter.items.size() < 3 && position == parent.getCount() - 1) {
                    Intent intent = new Intent();
                    intent.setClass(activity, SelectPictureActivity.class);
                    intent.putExtra("intent_max_set", 3);
                    intent.putExtra("intent_max_num", imagePaths.size());
                    startActivityForResult(intent, 100);
                } else {
                    // Cells past the pictures are control tiles: with one or two pictures the
                    // delete tile is the second-to-last cell, and with three it is the last.
                    // Tapping it toggles delete mode and redraws every cell.
                    if (position >= adapter.items.size()) {
                        adapter.setDeleteMode(!adapter.isDeleteMode());
                        adapter.notifyDataSetInvalidated();
                        return;
                    }
                    String val = (String) adapter.getItem(position);
                    // In delete mode, a tap removes the first path equal to this cell's path;
                    // otherwise the viewer opens at this index over the whole list.
                    if (adapter.isDeleteMode()) {
                        if (adapter.getItem(0) != null) {
                            imagePaths.remove(val);
                            // Passes the same list object back, only to trigger
                            // notifyDataSetChanged.
                            adapter.setItems(imagePaths);
                            if (imagePaths.size() == 0) {
                            }
                        }
                    } else {
                        int currentPosition = position;
                        ImageActivity.startAtPosition(activity, currentPosition, (ArrayList<String>) imagePaths);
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
                openLevelPicker();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting at index 0 clears any files compressed by an earlier attempt.
                compressAndUpload(0);
            }
        });
    }

    /**
     * Sends the level list to VipLevelActivity with request code 1; onActivityResult reads the
     * chosen entry from "result".
     */
    private void openLevelPicker() {
        List<ReqestVipBean.ListdepartBean> listdepart = vipBean.getListdepart();
        Intent intent = new Intent(activity, VipLevelActivity.class).putExtra("data", (Serializable) listdepart);
        startActivityForResult(intent, 1);
    }

    private void selectDefaultLevel() {
        // Takes the first entry named exactly "普通会员". If none matches, levelId stays 5, money
        // stays 0 and elevelSel keeps its layout text.
        for (ReqestVipBean.ListdepartBean listdepartBean : vipBean.getListdepart()) {
            if (listdepartBean.getName().equals("普通会员")) {
                showLevelPrice(listdepartBean.getName(), listdepartBean.getMoney());
                levelId = listdepartBean.getId();
                money = listdepartBean.getMoney();
                break;
            }
        }
    }

    /**
     * Offers only the type not currently shown. If the label holds "个人会员" the offer is "单位会员"; for
     * any other text, including empty, it is "个人会员".
     */
    private void showTypeDialog(String typeStr) {
        String s1 = "个人会员", s2 = "单位会员";
        if ("个人会员".equals(typeStr)) {
            typeStr = s2;
        } else {
            typeStr = s1;
        }
        final String selectedType = typeStr;
        // The popup has a single item, so any selection means that one type.
        String[] items = new String[]{typeStr};
        DeletableListPopup popup = new DeletableListPopup(activity, new DeletableListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelect(AdapterView<?> parent, View view, int position, long id, String value) {
                typeName.setText(selectedType);
                // The hint uses the first two characters of the chosen type.
                typeNameHint.setText(String.format("提示:以%s身份进入社群", selectedType.substring(0, 2)));
                // Switching type discards every entered value. The list is rebuilt empty, from
                // paramArray as type 0 for "个人会员" or from listunit as type 1 otherwise. The new
                // adapter also resets the focused row to the first.
                paramList.clear();
                if ("个人会员".equals(selectedType)) {
                    for (ReqestVipBean.ParamArrayBean paramArrayBean : vipBean.getParamArray()) {
                        paramList.add(new PramsValue(paramArrayBean.getName(), "", 0));
                    }
                } else {
                    for (ReqestVipBean.ListunitBean listunitBean : vipBean.getListunit()) {
                        paramList.add(new PramsValue(listunitBean.getName(), "", 1));
                    }
                }
                myListView.setAdapter(new ParamListAdapter());
            }
        }, 0, items);
        popup.show(typeName);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_inputrequestvip;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    ArrayList<PramsValue> paramList = new ArrayList<>();


    /**
     * Shows picture thumbnails followed by control tiles; delete mode adds a badge to every
     * picture cell.
     */
    class DragGridAdapter extends BaseAdapter {
        public List<String> items;
        private Context context;
        private boolean deleteMode = false;

        public DragGridAdapter(Context context, List<String> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {

            // One or two pictures are followed by two tiles, delete then add, so two pictures give
            // 4 cells. No pictures give only the add tile (1 cell). Three or more give only a
            // delete tile, so three pictures give 4 cells.
            if (items.size() < 3 && items.size() > 0) {
                return items.size() + 2;
            } else {
                return items.size() + 1;

            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // Tile positions have no picture, so null marks them for getView and for the click
            // handler.
            if (position >= items.size()) {
                return null;
            }

            return items.get(position);
        }

        public boolean isDeleteMode() {
            return deleteMode;
        }

        public void setDeleteMode(boolean deleteMode) {
            this.deleteMode = deleteMode;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String iniMap = (String) getItem(position);
            ImageHolder holder = null;
            View view;
            // Reuses recycled cells, keeping their ImageHolder in the view tag.
            if (convertView == null)

            {
                view = LayoutInflater.from(context).inflate(R.layout.draggridview_items, null);
                holder = new ImageHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.dragGridView_image);
                holder.deleteView = (ImageView) view.findViewById(R.id.dragGridView_del);
                view.setTag(holder);

            } else

            {
                view = convertView;
                holder = (ImageHolder) view.getTag();
            }

            // The delete badge is set for every cell here; tiles hide it fully below with GONE.
            if (isDeleteMode())

            {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else

            {
                holder.deleteView.setVisibility(View.INVISIBLE);
            }

            if (iniMap != null)

            {
                Logger.logError("map position = " + position);
                ImageLoader2.loadImage(context, iniMap, holder.imageView);
            } else

            {
                holder.deleteView.setVisibility(View.GONE);
                // The last cell shows the add icon while there are fewer than three pictures,
                // otherwise the delete icon; any other tile shows the delete icon.
                if (position == getCount() - 1) {

                    if (items.size() >= 3) {
                        holder.imageView.setImageDrawable(context.getResources().getDrawable(
                                R.drawable.ic_del));
                    } else {
                        holder.imageView.setImageDrawable(context.getResources().getDrawable(
                                R.drawable.ic_add));
                    }
                } else if (position == getCount() - 2) {
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.ic_del));
                } else {
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.ic_del));
                }
            }
            return view;

        }


        /**
         * Swaps the backing list and redraws the grid.
         */
        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

    }

    class ImageHolder {

        public ImageView imageView;
        public ImageView deleteView;
    }

    /**
     * Code 100 appends the picker's "paths" to imagePaths and installs a new grid adapter, which
     * also leaves delete mode. Code 1 applies the chosen level and its price. Other codes and
     * cancelled results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> imagePaths = data.getStringArrayListExtra("paths");
            for (String imagePath : imagePaths) {
                this.imagePaths.add(imagePath);
            }
            gridAdapter = null;
            gridAdapter = new DragGridAdapter(activity, this.imagePaths);
            dragGridView.setAdapter(gridAdapter);
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ReqestVipBean.ListdepartBean listdepartBean = (ReqestVipBean.ListdepartBean) data.getSerializableExtra("result");
            showLevelPrice(listdepartBean.getName(), listdepartBean.getMoney());
            levelId = listdepartBean.getId();
            money = listdepartBean.getMoney();
        }
    }

    /**
     * Compressed copies of imagePaths in the same order; its size is the index of the next picture
     * to compress.
     */
    List<File> compressedFiles = new ArrayList<>();

    /**
     * Compresses pictures through repeated calls, with i the next picture, and posts the form once
     * all are done. Each call first checks every field; the first one with an empty value is named
     * in a toast and nothing is sent. With two pictures, call(0) clears the list and compresses
     * picture 0, raising the size to 1. That triggers call(1), the size reaches 2, and postRequest
     * gets both files.
     */
    private void compressAndUpload(final int i) {
        for (PramsValue x : paramList) {
            if (TextUtils.isEmpty(x.paramvalue)) {
                ToastUtils.showToastAt(activity, "请填写" + x.name, Gravity.CENTER, 0, 0);
                return;
            }
        }


        if (i == 0) {
            compressedFiles.clear();
        }

        // A dialog is created only when none is showing, so the repeated calls reuse the one
        // opened by the first call.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setLoadingText("正在提交");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }


        if (imagePaths.size() > 0) {
            // Total picture count, which the subscriber compares against to decide between posting
            // and the next call.
            final int length = imagePaths.size();

            try {
                File f = new File(imagePaths.get(i));
                if (f != null) {
                    // Compression runs on the io scheduler and its result arrives on the main
                    // thread. A failure posts "提交失败" through messageHandler and is then turned
                    // into an empty stream, so the chain stops and nothing is sent for that
                    // attempt.
                    Luban.get(activity)
                            .load(f)
                            .putGear(Luban.THIRD_GEAR).asObservable().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                    sendSubmitFailure();

                                }
                            })
                            .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                                @Override
                                public Observable<? extends File> call(Throwable throwable) {
                                    return Observable.empty();
                                }
                            })
                            .subscribe(new Action1<File>() {
                                @Override
                                public void call(File file) {
                                    compressedFiles.add(file);
                                    if (compressedFiles.size() >= length) {
                                        postRequest(compressedFiles);
                                    } else {
                                        // The new size is the index of the next picture.
                                        compressAndUpload(compressedFiles.size());
                                    }
                                }
                            });
                }
            } catch (Exception e) {
                // errors while starting the compression are ignored
            }
        } else {
            // With no pictures this posts an empty file list, since the call at index 0 has just
            // cleared it.
            postRequest(compressedFiles);
        }
    }


    /**
     * Price of the selected level sent with the form; 0 until a level is defaulted or picked.
     */
    private int money = 0;

    /**
     * Sends one multipart POST with the form fields, paramList serialized to JSON by Gson, and one
     * part per file named fileName[1], fileName[2] and so on, counting from 1. A path ending in
     * ".gif" is sent as image/gif, and any other as image/png.
     */
    private void postRequest(List<File> mFiles) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Asson_Id", ((InputRequestVipAcivity) activity).assonId)
                .addFormDataPart("account", ((InputRequestVipAcivity) activity).getAccount())
                .addFormDataPart("paramList", new Gson().toJson(paramList))
                .addFormDataPart("stype", "2")
                .addFormDataPart("level", levelId + "")
                .addFormDataPart("money", money + "")
                .addFormDataPart("remark", remark.getText().toString().trim());

        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        MediaType MEDIA_TYPE_GIF = MediaType.parse("image/gif");
        for (int i = 0; i < mFiles.size(); i++) {
            Logger.logError("gif = " + mFiles.get(i).getAbsolutePath());
            RequestBody fileBody = mFiles.get(i).getAbsolutePath().endsWith(".gif") ? RequestBody.create(MEDIA_TYPE_GIF, mFiles.get(i)) : RequestBody.create(MEDIA_TYPE_PNG, mFiles.get(i));
            multipartBuilder.addFormDataPart("fileName[" + (i + 1) + "]", mFiles.get(i).getName(), fileBody);
        }

        MultipartBody requestBody = multipartBuilder.build();

        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.REQUEST_ASSON_VIP_URL)
                .post(requestBody)
                .build();
        // enqueue runs these callbacks on an OkHttp background thread, and they reach the screen
        // only through messageHandler. On a network failure only the dialog is dismissed and no
        // message is posted.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {

                    String responseString = response.body().string();
                    Logger.logError(responseString);

                    // A body that cannot be read or parsed ends in the generic failure message.
                    // optString and optInt fall back to empty text and 0 for missing keys, so a
                    // reply without status counts as not successful.
                    JSONObject json = new JSONObject(responseString);
                    loadingDialog.dismiss();
                    Message message = new Message();
                    message.obj = json.optString("infoMsg");
                    message.arg1 = json.optInt("status");
                    messageHandler.sendMessage(message);

                } catch (IOException e) {
                    e.printStackTrace();
                    sendSubmitFailure();
                } catch (JSONException e) {
                    e.printStackTrace();
                    sendSubmitFailure();
                }
            }
        });
    }

    /**
     * Status 0, so the handler only shows the toast.
     */
    private void sendSubmitFailure() {
        Message message = new Message();
        message.obj = "提交失败";
        message.arg1 = 0;
        messageHandler.sendMessage(message);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment, where messages from the network and compression callbacks are handled. It
     * closes the loading dialog if it is still open and toasts the message text. Only for status 1
     * does it show the confirmation dialog, whose button finishes the host activity.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            Toast.makeText(activity, "" + (String) msg.obj, Toast.LENGTH_SHORT).show();
            if (msg.arg1 == 1) {
                (new AlertDialogHelper()).showChoice(activity, "提示", "您已成功提交申请，请耐心等待管理员审核", "知道了", new AlertDialogHelper.OnDialogButtonListener() {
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
