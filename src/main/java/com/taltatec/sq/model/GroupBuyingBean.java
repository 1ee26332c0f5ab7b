/*
 * Serializable string pair; constructor arguments, even null, replace the empty-string defaults.
 */
package com.taltatec.sq.model;

import java.io.Serializable;

public class GroupBuyingBean implements Serializable {

    public String num="";
    public String atd="";

    public GroupBuyingBean(String num,String atd){
        this.num=num;
        this.atd=atd;
    }
}
