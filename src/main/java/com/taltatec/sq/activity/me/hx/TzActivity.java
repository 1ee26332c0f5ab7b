/*
 * Listens for contact events from the Hyphenate EMClient while the activity exists, registering
 * the listener in initData and removing it in onDestroy. Each callback logs its event; only
 * onContactAdded also marks ContactManager's contacts as stale.
 */
package com.taltatec.sq.activity.me.hx;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.Logger;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContactManager;

public class TzActivity extends BaseActivity {
    /**
     * Kept so that onDestroy can remove exactly the listener that was registered.
     */
    private EMContactListener contactListener;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initContactListener();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tz;
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before any listener was registered, and clearing the
        // field keeps the listener from being removed twice.
        if (contactListener != null) {
            EMClient.getInstance().contactManager().removeContactListener(contactListener);
            contactListener = null;
        }
        super.onDestroy();
    }

    private void initContactListener() {
        EMContactManager manager = EMClient.getInstance().contactManager();
        // The new listener is assigned to the field in the same expression that registers it, so
        // the field always refers to the registered listener.
        manager.setContactListener(contactListener = new EMContactListener() {
            @Override
            public void onContactInvited(String username, String reason) {
                Logger.logError("USERNAME - = " + username + "_____ = " + reason);
            }

            @Override
            public void onFriendRequestAccepted(String username) {
                Logger.logError("USERNAME - = onFriendRequestAccepted" + username);
            }

            @Override
            public void onFriendRequestDeclined(String username) {
                Logger.logError("USERNAME - = onFriendRequestDeclined" + username);
            }

            @Override
            public void onContactDeleted(String username) {
                Logger.logError("USERNAME - = onContactDeleted" + username);
            }

            @Override
            public void onContactAdded(final String s) {

                // Marks the cached contact data as stale for code that reads ContactManager.
                ContactManager.getInstance().contactsStale = true;
                Logger.logError("USERNAME - = onContactAdded" + s);

            }
        });
    }
}
