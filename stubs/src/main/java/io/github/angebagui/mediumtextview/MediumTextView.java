// Stand-in for MediumTextView: shows an HTML text as a column of text blocks and images (images
// loaded with Glide); a tap on an image goes to the listener set with setMediumItemListener.
package io.github.angebagui.mediumtextview;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediumTextView extends LinearLayout {
    public interface OnMediumItemListener {
        /** position is the image's index in images; item is its URL. */
        void onItemClick(View view, ArrayList<String> images, int position, Object item);
    }

    private static final Pattern IMG = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']*)[\"'][^>]*>", Pattern.CASE_INSENSITIVE);
    private static OnMediumItemListener itemListener;

    public MediumTextView(Context context) {
        this(context, null);
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** One listener for the image taps of every MediumTextView. */
    public static void setMediumItemListener(OnMediumItemListener listener) {
        itemListener = listener;
    }

    public void setText(String html) {
        removeAllViews();
        if (html == null) return;
        final ArrayList<String> images = new ArrayList<>();
        Matcher m = IMG.matcher(html);
        int start = 0;
        while (m.find()) {
            addText(html.substring(start, m.start()));
            addImage(m.group(1), images);
            start = m.end();
        }
        addText(html.substring(start));
    }

    private void addText(String html) {
        if (TextUtils.isEmpty(Html.fromHtml(html).toString().trim())) return;
        TextView text = new TextView(getContext());
        text.setText(Html.fromHtml(html));
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addImage(final String url, final ArrayList<String> images) {
        final int position = images.size();
        images.add(url);
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) itemListener.onItemClick(v, images, position, url);
            }
        });
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Glide.with(getContext()).load(url).into(image);
    }
}
