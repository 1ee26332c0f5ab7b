// Stand-in for the EaseUI kit as customised by the app (com.hyphenate.easeui.controller): a click on a list row.
package com.hyphenate.easeui.controller;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
