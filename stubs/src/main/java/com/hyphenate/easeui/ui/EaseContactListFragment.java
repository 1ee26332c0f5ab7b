// Stand-in for the EaseUI kit as customised by the app (com.hyphenate.easeui.ui): the contact list under a title bar, built in code.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EaseContactListFragment extends EaseBaseFragment {
    protected ListView listView;
    protected List<EaseUser> contactList = new ArrayList<>();
    /** Header entries a subclass may fill in. */
    protected LinearLayout addressQz;
    protected LinearLayout addressSq;
    protected LinearLayout addressTz;
    protected TextView sqNumber;
    protected TextView tzNumber;
    protected TextView qzNumber;

    private Map<String, EaseUser> contactsMap = new HashMap<>();
    private EaseContactAdapter adapter;
    private EaseContactListItemClickListener listItemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface EaseContactListItemClickListener {
        void onListItemClicked(EaseUser user);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(inflater.getContext());
        titleBar.setRightImageResource(android.R.drawable.ic_input_add);
        root.addView(titleBar);
        listView = new ListView(inflater.getContext());
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    protected void initView() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            int index = position - listView.getHeaderViewsCount();
            if (listItemClickListener != null && index >= 0 && index < contactList.size()) {
                listItemClickListener.onListItemClicked(contactList.get(index));
            }
        });
    }

    @Override
    protected void setUpView() {
        adapter = new EaseContactAdapter(getActivity(), contactList);
        listView.setAdapter(adapter);
        refresh();
    }

    public void setContactsMap(Map<String, EaseUser> contactsMap) {
        this.contactsMap = contactsMap;
    }

    public void setContactListItemClickListener(EaseContactListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    /** Shows the contacts of the map by initial letter ("#" last), then by name; may be called from any thread. */
    public void refresh() {
        handler.post(() -> {
            contactList.clear();
            // Every entry of the map is listed, and a null map is not checked. The EaseUI kit
            // leaves out users on the client's blacklist and gives an empty list for a null map.
            contactList.addAll(contactsMap.values());
            Collections.sort(contactList, (a, b) -> {
                String la = a.getInitialLetter(), lb = b.getInitialLetter();
                if (!la.equals(lb)) {
                    return "#".equals(la) ? 1 : "#".equals(lb) ? -1 : la.compareTo(lb);
                }
                return a.getNick().compareTo(b.getNick());
            });
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
