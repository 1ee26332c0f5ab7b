/*
 * Carries one public int id, set by the sole constructor and printed by toString as
 * upBillBean{id=N}.
 */
package com.taltatec.sq.model.billmodel;

public class upBillBean {

    public upBillBean(int id){
        this.id = id;

    }


    public int id;


    @Override
    public String toString() {
        return "upBillBean{" +
                "id=" + id +
                '}';
    }
}
