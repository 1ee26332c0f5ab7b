/*
 * A mutable, Serializable record with cardId, facefile, photofile, a list of CardArrayBean name
 * and value pairs, and an id. Every field except id has a setter, so callers can build or edit an
 * instance in place. id can only come from code that writes the field directly.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class CardDetailBean implements Serializable {

    private int cardId;
    private String facefile;
    private String photofile;
    private List<CardArrayBean> cardArray;
    /**
     * id and cardId are separate ints, and both read 0 when unset.
     */
    private int id;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getFacefile() {
        return facefile;
    }

    public void setFacefile(String facefile) {
        this.facefile = facefile;
    }

    public String getPhotofile() {
        return photofile;
    }

    public void setPhotofile(String photofile) {
        this.photofile = photofile;
    }

    public List<CardArrayBean> getCardArray() {
        return cardArray;
    }

    /**
     * Keeps the passed list reference, so the bean and the caller share one list and edits through
     * either are seen by both.
     */
    public void setCardArray(List<CardArrayBean> cardArray) {
        this.cardArray = cardArray;
    }

    public int getId() {
        return id;
    }

    public static class CardArrayBean implements Serializable {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
