// Stand-in for MRichEditor's RichEditorAction: applies each editing action to the editable part of
// the page in the WebView (the first contenteditable element, else the body) with the browser's
// document.execCommand, and hands the HTML back to a RichEditorCallback.
package com.even.mricheditor;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RichEditorAction {
    private static final String ROOT = "(document.querySelector('[contenteditable]')||document.body)";

    private final WebView webView;

    public RichEditorAction(WebView webView) {
        this.webView = webView;
    }

    public void undo() { exec("undo", null); }

    public void redo() { exec("redo", null); }

    public void bold() { exec("bold", null); }

    public void italic() { exec("italic", null); }

    public void underline() { exec("underline", null); }

    public void strikethrough() { exec("strikeThrough", null); }

    public void superscript() { exec("superscript", null); }

    public void subscript() { exec("subscript", null); }

    public void justifyLeft() { exec("justifyLeft", null); }

    public void justifyRight() { exec("justifyRight", null); }

    public void justifyCenter() { exec("justifyCenter", null); }

    public void justifyFull() { exec("justifyFull", null); }

    public void insertOrderedList() { exec("insertOrderedList", null); }

    public void insertUnorderedList() { exec("insertUnorderedList", null); }

    public void indent() { exec("indent", null); }

    public void outdent() { exec("outdent", null); }

    public void formatPara() { exec("formatBlock", "p"); }

    public void formatH1() { exec("formatBlock", "h1"); }

    public void formatH2() { exec("formatBlock", "h2"); }

    public void formatH3() { exec("formatBlock", "h3"); }

    public void formatH4() { exec("formatBlock", "h4"); }

    public void formatH5() { exec("formatBlock", "h5"); }

    public void formatH6() { exec("formatBlock", "h6"); }

    public void formatBlockquote() { exec("formatBlock", "blockquote"); }

    public void formatBlockCode() { exec("formatBlock", "pre"); }

    public void insertHorizontalRule() { exec("insertHorizontalRule", null); }

    /** Switches between the rendered content and its HTML source shown as text. */
    public void codeView() {
        load("var e=" + ROOT + ";if(e.dataset.code){e.innerHTML=e.textContent;delete e.dataset.code;}"
                + "else{e.textContent=e.innerHTML;e.dataset.code='1';}");
    }

    public void backColor(String color) { exec("hiliteColor", color); }

    public void foreColor(String color) { exec("foreColor", color); }

    public void fontName(String name) { exec("fontName", name); }

    /** Font size in px for the selected text. */
    public void fontSize(double size) {
        load("var s=window.getSelection();if(s.rangeCount&&!s.isCollapsed){var r=s.getRangeAt(0);"
                + "var n=document.createElement('span');n.style.fontSize='" + size + "px';"
                + "n.appendChild(r.extractContents());r.insertNode(n);}");
    }

    public void lineHeight(double height) {
        load(ROOT + ".style.lineHeight='" + height + "';");
    }

    public void insertImageUrl(String url) { exec("insertImage", url); }

    public void insertVideoUrl(String url) {
        insertHtml("<video src=\"" + escape(url) + "\" controls=\"controls\" style=\"max-width:100%\"></video>");
    }

    /** Starts a new paragraph at the caret. */
    public void insertParagraph() { exec("insertParagraph", null); }

    /** Inserts at the caret, or appends when the editor has no caret. */
    public void insertHtml(String html) {
        load("var e=" + ROOT + ";e.focus();if(!document.execCommand('insertHTML',false," + JSONObject.quote(html) + "))"
                + "{e.insertAdjacentHTML('beforeend'," + JSONObject.quote(html) + ");}");
    }

    public void createLink(String linkText, String linkUrl) {
        insertHtml("<a href=\"" + escape(linkUrl) + "\">" + escape(linkText) + "</a>");
    }

    /** Reads the editor's HTML and passes it to callback.returnHtml. */
    public void refreshHtml(final RichEditorCallback callback) {
        webView.evaluateJavascript(ROOT + ".innerHTML", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                String html = null;
                try {
                    JSONArray array = new JSONArray("[" + value + "]");
                    html = array.isNull(0) ? null : array.getString(0);
                } catch (JSONException ignored) {
                }
                callback.returnHtml(html);
            }
        });
    }

    private void exec(String command, String value) {
        load(ROOT + ".focus();document.execCommand('" + command + "',false," + (value == null ? "null" : JSONObject.quote(value)) + ");");
    }

    private void load(String script) {
        webView.evaluateJavascript(script, null);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
