// Stand-in for the EaseUI kit (com.hyphenate.easeui.ui): the place screen. This stand-in has no map: it lists the "address" strings it is given.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

public class EaseBaiduMapActivity extends EaseBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        String[] address = getIntent().getStringArrayExtra("address");
        text.setText(address == null ? "" : TextUtils.join("\n", address));
        setContentView(text);
    }
}
