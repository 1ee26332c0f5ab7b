/*
 * Holds two string lists, listPhone and listUser, exposed only through getters and with no
 * setters.
 */
package com.taltatec.sq.model;

import java.util.List;

public class TongxunServerBean {

    private List<String> listPhone;
    private List<String> listUser;

    public List<String> getListPhone() {
        return listPhone;
    }

    public List<String> getListUser() {
        return listUser;
    }
}
