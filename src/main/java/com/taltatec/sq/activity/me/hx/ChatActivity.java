/*
 * Hosts the chat screen. It reads the contact and chat type from the "data" bundle, hands that
 * bundle to an HxChatFragment, and collects member ids so that profile details missing from the
 * local user database can be fetched. For a group, the owner and the member pages are loaded on a
 * background thread and passed back to the UI thread; for a single chat, only the peer's id is
 * used. Fetched logos and remarks are saved locally and the fragment is refreshed. Web links
 * opened from the chat go to the in-app web view. A static instance points at the activity from
 * creation until destruction.
 */
package com.taltatec.sq.activity.me.hx;

import android.content.Intent;
import android.os.Bundle;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.manager.AppManager;
import com.taltatec.sq.model.Num2;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.utils.Logger;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContact;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.util.EasyUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 聊天页面
 */
public class ChatActivity extends EaseBaseActivity {
	/**
	 * Set in onCreate and reset to null in onDestroy.
	 */
	public static ChatActivity instance = null;
	private HxChatFragment chatFragment;
	String userId;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().removeActivity(ChatActivity.this);
		instance = null;
	}
	private EMContact contact;
	private Bundle arguments;
	EMGroup group =null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		instance = this;
		AppManager.getInstance().addActivity(ChatActivity.this);
		//聊天人或群的ID和类型等参数传给fragment

		arguments = getIntent().getBundleExtra("data");
		// The bundle must hold an "EaseUser" parcelable. Its username is the chat id, which is a
		// user id or a group id.
		contact = arguments.getParcelable("EaseUser");
		userId =contact.getUsername();
		chatFragment = new HxChatFragment();
		chatFragment.setArguments(arguments);
		// For a group, members load on another thread, so the fragment may already be showing when
		// their details arrive and refresh is called.
		loadMembers();
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
	}
	private void loadMembers() {
		final ArrayList<String> members = new ArrayList<>();
		// Any chatType but CHATTYPE_GROUP, including a missing one, is treated as a
		// single chat.
		if(EaseConstant.CHATTYPE_GROUP == arguments.getInt("chatType", EaseConstant.CHATTYPE_SINGLE)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String id = contact.getUsername();
						EMCursorResult<String> result = null;
						group = EMClient.getInstance().groupManager().getGroupFromServer(id);
						members.add(group.getOwner());
						// Members are fetched in pages of 20 until a page comes back shorter,
						// starting from an empty cursor. For example, 45 members give pages of 20,
						// 20 and 5, while exactly 40 needs a third, empty page.
						do {

							String cursor = result != null ? result.getCursor() : "";
							result = EMClient.getInstance().groupManager().fetchGroupMembers(id, cursor, 20);
							members.addAll(result.getData());
						} while (result.getData().size() == 20);

						Logger.logError("group.getMemberCount() = " + members.size()+" = "+ members);

						// loadUserInfo reads the database and refreshes the fragment, so it is
						// posted back to the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								loadUserInfo(members);
							}
						});
					} catch (Exception e) {
					}
				}
			}).start();

		}else {
			members.add(contact.getUsername());
			loadUserInfo(members);
		}
	}

	@Override
	public void startActivity(Intent intent) {
		if(intent!=null&&intent.getData()!=null) {
			String uri = intent.getData().toString();
			// Only URIs starting with "http" or "www" are diverted to WebViewActivity. Every other
			// intent, including one without data, starts normally.
			if(uri.startsWith("http")||uri.startsWith("www")) {
				WebViewActivity.start(ChatActivity.this, new UrlBean(uri));
				return;
			}
		}
		super.startActivity(intent);
	}

	private void loadUserInfo(ArrayList<String> result) {
		final ArrayList<Num2> contacts = new ArrayList<>();
		// Only ids without an "Object" entry in the local user database are requested. If every id
		// is already stored, no request is made.
		for(String key : result) {
			if(!UserDbHelper.getInstance(this).contains(key,"Object")){
				contacts.add(new Num2(key));
			}
		}
		if (contacts.size() == 0) {
			return;
		}
		ContactManager.getInstance().fetchUserList(this, EMClient.getInstance().getCurrentUser(), contacts, new ContactManager.ResultCallback() {
			@Override
			public void onResult(Object resultBean) {
				if (resultBean != null) {
					JSONObject responseJson = (JSONObject) resultBean;
					JSONObject remarklist = responseJson.optJSONObject("remarklist");
					JSONObject logolist = responseJson.optJSONObject("logolist");
					for(Num2 user : contacts){
						String account = user.getUser_id();
						// optString returns an empty string for an id absent from either list, and
						// that empty logo or remark is saved as is.
						String logo = logolist != null ? logolist.optString(account) : "";
						String remark = remarklist != null ? remarklist.optString(account) : "";
						Logger.logError(account+logo+remark);
						UserDbHelper.getInstance(ChatActivity.this).saveUser(account, new DbUser(logo, false, remark, remark, account));
					}
					chatFragment.refresh();
				}
			}
		});
	}

	 @Override
	 protected void onNewIntent(Intent intent) {
		 // 保证只有一个聊天页面
		 String username = intent.getStringExtra("userId");
		 // The same user keeps this screen and passes the intent on. Any other value, including a
		 // missing "userId" extra, finishes this screen and starts a fresh chat with the new
		 // intent.
		 if (userId.equals(username))
			 super.onNewIntent(intent);
		 else {
			 finish();
			 startActivity(intent);
		 }

	 }

	@Override
	public void onBackPressed() {
		chatFragment.onBackPressed();
		// The fragment handles back first. The activity finishes here only when
		// EasyUtils.isSingleActivity reports true.
		if (EasyUtils.isSingleActivity(this)) {
			finish();
		}
	}

	public String getChatUserId() {
		return userId;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK for request code 6 is passed on to this activity's own caller, and the chat
		// closes.
		if(resultCode == RESULT_OK&&requestCode==6) {
			setResult(RESULT_OK);
			finish();
		}
	}


}
