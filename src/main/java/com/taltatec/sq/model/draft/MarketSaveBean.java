/*
 * Keeps draft state in four static JsonMap objects shared by the whole process, plus a FLAG
 * string. clearAll empties all four at once, so any draft data written into them earlier is lost.
 */
package com.taltatec.sq.model.draft;

import com.taltatec.sq.utils.JsonParams;

/**
 * 草稿结构
 */

public class MarketSaveBean {


    public static String FLAG = "MarketSaveBean.Flag";
    public static JsonParams.JsonMap NormalBean = new JsonParams.JsonMap();

    //头图参数保存
    public static JsonParams.JsonMap HeaderBean = new JsonParams.JsonMap();

    //市场参数保存
    public static JsonParams.JsonMap MarketBean = new JsonParams.JsonMap();


    public static JsonParams.JsonMap PARAMS = new JsonParams.JsonMap();


    public static void clearAll() {
        PARAMS.clear();
        NormalBean.clear();
        HeaderBean.clear();
        MarketBean.clear();
    }
}
