/*
 * Read-only record of an applicant's name, sex, mobile, company, position and department name, all
 * held as strings, including sex.
 */
package com.taltatec.sq.model.newvipcenterbean;

public class NewApplyDataBean {

    private String name;
    private String sex;
    private String mobile;
    private String company;
    private String position;
    private String depname;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getDepname() {
        return depname;
    }
}
