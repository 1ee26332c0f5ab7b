// Stand-in for AutoLink's AutoLinkManager: turns the web addresses in a TextView's text into
// links, and sends a tapped link to the OnLinkClickListener (else opens it as usual).
package com.jbase.autolink.core;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

public class AutoLinkManager {
    public interface OnLinkClickListener {
        void onLinkClick(View view, ClickableSpan span);
    }

    private static final AutoLinkManager INSTANCE = new AutoLinkManager();
    private OnLinkClickListener listener;

    public static AutoLinkManager getInstance() {
        return INSTANCE;
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    /** Links the web addresses in the text the view holds now. */
    public void attach(TextView textView) {
        SpannableString text = new SpannableString(textView.getText());
        if (!Linkify.addLinks(text, Linkify.WEB_URLS)) return;
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span), end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new LinkSpan(span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private class LinkSpan extends URLSpan {
        LinkSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onLinkClick(widget, this);
            } else {
                super.onClick(widget);
            }
        }
    }
}
