/*
 * Keeps the signed-in user's contacts and groups in step between the chat SDK's server, the app's
 * own JSON API and a local store reached through UserDbHelper. SDK server calls run on new
 * threads, and contact changes set contactsStale so the next loadFriends refetches instead of
 * returning the stored copy. Friend and group loads each pair an SDK fetch with a JSON POST, and
 * the friends and iconed groups they receive are saved as DbUser records that the profile provider
 * registered in getInstance reads back for the chat UI. Results reach callers through
 * ResultCallback, with null standing for failure, sometimes on a worker thread.
 */
package com.taltatec.sq.activity.me.db;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.HxFriends;
import com.taltatec.sq.model.Num;
import com.taltatec.sq.model.Num2;
import com.taltatec.sq.model.XGroup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.UserPrefs;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.NetworkUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactManager {

	/**
	 * Used raw throughout, so the result's type depends on the caller: an HxFriends, the XGroup
	 * list, a JSONObject, or null on failure.
	 */
	public interface ResultCallback<T> {
		void onResult(T result);
	}

	public interface DoneCallback {
		void onDone();
	}

	/**
	 * Set by every contact change below and cleared only after a friend list is stored, so a true
	 * value makes loadFriends skip its stored copy.
	 */
	public boolean contactsStale = false;
	/**
	 * While true, loadGroups does not hand back the cached group list first; fetchGroupDetails
	 * clears it after a successful reply.
	 */
	public boolean groupsStale = false;
	private static ContactManager instance = null;
	private final String friendsKey = "hxFriends";
	/**
	 * Joined with an account name to form the store key of that account's SDK contact list, shared
	 * by getMembers, saveMembers and the refresh calls.
	 */
	private final String membersKeyPrefix = "hxMembers_";
	private List<EMGroup> joinedGroups = new ArrayList<>();
	private HashMap<String, EMGroup> groupsById = new HashMap<>();
	/**
	 * Holds only joined groups for which the server returned an icon URL; rebuilt in place by
	 * fetchGroupDetails and handed out directly to callbacks.
	 */
	private ArrayList<XGroup> xGroups = new ArrayList<>();

	private ContactManager() {
	}

	public List<String> getMembers(String account) {
		// Whatever was stored under the key is cast to a list of strings; a missing entry gives a
		// new empty list instead of null.
		Object obj = UserDbHelper.getInstance(MyApplication.instance).getAsObject(membersKeyPrefix + account);
		return obj != null ? (List<String>) obj : new ArrayList<>();
	}

	public void saveMembers(String account, List<String> members) {
		UserDbHelper.getInstance(MyApplication.instance)
				.putObject(membersKeyPrefix + account, (Serializable) members);
	}

	public static ContactManager getInstance(){
		// The provider is installed only when the single instance is first made, so every later
		// call reuses both.
		if(instance == null){
			instance = new ContactManager();

			EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider(){

				@Override
				public EaseUser getUser(String userId){
					EaseUser easeUser = new EaseUser(userId);
					// An empty id gives a bare EaseUser with just that id; a non-empty id with no
					// stored record is handled the same way.
					if(!TextUtils.isEmpty(userId)){
						DbUser user = UserDbHelper.getInstance(MyApplication.instance).getUser(userId);
						if(user != null){
							easeUser.setAvatar(user.getAvatar());
							easeUser.setNickname(user.getNickName());
							// Remark goes to nick while the stored nickname goes to nickname, so
							// the chat UI gets both the display name and the account name.
							easeUser.setNick(user.getRemark());
						}
					}
					return easeUser;
				}
			});
		}
		return instance;
	}

	public void refreshContacts(Context context, DoneCallback doneCallback) {
		new Thread(
				new Runnable() {
					public void run() {
						try {
							List<String> contacts = EMClient.getInstance()
									.contactManager()
									.getAllContactsFromServer();
							// The server list replaces, rather than merges with, the stored
							// members list for the account read from the given context.
							UserDbHelper.getInstance(MyApplication.instance)
									.putObject(membersKeyPrefix + UserPrefs.getAccount(context),
											(Serializable) contacts);
						} catch (HyphenateException e) {
							Logger.logError(e.toString());
						}
						// Called on the worker thread after either outcome, so a failed fetch
						// still moves the caller on.
						if (doneCallback != null) {
							doneCallback.onDone();
						}
					}
				})
				.start();
	}

	public void addContact(String userId, String reason) {
		new Thread(
				new Runnable() {
                 @Override
					public void run() {
						try {
							// Set before the server call, so even an add that throws forces the
							// next loadFriends to refetch.
							contactsStale = true;
							EMClient.getInstance()
									.contactManager()
									.addContact(userId, reason);
							List<String> contacts = EMClient.getInstance()
									.contactManager()
									.getAllContactsFromServer();
							UserDbHelper.getInstance(MyApplication.instance)
									.putObject(membersKeyPrefix
													+ UserPrefs.getAccount(MyApplication.instance),
											(Serializable) contacts);
						} catch (HyphenateException e) {
							Logger.logError(e.toString());
						}
					}
				})
				.start();
	}

	public HashMap<String, EMGroup> getGroupsById() {
		// The live map, cleared and refilled by each loadGroups run rather than copied.
		return groupsById;
	}

	public void deleteContact(String userId) {
		new Thread(
				new Runnable() {
                  @Override
					public void run() {
						try {
							contactsStale = true;
							EMClient.getInstance().contactManager().deleteContact(userId);
							// The local profile is removed before the list refresh, so the chat UI
							// falls back to the bare id for this user.
							UserDbHelper.getInstance(MyApplication.instance).deleteUser(userId);
							List<String> contacts = EMClient.getInstance()
									.contactManager()
									.getAllContactsFromServer();
							UserDbHelper.getInstance(MyApplication.instance)
									.putObject(membersKeyPrefix
													+ UserPrefs.getAccount(MyApplication.instance),
											(Serializable) contacts);
						} catch (HyphenateException e) {
							Logger.logError(e.toString());
						}
					}
				})
				.start();
	}
    /*设置 好友列表值*/
	public void loadFriends(Context context, ResultCallback callback) {
		// Goes to the network when nothing is stored under the friends key or a contact change has
		// marked it stale; otherwise the stored object is returned with no request.
		if ((UserDbHelper.getInstance(context).getAsObject(friendsKey) == null) || contactsStale) {
			// The DoneCallback runs whether or not the contact fetch succeeds, so the request
			// below is always sent.
			refreshContacts(
					context,
					new DoneCallback() {
						@Override
						public void onDone() {
							 // The account comes from the "user_info" preferences, defaulting to
							 // an empty string, and also serves as the key for the saved raw
							 // reply.
							 String account =context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("account", "");
							 JsonParams.JsonMap map = new JsonParams.JsonMap()
									.putIfValid("account", account)
									.putIfValid("type", 0)
									.putIfValid("page", 0);
							 String jsonString =  JsonParams.toJsonOrEmpty(map);
							NetworkUtil.postJson(context, ApiUrls.ADDRESS_LIST , jsonString, new OnInputConfirmListener() {
								@Override
								public void onConfirm(String s) {
									Logger.logError("ADDRESS_LIST = "+s);
									try{
										JSONObject jsonObject = new JSONObject(s);
										String status	= jsonObject.optString("status", "0");
										if(status.equals("1")){
											Gson gson = new Gson();
											HxFriends list = gson.fromJson(s, HxFriends.class);
											UserDbHelper.getInstance(context).putObject(friendsKey, list);
											contactsStale = false;
											// The raw reply is kept so the parse-failure branch
											// below can rebuild the list from it.
											PreferenceUtils.putString(context,account,s);
											List<HxFriends.UserBean> user =	list.getUser();
											if(user != null && user.size() > 0) {
												for(int i = 0, l = user.size(); i < l; i ++) {
                                                     HxFriends.UserBean userBean = user.get(i);
                                                     String remark = userBean.getRemark();
                                                     // A remark that is empty or the literal text "null"
                                                     // is replaced by the user's name: remark "null" with
                                                     // name "sam" shows "sam", while remark "boss" shows
                                                     // "boss".
                                                     String displayName = (TextUtils.isEmpty(remark) || "null".equals(remark)) ? userBean.getName() : userBean.getRemark();

                                                     // The false flag marks a person; fetchGroupDetails
                                                     // passes true for groups. Saving here is what lets
                                                     // the profile provider show avatars and names.
                                                     DbUser dbUser = new DbUser(userBean.getFacefile(), false, displayName, userBean.getName(), userBean.getUserId());
                                                     UserDbHelper.getInstance(context).saveUser(userBean.getUserId(), dbUser);
                                                }
											}
											if(callback!=null){
												callback.onResult(list);
											}
										}else{
											if(callback!=null){
												callback.onResult(null);
											}
										}

									}catch (JSONException e){
										// If the reply cannot be parsed, the last good reply
										// stored for this account by putString is used instead.
										// This fallback only runs when a callback is given.
										if (callback != null) {
											String string = PreferenceUtils.getString(context, account, "");
											if(!TextUtils.isEmpty(string)) {
												Gson gson = new Gson();
												HxFriends list = gson.fromJson(string, HxFriends.class);
												UserDbHelper.getInstance(context).putObject(friendsKey, list);
												if(list != null) {
													contactsStale = false;
													List<HxFriends.UserBean> user = list.getUser();
													if(user != null && user.size() > 0) {
														for(int i = 0, l = user.size(); i < l; i ++) {
															HxFriends.UserBean userBean = user.get(i);
															String remark = userBean.getRemark();
															String displayName = (TextUtils.isEmpty(remark) || "null".equals(remark)) ? userBean.getName() : userBean.getRemark();

															DbUser dbUser = new DbUser(userBean.getFacefile(), false, displayName, userBean.getName(), userBean.getUserId());
															UserDbHelper.getInstance(context).saveUser(userBean.getUserId(), dbUser);
														}
													}
												}

												callback.onResult(list);
											}
										}
									}

								}

								@Override
								public void onCancel(String s) {
									if(callback!=null){
										callback.onResult(null);
									}
								}
							});
						}
					});
		} else {
			if (callback != null) {
				// Returns the stored object as is, which may not have been written by this method.
				callback.onResult(UserDbHelper.getInstance(context).getAsObject(friendsKey));
			}
		}
	}

	public void loadGroups(Context context, String account, ResultCallback callback) {
		// When a cache exists and is not stale, the callback gets it at once and then again after
		// the refresh below, so callers may see two results.
		if(xGroups != null && !groupsStale) {
			if(callback != null) {
				callback.onResult(xGroups);
			}
		}
		new Thread(
				new Runnable() {
					public void run() {
						try {
							List<EMGroup> groups =
									EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
							// Both structures are rebuilt from the server list so groups left
							// since the last run drop out.
							groupsById.clear();
							joinedGroups.clear();
							joinedGroups.addAll(groups);
							// Each joined group id is wrapped in a Num to form the request body
							// for the icon lookup.
							ArrayList<Num> groupIds = new ArrayList<Num>();
							for (EMGroup g : joinedGroups) {
								groupIds.add(new Num(g.getGroupId()));
								groupsById.put(g.getGroupId(), g);
							}
							fetchGroupDetails(context, account, groupIds, callback);
						} catch (HyphenateException e) {
							// A failed SDK fetch reports null from the worker thread; no POST is
							// made.
							if (callback != null) {
								callback.onResult(null);
							}
							e.printStackTrace();
						}
					}
				})
				.start();
	}
/*设置群组 内容*/
	public void fetchGroupDetails(Context context, String account, ArrayList<Num> num, ResultCallback callback) {
		JsonParams.JsonMap map = new JsonParams.JsonMap()
				.putIfValid("account", account)
				.putIfValid("type", 3)
				.putIfValid("num", num);
		String jsonString =  JsonParams.toJsonOrEmpty(map);
		NetworkUtil.postJson(context, ApiUrls.GROUP_AVATARS , jsonString, new OnInputConfirmListener() {
			@Override
			public void onConfirm(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					String status	= jsonObject.optString("status", "0");
					if(status.equals("1")) {
						// The "assonchat" object maps each group id to its icon URL.
						JSONObject g_list =	jsonObject.optJSONObject("assonchat");
						xGroups.clear();
						groupsStale = false;
						for (EMGroup g : ContactManager.this.joinedGroups) {
							// A group missing from the map yields an empty string and is left out
							// of xGroups and the store.
							String groupIconUrl = g_list.optString(g.getGroupId());
							if(!TextUtils.isEmpty(groupIconUrl)) {
								xGroups.add(new XGroup(g, groupIconUrl));
								// The group name fills both name slots, and the true flag marks
								// the record as a group.
								DbUser dbUser = new DbUser(groupIconUrl, true, g.getGroupName(), g.getGroupName(), g.getGroupId());
								UserDbHelper.getInstance(context).saveUser(g.getGroupId(), dbUser);
							}
						}
						// The callback is reached only on a "1" status; other statuses and parse
						// errors leave it uncalled.
						if(callback != null){
							callback.onResult(xGroups);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel(String s) {
				if(callback!=null){
					callback.onResult(null);
				}
			}
		});
	}

	public void fetchUserList(Context context, String account, ArrayList<Num2> encs, ResultCallback callback) {
		JsonParams.JsonMap map = new JsonParams.JsonMap()
				.putIfValid("account", account)
				.putIfValid("type", 0)
				.putIfValid("userlist", encs);
		String jsonString =  JsonParams.toJsonOrEmpty(map);
		NetworkUtil.postJson(context, ApiUrls.USER_LIST , jsonString, new OnInputConfirmListener() {
			@Override
			public void onConfirm(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					String status	= jsonObject.optString("status", "0");
					// Only a "1" status reaches the callback with the raw JSON object. Any other
					// status gives the callback null.
					if(status.equals("1")) {
						if(callback != null) {
							callback.onResult(jsonObject);
						}
					} else if(callback != null) {
						callback.onResult(null);
					}

				} catch (JSONException e) {
					// A reply that is not valid JSON is reported as null, the same as a failed
					// status.
					if(callback!=null){
						callback.onResult(null);
					}
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel(String s) {
				if(callback!=null){
					callback.onResult(null);
				}
			}
		});
	}

	public void acceptInvitation(String userId) {
		new Thread(
				new Runnable() {
                  @Override
					public void run() {
						try {
							EMClient.getInstance().contactManager().acceptInvitation(userId);
							// Unlike add and delete, the flag is set only after the server call
							// succeeds; the new friend joins the members list as after an add.
							contactsStale = true;
							saveMembers(UserPrefs.getAccount(MyApplication.instance),
									EMClient.getInstance().contactManager().getAllContactsFromServer());
						} catch (HyphenateException e) {
							Logger.logError(e.toString());
						}
					}
				})
				.start();
	}

	/**
	 * Only marks contacts stale after a successful decline; the stored members list is not
	 * refetched, since declining adds no contact.
	 */
	public void declineInvitation(String userId) {
		new Thread(
				new Runnable() {
                  @Override
					public void run() {
						try {
							EMClient.getInstance().contactManager().declineInvitation(userId);
							contactsStale = true;
						} catch (HyphenateException e) {
							Logger.logError(e.toString());
						}
					}
				})
				.start();
	}
}
