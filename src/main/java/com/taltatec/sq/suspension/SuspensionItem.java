/*
 * Holds no state; each implementing list item answers both calls itself.
 */
package com.taltatec.sq.suspension;

/**
 * 列表条目的悬停分组: 是否显示分组头, 以及分组头的文字
 */
public interface SuspensionItem {

    boolean isShowSuspension();

    String getSuspensionTag();
}
