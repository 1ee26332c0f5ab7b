/*
 * Holds an int status, an infoMsg string and a nested OpencloseBean with two int flags, isApply
 * and isComment, all read through getters only.
 */
package com.taltatec.sq.model;

public class CloseOrOpenBean {

    private OpencloseBean openclose;
    private int status;
    private String infoMsg;

    public OpencloseBean getOpenclose() {
        return openclose;
    }

    public int getStatus() {
        return status;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public static class OpencloseBean {

        /**
         * Both flags are ints that default to 0, so an unset flag cannot be told apart from an
         * explicit 0.
         */
        private int isApply;
        private int isComment;

        public int getIsApply() {
            return isApply;
        }

        public int getIsComment() {
            return isComment;
        }
    }
}
