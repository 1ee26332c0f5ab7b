/*
 * Serializable holder of four public ints with no accessors; each reads 0 until assigned.
 */
package com.taltatec.sq.model.market;

import java.io.Serializable;

public class MarketInfoBean implements Serializable{
    /**
     * 市场id
     */
    public int pid;

    /**
     * 颜色id
     */
    public int cid;

    /**
     * 尺码id
     */
    public int sid;

    /**
     * 购买数量
     */
    public int count;

}
