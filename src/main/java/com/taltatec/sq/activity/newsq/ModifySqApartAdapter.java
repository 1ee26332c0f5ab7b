package com.taltatec.sq.activity.newsq;

import android.content.Context;

import com.taltatec.sq.model.SqVipTypeBean;

import java.util.List;

/**
 * 社群身份 rows when editing a community: SqApartAdapter under the names the edit screen uses.
 */
public class ModifySqApartAdapter extends SqApartAdapter {

    public interface OnItemActionListener extends DepartActionListener {
    }

    public ModifySqApartAdapter(Context context, List<SqVipTypeBean.DepartParArrrayBean> data) {
        super(context, data);
    }

    public List<SqVipTypeBean.DepartParArrrayBean> getItems() {
        return getDepartList();
    }

    public List<SqVipTypeBean.DepartParArrrayBean> getCheckedItems() {
        return getCheckedDeparts();
    }

    public void addItem(SqVipTypeBean.DepartParArrrayBean item) {
        addDepart(item);
    }
}
