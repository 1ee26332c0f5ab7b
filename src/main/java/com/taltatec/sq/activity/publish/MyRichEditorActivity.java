/*
 * Hosts a WebView rich text editor loaded from a local asset page, with a toolbar of undo, redo,
 * picture, video, link, font, color and alignment controls. Toolbar taps either call
 * RichEditorAction directly or open one shared PopupWindow. That popup's RecyclerView reads
 * currentMode to decide which options to show and which EditorActionHandler action to run.
 * Pictures and videos are uploaded with OkHttp, and on a success status their server URLs are
 * inserted into the page. Html passed in under the "RichEditor" extra is inserted once the page
 * loads. On submit, EditorJsBridge receives the page html, buildDetail splits it into text and
 * image lists, and the map goes back under the same extra.
 */
package com.taltatec.sq.activity.publish;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.even.mricheditor.ActionType;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.aboutvideo.CutTimeActivity;
import com.taltatec.sq.activity.aboutvideo.RecordVideoActivity;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DrawableTintUtils;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.VideoSelectPopup;
import com.taltatec.sq.utils.keyboard.KeyboardUtils;
import com.taltatec.sq.utils.keyboard.OnSizeChangeListener;
import com.taltatec.sq.utils.keyboard.SoftKeyboardPopup;
import com.taltatec.sq.view.CustomDialog;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

/**
 * Relies on BaseImageActivity for getTakePhoto, createTempImageUri, the progress dialog helpers
 * and the takeSuccess callback used below. OnSizeChangeListener is implemented so
 * softKeyboardWatcher can report keyboard height changes; onHeightChanged ignores them.
 */
public class MyRichEditorActivity extends BaseImageActivity implements OnSizeChangeListener {
    @Bind(R.id.wv_container)
    WebView mWebView;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.go_forward)
    ImageView goForward;
    @Bind(R.id.pic)
    ImageView pic;
    @Bind(R.id.video)
    ImageView video;
    @Bind(R.id.font)
    ImageView font;
    @Bind(R.id.font_color_sel)
    ImageView fontColorSel;
    @Bind(R.id.font_color)
    View fontColor;
    @Bind(R.id.align)
    ImageView align;
    @Bind(R.id.link)
    ImageView link;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.font_color_click)
    LinearLayout fontColorClick;

    /**
     * Holds the one popup currently opened by the font, color or align button, or null when none
     * is open. Its content view's tag records which button opened it, and the three click handlers
     * use that tag to either close the popup or switch to another one.
     */
    private PopupWindow popupWindow;
    private View popupView;

    /**
     * jsBridge, actionHandler and editor are all created in initEditor, and actionHandler wraps
     * the same editor instance.
     */
    private EditorJsBridge jsBridge;
    private EditorActionHandler actionHandler;
    private com.even.mricheditor.RichEditorAction editor;

    /**
     * Created in initEditor and shown once layout is done. onResume and onPause attach and detach
     * this activity as its listener, and onDestroy closes it.
     */
    private SoftKeyboardPopup softKeyboardWatcher;
    /**
     * Html handed in by the caller. When none was given it stays empty, and the chrome client then
     * inserts nothing after the page loads.
     */
    private String detailWeb = "";

    @Override
    public void onHeightChanged(int height, int height2) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initData having already created the watcher through initEditor before the
        // first resume.
        softKeyboardWatcher.setListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        softKeyboardWatcher.setListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        softKeyboardWatcher.close();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The extra is a serialized HashMap, and only its "detail_web" entry is read. A missing
        // map or a missing entry leaves detailWeb empty, and initEditor still runs so the editor
        // always loads.
        HashMap<String, String> obj = (HashMap<String, String>) getIntent().getSerializableExtra("RichEditor");
        if (obj!=null&&obj.get("detail_web")!=null) {
            detailWeb = obj.get("detail_web");
        }
        initEditor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_rich_editor;
    }

    @OnClick(R.id.back)
    void undo() {
        // Undo and redo act on the page's own edit history through RichEditorAction; no local
        // state changes.
        editor.undo();
    }

    @OnClick(R.id.go_forward)
    void redo() {
        editor.redo();
    }

    @OnClick(R.id.pic)
    void pic() {
        KeyboardUtils.hideKeyboard(this);
        // Both picture choices end in takeSuccess, which uploads the resulting file. Cancel does
        // nothing.
        new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onCamera() {
                // Compression is enabled before each capture or album pick, with MAX_FILE_SIZE as
                // the size limit, so takeSuccess receives a compressed path to upload.
                CompressConfig config = new CompressConfig.Builder().setMaxSize(BaseImageActivity.MAX_FILE_SIZE).create();
                getTakePhoto().onEnableCompress(config, true);
                getTakePhoto().onPickFromCapture(createTempImageUri());

            }

            @Override
            public void onAlbum() {
                CompressConfig config = new CompressConfig.Builder().setMaxSize(BaseImageActivity.MAX_FILE_SIZE).create();
                getTakePhoto().onEnableCompress(config, true);
                getTakePhoto().onPickFromGallery();
            }
        }).showAt(R.id.fl_container);
    }

    @OnClick(R.id.video)
    void video() {
        KeyboardUtils.hideKeyboard(this);
        // Offers three sources. A recording returns through videoRequestCode, a local pick returns
        // through pickVideoRequestCode, and a network address is inserted into the page directly
        // without any upload.
        new VideoSelectPopup(activity, new VideoSelectPopup.OnVideoSelectListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onLuzhi() {
                Intent intent = new Intent(MyRichEditorActivity.this, RecordVideoActivity.class);
                startActivityForResult(intent, videoRequestCode);
            }

            @Override
            public void onLocal() {
                pickVideo();
            }

            @Override
            public void onNet() {
                showVideoUrlDialog();
            }
        }).showAt(R.id.fl_container);
    }

    private void showVideoUrlDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_input_video, null);
        EditText reason_input = (EditText) view.findViewById(R.id.reason_input);
        CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
        dialog.show();
        dialog.setContentView(view);
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View view, int buttonCode, String data) {
                // Button code 0 closes the dialog. Any other code first requires a non-empty URL,
                // and only code 1 inserts it. An empty URL shows a toast and keeps the dialog
                // open.
                if (buttonCode == 0) {
                    dialog.dismiss();
                } else {
                    String url = reason_input.getText().toString();
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.showToastCentered(activity, "请插入视频地址");
                        return;
                    }
                    if (buttonCode == 1) {
                        // A paragraph is inserted after the video, as it also is after each
                        // uploaded video in uploadVideo.
                        editor.insertVideoUrl(url);
                        editor.insertParagraph();
                        dialog.dismiss();
                    }
                }

            }
        }, "", "");
    }

    public void pickVideo() {
        // Opens the system picker over external video media. The chosen Uri comes back to
        // onActivityResult under pickVideoRequestCode.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, pickVideoRequestCode);
    }


    /**
     * Code 7 marks a recording from RecordVideoActivity. Code 8 is shared by the gallery pick and
     * the follow-up CutTimeActivity, and onActivityResult tells them apart by whether a "path"
     * extra is present.
     */
    private final int videoRequestCode = 7;
    private final int pickVideoRequestCode = 8;

    @OnClick(R.id.link)
    void link() {
        KeyboardUtils.hideKeyboard(this);
        View view = LayoutInflater.from(activity).inflate(R.layout.link_editor_layout, null);
        CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
        dialog.show();
        EditText reason_input = (EditText) view.findViewById(R.id.link_url);
        EditText link_title = (EditText) view.findViewById(R.id.link_title);
        dialog.setContentView(view);
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View view, int buttonCode, String data) {
                // Uses the same button contract as the video dialog: 0 cancels. A non-empty URL
                // and a non-empty title are both required before code 1 passes them to createLink
                // as title then URL.
                if (buttonCode == 0) {
                    dialog.dismiss();
                } else {
                    String url = reason_input.getText().toString();
                    String title = link_title.getText().toString();
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.showToast(activity, "请输入超链接地址");
                        return;
                    }
                    if (TextUtils.isEmpty(title)) {
                        ToastUtils.showToast(activity, "");
                        return;
                    }
                    if (buttonCode == 1) {
                        editor.createLink(title, url);
                        dialog.dismiss();
                    }
                }

            }
        }, "", "");
    }

    private String[] titles = new String[2];
    /**
     * One entry per color swatch. The array's length sets the color popup's item count and must
     * equal colorSelected's length. Each entry goes both to Color.parseColor and, as the
     * FORE_COLOR parameter, to the page.
     */
    private String[] fontColors = new String[]{
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""
    };
    /**
     * alignIcons and alignActions are parallel by index, as are fontIcons, fontActions, fontSizes
     * and fontSelected. The icon array's length is the popup item count, so adding an option means
     * extending every array in its group.
     */
    private int[] alignIcons = new int[]{R.drawable.editor_left, R.drawable.editor_center, R.drawable.editor_right};
    private int[] fontIcons = new int[]{R.drawable.editor_bold, R.drawable.editor_h1, R.drawable.editor_h2, R.drawable.editor_h3, R.drawable.editor_h4};

    /**
     * Tints used in bindItem for selected and unselected font-size and align icons.
     */
    private int selectedTint = Color.parseColor("");
    private int normalTint = Color.parseColor("");


    /**
     * Toggles the color popup. With none open, it sets modeColor before showColorPopup so the
     * adapter counts colors. With one open, it dismisses it; if another button had opened that
     * popup, it calls itself again to open the color popup in its place.
     */
    @OnClick(R.id.font_color_click)
    void onClickColor() {
        if (popupWindow == null) {
            currentMode = modeColor;
            popupWindow = showColorPopup(fontColorClick, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }, actionHandler);
            // The tag is read back on the next tap of any of the three buttons to find out which
            // one owns the open popup.
            popupWindow.getContentView().setTag(R.id.font_color_click);
        } else {
            popupWindow.dismiss();
            // The tag is read before the field is cleared. Each of the three openers stores an int
            // id, so the unboxing cast holds.
            int id = (int) popupWindow.getContentView().getTag();
            popupWindow = null;
            if (id != R.id.font_color_click) {
                onClickColor();
            }
        }
    }

    /**
     * BOLD for the first font option and SIZE for the four size options. execute ignores the
     * paired fontSizes string for BOLD.
     */
    private ActionType[] fontActions = new ActionType[]{
            ActionType.BOLD,
            ActionType.SIZE,
            ActionType.SIZE,
            ActionType.SIZE,
            ActionType.SIZE,
    };

    private ActionType[] alignActions = new ActionType[]{
            ActionType.JUSTIFY_LEFT,
            ActionType.JUSTIFY_CENTER,
            ActionType.JUSTIFY_RIGHT,
    };

    private ActionType foreColorAction = ActionType.FORE_COLOR;
    /**
     * Parsed by execute as a double for SIZE, so "24" becomes 24.0. Index 0 pairs with BOLD, so
     * its value is never parsed.
     */
    String[] fontSizes = new String[]{"0", "24", "20", "16", "12"};

    /**
     * These flags drive icon tinting in bindItem. fontSelected index 0 is bold and is independent
     * of the four size flags; alignSelected and colorSelected start with their first option
     * selected.
     */
    private boolean[] fontSelected = new boolean[]{false, false, false, false, false};
    private boolean[] alignSelected = new boolean[]{true, false, false};
    private boolean[] colorSelected = new boolean[]{true, false, false, false, false, false, false, false};
    /**
     * Chooses the option set the shared popup adapter shows and acts on. getItemCount, bindItem
     * and the item click listener read it live, so it must be set before the popup is built.
     */
    public final int modeFont = 0;
    public final int modeColor = 1;
    public final int modeAlign = 2;
    public int currentMode = modeFont;

    /**
     * Makes pos the only selected color and paints the toolbar indicator with it. An out-of-range
     * pos changes nothing.
     */
    private void selectFontColor(int pos) {
        if (pos < 0 || pos >= colorSelected.length) {
            return;
        }
        colorSelected = new boolean[]{false, false, false, false, false, false, false, false};
        colorSelected[pos] = true;
        fontColor.setBackgroundColor(Color.parseColor(fontColors[pos]));
    }

    /**
     * Makes pos the only selected alignment and shows its icon on the toolbar button. An
     * out-of-range pos changes nothing.
     */
    private void selectAlign(int pos) {
        if (pos < 0 || pos >= alignSelected.length) {
            return;
        }
        alignSelected = new boolean[]{false, false, false};
        alignSelected[pos] = true;
        align.setImageResource(alignIcons[pos]);
    }

    /**
     * Position 0 flips bold on its own and asks the page for its html with submitting off, so
     * returnHtml does nothing beyond the base callback. Positions 1 to 4 act as radio buttons that
     * can be cleared: tapping the selected size clears it, and when no size remains the font is
     * set back to 16. Example: with size 1 selected, tapping it again leaves all size flags false,
     * so fontSize(16) follows the SIZE "24" that execute has just applied.
     */
    private void selectFont(int pos) {
        if (pos < 0 || pos >= fontSelected.length) {
            return;
        }
        if (pos == 0) {
            fontSelected[pos] = fontSelected[pos] ? false : true;
            jsBridge.setSubmitting(false);
            editor.refreshHtml(jsBridge);
        } else {
            boolean toggle = fontSelected[pos];
            // A new array keeps the bold flag and clears the other sizes before this one is set.
            fontSelected = new boolean[]{fontSelected[0], false, false, false, false};
            fontSelected[pos] = toggle ? false : true;
            if (!fontSelected[1] && !fontSelected[2] && !fontSelected[3] && !fontSelected[4]) {
                editor.fontSize(16);
            }
        }
    }

    private void initEditor() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                Logger.logError("url = " + str);
                webView.loadUrl(str);
                return true;
            }
        });
        mWebView.setWebChromeClient(new EditorChromeClient());
        // JavaScript must be on for the asset page and the MRichEditor bridge to work; DOM storage
        // is enabled as well.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        jsBridge = new EditorJsBridge();
        // Page script reaches jsBridge under the name MRichEditor, including the hideMySoftWindow
        // method.
        mWebView.addJavascriptInterface(jsBridge, "MRichEditor");
        mWebView.loadUrl("file:///android_asset/richEditor.html");
        // editor sends commands to this WebView. EditorChromeClient waits for progress 100 before
        // sending its first ones.
        editor = new com.even.mricheditor.RichEditorAction(mWebView);
        actionHandler = new EditorActionHandler(editor);
        softKeyboardWatcher = new SoftKeyboardPopup(this);
        // show is posted to the container so it runs after the current layout pass, once the
        // activity window is attached.
        findViewById(R.id.fl_container).post(new Runnable() {
            @Override
            public void run() {
                softKeyboardWatcher.show();
            }
        });

        // Submit sets submitting before refreshHtml. The returned html is then processed in
        // returnHtml, which also sets the result and finishes the activity.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(MyRichEditorActivity.this);
                jsBridge.setSubmitting(true);
                editor.refreshHtml(jsBridge);
            }
        });
        // Back hides the keyboard and leaves without setting a result.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(MyRichEditorActivity.this);
                finish();
            }
        });
    }

    /**
     * Routes a toolbar ActionType to the matching editor call. Plain formatting types go through
     * applyAction, and types that take a value use the first vararg.
     */
    public class EditorActionHandler {

        private com.even.mricheditor.RichEditorAction editor;

        public EditorActionHandler(com.even.mricheditor.RichEditorAction editor) {
            this.editor = editor;
        }

        public void execute(ActionType type, Object... params) {
            if (editor == null) return;
            // Only params[0] is used, and it must be a String. Types without a case, such as LINK
            // or IMAGE, do nothing.
            String param = params != null && params.length > 0 ? (String) params[0] : null;
            switch (type) {
                case BOLD:
                case ITALIC:
                case UNDERLINE:
                case SUBSCRIPT:
                case SUPERSCRIPT:
                case STRIKETHROUGH:
                case JUSTIFY_LEFT:
                case JUSTIFY_CENTER:
                case JUSTIFY_RIGHT:
                case JUSTIFY_FULL:
                case CODE_VIEW:
                case UNORDERED:
                case ORDERED:
                case INDENT:
                case OUTDENT:
                case BLOCK_QUOTE:
                case NORMAL:
                case H1:
                case BLOCK_CODE:
                case H2:
                case H3:
                case H4:
                case H5:
                case H6:
                case LINE:
                    applyAction(type);
                    break;
                case FORE_COLOR:
                    editor.foreColor(param);
                    break;
                case BACK_COLOR:
                    editor.backColor(param);
                    break;
                case FAMILY:
                    editor.fontName(param);
                    break;
                case LINE_HEIGHT:
                    editor.lineHeight(Double.valueOf(param));
                    break;
                case SIZE:
                    // SIZE needs a numeric string. For example, fontSizes[2] "20" sets size 20.0.
                    editor.fontSize(Double.valueOf(param));
                    break;
            }
        }
    }

    /**
     * Filled by buildDetail with detail_web, web_img and detail, then returned as the "RichEditor"
     * extra.
     */
    HashMap<String, String> result = new HashMap<>();

    private String imgPlaceholder = "-=%%androidimgmarker%%=-";//转换成这种字符串的图片已经过滤
    /**
     * Each img tag becomes tagStart, the marker, then tagClose. Splitting on the marker therefore
     * leaves tagStart at the end of the piece before an image and tagClose at the start of the
     * piece after it. tagEnd is tagClose followed by tagStart, which is exactly the piece between
     * two adjacent images.
     */
    private String imgSplitMarker = "androidimgmarker";
    private String tagStart = "-=%%";
    private String tagEnd = "%%=--=%%";
    private String tagClose = "%%=-";

    /**
     * Full page html from the last submit, stored in result under detail_web.
     */
    private String html;

    /**
     * Receives html and style callbacks from the page. The submitting flag decides whether
     * returned html is a submit to process or only a refresh.
     */
    class EditorJsBridge extends com.even.mricheditor.RichEditorCallback {
        // true when the html is fetched to be returned to the caller
        private boolean submitting = false;

        public boolean isSubmitting() {
            return submitting;
        }

        public void setSubmitting(boolean submitting) {
            this.submitting = submitting;
        }

        @Override
        public void returnHtml(String html) {
            super.returnHtml(html);

            if (isSubmitting()) {
                // Reads the html back through getHtml. An empty value aborts the submit: the
                // activity stays open and submitting stays true.
                MyRichEditorActivity.this.html = jsBridge.getHtml();
                if (TextUtils.isEmpty(MyRichEditorActivity.this.html)) {
                    Logger.logError(" mRichEditorCallback.getHtml() = null");
                    return;
                }
                // Strips tags except those like img, leaving text with img tags in place for
                // extractImages and buildDetail. The unstripped html is kept in the html field.
                String imgStrHtml = stripHtmlTags(MyRichEditorActivity.this.html);

                if (TextUtils.isEmpty(imgStrHtml)) {
                    imgStrHtml = imgStrHtml + "";
                }
                ArrayList<String> list = extractImages(imgStrHtml);
                buildDetail(imgStrHtml, list);

                // The caller's own intent is reused as the result, with the map under the same key
                // initData read it from.
                setResult(RESULT_OK, getIntent().putExtra("RichEditor", result));
                finish();
            }

        }

        @Override
        public void notifyFontStyleChange(ActionType type, String json) {
        }

        /**
         * Exposed to page script so the page can close the soft keyboard.
         */
        @JavascriptInterface
        public void hideMySoftWindow() {
            Logger.logError("hideMySoftWindow ===========================================================");
            KeyboardUtils.hideKeyboard(MyRichEditorActivity.this);
        }
    }

    /**
     * Commas are removed first because buildDetail later splits its output on commas. The
     * character class matches one character that is not /, ?, (, i, m, g or ), so a tag whose name
     * starts with one of those, as img does, is kept. Example: "<p>a,b<img src=x></p>" becomes
     * "ab<img src=x>".
     */
    public static String stripHtmlTags(String htmlStr) {
        String result = new String(htmlStr);
        result = result.replaceAll(",", "");
        Pattern pattern = Pattern.compile("</?[^/?(img)][^><]*>");
        Matcher matcher = pattern.matcher(result);
        return matcher.replaceAll("");
    }

    // Splits the html at its image tags and fills the result map with the html, the text parts and the image list
    public void buildDetail(String detailHtml, ArrayList<String> imgs) {
        // Example with one image path P: "abc<img src=x>def" becomes
        // "abc-=%%androidimgmarker%%=-def" and splits into "abc-=%%" and "%%=-def". The loop
        // writes "[abc-=%%,,%%=-def" after the opening quote. Once the tag pieces are removed,
        // detail is "[abc,,def]" in quotes, and the empty field between the two commas stands for
        // the image.
        String temp = new String(detailHtml).replaceAll("<img(.*?)>", imgPlaceholder);
        String[] strs = temp.split(imgSplitMarker);
        int _k = strs.length;
        // Text and image slots share one comma-separated order. Each image sits in the gap written
        // between neighbouring pieces, and the last piece never gets a separator.
        StringBuffer stringBuffer = new StringBuffer("\"[");
        for (int i = 0; i < _k; i++) {
            stringBuffer.append(strs[i]);
            if (strs[i].length() > 0 && _k - 1 != i) {
                // When the input is a single image with no text, the two pieces are exactly
                // tagStart and tagClose, and two quote characters are written between them instead
                // of a separator.
                if (_k == 2 && strs[i].equals(tagStart) && strs[i + 1].equals(tagClose)) {
                    stringBuffer.append("\"\"");
                    continue;
                }
                // When the second-to-last piece starts right after one image and the last piece
                // ends with another, no separator is written after it.
                if (i + 2 == _k && strs[i].startsWith(tagEnd) && strs[i + 1].endsWith(tagClose)) {
                    continue;
                }
                // A piece that starts between two adjacent images, or right after text that
                // followed an image, gets a single comma.
                if (strs[i].startsWith(tagEnd)) {
                    stringBuffer.append(",");
                    continue;
                }
                if (strs[i].startsWith(tagStart)) {
                    stringBuffer.append(",");
                    continue;
                }
                // When the next piece ends with an image, a single comma is enough.
                if (strs[i + 1].endsWith(tagClose)) {
                    stringBuffer.append(",");
                    continue;
                }
                // Otherwise two commas are written, leaving an empty field for the image between
                // this text and the next.
                stringBuffer.append(",,");
            }
        }

        // Closing the bracket and deleting every tagStart and tagClose leaves only text and
        // separators. -, = and % are not regex metacharacters, so replaceAll matches these markers
        // literally.
        String detail = stringBuffer.append("]\"").toString().replaceAll(tagStart, "").replaceAll(tagClose, "");
        // Drops the leading quote and bracket, so the final field carries the closing ]".
        String detail_ = detail.substring(2, detail.length());
        String[] strs_ = detail_.split(",");
        stringBuffer = new StringBuffer();
        int m = 0;
        // Builds web_img in the same order as detail. Text fields become "null", each empty field
        // takes the next image in turn, and a final field that is only ]" takes one image with no
        // trailing comma. The example above gives "null,P,null,", and "abc<img>" gives detail
        // "[abc,]" and web_img "null,P". imgs must hold at least as many entries as there are
        // image slots.
        for (int n = 0; n < strs_.length; n++) {
            if (n == strs_.length - 1 && "]\"".equals(strs_[n])) {
                stringBuffer.append(imgs.get(m));
                m++;
            } else if (strs_[n] == null || strs_[n].length() == 0) {
                stringBuffer.append(imgs.get(m) + ",");
                m++;
            } else {
                stringBuffer.append("null,");
            }
        }


        String web_img = stringBuffer.toString();
        html = html.replaceAll("", "");
        web_img = web_img.replaceAll("", "");
        detail = detail.replaceAll("", "");

        // detail_web is the full page html, web_img the image slot list, and detail the bracketed
        // text list, all stored as strings.
        result.put("detail_web", html);
        result.put("web_img", web_img);
        result.put("detail", detail);
        Logger.logError(detail);
        Logger.logError(web_img);
        Logger.logError("detailHtml = " + html);

    }

    /**
     * Finds each img tag case-insensitively and, for each tag, collects capture group 1 of every
     * match of an inner pattern. The list follows the tags' order in the html, which buildDetail
     * relies on when it fills image slots.
     */
    public ArrayList<String> extractImages(String detailHtml) {
        ArrayList<String> imgs = new ArrayList<>();
        Pattern pattern = Pattern.compile("<img(.*?)>", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(detailHtml);
        while (matcher.find()) {
            String img = matcher.group();
            Pattern pattern_ = Pattern.compile("");
            Matcher matcher_ = pattern_.matcher(img);
            while (matcher_.find()) {
                String path = matcher_.group(1);
                imgs.add(path);
            }
        }
        return imgs;
    }

    /**
     * Holds one popup option. icon shows the swatch or glyph and iconClick is a second tap target;
     * createImageViewHolder gives both the same listener.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        EaseImageView icon;
        View iconClick;

        public ImageViewHolder(View itemView) {
            super(itemView);
            icon = (EaseImageView) itemView.findViewById(R.id.editor_son_icon);
            iconClick = itemView.findViewById(R.id.editor_icon_click);
        }
    }

    /**
     * Maps each plain formatting ActionType to its RichEditorAction call. Types without a case,
     * such as FORE_COLOR or SIZE, do nothing here, which is why execute handles them itself.
     */
    public void applyAction(ActionType type) {
        switch (type) {
            case BOLD:
                editor.bold();
                break;
            case ITALIC:
                editor.italic();
                break;
            case UNDERLINE:
                editor.underline();
                break;
            case SUBSCRIPT:
                editor.subscript();
                break;
            case SUPERSCRIPT:
                editor.superscript();
                break;
            case STRIKETHROUGH:
                editor.strikethrough();
                break;
            case JUSTIFY_LEFT:
                editor.justifyLeft();
                break;
            case JUSTIFY_CENTER:
                editor.justifyCenter();
                break;
            case JUSTIFY_RIGHT:
                editor.justifyRight();
                break;
            case JUSTIFY_FULL:
                editor.justifyFull();
                break;
            case CODE_VIEW:
                editor.codeView();
                break;
            case ORDERED:
                editor.insertOrderedList();
                break;
            case UNORDERED:
                editor.insertUnorderedList();
                break;
            case INDENT:
                editor.indent();
                break;
            case OUTDENT:
                editor.outdent();
                break;
            case BLOCK_QUOTE:
                editor.formatBlockquote();
                break;
            case BLOCK_CODE:
                editor.formatBlockCode();
                break;
            case NORMAL:
                editor.formatPara();
                break;
            case H1:
                editor.formatH1();
                break;
            case H2:
                editor.formatH2();
                break;
            case H3:
                editor.formatH3();
                break;
            case H4:
                editor.formatH4();
                break;
            case H5:
                editor.formatH5();
                break;
            case H6:
                editor.formatH6();
                break;
            case LINE:
                editor.insertHorizontalRule();
                break;
        }
    }

    /**
     * Waits for a full load before sending commands. At progress 100 it sets size 16, the same
     * size selectFont falls back to, then inserts any html passed in by the caller.
     */
    private class EditorChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                editor.fontSize(16);
                if (!TextUtils.isEmpty(detailWeb)) {
                    editor.insertHtml(detailWeb);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * Receives the photo result after capture or album choice. Compression was enabled in pic, so
     * the compressed path is what gets uploaded.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        uploadImage(result.getImage().getCompressPath());
    }

    /**
     * Posts the image as multipart form data to UPLOAD_URL, with a fixed "param" field and a
     * "fileName" part typed image/png. The call runs on OkHttp's threads, so the dialog and editor
     * updates are posted back with runOnUiThread. Only a JSON status of "1" inserts IMAGE_BASE_URL
     * plus the returned fileName. Any other status, a parse error or a network failure only closes
     * the progress dialog.
     */
    private void uploadImage(String path) {

        //创建RequestBody
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("param", "active");
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("image/png");

        FileOutputStream sink = null;
        try {
            File file = new File(path);
            if (file != null) {
                RequestBody fileBody = RequestBody
                        .create(MEDIA_TYPE_MARKDOWN, file);
                builder.addFormDataPart("fileName", "", fileBody);//添加图片信息的参数
            }

        } catch (Exception e) {
        } finally {
            if (null != sink) {
                try {
                    sink.flush();
                    sink.close();
                } catch (IOException e) {
                }
            }

        }
        MultipartBody requestBody = builder.build();


        final Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID " + "...")
                .url(ApiUrls.UPLOAD_URL)
                .post(requestBody)
                .build();


        showProgressDialog(null);
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                });
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        try {
                            Logger.logError(body);
                            JSONObject json = new JSONObject(body);
                            if (json.optString("status", "0").equals("1")) {
                                String fileName = json.optString("fileName");
                                Logger.logError(ApiUrls.IMAGE_BASE_URL + fileName);
                                editor.insertImageUrl(ApiUrls.IMAGE_BASE_URL + fileName);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        });
    }

    /**
     * Follows the same upload flow as uploadImage, but the file part keeps the file's name and the
     * progress dialog cannot be cancelled. On status "1" the local file is deleted before the
     * returned URL and a paragraph are inserted. Failures only close the dialog, and the local
     * file is kept.
     */
    private void uploadVideo(final String videoPath) {
        Logger.logError("videoPath = " + videoPath);
        //创建RequestBody
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("param", "active");
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("video/*");
        RequestBody fileBody;
        FileOutputStream sink = null;
        try {
            File file = new File(videoPath);
            // When the file is missing, the body carries only the "param" field and the request is
            // still sent.
            if (file != null && file.exists()) {
                fileBody = RequestBody
                        .create(MEDIA_TYPE_MARKDOWN, file);
                builder.addFormDataPart("fileName", file.getName(), fileBody);
                Logger.logError("fileName = " + file.getName());

            }
        } catch (Exception e) {
        } finally {
            if (null != sink) {
                try {
                    sink.flush();
                    sink.close();
                } catch (IOException e) {
                }
            }

        }
        MultipartBody requestBody = builder.build();
        final Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID " + "...")
                .url(ApiUrls.UPLOAD_URL)
                .post(requestBody)
                .build();


        showProgressDialog("正在上传视频...").setCancelable(false);
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                });
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        try {
                            Logger.logError(responseText);
                            JSONObject json = new JSONObject(responseText);
                            if (json.optString("status", "0").equals("1")) {
                                try {
                                    File video = new File(videoPath);
                                    if (video != null && video.exists()) {
                                        video.delete();
                                    }
                                } catch (Exception e) {

                                }


                                String fileName = json.optString("fileName");
                                Logger.logError(ApiUrls.VIDEO_BASE_URL + fileName);
                                editor.insertVideoUrl(ApiUrls.VIDEO_BASE_URL + fileName);
                                editor.insertParagraph();


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        });
    }

    /**
     * Builds the popup for the current mode. The view is measured unconstrained to size the
     * window, then the adapter is attached and the width is reset to 40dp per item, so 5 font
     * options give 200dp. Tapping the content view itself closes the popup and calls
     * onClickListener. The arrow is placed after the first layout, when screen positions are
     * known, and the window opens below the anchor.
     */
    public PopupWindow showColorPopup(View anchorView, View.OnClickListener onClickListener, EditorActionHandler actionHandler) {

        popupView = View.inflate(this, R.layout.popuw_content_top_arrow_layout, null);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        final PopupWindow popupWindow = new PopupWindow(popupView, popupView.getMeasuredWidth(), popupView.getMeasuredHeight(), false);
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onClickListener.onClick(v);
            }
        });
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        setupPopupAdapter(recyclerView, anchorView, actionHandler);
        // The width comes from getItemCount, which reads currentMode, so the mode must already be
        // set.
        popupWindow.setWidth(dpToPx(recyclerView.getAdapter().getItemCount() * 40));
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateArrowPosition(popupWindow, popupView, anchorView);
                // The listener removes itself, so the arrow is placed once per popup.
                popupView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

        });

        // A background drawable set together with outside-touchable lets outside touches dismiss
        // the window. Not focusable keeps focus and the keyboard with the WebView.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false passes every touch on to the normal dispatch.
                return false;
            }
        });
        popupWindow.showAsDropDown(anchorView);
        return popupWindow;
    }

    /**
     * Scales by display density and rounds to the nearest pixel by adding 0.5 before truncating:
     * 3dp at density 1.5 gives 4.5 + 0.5 = 5.
     */
    public int dpToPx(float dp) {
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * One adapter serves all three modes: the item count, binding and click handling all switch on
     * currentMode.
     */
    private void setupPopupAdapter(RecyclerView recyclerView, View anchorView, EditorActionHandler actionHandler) {
        recyclerView.setAdapter(new RecyclerView.Adapter() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return createImageViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItem((ImageViewHolder) holder, position);
            }

            @Override
            public int getItemCount() {
                int count = 0;
                switch (currentMode) {
                    case modeColor:
                        count = fontColors.length;
                        break;
                    case modeFont:
                        count = fontIcons.length;
                        break;
                    case modeAlign:
                        count = alignIcons.length;
                        break;
                }
                return count;
            }

            public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.editor_son_item, null, false);
                final ImageViewHolder holder = new ImageViewHolder(view);
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any option tap first closes the popup and clears the field, so the next
                        // toolbar tap opens a fresh one.
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }

                        if (actionHandler != null) {
                            // The position indexes the current mode's parallel arrays. The action
                            // runs on the page before the local selection state is updated.
                            int position = holder.getAdapterPosition();
                            switch (currentMode) {
                                case modeFont:
                                    actionHandler.execute(fontActions[position], fontSizes[position]);
                                    selectFont(position);
                                    break;
                                case modeColor:
                                    actionHandler.execute(foreColorAction, fontColors[position]);
                                    selectFontColor(position);
                                    break;
                                case modeAlign:
                                    actionHandler.execute(alignActions[position]);
                                    selectAlign(position);
                                    break;
                            }

                        }
                    }
                };
                holder.iconClick.setOnClickListener(listener);
                holder.icon.setOnClickListener(listener);
                return holder;
            }

            public void bindItem(ImageViewHolder holder, int position) {
                switch (currentMode) {
                    case modeFont: {
                        // Bold at position 0 swaps between two drawables through Glide. The other
                        // font icons, like the align icons below, use one drawable tinted
                        // selectedTint or normalTint according to their flag.
                        holder.icon.setShapeType(0);
                        if (position == 0) {
                            Glide.with(anchorView.getContext()).load(Integer.valueOf(fontSelected[position] ? R.drawable.editor_bolded : R.drawable.editor_bold)).into(holder.icon);
                        } else {
                            if (fontSelected[position]) {
                                Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(MyRichEditorActivity.this, fontIcons[position]);
                                holder.icon.setImageDrawable(DrawableTintUtils.tintDrawable(drawable, selectedTint));
                            } else {
                                Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(MyRichEditorActivity.this, fontIcons[position]);
                                holder.icon.setImageDrawable(DrawableTintUtils.tintDrawable(drawable, normalTint));
                            }
                        }
                        break;
                    }
                    case modeColor: {
                        // Swatches use shape type 2 with radius 5. Binding the selected swatch
                        // also repaints the toolbar indicator.
                        holder.icon.setShapeType(2);
                        holder.icon.setRadius(5);
                        ColorDrawable drawable = new ColorDrawable(Color.parseColor(fontColors[position]));
                        holder.icon.setImageDrawable(drawable);
                        if (colorSelected[position]) {
                            fontColor.setBackgroundColor(Color.parseColor(fontColors[position]));
                        }
                        break;
                    }
                    case modeAlign: {
                        holder.icon.setShapeType(0);

                        if (alignSelected[position]) {
                            Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(MyRichEditorActivity.this, alignIcons[position]);
                            holder.icon.setImageDrawable(DrawableTintUtils.tintDrawable(drawable, selectedTint));
                        } else {
                            Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(MyRichEditorActivity.this, alignIcons[position]);
                            holder.icon.setImageDrawable(DrawableTintUtils.tintDrawable(drawable, normalTint));
                        }
                        break;
                    }
                }
            }
        });
    }


    /**
     * Works the same toggle as onClickColor, opening the font options in modeFont.
     */
    @OnClick(R.id.font)
    void onClickFont() {
        if (popupWindow == null) {
            currentMode = modeFont;
            popupWindow = showColorPopup(font, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }, actionHandler);
            popupWindow.getContentView().setTag(R.id.font);
        } else {
            popupWindow.dismiss();
            int id = (int) popupWindow.getContentView().getTag();
            popupWindow = null;
            if (id != R.id.font) {
                onClickFont();
            }
        }
    }


    @OnClick(R.id.align)
    void onClickAlign() {
        // Unlike the other two openers, this one sets currentMode before the open check. When
        // another popup is open it is dismissed, and the recursive call then opens the align
        // popup.
        currentMode = modeAlign;
        if (popupWindow == null) {
            popupWindow = showColorPopup(align, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }, actionHandler);
            popupWindow.getContentView().setTag(R.id.align);
        } else {
            popupWindow.dismiss();
            int id = (int) popupWindow.getContentView().getTag();
            popupWindow = null;
            if (id != R.id.align) {
                onClickAlign();
            }

        }
    }

    /**
     * Puts the arrow under the anchor's horizontal centre: anchor left, minus popup left, plus
     * half the anchor width, minus half the arrow width. Example: popup at 100 and anchor at 300,
     * 80 wide, with an arrow 20 wide, gives 300 - 100 + 40 - 10 = 230. Only the arrow facing the
     * anchor is shown: the up arrow when the popup hangs below, the down arrow when it sits above.
     */
    private void updateArrowPosition(PopupWindow popupWindow, View popupView, View anchorView) {

        View upArrow = popupView.findViewById(R.id.up_arrow);
        View downArrow = popupView.findViewById(R.id.down_arrow);
        int[] location = new int[2];

        popupView.getLocationOnScreen(location);
        int popupViewLeft = location[0];

        // location is reused for the anchor once the popup's x has been saved.
        anchorView.getLocationOnScreen(location);
        int leftMargin = location[0] - popupViewLeft + anchorView.getWidth() / 2 - upArrow.getWidth() / 2;

        upArrow.setVisibility(popupWindow.isAboveAnchor() ? View.INVISIBLE : View.VISIBLE);
        downArrow.setVisibility(popupWindow.isAboveAnchor() ? View.VISIBLE : View.INVISIBLE);

        RelativeLayout.LayoutParams upArrowLayoutParams = (RelativeLayout.LayoutParams) upArrow.getLayoutParams();
        RelativeLayout.LayoutParams downArrowLayoutParams = (RelativeLayout.LayoutParams) downArrow.getLayoutParams();

        upArrowLayoutParams.leftMargin = leftMargin;
        downArrowLayoutParams.leftMargin = leftMargin;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A recording arrives with its file path in the "path" extra and is uploaded directly.
        if (requestCode == videoRequestCode && resultCode == RESULT_OK && data != null) {
            String videoPath = data.getStringExtra("path");
            Logger.logError("videoPath = " + videoPath);
            uploadVideo(videoPath);
        } else if (requestCode == pickVideoRequestCode && resultCode == RESULT_OK && data != null) {
            String videoPath2 = data.getStringExtra("path");
            // No path means the result comes from the gallery picker. Its Uri is resolved to a
            // file path and sent to CutTimeActivity under the same request code, whose result
            // returns here with a path and is uploaded. A "finish" extra or a missing Uri ends the
            // flow.
            if (TextUtils.isEmpty(videoPath2)) {
                if (!data.hasExtra("finish") && data.getData() != null) {
                    String videoPath = getVideoPath(data.getData());
                    Intent intent = new Intent(activity, CutTimeActivity.class);
                    Logger.logError("videoPath = " + videoPath);
                    intent.putExtra("path", videoPath);
                    startActivityForResult(intent, pickVideoRequestCode);
                }
            } else {
                Logger.logError("videoPath = " + videoPath2);
                uploadVideo(videoPath2);
            }
        }
    }


    /**
     * Reads the file path from the media DATA column for the picked Uri; the Images constant names
     * the same _data column that video rows use. managedQuery ties the cursor to the activity's
     * lifecycle, and the first row's value is returned.
     */
    private String getVideoPath(Uri uri) {
        String path = "";
        String[] pojo = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, pojo, null, null, null);
        int colunm_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        path = cursor.getString(colunm_index);
        return path;
    }
}
