// Stand-in for the EaseUI kit (com.hyphenate.easeui.ui): the base of the chat screens.
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Unlike the EaseUI kit's base activity, this stub does not clear chat notifications on resume.
 */
public class EaseBaseActivity extends FragmentActivity {

    /** The title bar's back button. */
    public void back(View view) {
        finish();
    }
}
