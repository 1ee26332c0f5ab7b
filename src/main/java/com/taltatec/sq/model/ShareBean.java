package com.taltatec.sq.model;

import java.util.List;

public class ShareBean {

    private List<MineDynInfoBean> mineDynInfo;

    public List<MineDynInfoBean> getMineDynInfo() {
        return mineDynInfo;
    }

    public static class MineDynInfoBean {
    }
}
