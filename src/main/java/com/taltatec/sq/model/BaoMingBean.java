/*
 * Carries a status string, an infoMsg string and a list of ActivityArrayBean entries that hold one
 * name each. Both types are Serializable, so the list can travel with the outer object.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class BaoMingBean implements Serializable {

    private List<ActivityArrayBean> activityArray;
    /**
     * status is a String here, unlike the int status in CloseOrOpenBean, so comparisons need
     * equals rather than ==, and an unset value is null.
     */
    private String status;
    private String infoMsg;

    public List<ActivityArrayBean> getActivityArray() {
        return activityArray;
    }

    public String getStatus() {
        return status;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public static class ActivityArrayBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }
}
