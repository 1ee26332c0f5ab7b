/*
 * Serializable, read-only list of ArrayInfoBeen entries, each with a face file, name, asson name,
 * id, beeNo and build time; ListhisInfoBeen declares no members.
 */
package com.taltatec.sq.model.vipcenter;

import java.io.Serializable;
import java.util.List;

public class VipShenpiBean implements Serializable {

    /**
     * Null until filled from outside; with no serialVersionUID declared, adding or removing fields
     * stops earlier serialized copies from reading back.
     */
    private List<ArrayInfoBeen> arrayInfo;

    public List<ArrayInfoBeen> getArrayInfo() {
        return arrayInfo;
    }

    public static class ArrayInfoBeen implements Serializable {

        private String facefile;
        private String name;
        private String assonName;
        private String id;
        private String beeNo;
        private String buildTime;

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }

        public String getAssonName() {
            return assonName;
        }

        public String getId() {
            return id;
        }

        public String getBeeNo() {
            return beeNo;
        }

        public String getBuildTime() {
            return buildTime;
        }
    }

    public static class ListhisInfoBeen implements Serializable {
    }
}
