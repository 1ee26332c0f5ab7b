/*
 * Serializable holder that pairs an input string with an image path; the no-argument constructor
 * leaves both null.
 */
package com.taltatec.sq.model;

import java.io.Serializable;

public class EditData2 implements Serializable {

    public String inputStr;
    public String imagePath;


    public EditData2(String inputStr, String imagePath){
        this.inputStr=inputStr;
        this.imagePath=imagePath;
    }

    public EditData2(){}
}
