/*
 * Lets the user edit an activity's details as a rich-text sequence of text and images, which comes
 * in and goes back as a serialized List<EditData2> under the "EditData" extra. The list from the
 * launching intent is appended to the editor once, on the first window focus gain. The add-image
 * button opens a popup for camera or album, and takePhoto's success callback inserts the
 * compressed image. The right title button, the left title button and back all end in saveAndExit,
 * which rebuilds the list from the editor, returns it with RESULT_OK and finishes.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.EditData2;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.view.RichTextEditor;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

import java.io.Serializable;
import java.util.List;

/**
 * 创建活动编辑详情
 */
@SuppressLint("SimpleDateFormat")
public class HdEditDetailActivity extends BaseImageActivity implements View.OnClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.add_img)
    FrameLayout addImg;
    @Bind(R.id.hd_create_details)
    RelativeLayout hdCreateDetails;

    /**
     * Found by findViewById on R.id.richEditor in initData, so it is the same view as the bound
     * richEditor field.
     */
    private RichTextEditor textEditor;
    @Bind(R.id.richEditor)
    RichTextEditor richEditor;

    private List<EditData2> editDataList;//编辑内容

    /**
     * Lets onWindowFocusChanged load the intent data only once; without it, each later focus gain,
     * such as returning from the image picker, would append the same content again.
     */
    private boolean needsLoad = true;


    @Override
    protected void initView() {
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndExit();
            }
        });
        // The left button goes through exitEditor, which also saves, so leaving by the left button
        // still returns the edited content.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                exitEditor();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not simply finish without a result; it saves the
        // editor content and returns it like the save button.
        exitEditor();//退出编辑活动详情
    }

    private void exitEditor() {
        saveAndExit();
    }

    @Override
    protected void initData() {
        textEditor = (RichTextEditor) findViewById(R.id.richEditor);
        ((FrameLayout) findViewById(R.id.add_img)).setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only when the window has focus and needsLoad is still true.
        if (hasFocus && needsLoad) {
            editDataList = (List<EditData2>) getIntent().getSerializableExtra("EditData");
            if (editDataList != null) {
                int size = editDataList.size();
                for (int i = 0; i < size; i++) {
                    EditData2 itemData = editDataList.get(i);
                    Logger.logError("index =" + i + " - =" + itemData.inputStr + " - " + itemData.imagePath);
                    // Empty fields are skipped, so an item with text "a" and an image path appends
                    // "a" and then the image, while an item with neither appends nothing.
                    if (!TextUtils.isEmpty(itemData.inputStr)) {
                        richEditor.appendText(itemData.inputStr);
                    }
                    if (!TextUtils.isEmpty(itemData.imagePath)) {
                        richEditor.appendImage(itemData.imagePath);
                    }
                }
                // Appended once after all items, and only when the intent carried a list.
                richEditor.appendText("  ");
            }
            // Cleared even when the intent had no list, so later focus changes never retry
            // loading.
            needsLoad = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.details;
    }

    private void saveAndExit() {
        // textEditor is null until initData assigns it; while it is null, no result is set and the
        // activity does not finish.
        if (textEditor != null) {
            editDataList = textEditor.buildEditData();
            // An empty list is returned as a null extra, so the caller gets no list rather than an
            // empty one.
            if (editDataList.size() > 0) {
                setResult(RESULT_OK, new Intent().putExtra("EditData", (Serializable) editDataList));
                finish();
            } else {
                setResult(RESULT_OK, new Intent().putExtra("EditData", (Serializable) null));
                finish();
            }
        }
    }

    private void showImagePicker() {
        // The soft keyboard is hidden first, and the popup is then anchored at the
        // hd_create_details layout.
        hideKeyboardFromWindow();
        IconSelectPopup popup = new IconSelectPopup(this, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onCamera() {
                // Both pick paths enable compression capped at MAX_FILE_SIZE, which is why
                // takeSuccess reads the compressed path.
                CompressConfig config = new CompressConfig.Builder().setMaxSize(MAX_FILE_SIZE).create();
                getTakePhoto().onEnableCompress(config, true);
                // The camera writes its capture to the temporary Uri from createTempImageUri.
                Uri imageUri = createTempImageUri() ;
                getTakePhoto().onPickFromCapture(imageUri);
            }

            @Override
            public void onAlbum() {
                CompressConfig config = new CompressConfig.Builder().setMaxSize(MAX_FILE_SIZE).create();
                getTakePhoto().onEnableCompress(config, true);
                getTakePhoto().onPickFromGallery();
            }
        });
        popup.showAt(R.id.hd_create_details);
    }

    public void hideKeyboardFromWindow() {
       final View v = getWindow().peekDecorView();
        // peekDecorView returns null when the decor view has not been created yet; in that case
        // there is no window token and nothing to hide.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Depends on compression having been enabled before the pick, as both popup callbacks do.
        insertImage(result.getImage().getCompressPath());
    }

    private void insertImage(String path) {
        textEditor.insertImage(path);
    }

    @Override
    public void onClick(View v) {
        // Only the add_img id is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.add_img:
                showImagePicker();
                break;
        }
    }
}
