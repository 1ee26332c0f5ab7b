/*
 * Pairs a VipCenterBean.ArrayInfoBean.PermanBean with a title, and the title alone drives both
 * SuspensionItem answers.
 */
package com.taltatec.sq.model.vipcenter;

import android.text.TextUtils;

import com.taltatec.sq.suspension.SuspensionItem;
import com.taltatec.sq.model.VipCenterBean;

public class TransData implements SuspensionItem {
    private VipCenterBean.ArrayInfoBean.PermanBean bean;
    private String title;

    public TransData(VipCenterBean.ArrayInfoBean.PermanBean bean, String title) {
        this.bean = bean;
        this.title = title;
    }

    public VipCenterBean.ArrayInfoBean.PermanBean getBean() {
        return bean;
    }

    public void setBean(VipCenterBean.ArrayInfoBean.PermanBean bean) {
        this.bean = bean;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean isShowSuspension() {
        // TextUtils.isEmpty is true for null or a zero-length string, so a title of "" or null
        // gives false and a title of "A" gives true.
        return !TextUtils.isEmpty(title);
    }

    @Override
    public String getSuspensionTag() {
        // Returns the title unchanged, so it is null or empty exactly when isShowSuspension
        // returns false.
        return title;
    }
}
