/*
 * Holds a list of ArrayInfoBean groups, each with a name, an id and a list of PermanBean members
 * that carry a check flag. These groups are fully settable. In each member only check can be
 * changed, so selection state can be toggled per member without touching the rest.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class VipSqBean implements Serializable {

    private List<ArrayInfoBean> arrayInfo;

    public List<ArrayInfoBean> getArrayInfo() {
        return arrayInfo;
    }

    public static class ArrayInfoBean implements Serializable {

        private List<PermanBean> perman;
        private String name;
        private String id;

        public List<PermanBean> getPerman() {
            return perman;
        }

        /**
         * Stores the given list reference as is, without copying.
         */
        public void setPerman(List<PermanBean> perman) {
            this.perman = perman;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public static class PermanBean implements Serializable {

            private String name;
            private String facefile;
            private String userId;
            /**
             * Defaults to false for every member.
             */
            private boolean check;

            public String getName() {
                return name;
            }

            public String getFacefile() {
                return facefile;
            }

            public String getUserId() {
                return userId;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
