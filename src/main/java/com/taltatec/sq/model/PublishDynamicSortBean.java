/*
 * Holds a list of MineDynInfoBaan entries, each a read-only name and typeId pair. No code here
 * assigns the fields, so they remain null unless set from outside by reflection.
 */
package com.taltatec.sq.model;

import java.util.List;

public class PublishDynamicSortBean {

    private List<MineDynInfoBaan> mineDynInfo;

    public List<MineDynInfoBaan> getMineDynInfo() {
        return mineDynInfo;
    }

    public static class MineDynInfoBaan {

        private String name;
        private String typeId;

        public String getName() {
            return name;
        }

        public String getTypeId() {
            return typeId;
        }
    }
}
