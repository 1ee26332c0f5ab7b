/*
 * Describes one goods item for editing and upload: title, pcount, a main goodsPic, price data in
 * PriceBean and an editList of EditData2 rows. initDetail walks editList to rebuild detail,
 * detailImgs and imageCount, so it must run after editList and goodsPic are set and before those
 * three are read. This class and PriceBean are Serializable, but serialization succeeds only if
 * the objects held in editList and discount are serializable at runtime.
 */
package com.taltatec.sq.model.nb;

import android.text.TextUtils;

import com.taltatec.sq.model.EditData2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsMsgItemBean implements Serializable {
    public String title;
    public int pcount;
    public String goodsPic;
    public String detail_web;
    public String detail;

    public String getDetail() {
        return detail;
    }

    /**
     * Rebuilt by initDetail: goodsPic first, then each row's imagePath in editList order.
     */
    public ArrayList<String> detailImgs = new ArrayList<>();

    public ArrayList<String> getDetailImgs() {
        return detailImgs;
    }

    public int getImageCount() {
        return imageCount;
    }

    /**
     * Counts only editList images: goodsPic is in detailImgs but is not counted, so after
     * initDetail detailImgs.size() equals imageCount + 1.
     */
    public int imageCount;

    /**
     * editList must be non-null, since size() is called on it. Example: rows [text "a,b"], [image
     * "p1"], [text "c"] give detail "[a" + marker + "b,,c]" wrapped in double quotes, detailImgs
     * [goodsPic, "p1"] and imageCount 1.
     */
    public void initDetail() {
        int length = editList.size();
        // detail, detailImgs and imageCount are reset here, so repeated calls don't build on the
        // output of earlier runs.
        detail = "\"[";
        detailImgs.clear();
        // goodsPic is added even when it is null or empty.
        detailImgs.add(goodsPic);
        imageCount = 0;

        for (int i = 0; i < length; i++) {
            EditData2 editData2 = editList.get(i);

            if (!TextUtils.isEmpty(editData2.inputStr)) {
                // commas in the text are replaced by a marker so they don't clash with the separator
                detail += editData2.inputStr.replaceAll(",", "2fq1|s3b5g4");
                if (length - 1 != i) {
                    detail += ",";
                }
            }
            // An image row adds only a separator to detail, not its path. A row that is not last
            // and has both text and an image adds two commas.
            if (!TextUtils.isEmpty(editData2.imagePath)) {
                if (length - 1 != i) {
                    detail += ",";
                }
                detailImgs.add(editData2.imagePath);
                imageCount++;
            }
        }
        detail += "]\"";
    }

    public String imgfile;
    public static class PriceBean implements Serializable {
        public List<UpGoodsMsgBean.DisCountBean> discount;
        public float money;
        public float mem_money;

        /**
         * True only when discount is non-null and has at least one element.
         */
        public boolean isDiscount() {
            return discount != null && discount.size() > 0;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public float getMem_money() {
            return mem_money;
        }

        public void setMem_money(float mem_money) {
            this.mem_money = mem_money;
        }

        public List<UpGoodsMsgBean.DisCountBean> getDiscount() {
            return discount;
        }

        public void setDiscount(List<UpGoodsMsgBean.DisCountBean> discount) {
            this.discount = discount;
        }

        @Override
        public String toString() {
            return "PriceBean{" +
                    "discount=" + discount +
                    ", money=" + money +
                    ", mem_money=" + mem_money +
                    '}';
        }
    }
    public PriceBean priceBean;

    public HashMap<String, String> richEditorMap = new HashMap<>();
    public List<EditData2> editList;

    public PriceBean getPriceBean() {
        return priceBean;
    }

    public void setPriceBean(PriceBean priceBean) {
        this.priceBean = priceBean;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPcount() {
        return pcount;
    }

    public void setPcount(int pcount) {
        this.pcount = pcount;
    }

    public List<EditData2> getEditList() {
        return editList;
    }

    public void setEditList(List<EditData2> editList) {
        this.editList = editList;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    @Override
    public String toString() {
        return "GoodsMsgItemBean{" +
                "title='" + title + '\'' +
                ", pcount=" + pcount +
                ", goodsPic='" + goodsPic + '\'' +
                ", editList=" + editList +
                ", priceBean=" + priceBean +
                ", detail='" + detail + '\'' +
                ", detailImgs=" + detailImgs +
                ", imageCount=" + imageCount +
                '}';
    }
}
