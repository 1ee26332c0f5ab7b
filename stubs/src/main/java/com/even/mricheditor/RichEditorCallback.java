// Stand-in for MRichEditor's RichEditorCallback: receives the editor's HTML (kept for getHtml)
// and is told of style changes by the page.
package com.even.mricheditor;

import android.webkit.JavascriptInterface;

public abstract class RichEditorCallback {
    private String html;

    @JavascriptInterface
    public void returnHtml(String html) {
        this.html = html;
    }

    public String getHtml() {
        return html;
    }

    public abstract void notifyFontStyleChange(ActionType type, String value);
}
