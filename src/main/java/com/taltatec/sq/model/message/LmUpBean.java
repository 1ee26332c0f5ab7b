/*
 * Serializable holder that the constructor fills with an assonId string, an int model and a float
 * money value.
 */
package com.taltatec.sq.model.message;

import java.io.Serializable;

public class LmUpBean implements Serializable{
    public String assonId;
    public int model;
    public float money;
    public LmUpBean(String assonId, int model, float money) {
        this.assonId = assonId;
        this.model = model;
        this.money = money;
    }
}
