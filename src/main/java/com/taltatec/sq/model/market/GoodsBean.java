/*
 * Holds goods data: an envelope with status and infoMsg, a list of ListPromoteBean items and one
 * ProPostBean. Each item carries price fields, a DisListBean list and three option lists (color,
 * size, and a ListProCBean list that nests its own sizes), plus selection state such as check,
 * payNum and the chosen color and size indexes. Two getters derive values instead of passing
 * fields through: ListPromoteBean.getMoney picks the price by isjoin, and DisListBean.getAtd
 * scales atd down by ten. Every class here implements Serializable, so the list objects stored in
 * these fields must also be serializable for the whole graph to serialize.
 */
package com.taltatec.sq.model.market;

import java.io.Serializable;
import java.util.List;

public class GoodsBean implements Serializable {

    private String infoMsg;
    private int status;
    private List<ListPromoteBean> listPromote;
    private ProPostBean proPost;

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ListPromoteBean> getListPromote() {
        return listPromote;
    }

    public void setListPromote(List<ListPromoteBean> listPromote) {
        this.listPromote = listPromote;
    }

    public ProPostBean getProPost() {
        return proPost;
    }

    public void setProPost(ProPostBean proPost) {
        this.proPost = proPost;
    }

    /**
     * Per-item state. check, payNum and both selection indexes carry initial values (false, 1, 0,
     * 0), so a new item starts unselected with a quantity of one.
     */
    public static class ListPromoteBean implements Serializable {

        private String photofile;
        private String title;
        private int id;
        private int invoice;
        private int model;
        private int paytype;
        private int actId;
        private List<DisListBean> dislist;
        private float memMoney;
        /**
         * Only the value 1 switches getMoney to memMoney; 0, 2 or any other value falls back to
         * money.
         */
        private int isjoin;
        private float money;
        private List<ListcolorBean> listcolor;
        private List<ListsizeBean> listsize;
        private List<ListProCBean> listProC;
        private int count;
        private boolean check = false;//是否选中
        private int maxCount;
        private int payNum=1;//购买的数量
        /**
         * Both selection indexes start at 0, and nothing in this class checks them against the
         * size of any list, so a caller that uses them as indexes must check the range itself.
         */
        private int checkColorIndex=0;
        private int checkSizeIndex=0;
        public float getMemMoney() {
            return memMoney;
        }

        public void setMemMoney(float memMoney) {
            this.memMoney = memMoney;
        }

        public int getIsjoin() {
            return isjoin;
        }

        public void setIsjoin(int isjoin) {
            this.isjoin = isjoin;
        }

        public List<DisListBean> getDislist() {
            return dislist;
        }

        public void setDislist(List<DisListBean> dislist) {
            this.dislist = dislist;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public int getCheckSizeIndex() {
            return checkSizeIndex;
        }

        public void setCheckSizeIndex(int checkSizeIndex) {
            this.checkSizeIndex = checkSizeIndex;
        }

        public int getCheckColorIndex() {
            return checkColorIndex;
        }

        public void setCheckColorIndex(int checkColorIndex) {
            this.checkColorIndex = checkColorIndex;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getPayNum() {
            return payNum;
        }

        /**
         * Stores any int, including zero or a negative value, without bounding it by maxCount or
         * count.
         */
        public void setPayNum(int payNum) {
            this.payNum = payNum;
        }


        public int getActId() {
            return actId;
        }

        public void setActId(int actId) {
            this.actId = actId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the stored money regardless of isjoin, which getMoney does not. Use it when the
         * plain money value is needed even for an item with isjoin 1.
         */
        public float getNormalMoney() {
            return this.money;
        }

        /**
         * Chooses the price by isjoin. With isjoin 1, memMoney 8.5 and money 10.0 it returns 8.5;
         * with isjoin 0 it returns 10.0. Because setMoney writes only money, calling setMoney(12)
         * on an item with isjoin 1 leaves getMoney still returning memMoney.
         */
        public float getMoney() {
            return getIsjoin()==1?memMoney:money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getInvoice() {
            return invoice;
        }

        public void setInvoice(int invoice) {
            this.invoice = invoice;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<ListProCBean> getListProC() {
            return listProC;
        }

        public void setListProC(List<ListProCBean> listProC) {
            this.listProC = listProC;
        }

        public List<ListsizeBean> getListsize() {
            return listsize;
        }

        public void setListsize(List<ListsizeBean> listsize) {
            this.listsize = listsize;
        }

        public List<ListcolorBean> getListcolor() {
            return listcolor;
        }

        public void setListcolor(List<ListcolorBean> listcolor) {
            this.listcolor = listcolor;
        }

        /**
         * A size option kept directly on the item. It differs from ListProCBean.ListSizeBean,
         * whose name differs only by a capital S and which has no isStock field.
         */
        public static class ListsizeBean implements Serializable {


            private int id;
            private String name;
            private int count;
            private int isStock;
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIsStock() {
                return isStock;
            }

            public void setIsStock(int isStock) {
                this.isStock = isStock;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }


        }

        /**
         * A color option with the same four fields as ListsizeBean. isStock is an int and reads 0
         * when never set.
         */
        public static class ListcolorBean implements Serializable{

            private int id;
            private String name;
            private int count;
            private int isStock;
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
            public int getIsStock() {
                return isStock;
            }

            public void setIsStock(int isStock) {
                this.isStock = isStock;
            }
        }

        /**
         * Each entry holds its own nested size list, separate from the flat listsize kept on the
         * item.
         */
        public static class ListProCBean implements Serializable{

            private String name;
            private int id;
            private int count;
            private List<ListSizeBean> listSize;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ListSizeBean> getListSize() {
                return listSize;
            }

            public void setListSize(List<ListSizeBean> listSize) {
                this.listSize = listSize;
            }

            /**
             * Has only name, id and count, so code moving data between this class and ListsizeBean
             * must drop or supply isStock.
             */
            public static class ListSizeBean implements Serializable {


                private String name;
                private int id;
                private int count;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }
            }
        }
    }

    //优惠
    public static class DisListBean implements Serializable {

        /**
         * Discount entry. atd is stored raw and read two ways: getAtd scales it down by ten and
         * getNormalAtd returns it unchanged. id and count pass straight through.
         */
        private int id;
        private float atd;//折扣额度
        private int count;//购买的折扣数量

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Divides the stored value by ten in float: atd 8.5 gives 0.85 and atd 10 gives 1.0.
         * setAtd stores its argument unscaled, so getAtd never returns the value that was passed
         * in, except when that value is 0.
         */
        public float getAtd() {
            return atd/10;
        }
        /**
         * Returns atd exactly as stored, the counterpart of setAtd.
         */
        public float getNormalAtd() {
            return atd;
        }

        public void setAtd(float atd) {
            this.atd = atd;
        }
    }

    /**
     * The fields are public ints and also have getters and setters, so they can be changed without
     * going through the setters.
     */
    public static class ProPostBean implements Serializable {

        public int postMoney;//邮费
        public int isPost;//是否有邮费
        public int fullMoney;
        public int isFull;

        public int getIsPost() {
            return isPost;
        }

        public void setIsPost(int isPost) {
            this.isPost = isPost;
        }

        public int getPostMoney() {
            return postMoney;
        }

        public void setPostMoney(int postMoney) {
            this.postMoney = postMoney;
        }

        public int getIsFull() {
            return isFull;
        }

        public void setIsFull(int isFull) {
            this.isFull = isFull;
        }

        public int getFullMoney() {
            return fullMoney;
        }

        public void setFullMoney(int fullMoney) {
            this.fullMoney = fullMoney;
        }

        /**
         * Prints isPost, postMoney, isFull and fullMoney in that order, which differs from the
         * order in which they are declared.
         */
        @Override
        public String toString() {
            return "ProPostBean{" +
                    "isPost=" + isPost +
                    ", postMoney=" + postMoney +
                    ", isFull=" + isFull +
                    ", fullMoney=" + fullMoney +
                    '}';
        }
    }

}
