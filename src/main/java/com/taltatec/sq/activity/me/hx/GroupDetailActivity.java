/*
 * Shows a chat group's detail screen with its header, a member grid and the rows for renaming,
 * changing the avatar, blocking messages, clearing history, reporting, sharing a QR code, and
 * leaving or dissolving the group. initView reads the intent and either arms the join button or
 * registers the switch and group listeners. initData may first ask the server for the apply and
 * invite flags, then loadGroupMembers fetches the group and its paged members on a worker thread
 * and hands off to refreshGroupInfo and refreshMemberGrid on the UI thread. The group field, the
 * member lists and the two permission flags are shared by all later handlers, so those handlers
 * rely on loading having set group. Picker screens report back through onActivityResult with
 * request code 10 for adding, 11 for removing and 12 after viewing all members.
 */
package com.taltatec.sq.activity.me.hx;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.me.twocode.TwoCodeActivity;
import com.taltatec.sq.activity.secretinnercenter.SelVipFormActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.HxFriends;
import com.taltatec.sq.model.Num2;
import com.taltatec.sq.model.VipSqBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.MyScrollView;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMucSharedFile;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;
import com.jph.takephoto.model.TResult;
import com.lzy.widget.HexagonView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The superclass supplies the initView, initData and getLayoutId hooks and the photo capture flow
 * that ends in takeSuccess; this class also serves as the click listener for most settings rows.
 */
public class GroupDetailActivity extends BaseImageActivity implements View.OnClickListener {
  /**
   * These fields stay package-visible because the generated ViewBinder assigns them directly when
   * onCreate calls ButterKnife.bind.
   */
  @Bind(R.id.title_bar) EaseTitleBar titleBar;
  @Bind(R.id.dragGridView) GridView dragGridView;
  @Bind(R.id.allPerson) TextView allPerson;
  @Bind(R.id.groupName) TextView groupName;
  @Bind(R.id.groupNameClick) RelativeLayout groupNameClick;
  @Bind(R.id.groupHead) HexagonView groupHead;
  @Bind(R.id.twoCodeImg) ImageView twoCodeImg;
  @Bind(R.id.twocode) RelativeLayout twocode;
  @Bind(R.id.publicShowData) TextView publicShowData;
  @Bind(R.id.publicShow) RelativeLayout publicShow;
  @Bind(R.id.blackFrom) RelativeLayout blackFrom;
  @Bind(R.id.mySwitch) CheckBox mySwitch;
  @Bind(R.id.exeseme) RelativeLayout exeseme;
  @Bind(R.id.touSu) RelativeLayout touSu;
  @Bind(R.id.empty_history) RelativeLayout emptyHistory;
  @Bind(R.id.join_bottom) TextView joinBotttom;
  @Bind(R.id.join_bottom_layout) RelativeLayout joinBottomLayout;
  @Bind(R.id.back) Button back;
  @Bind(R.id.headClic) RelativeLayout headClic;
  @Bind(R.id.myScrollView) MyScrollView myScrollView;
  @Bind(R.id.invite_switch) CheckBox inviteSwitch;
  @Bind(R.id.invite_click) RelativeLayout inviteClick;
  @Bind(R.id.invite_vip_switch) CheckBox inviteVipSwitch;
  @Bind(R.id.invite_vip_click) RelativeLayout inviteVipClick;
  /**
   * 群id
   */
  private String groupId;
  /**
   * group对象
   */
  private EMGroup group;

  /**
   * 群类型 0=普通群 1=vip群（小圈） 2=社群（大圈）
   */
  private int chatType = 0;
  /**
   * 是否允许邀请成员
   */
  private boolean inviteEnabled = false;
  /**
   * 是否允许申请加入
   */
  private boolean applyEnabled = false;
  /**
   * 成员备注名、头像
   */
  private JSONObject remarkList, logoList;

  /**
   * Rebuilt by each successful loadGroupMembers: the owner is added first, followed by every paged
   * member id, so index 0 is always the owner.
   */
  List<String> memberList = new ArrayList<>();
  /**
   * A copy of memberList made in refreshMemberGrid; the adapter and the item click handler index
   * into this copy, so positions match what the grid drew.
   */
  private List<String> memberIds;
  /**
   * Carried through unchanged to the picker screens, the QR screen and the chat screen.
   */
  private String assonId;
  /**
   * Created only by uploadGroupInfo; the handler below dismisses it if it is still showing.
   */
  private LoadingDialog loadingDialog;
  /**
   * 用于显示更新内容结果
   */
  Handler updateHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }

      // A plain Message has arg1 0 by default, so only an explicit arg1 = 1 counts as success.
      if (msg.arg1 == 1) {
        ToastUtils.showToast(activity, "修改成功");
      } else {
        ToastUtils.showToast(activity, "修改失败");
      }
    }
  };
  /**
   * 判断头像是否进行过修改
   */
  boolean avatarChanged = false;
  /**
   * Set by takeSuccess to the compressed image path and read by uploadGroupInfo when avatarChanged
   * is true.
   */
  private String avatarPath;
  /**
   * Set from the "join" extra; when true the screen offers only the join button and attaches none
   * of the settings click handlers.
   */
  private boolean joinMode;

  @Override
  protected void initView() {
    // The "username" extra carries the group id and is required, since trim is called on it
    // directly.
    groupId = getIntent().getStringExtra("username").trim();
    chatType = getIntent().getIntExtra("chatLocalType", 0);
    assonId = getIntent().getStringExtra("asson_id");
    joinMode = getIntent().getBooleanExtra("join", false);
    // requestJoin reads group when the button is clicked; before loading has set group it receives
    // null and does nothing.
    if (joinMode) {
      joinBottomLayout.setVisibility(View.VISIBLE);
      joinBotttom.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          requestJoin(group);
        }
      });
    } else {
      // Outside join mode only: this wires the invite switches and the SDK group listener.
      registerGroupListener();
    }
  }

  @Override
  protected void initData() {
    // This progress dialog is dismissed by the member-list callback in refreshMemberGrid, by a
    // failed load, or by onCancel of the settings query.
    showProgressDialog("请稍等");
    // When "ispower" is set, the caller passes the flags directly and the settings request is
    // skipped; chatType 1 reads both apply and invite, and other types read invite only.
    if (getIntent().getBooleanExtra("ispower", false)) {
      //拥有所有权限
      if (chatType == 1) {
        applyEnabled = getIntent().getBooleanExtra("isApply", false);
        inviteEnabled = getIntent().getBooleanExtra("isInvite", false);
      } else {
        inviteEnabled = getIntent().getBooleanExtra("isInvite", false);
      }

      loadGroupMembers();
    } else {
      loadGroupSettings();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_group_detail;
  }

  /**
   * 查询群申请/邀请设置
   */
  private void loadGroupSettings() {
    // The request body carries the group id under "num".
    String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
        .putIfValid("num", groupId));
    // Members are loaded whatever the reply: only status 1 updates the flags, and any other status
    // or a parse error keeps them false. onCancel only dismisses the progress dialog, so in that
    // case no members are loaded.
    postJson(ApiUrls.GROUP_SETTINGS, params, new OnInputConfirmListener() {
      @Override
      public void onConfirm(String data) {
        try {
          JSONObject json = new JSONObject(data);
          if (json != null && json.optInt("status", 0) == 1) {
            applyEnabled = json.optInt("isApply", 0) == 1;
            inviteEnabled = json.optInt("isInvite", 0) == 1;
            loadGroupMembers();
          } else {
            loadGroupMembers();
          }
        } catch (JSONException e) {
          e.printStackTrace();
          loadGroupMembers();
        }
      }

      @Override
      public void onCancel(String data) {
        dismissProgressDialog();
      }
    });
  }

  private void loadGroupMembers() {
    // The SDK calls below block on the network, so they run on a new thread, and every view update
    // is posted back with runOnUiThread.
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          // The group is fetched from the server before memberList is cleared, so a failure here
          // leaves memberList as it was.
          group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
          memberList.clear();
          memberList.add(group.getOwner()); // 群主排在最前
          EMCursorResult<String> result = null;
          do {// 分页获取
            // Each page asks for 20 ids, and the first call passes an empty cursor. For example,
            // 45 members come back as pages of 20, 20 and 5, and the loop stops after the short
            // page; exactly 40 members needs a third call that returns an empty page.
            result = EMClient.getInstance().groupManager().fetchGroupMembers(groupId, result != null ? result.getCursor() : "", 20);
            memberList.addAll(result.getData());
          } while (result.getData().size() == 20);
          Logger.logError("group.getMemberCount() = " + group.getMemberCount());
          runOnUiThread(new Runnable() {
            public void run() {
              refreshGroupInfo();
              refreshMemberGrid();
            }
          });
        } catch (Exception e) {
          // On any failure the screen falls back to the group object from an earlier successful
          // fetch, if there is one, and reads its local member list; the "not joined" toast is
          // shown in every failure case.
          runOnUiThread(new Runnable() {
            public void run() {
              dismissProgressDialog();
              if (group != null) { // 本地数据
                refreshGroupInfo();
                memberList.addAll(group.getMembers());
                refreshMemberGrid();
              }
              Toast.makeText(activity, "您还没加入该群聊", Toast.LENGTH_LONG).show();
            }
          });
        }
      }
    }).start();
  }

  private void refreshGroupInfo() {
    titleBar.setTitle(group.getGroupName());
    groupName.setText(group.getGroupName());
    // The avatar URL comes from the profile provider using the group id as if it were a user id.
    String url = EaseUI.getInstance().getUserProfileProvider().getUser(group.getGroupId()).getAvatar();
    Glide.with(activity).load(url).into(groupHead);
    groupHead.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
      @Override
      public void onClick(View view) {
        // Only the owner may change the avatar; everyone else gets a no-permission toast.
        if (group != null && EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
          showAvatarPicker();
        } else {
          ToastUtils.showToastAt(activity, "您没有修改权限", Gravity.CENTER, 0, 0);
        }
      }
    });
    // Shows the member count against a fixed cap of 500, for example "(37/500)".
    allPerson.setText("查看全部成员(" + group.getMemberCount() + "/500" + ")");
    publicShowData.setText(group.getDescription());
    //查看群成员权限
    //判断自己是否是群主
    if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
      back.setText("解散群组");
    } else {
      back.setText("删除并退出");
    }


    //判断普通群/社群
    if (chatType == 1) {
      //小圈群

      if (getAccount().equals(group.getOwner())) {
        //是群主
        inviteSwitch.setChecked(inviteEnabled);
        inviteVipSwitch.setChecked(applyEnabled);
        inviteClick.setVisibility(View.VISIBLE);
        inviteVipClick.setVisibility(View.VISIBLE);
        twocode.setVisibility(View.VISIBLE);
      } else if (inviteEnabled) {
        //非群主，拥有邀请权限
        twocode.setVisibility(View.VISIBLE);
      } else {
        //非群主，不拥有邀请权限
        twocode.setVisibility(View.GONE);
      }

    } else if (chatType == 2) {
      //大圈群
      if (getAccount().equals(group.getOwner())) {
        //是群主
        inviteSwitch.setChecked(inviteEnabled);
        inviteClick.setVisibility(View.VISIBLE);
        twocode.setVisibility(View.VISIBLE);
      } else if (inviteEnabled) {
        //非群主，拥有邀请权限
        twocode.setVisibility(View.VISIBLE);
      } else {
        //非群主，不拥有邀请权限
        twocode.setVisibility(View.GONE);
      }

    } else if (chatType == 0) {
      //普通群,对邀请后的权限进行控制
      if (getAccount().equals(group.getOwner())) {
        //是群主
        inviteSwitch.setChecked(inviteEnabled);
        inviteClick.setVisibility(View.VISIBLE);
        twocode.setVisibility(View.VISIBLE);
      } else if (inviteEnabled) {
        //非群主，拥有邀请权限
        twocode.setVisibility(View.VISIBLE);
      } else {
        //非群主，不拥有邀请权限
        twocode.setVisibility(View.GONE);
      }
    }

    // In join mode no row handlers are attached, so only the join button reacts to clicks.
    if (!joinMode) {
      //  分享群二维码
      twocode.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          showTwoCode();
        }
      });
    }

    if (!joinMode) {
      back.setOnClickListener(this);
      groupNameClick.setOnClickListener(this);  //群名称
      emptyHistory.setOnClickListener(this);  //清除聊天记录
      headClic.setOnClickListener(this);  //群头像
      blackFrom.setOnClickListener(this);  //黑名单
      publicShow.setOnClickListener(this);  //公示
      touSu.setOnClickListener(this);  //投诉
      allPerson.setOnClickListener(this);  //全部成员
      // The checkbox starts from the group's cached blocked state.
      mySwitch.setChecked(group.isMsgBlocked());
      // Replaces the listener set a few lines above with this activity; onClick also calls
      // showTwoCode, so tapping the QR row has the same effect either way.
      twocode.setOnClickListener(this);  //分享二维码


      mySwitch.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The action follows the group's current blocked state rather than the checkbox, and the
          // block methods re-read the group afterwards to set the checkbox to the real state.
          if (group.isMsgBlocked()) {
            unblockGroupMessages();
          } else {
            blockGroupMessages();
          }
        }

      });

    }

  }

  private void refreshMemberGrid() {
    // Takes a snapshot of memberList; Num2 wraps each id for the contact lookup.
    memberIds = new ArrayList<>();
    memberIds.addAll(memberList);
    ArrayList<Num2> list = new ArrayList<Num2>();
    for (String num2 : memberIds) {
      list.add(new Num2(num2));
    }
    // The callback's JSON holds "remarklist" (display names) and "logolist" (avatar URLs), both
    // keyed by user id. The adapter is set only when a JSONObject arrives, but the scroll view is
    // shown and the progress dialog dismissed in every case.
    ContactManager.getInstance().fetchUserList(activity, getAccount(), list, new ContactManager.ResultCallback() {
      @Override
      public void onResult(Object result) {
        if (result != null && result instanceof JSONObject) {
          JSONObject json = (JSONObject) result;
          remarkList = json.optJSONObject("remarklist");
          logoList = json.optJSONObject("logolist");
          dragGridView.setAdapter(new GroupMemberAdapter());
        }
        myScrollView.setVisibility(View.VISIBLE);
        dismissProgressDialog();
      }
    });
    // For the owner the grid lists members, then an add cell, then a remove cell. For example,
    // with 5 members getCount is 7: positions 0–4 open a member card, 5 adds and 6 removes.
    dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
          if (parent.getCount() - 2 > position) {
            Bundle bundle = new Bundle();
            bundle.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
            bundle.putParcelable("EaseUser", new EaseUser(memberIds.get(position)));
            navigateTo(HxUserCardActivity.class, bundle);
          } else {
            // Friend ids are loaded first; no picker opens when the friend list comes back empty
            // or is not an HxFriends.
            final List<String> friendIds = new ArrayList<>();
            ContactManager.getInstance().loadFriends(activity, new ContactManager.ResultCallback() {
              @Override
              public void onResult(Object result) {
                if (result instanceof HxFriends) {
                  List<HxFriends.UserBean> friendsList = ((HxFriends) result).getUser();
                  if (friendsList != null && friendsList.size() > 0) {
                    for (int i = 0, size = friendsList.size(); i < size; i++) {
                      HxFriends.UserBean user = friendsList.get(i);
                      friendIds.add(user.getUserId());
                    }
                    // 去除群组的成员
                    for (String num : memberIds) {
                      if (friendIds.contains(num)) {
                        friendIds.remove(num);
                      }
                    }
                    // The last cell removes members: each picker receives the current members and
                    // returns with request code 11.
                    if (parent.getCount() - 1 == position) {

                      if (chatType == 0) {
                        //                    普通群
                        startActivityForResult(new Intent(activity, SelGroupPeopleActivity.class).putExtra("list", memberIds.toArray(new String[memberIds.size()])), 11);
                      } else if (chatType == 1) {
                        //                    小圈
                        startActivityForResult(new Intent(activity, SelVipFormActivity.class)
                            .putExtra("type", 0).putExtra("asson_id", assonId)
                            .putExtra("list", memberIds.toArray(new String[memberIds.size()])), 11);
                      } else if (chatType == 2) {
                        //                    大圈
                        startActivityForResult(new Intent(activity, SelUnionPersonActivity.class)
                            .putExtra("type", 0).putExtra("asson_id", assonId)
                            .putExtra("list", memberIds.toArray(new String[memberIds.size()])), 11);
                      }
                    } else {
                      // The add cell uses request code 10. A normal group passes the friends who
                      // are not members, while the circle pickers receive the member list together
                      // with type 1 and assonId.
                      if (chatType == 0) {
                        //                    普通群
                        startActivityForResult(new Intent(activity, SelGroupPeopleActivity.class).putExtra("list", friendIds.toArray(new String[friendIds.size()])), 10);
                      } else if (chatType == 1) {
                        //                    小圈
                        startActivityForResult(new Intent(activity, SelVipFormActivity.class)
                            .putExtra("type", 1).putExtra("asson_id", assonId)
                            .putExtra("list", memberIds.toArray(new String[memberIds.size()])), 10);
                      } else if (chatType == 2) {
                        //                    大圈
                        startActivityForResult(new Intent(activity, SelUnionPersonActivity.class)
                            .putExtra("type", 1).putExtra("asson_id", assonId)
                            .putExtra("list", memberIds.toArray(new String[memberIds.size()])), 10);
                      }
                    }
                  }
                }
              }
            });
          }
        } else {
          // A non-owner with invite permission gets one extra cell, the add cell at the end; for
          // example, with 4 members getCount is 5 and position 4 adds.
          if (inviteEnabled) {
            if (position >= (parent.getCount() - 1)) {
              final List<String> friendIds = new ArrayList<>();
              ContactManager.getInstance().loadFriends(activity, new ContactManager.ResultCallback() {
                @Override
                public void onResult(Object result) {
                  if (result instanceof HxFriends) {
                    List<HxFriends.UserBean> friendsList = ((HxFriends) result).getUser();
                    if (friendsList != null && friendsList.size() > 0) {
                      for (int i = 0, size = friendsList.size(); i < size; i++) {
                        HxFriends.UserBean user = friendsList.get(i);
                        friendIds.add(user.getUserId());
                      }
                      // 去除群组的成员
                      for (String num : memberIds) {
                        if (friendIds.contains(num)) {
                          friendIds.remove(num);
                        }
                      }
                      if (chatType == 0) {
                        //                    普通群
                        startActivityForResult(new Intent(activity, SelGroupPeopleActivity.class).putExtra("list", friendIds.toArray(new String[friendIds.size()])), 10);
                      } else if (chatType == 1) {
                        //                    小圈
                        startActivityForResult(new Intent(activity, SelVipFormActivity.class)
                            .putExtra("type", 1).putExtra("asson_id", assonId)
                            .putExtra("list", memberIds.toArray(new String[memberIds.size()])), 10);
                      } else if (chatType == 2) {
                        //                    大圈
                        startActivityForResult(new Intent(activity, SelUnionPersonActivity.class)
                            .putExtra("type", 1).putExtra("asson_id", assonId)
                            .putExtra("list", memberIds.toArray(new String[memberIds.size()])), 10);
                      }
                    }
                  }
                }
              });
            } else {
              Bundle bundle = new Bundle();
              bundle.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
              bundle.putParcelable("EaseUser", new EaseUser(memberIds.get(position)));
              navigateTo(HxUserCardActivity.class, bundle);
            }
          } else {
            // Without invite permission every cell is a member, so every position opens a user
            // card.
            Bundle bundle = new Bundle();
            bundle.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
            bundle.putParcelable("EaseUser", new EaseUser(memberIds.get(position)));
            navigateTo(HxUserCardActivity.class, bundle);
          }
        }
      }
    });
  }

  private void showTwoCode() {
    // Does nothing until group has been loaded.
    if (group != null) {
      String url = EaseUI.getInstance().getUserProfileProvider().getUser(group.getGroupId()).getAvatar();
      startActivity(new Intent(activity, TwoCodeActivity.class)
          .putExtra("face_file", url).putExtra("type", chatType)
          .putExtra("group_id", group.getGroupId()).putExtra("asson_id", assonId)
          .putExtra("sq_name", group.getGroupName()));
    }
  }

  /**
   * 群组屏蔽与反屏蔽
   */
  private void blockGroupMessages() {
    showProgressDialog("请稍等");
    new Thread(new Runnable() {
      public void run() {
        try {
          // On success the local group is re-read so that isMsgBlocked reflects the change; on
          // failure the progress dialog is only dismissed.
          EMClient.getInstance().groupManager().blockGroupMessage(groupId);

          runOnUiThread(new Runnable() {
            public void run() {
              dismissProgressDialog();
              group = EMClient.getInstance().groupManager().getGroup(groupId);
              mySwitch.setChecked(group.isMsgBlocked());
            }
          });
        } catch (Exception e) {
          runOnUiThread(new Runnable() {
            public void run() {
              dismissProgressDialog();
            }
          });
        }
      }
    }).start();

  }

  private void unblockGroupMessages() {
    showProgressDialog("请稍等");
    new Thread(new Runnable() {
      public void run() {
        try {
          // Mirror of blockGroupMessages, calling the unblock SDK method instead.
          EMClient.getInstance().groupManager().unblockGroupMessage(groupId);
          runOnUiThread(new Runnable() {
            public void run() {
              dismissProgressDialog();
              group = EMClient.getInstance().groupManager().getGroup(groupId);
              mySwitch.setChecked(group.isMsgBlocked());
            }
          });
        } catch (Exception e) {
          runOnUiThread(new Runnable() {
            public void run() {
              dismissProgressDialog();
            }
          });
        }
      }
    }).start();

  }

  /**
   * 修改群名称
   */
  private void renameGroup(final String newName) {
    showProgressDialog("请稍等");
    final String exitFailed = getResources().getString(R.string.Exit_the_group_chat_failure);
    new Thread(new Runnable() {
      public void run() {
        try {
          // The label was already set by the dialog before this call, and a failed rename only
          // dismisses the progress dialog.
          EMClient.getInstance().groupManager().changeGroupName(groupId, newName);

          runOnUiThread(new Runnable() {
            public void run() {
              dismissProgressDialog();
              Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_LONG).show();
            }
          });
        } catch (Exception e) {
          runOnUiThread(new Runnable() {
            public void run() {
              dismissProgressDialog();
            }
          });
        }
      }
    }).start();
  }

  private void showRenameDialog() {
    final View editNameView = LayoutInflater.from(activity).inflate(R.layout.dialog_input, null);
    final EditText input = (EditText) editNameView.findViewById(R.id.reason_input);
    input.setFocusable(true);
    input.setLines(1);

    new AlertDialog.Builder(activity)
        .setTitle("修改群名称")
        .setView(editNameView)
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Input is trimmed first, so an entry of only spaces becomes "" and gets the
            // empty-input toast instead of a rename.
            String newName = input.getText().toString().trim();
            if (newName.length() > 0) {
              groupName.setText(newName);
              renameGroup(newName);
            } else {
              ToastUtils.showToast(activity, "您还没有输入内容哦!");
            }
          }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        }).show();

  }

  /**
   * 清空群聊天记录
   */
  private void clearChatHistory() {
    // Clears only the locally stored messages of this group's conversation; the toast is shown
    // even when no conversation exists.
    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(group.getGroupId(), EMConversation.EMConversationType.GroupChat);
    if (conversation != null) {
      conversation.clearAllMessages();
    }
    Toast.makeText(this, "清理完成", Toast.LENGTH_SHORT).show();
  }

  /**
   * 普通群员退群
   */
  private void leaveGroup() {
    showProgressDialog("请稍等");
    final String exitFailed = getResources().getString(R.string.Exit_the_group_chat_failure);


    new Thread(new Runnable() {
      public void run() {
        try {
          // Success returns RESULT_OK and closes the screen; failure is only logged and the screen
          // stays open.
          EMClient.getInstance().groupManager().leaveGroup(groupId);
          runOnUiThread(new Runnable() {
            public void run() {
              dismissProgressDialog();
              setResult(RESULT_OK);
              finish();
            }
          });
        } catch (Exception e) {
          runOnUiThread(new Runnable() {
            public void run() {
              dismissProgressDialog();
              Logger.logError("GroupDetailActivity = " + getResources().getString(R.string.Exit_the_group_chat_failure) + " " + e.getMessage());
            }
          });
        }
      }
    }).start();
  }

  /**
   * 通知服务端，群主退群(只通知服务端，sdk方法单独执行)
   */
  private void sendGroupSettingUpdate() {
    //更新服务端信息
    String data = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
        .putIfValid("num", groupId)
        .putIfValid("model", 1));
    // Sends num with model 1; the reply is ignored, and onClick sends this right after starting
    // dissolveGroup without waiting for its result.
    postJson(ApiUrls.GROUP_SETTING_UPDATE, data, new OnInputConfirmListener() {
      @Override
      public void onConfirm(String data) {
        //无需处理结果
      }

      @Override
      public void onCancel(String data) {

      }
    });
  }

  /**
   * 解散群
   */
  private void dissolveGroup() {
    showProgressDialog("请稍等");
    final String dissolveFailed = getResources().getString(R.string.Dissolve_group_chat_tofail);

    new Thread(new Runnable() {
      public void run() {
        try {
          // Same flow as leaveGroup: success returns RESULT_OK and finishes, and failure logs the
          // prepared message.
          EMClient.getInstance().groupManager().destroyGroup(groupId);
          runOnUiThread(new Runnable() {
            public void run() {
              dismissProgressDialog();
              setResult(RESULT_OK);
              finish();
            }
          });
        } catch (Exception e) {
          runOnUiThread(new Runnable() {
            public void run() {
              dismissProgressDialog();
              Logger.logError("GroupDetailActivity = " + dissolveFailed + e.getMessage());
            }
          });
        }
      }
    }).start();
  }

  /**
   * 申请加入群（需审核的群）或直接加入群，之后进入群聊
   */
  private void requestJoin(final EMGroup target) {
    if (target != null) {
      // Members-only groups get a join request with a fixed reason, and other groups are joined
      // directly; either success opens the chat, and failure only shows a toast.
      if (target.isMembersOnly()) {
        new Thread(new Runnable() {
          public void run() {
            try {
              EMClient.getInstance().groupManager().applyJoinToGroup(target.getGroupId(), "社群成员申请加入");
              runOnUiThread(new Runnable() {
                public void run() {
                  ToastUtils.showToastAt(activity, "申请已发送等待对方同意!", Gravity.CENTER, 0, 0);
                  // Only a sent request opens the chat and closes this screen; a failed one
                  // leaves the screen open.
                  openGroupChat();
                }
              });
            } catch (HyphenateException e) {
              runOnUiThread(new Runnable() {
                public void run() {
                  ToastUtils.showToastAt(activity, "申请失败!", Gravity.CENTER, 0, 0);
                }
              });
            }
          }
        }).start();
      } else {
        new Thread(new Runnable() {
          public void run() {
            try {
              EMClient.getInstance().groupManager().joinGroup(target.getGroupId());
              runOnUiThread(new Runnable() {
                public void run() {
                  ToastUtils.showToastAt(activity, "加入成功!", Gravity.CENTER, 0, 0);
                  openGroupChat();
                }
              });
            } catch (HyphenateException e) {
              runOnUiThread(new Runnable() {
                public void run() {
                  ToastUtils.showToastAt(activity, "加入失败!", Gravity.CENTER, 0, 0);
                }
              });
            }
          }
        }).start();
      }
    }
  }

  /**
   * 打开群聊并关闭当前页面
   */
  private void openGroupChat() {
    // Passes chatType, both permission flags and assonId to the chat screen, then closes this one.
    Bundle bundle = new Bundle();
    EaseUser user = new EaseUser(group.getGroupId());
    user.setNickname(group.getGroupName());
    bundle.putParcelable("EaseUser", user);
    bundle.putInt("chatType", EaseConstant.CHATTYPE_GROUP);
    bundle.putInt("chatLocalType", chatType);
    bundle.putBoolean("isInvite", inviteEnabled);
    bundle.putBoolean("isApply", applyEnabled);
    bundle.putString("asson_id", assonId);
    startActivityForResult(new Intent(activity, ChatActivity.class).putExtra("data", bundle), 5);
    finish();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        //普通群 退群

        ContactManager.getInstance().groupsStale = true;

        //群主 解散
        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
          dissolveGroup();
          //通知服务端
          sendGroupSettingUpdate();
        } else {
          leaveGroup();
        }

        break;
      case R.id.publicShow:
        //是否是群主
        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
          // Owners and members open the same public-notice screen.
          startActivity(new Intent(activity, GroupPublicShowActivity.class).putExtra("groupId", groupId));
        } else {
          startActivity(new Intent(activity, GroupPublicShowActivity.class).putExtra("groupId", groupId));
        }
        break;

      case R.id.empty_history:
        clearChatHistory();
        break;

      case R.id.blackFrom:
        //是否是群主
        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
          // Only the owner may open the blacklist.
          startActivity(new Intent(activity, GroupBlackActivity.class).putExtra("groupId", groupId));
        } else {
          ToastUtils.showToastAt(activity, "您没有查看权限", Gravity.CENTER, 0, 0);
        }
        break;

      case R.id.headClic:
        //            是否是群主
        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
          showAvatarPicker();
        } else {
          ToastUtils.showToastAt(activity, "您没有修改权限", Gravity.CENTER, 0, 0);
        }
        break;

      case R.id.groupNameClick:
//         是否是群主
        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
          showRenameDialog();
        } else {
          ToastUtils.showToastAt(activity, "您没有修改权限", Gravity.CENTER, 0, 0);
        }
        break;
      case R.id.allPerson:
        startActivityForResult(new Intent(activity, GroupAllPersonActivity.class).putExtra("groupId", groupId), 12);
        break;
      case R.id.touSu:
        Intent intent = new Intent(activity, ComPlainActivity.class);
        // The group id is sent as an int, so a non-numeric id makes parseInt throw here.
        intent.putExtra("id", Integer.parseInt(groupId));
        intent.putExtra("type", 12);
        intent.putExtra("user_id", getAccount());
        startActivity(intent);
        break;
      case R.id.twocode:
        showTwoCode();
        break;
    }

  }

  /**
   * 显示头像选择器
   */
  private void showAvatarPicker() {
    new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
      @Override
      public void onCamera() {
        // Both options crop with options 1 into a temporary URI; the picked image arrives in
        // takeSuccess.
        getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(1));
      }

      @Override
      public void onCancel() {

      }

      @Override
      public void onAlbum() {
        getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(1));
      }
    }).showAt(R.id.activity_group_detail);
  }

  @Override
  public void takeSuccess(TResult result) {
    super.takeSuccess(result);
    // The new avatar is shown at once, and avatarChanged makes uploadGroupInfo attach the file and
    // update the cached avatar on success.
    avatarPath = result.getImage().getCompressPath();
    Glide.with(activity).load(avatarPath).into(groupHead);
    avatarChanged = true;
    uploadGroupInfo();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding happens after super.onCreate.
    ButterKnife.bind(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK results are handled. Each chat type's picker returns ids differently: type 0
    // as a "list" array, type 1 as serializable PermanBean objects mapped to user ids, and type 2
    // as a "persons" array.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 10:
          if (chatType == 0) {
//                    普通群
            String[] aaa = data.getStringArrayExtra("list");
            addMembers(aaa);
            Logger.logError("Result" + data.getStringArrayExtra("list").length);
          } else if (chatType == 1) {
//                    小圈群

            ArrayList<VipSqBean.ArrayInfoBean.PermanBean> arr = (ArrayList<VipSqBean.ArrayInfoBean.PermanBean>)
                data.getSerializableExtra("result_data");
            List<String> list = new ArrayList<>();
            for (VipSqBean.ArrayInfoBean.PermanBean b : arr) {
              list.add(b.getUserId());
              Logger.logError(b.getUserId() + "   ----------------       ");
            }
            String[] sss = new String[list.size()];
            list.toArray(sss);
            Logger.logError(sss + " = ddd " + sss.length);
            addMembers(sss);

          } else if (chatType == 2) {
            //大圈群
            String[] assonids = data.getStringArrayExtra("assonids");
            String[] person = data.getStringArrayExtra("persons");
            addMembers(person);
          }
          break;

        case 11:
          if (chatType == 0) {
//                    普通群
            String[] aaa = data.getStringArrayExtra("list");
            removeMembers(aaa);
            Logger.logError("Result" + data.getStringArrayExtra("list").toString());
          } else if (chatType == 1) {
//                    小圈群

          ArrayList<VipSqBean.ArrayInfoBean.PermanBean> arr = (ArrayList<VipSqBean.ArrayInfoBean.PermanBean>)
              data.getSerializableExtra("result_data");
          List<String> list = new ArrayList<>();
          for (VipSqBean.ArrayInfoBean.PermanBean b : arr) {
            list.add(b.getUserId());
          }
          String[] sss = new String[list.size()];
          list.toArray(sss);
            removeMembers(sss);

          } else if (chatType == 2) {
            //大圈群
            String[] assonids = data.getStringArrayExtra("assonids");
            String[] person = data.getStringArrayExtra("persons");
            removeMembers(person);
          }
          break;

        case 12:
          // onActivityResult already runs on the UI thread. The grid is rebuilt from the current
          // memberList without a new fetch, and the count comes from the cached group.
          runOnUiThread(new Runnable() {
            public void run() {
              refreshMemberGrid();
              allPerson.setText("查看全部成员(" + group.getMemberCount() + "/500" + ")");
            }
          });
          break;
      }
    }
  }

  /**
   * 上传群邀请/申请设置，头像修改过时一并上传群头像
   */
  private void uploadGroupInfo() {
    // Form fields: num, is_invite from inviteSwitch, and is_apply from inviteVipSwitch only for
    // type 1. For example, a type 1 group with apply on and invite off sends is_apply=1 and
    // is_invite=0.
    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("num", groupId);
    if (chatType == 1) {
      builder
          .addFormDataPart("is_apply", inviteVipSwitch.isChecked() ? "1" : "0")
          .addFormDataPart("is_invite", inviteSwitch.isChecked() ? "1" : "0");
    } else {
      builder
          .addFormDataPart("is_invite", inviteSwitch.isChecked() ? "1" : "0");
    }
    MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    try {
      // When no avatar was picked, avatarPath is null and new File throws; the empty catch lets a
      // settings-only upload continue without a file part.
      File file = new File(avatarPath);
      if (file != null && avatarChanged) {
        builder.addFormDataPart("filename", "grouphead.jpg", RequestBody.create(MEDIA_TYPE_PNG, file));
      }
    } catch (Exception e) {
    }
    MultipartBody requestBody = builder.build();

    final Request request = new Request.Builder()
        .addHeader("Authorization", "Client-ID " + "...")
        .url(ApiUrls.UPLOAD_GROUP_HEAD)
        .post(requestBody)
        .build();

    // The dialog stays until a callback dismisses it or the handler sees it still showing.
    loadingDialog = new LoadingDialog(activity);
    loadingDialog.setLoadingText("正在修改");
    loadingDialog.show();

    OkHttpClient client = new OkHttpClient();
    // OkHttp runs these callbacks off the main thread, so results reach the screen through
    // updateHandler.
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        Message msg = new Message();
        msg.arg1 = 0;
        updateHandler.sendMessage(msg);
        loadingDialog.dismiss();
      }

      @Override
      public void onResponse(Call call, Response response) {

        try {
          String responseStr = response.body().string();
          JSONObject json = new JSONObject(responseStr);
          Message msg = new Message();
          loadingDialog.dismiss();

          // Status "1" means success. A settings-only change posts "group.update" and pushes both
          // switch states to HxChatFragment; an avatar change updates the cached user's avatar,
          // when it exists, and posts "grouphead.update".
          if (json.optString("status", "0").equals("1")) {
            if (!avatarChanged) {
              //更新群列表
              org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("group.update"));
              HxChatFragment.setApplyInvite(inviteVipSwitch.isChecked(), inviteSwitch.isChecked());
            } else {
              //更新DbUser信息
              if (UserDbHelper.getInstance(activity).contains(groupId, "Object")) {
                DbUser u = UserDbHelper.getInstance(activity).getUser(groupId);
                u.setAvatar(avatarPath);
                UserDbHelper.getInstance(activity).saveUser(groupId, u);
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("grouphead.update"));
              }
            }

            msg.arg1 = 1;
          } else {
            msg.arg1 = 0;
          }

          updateHandler.sendMessage(msg);
        } catch (IOException e) {
          e.printStackTrace();
          // sendEmptyMessage leaves arg1 at 0, so the handler shows the failure toast.
          updateHandler.sendEmptyMessage(0);
        } catch (JSONException e) {
          e.printStackTrace();
          updateHandler.sendEmptyMessage(0);
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    if (updateHandler != null) {
      // Drops any queued result message so no toast is shown after the screen is gone.
      updateHandler.removeCallbacksAndMessages(null);
    }
    super.onDestroy();
  }

  /**
   * Shows at most 8 cells. The owner gets members + 2 when there are 6 or fewer members, otherwise
   * 8 (6 members plus add and remove); with invite permission it is members + 1 up to 7 members;
   * otherwise it is members up to 8. For example, an owner with 10 members sees the first 6
   * members and the two action cells.
   */
  class GroupMemberAdapter extends BaseAdapter {
    @Override
    public int getCount() {
      int size = 8;
      if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
        if (memberIds.size() <= 6) {
          size = memberIds.size() + 2;
        }
      } else if (inviteEnabled) {
        if (memberIds.size() <= 7) {
          size = memberIds.size() + 1;
        }
      } else {
        if (memberIds.size() <= 8) {
          size = memberIds.size();
        }
      }
      return size;
    }

    @Override
    public Object getItem(int position) {
      return memberIds.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      // Each cell is inflated fresh and convertView is not reused.
      convertView = View.inflate(activity, R.layout.apdater_gorup_persons, null);
      ImageView imageView = (ImageView) convertView.findViewById(R.id.iv);
      TextView nameView = (TextView) convertView.findViewById(R.id.name);

      // Position 0 is the owner, because loadGroupMembers puts the owner first, and gets the
      // highlight colour.
      if (position == 0) {
        nameView.setTextColor(Color.parseColor("#efac1c"));
      } else {
        nameView.setTextColor(Color.parseColor("#333333"));
      }

      if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
        if (position < getCount() - 2) {
          // Name and avatar are looked up by user id, and optString gives "" for an unknown id;
          // the error drawable is the default avatar.
          Glide.with(activity).load(logoList.optString(memberIds.get(position))).error(R.drawable.ease_default_avatar).into(imageView);
          nameView.setText(remarkList.optString(memberIds.get(position)));
        } else if (position == getCount() - 1) {
          imageView.setImageResource(R.mipmap.reduce);
        } else {
          imageView.setImageResource(R.mipmap.raise);
        }
      } else {
        if (inviteEnabled == true) {
          if (position < getCount() - 1) {
            Glide.with(activity).load(logoList.optString(memberIds.get(position))).error(R.drawable.ease_default_avatar).into(imageView);
            nameView.setText(remarkList.optString(memberIds.get(position)));
          } else if (position == getCount() - 1) {
            imageView.setImageResource(R.mipmap.raise);
          }
        } else {
          Glide.with(activity).load(logoList.optString(memberIds.get(position))).error(R.drawable.ease_default_avatar).into(imageView);
          nameView.setText(remarkList.optString(memberIds.get(position)));
        }
      }

      return convertView;
    }
  }

  /**
   * 邀请或添加群成员
   */
  private void addMembers(final String[] userIds) {
    showProgressDialog("请稍等");
    final String addMembersFailed = getResources().getString(R.string.Add_group_members_fail);

    new Thread(new Runnable() {
      public void run() {
        try {
          if (group.isPublic()) {
            // The owner adds users directly, and anyone else sends an invitation whose message
            // names the group; the public and private branches do the same thing.
            if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
              EMClient.getInstance().groupManager().addUsersToGroup(group.getGroupId(), userIds);
            } else {
              EMClient.getInstance().groupManager().inviteUser(group.getGroupId(), userIds, "邀请你加入" + group.getGroupName() + "群组");
            }
          } else {
            if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
              EMClient.getInstance().groupManager().addUsersToGroup(group.getGroupId(), userIds);
            } else {
              EMClient.getInstance().groupManager().inviteUser(group.getGroupId(), userIds, "邀请你加入" + group.getGroupName() + "群组");
            }
          }
          runOnUiThread(new Runnable() {
            public void run() {
              dismissProgressDialog();
              // Reloading refetches the group and members, and the grid refresh dismisses the
              // progress dialog shown by that reload.
              loadGroupMembers();
              Toast.makeText(getApplicationContext(), "邀请成功", Toast.LENGTH_LONG).show();
            }
          });
        } catch (final Exception e) {
          runOnUiThread(new Runnable() {
            public void run() {
              dismissProgressDialog();
              Logger.logError("GroupDetailActivity = " + addMembersFailed + e.getMessage());
            }
          });
        }
      }
    }).start();
  }

  private void registerGroupListener() {

    //根据权限进行相应设置
    inviteSwitch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A switch click uploads the new settings only; clearing avatarChanged keeps the last
        // picked avatar out of the request.
        avatarChanged = false;
        uploadGroupInfo();
      }
    });

    inviteVipSwitch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        avatarChanged = false;
        uploadGroupInfo();
      }
    });

    // Most callbacks only log. onInvitationAccepted redraws the grid from the current memberList
    // without fetching again.
    EMClient.getInstance().groupManager().addGroupChangeListener(new EMGroupChangeListener() {


      @Override
      public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
        // 群聊通知

        Logger.logError(groupId + "_" + groupName + "_" + inviter + "_" + reason);
      }

      @Override
      public void onRequestToJoinReceived(String groupId, String groupName, String applyer, String reason) {
        Logger.logError(groupId + "_" + groupName + "_" + applyer + "_" + reason);
      }

      @Override
      public void onRequestToJoinAccepted(String groupId,
                                          String groupName, String accepter) {
        Logger.logError(groupId + "_" + groupName + "_" + accepter);
      }

      @Override
      public void onRequestToJoinDeclined(String groupId, String groupName,
                                          String decliner, String reason) {
        Logger.logError(groupId + "_" + groupName + "_" + decliner + "_" + reason);
      }

      @Override
      public void onInvitationAccepted(String groupId, String inviter, final String reason) {
        //接受邀请群通知
        //更新当前显示的成员

        Logger.logError(groupId + "_" + inviter + "_" + reason + "_");

        GroupDetailActivity.this.runOnUiThread(new Runnable() {
          public void run() {
            refreshMemberGrid();
          }
        });
      }

      @Override
      public void onInvitationDeclined(String groupId, String invitee, String reason) {
        Logger.logError(groupId + "_" + invitee + "_" + reason);
      }

      @Override
      public void onUserRemoved(String groupId, String groupName) {
        Logger.logError(groupId + "_" + groupName + "_");
      }

      @Override
      public void onGroupDestroyed(String groupId, String groupName) {
        Logger.logError(groupId + "_" + groupName + "_");
      }


      @Override
      public void onAutoAcceptInvitationFromGroup(String arg0, String arg1, String arg2) {
//                    暂不处理

      }

      @Override
      public void onMuteListAdded(String s, List<String> list, long l) {

      }

      @Override
      public void onMuteListRemoved(String s, List<String> list) {

      }

      @Override
      public void onAdminAdded(String s, String s1) {

      }

      @Override
      public void onAdminRemoved(String s, String s1) {

      }

      @Override
      public void onOwnerChanged(String s, String s1, String s2) {

      }

      @Override
      public void onMemberJoined(String s, String s1) {

      }

      @Override
      public void onMemberExited(String s, String s1) {

      }

      @Override
      public void onAnnouncementChanged(String s, String s1) {

      }

      @Override
      public void onSharedFileAdded(String s, EMMucSharedFile emMucSharedFile) {

      }

      @Override
      public void onSharedFileDeleted(String s, String s1) {

      }
    });

  }

  private void removeMembers(final String[] userIds) {
    showProgressDialog("请稍等");

    new Thread(new Runnable() {
      public void run() {
        try {
          // One SDK call per id; the first failure stops the loop, and ids already removed stay
          // removed.
          for (String s : userIds) {
            EMClient.getInstance().groupManager().removeUserFromGroup(groupId, s);
          }


          runOnUiThread(new Runnable() {
            public void run() {
              // On success the member list is fetched again, and that reload dismisses the
              // progress dialog.
              loadGroupMembers();
            }
          });
        } catch (final Exception e) {
          runOnUiThread(new Runnable() {
            public void run() {
              dismissProgressDialog();
              Logger.logError("GroupDetailActivity = " + e.getMessage());
            }
          });
        }
      }
    }).start();
  }
}
