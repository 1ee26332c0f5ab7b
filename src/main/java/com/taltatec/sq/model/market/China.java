/*
 * Models a three-level tree held in public fields: China lists Province entries, each Province
 * lists Area entries, and each Area lists Street entries.
 */
package com.taltatec.sq.model.market;

import java.util.ArrayList;

public class China {
    public ArrayList<Province> citylist;

    public static class Province {
        public ArrayList<Area> c;
        public String p;

        public static class Area {
            public ArrayList<Street> a;
            public String n;

            //街道
            public static class Street {
                public String s;

            }
        }

    }
}
