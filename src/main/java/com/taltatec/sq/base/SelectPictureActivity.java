/*
 * Runs one system pick and then closes. initData opens a chooser over the image content picker as
 * soon as the screen is set up. onActivityResult collects the returned URIs, copies up to maxCount
 * of them into files, and finishes. If nothing usable comes back, finish runs without any result
 * being set, so the caller sees RESULT_CANCELED.
 */
package com.taltatec.sq.base;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 选择图片: picks pictures through the system's picker and answers RESULT_OK with their file
 * paths under "paths". "intent_max_set" is the cap (9 when absent) and "intent_max_num" the count
 * the caller already has, so at most their difference comes back.
 */
public class SelectPictureActivity extends BaseActivity {

    /**
     * Request code that lets onActivityResult ignore results from any other request.
     */
    private static final int REQUEST_PICK = 1;

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Remaining room. For example, a cap of 9 with 4 already chosen gives 5. It decides both
     * whether multiple selection is asked for and how many results are copied.
     */
    private int maxCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_picture;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择图片");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {
        maxCount = getIntent().getIntExtra("intent_max_set", 9) - getIntent().getIntExtra("intent_max_num", 0);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Multiple selection is requested only when more than one picture still fits. The picker
        // may still return more than that, and the copy loop trims the extra. If maxCount is 0 or
        // less, the picker still opens but nothing is copied.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // A cancelled pick or a null intent leaves uris empty, which ends with no result being
        // set.
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            // ClipData is read first because it carries every item of a multiple pick. getData is
            // the fallback for a single pick.
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<String> paths = new ArrayList<>();
        // Stops at maxCount, so 7 picked with maxCount 5 copies only the first 5. A failed copy is
        // skipped, so fewer paths can come back than were picked.
        for (int i = 0; i < uris.size() && i < maxCount; i++) {
            String path = copyToFile(uris.get(i), i);
            if (path != null) {
                paths.add(path);
            }
        }
        // The result goes out under the paths extra only when at least one copy succeeded.
        if (paths.size() > 0) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        }
        finish();
    }

    /**
     * Copies a picked picture into the cache, since the callers read and compress it as a file.
     */
    private String copyToFile(Uri uri, int index) {
        // A file URI already names a readable path, so it is returned as-is without copying.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String type = getContentResolver().getType(uri);
        // The name joins the current time in milliseconds with the item index, so files from one
        // pick never collide even within the same millisecond. GIFs keep a .gif suffix; every
        // other type, including an unknown one, gets .jpg.
        File file = new File(getCacheDir(), System.currentTimeMillis() + "_" + index
                + ("image/gif".equals(type) ? ".gif" : ".jpg"));
        // try-with-resources closes both streams on success and on failure. Any exception makes
        // the method return null, and the caller then skips this picture.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop. A non-empty buffer never
            // yields 0.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
