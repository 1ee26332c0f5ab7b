/*
 * Holds one member-unit response: a message, an int status and one AssonInfoBean with
 * registration, address, contact, payment, annual-review, media and flag data, plus a list of
 * ListBeanP fee items. The classes carry no logic. Each accessor reads or writes one field, and
 * nothing checks ranges, nulls or consistency between fields. The outer and inner beans implement
 * Serializable so the whole tree can pass through Java serialization. That only succeeds when
 * every held value is itself serializable, including the List in listP and anything stored in an
 * Object-typed field.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper. Its status is separate from AssonInfoBean's own status field, so setting one
 * never changes the other.
 */
public class SqBasicBean implements Serializable {

    /**
     * 请求返回信息
     */
    private String infoMsg;
    /**
     * 请求状态
     */
    private int status;
    /**
     * 志愿者基本信息
     */
    private AssonInfoBean assonInfo;


    /**
     * Returns the message as stored, which is null until setInfoMsg is called.
     */
    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    /**
     * Returns 0 when never set, since int fields default to zero. A caller cannot tell an unset
     * status from one explicitly set to 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the nested bean by reference, so changes made through it are seen by every holder of
     * this SqBasicBean. It is null until set.
     */
    public AssonInfoBean getAssonInfo() {
        return assonInfo;
    }

    /**
     * Stores the given reference without copying, so a later change to the passed bean shows
     * through getAssonInfo.
     */
    public void setAssonInfo(AssonInfoBean assonInfo) {
        this.assonInfo = assonInfo;
    }



    /**
     * Flat record of one member unit. Names and ids come in separate pairs such as typeName and
     * typeId or provinceName and provinceId. Neither half is derived from the other, so setting an
     * id leaves its name as it was.
     */
    public static class AssonInfoBean implements Serializable {
        /**
         * 会员类型名称
         */
        private String typeName;
        /**
         * Typed Object while kindId is an int. Whatever value type is stored comes back unchanged,
         * so callers must check its type before casting.
         */
        private Object kindName;
        /**
         * The three name fields are stored as given and are independent of provinceId, cityId and
         * courtyId. Keeping them consistent is up to the caller.
         */
        private String provinceName;
        private String cityName;
        private String countryName;
        /**
         * 城区id
         */
        private int courtyId;
        /**
         * 省份id
         */
        private int provinceId;
        /**
         * 城市id
         */
        private int cityId;
        /**
         * 详细地址
         */
        private String address;
        /**
         * 固话
         */
        private Object telno;
        /**
         * 传真
         */
        private String faxno;
        /**
         * 邮箱
         */
        private Object email;
        /**
         * 手机号
         */
        private String mobile;
        /**
         * 类型 0会员/1会员升级成员/2证书年审/3 进度查询 4会刊
         */
        private int type;
        /**年审交易金额*/
        private String checkmoney;
        /**
         * 年审交易ID
         */
        private String spitId;
        /**
         * 实体机构名称
         */
        private String name;
        /**
         * 注册时间
         */
        private String createTime;
        /**
         * 会员标识
         */
        private String assonId;
        /**
         * 申请单位是否需要开具发票 0是不需要开 1是需要开
         */
        private int isInvoice;
        /**
         * 创建人
         */
        private String createId;
        /**
         * 会员单位
         */
        private int typeId;
        /**
         * 单位性质
         */
        private int kindId;
        /**
         * 是否注册为救援组织0否/1是
         */
        private int isregister;
        /**
         * 注册单位证书编号
         */
        private String registerNo;
        /**
         * 推荐单位人
         */
        private int recperson;
        /**
         * 是否收取会费 0未缴费/1已缴费
         */
        private int ischarge;
        /**
         * 志愿者缴费申请信息
         */
        private List<ListBeanP> listP;
        /**
         * 自动收取会费单号
         */
        private Object payno;
        /**
         * 微信支付 MICROPAY
         */
        private Object micrno;
        /**
         * 虚拟账户
         */
        private Object  hypothetno;
        /**
         * 机构logo照片
         */
        private String logoFile;
        /**
         * 微信logo
         */
        private Object logoFile1;
        /**
         * banner1
         */
        private Object banner1;
        /**
         * banner2
         */
        private Object banner2;
        /**
         * banner3
         */
        private Object banner3;
        /**
         * 动画地址
         */
        private String backgoundfile;
        /**
         * 生成微官网证书编号
         */
        private String checkcode;
        /**
         * 微官网背景
         */
        private String backgroundFile;
        /**
         * 微官网证书照片
         */
        private Object certifyphoto;
        /**
         * 单位介绍
         */
        private String assonExplain;
        /**
         * 会员卡
         */
        private Object cardfile;
        /**
         * 模式 0车站/1互助/2志愿者管理平台
         */
        private int model;
        /**
         * 银行名称
         */
        private Object bankname;
        /**
         * 银行卡号
         */
        private Object bankCardno;
        /**
         * 转发权限 0无权限/1有权限
         */
        private int dynamicrt;
        /**
         * 推荐志愿者数量
         */
        private int count;
        /**
         * 供给资源信息集合
         */
        private Object supplyResources;
        /**
         * 需求资源 信息集合
         */
        private Object demandResources;
        /**
         * 是否同意募集访问通信信息服务提供点信息  0 不同意 1同意
         */
        private int isvisit;
        /**
         * 是否通用保险单0/1
         */
        private int iscommonHold;
        /**
         * 是否同意提供免费保险 0/1
         */
        private int isdimiss;
        /**
         * 0 代表不做处理 1  会员单位要对应签署戳记 2 会员单位要对应签署戳记并且点亮三个机关大厅标识 我要投保 我的保险 我要理赔 投保部分。保险指导优惠切换为保险设计。
         */
        private int isflag;
        /**
         * 与此次审核相关消息
         */
        private Object remark;
        /**
         * 年审缴费金额
         */
        private int money;

        /**
         * actinvo, coopinvo and serinvo are plain ints with no range check, and each reads 0 until
         * its setter is called.
         */
        private int actinvo;

        private int coopinvo;

        private int serinvo;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Returns the raw Object. A caller expecting a String should test with instanceof first,
         * or a cast can throw ClassCastException.
         */
        public Object getKindName() {
            return kindName;
        }

        public void setKindName(Object kindName) {
            this.kindName = kindName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public int getActinvo() {
            return actinvo;
        }

        public void setActinvo(int actinvo) {
            this.actinvo = actinvo;
        }

        public int getCoopinvo() {
            return coopinvo;
        }

        public void setCoopinvo(int coopinvo) {
            this.coopinvo = coopinvo;
        }

        public int getSerinvo() {
            return serinvo;
        }

        public void setSerinvo(int serinvo) {
            this.serinvo = serinvo;
        }
        /**
         * Returns the stored list itself, not a copy, so adding or removing items through it
         * changes this bean. It is null until set, so check before iterating.
         */
        public List<ListBeanP> getListP() {
            return listP;
        }

        /**
         * Keeps the caller's list, so later changes to that list show through getListP.
         */
        public void setListP(List<ListBeanP> listP) {
            this.listP = listP;
        }

        /**
         * Any int is accepted here. Values other than the two documented ones are stored unchanged
         * and must be handled by whoever reads them.
         */
        public int getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(int isInvoice) {
            this.isInvoice = isInvoice;
        }

        /**
         * One fee choice holding a display name, an amount and an id. Its money is an int, unlike
         * AssonInfoBean.checkmoney which is a String, so amounts across listP can be added
         * directly: items of 100 and 200 give 300.
         */
        public static class ListBeanP implements Serializable {
            /**
             * 缴费显示类型
             */
            private String name;
            /**
             * 缴费金额
             */
            private int money;
            /**
             * Reads 0 until set, so a zero id cannot be told apart from an unset one.
             */
            private int id;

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

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }
        }

        /**
         * Reads the unit's id field, which is declared further down the class. Field order has no
         * effect on access.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * 唯一id
         */
        private int id;
        /**
         * 联系人
         */
        private String linkman;

        /**
         * Returns the website string as stored, or null until set.
         */
        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }
        /**
         *官方网站
         */
        private String website;

        /**
         * 会员类型
         */
        private int oneid;
        /**
         * 是否是社会组织审核  ，主要是为了规范会员名称
         */
        private int twoid;
        /**
         *是否是社公示服务组织审核 ，主要是为了规范会员名称，不显示是否救援组织
         */
        private int threeid;
        /**
         * 是否加入到车站身份联系机构
         */
        private int fourid;
        /**
         * 救援队
         */
        private int fiveid;
        /**
         * 前3次年审状态
         */
        private int publicunion;
        /**
         *最近一次年审状态
         */
        private int publicperson;



        /**
         * oneid through fiveid are five independent ints. Their names parallel the oneId to fiveId
         * levels in SqTypeBean.ListTypeBean, but nothing here links the values or checks them.
         */
        public int getOneid() {
            return oneid;
        }

        public void setOneid(int oneid) {
            this.oneid = oneid;
        }

        public int getTwoid() {
            return twoid;
        }

        public void setTwoid(int twoid) {
            this.twoid = twoid;
        }

        public int getThreeid() {
            return threeid;
        }

        public void setThreeid(int threeid) {
            this.threeid = threeid;
        }

        public int getFourid() {
            return fourid;
        }

        public void setFourid(int fourid) {
            this.fourid = fourid;
        }

        public int getFiveid() {
            return fiveid;
        }

        public void setFiveid(int fiveid) {
            this.fiveid = fiveid;
        }

        /**
         * Stored as a single int. Nothing here derives it from publicperson or combines the two.
         */
        public int getPublicunion() {
            return publicunion;
        }

        public void setPublicunion(int publicunion) {
            this.publicunion = publicunion;
        }

        public int getPublicperson() {
            return publicperson;
        }

        public void setPublicperson(int publicperson) {
            this.publicperson = publicperson;
        }

        /**
         * Returns the raw code. Values outside the documented set are stored unchanged, so switch
         * statements on it need a default branch.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The amount is kept as a String while money is an int, so arithmetic needs parsing.
         * Integer.parseInt("150") gives 150, but "150.5", a non-numeric text or null makes
         * parseInt throw NumberFormatException.
         */
        public String getCheckmoney() {
            return checkmoney;
        }

        public void setCheckmoney(String checkmoney) {
            this.checkmoney = checkmoney;
        }

        public String getSpitId() {
            return spitId;
        }

        public void setSpitId(String spitId) {
            this.spitId = spitId;
        }

        /**
         * The unit's own status, separate from SqBasicBean.status. Each getter reads only its own
         * field.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }



        /**
         * backgroundFile and backgoundfile are two independent String fields with their own
         * accessors. Writing one leaves the other unchanged.
         */
        public String getBackgroundFile() {
            return backgroundFile;
        }

        public void setBackgroundFile(String backgroundFile) {
            this.backgroundFile = backgroundFile;
        }

        public String getCheckcode() {
            return checkcode;
        }

        public void setCheckcode(String checkcode) {
            this.checkcode = checkcode;
        }

        public String getBackgoundfile() {
            return backgoundfile;
        }

        public void setBackgoundfile(String backgoundfile) {
            this.backgoundfile = backgoundfile;
        }

        /**
         * assonId is a String here, whereas User.UserInfoBean holds its assonId as an Object. Code
         * that moves the value between them has to convert it.
         */
        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateId() {
            return createId;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getKindId() {
            return kindId;
        }

        public void setKindId(int kindId) {
            this.kindId = kindId;
        }

        public int getIsregister() {
            return isregister;
        }

        public void setIsregister(int isregister) {
            this.isregister = isregister;
        }

        public String getRegisterNo() {
            return registerNo;
        }

        public void setRegisterNo(String registerNo) {
            this.registerNo = registerNo;
        }

        public int getRecperson() {
            return recperson;
        }

        public void setRecperson(int recperson) {
            this.recperson = recperson;
        }

        /**
         * Returned as stored. Nothing here ties it to payno or to the items in listP.
         */
        public int getIscharge() {
            return ischarge;
        }

        public void setIscharge(int ischarge) {
            this.ischarge = ischarge;
        }

        /**
         * payno, micrno and hypothetno are all Object-typed, so each needs an instanceof check
         * before it is cast and used.
         */
        public Object getPayno() {
            return payno;
        }

        public void setPayno(Object payno) {
            this.payno = payno;
        }

        public Object getMicrno() {
            return micrno;
        }

        public void setMicrno(Object micrno) {
            this.micrno = micrno;
        }

        public Object getHypothetno() {
            return hypothetno;
        }

        public void setHypothetno(Object hypothetno) {
            this.hypothetno = hypothetno;
        }

        /**
         * logoFile is a String while logoFile1 and banner1 to banner3 are Object. They need
         * different handling when read.
         */
        public String getLogoFile() {
            return logoFile;
        }

        public void setLogoFile(String logoFile) {
            this.logoFile = logoFile;
        }

        public Object getLogoFile1() {
            return logoFile1;
        }

        public void setLogoFile1(Object logoFile1) {
            this.logoFile1 = logoFile1;
        }

        public Object getBanner1() {
            return banner1;
        }

        public void setBanner1(Object banner1) {
            this.banner1 = banner1;
        }

        public Object getBanner2() {
            return banner2;
        }

        public void setBanner2(Object banner2) {
            this.banner2 = banner2;
        }

        public Object getBanner3() {
            return banner3;
        }

        public void setBanner3(Object banner3) {
            this.banner3 = banner3;
        }

        public Object getCertifyphoto() {
            return certifyphoto;
        }

        public void setCertifyphoto(Object certifyphoto) {
            this.certifyphoto = certifyphoto;
        }

        /**
         * Ids here are ints, so an id never set and an id of 0 both read as 0.
         */
        public int getCourtyId() {
            return courtyId;
        }

        public void setCourtyId(int courtyId) {
            this.courtyId = courtyId;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * telno and email are Object while faxno and mobile are String. Only the latter two can be
         * used as text without a type check.
         */
        public Object getTelno() {
            return telno;
        }

        public void setTelno(Object telno) {
            this.telno = telno;
        }

        public String getFaxno() {
            return faxno;
        }

        public void setFaxno(String faxno) {
            this.faxno = faxno;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getCardfile() {
            return cardfile;
        }

        public void setCardfile(Object cardfile) {
            this.cardfile = cardfile;
        }

        /**
         * Raw mode code, not checked against the documented values.
         */
        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public String getAssonExplain() {
            return assonExplain;
        }

        public void setAssonExplain(String assonExplain) {
            this.assonExplain = assonExplain;
        }

        public Object getBankname() {
            return bankname;
        }

        public void setBankname(Object bankname) {
            this.bankname = bankname;
        }

        public Object getBankCardno() {
            return bankCardno;
        }

        public void setBankCardno(Object bankCardno) {
            this.bankCardno = bankCardno;
        }

        public int getDynamicrt() {
            return dynamicrt;
        }

        public void setDynamicrt(int dynamicrt) {
            this.dynamicrt = dynamicrt;
        }

        /**
         * Plain counter. Nothing here increments it, so it changes only through setCount.
         */
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returned as Object even though it is documented as a collection. Cast to the expected
         * collection type only after an instanceof check. The same applies to demandResources.
         */
        public Object getSupplyResources() {
            return supplyResources;
        }

        public void setSupplyResources(Object supplyResources) {
            this.supplyResources = supplyResources;
        }

        public Object getDemandResources() {
            return demandResources;
        }

        public void setDemandResources(Object demandResources) {
            this.demandResources = demandResources;
        }

        public int getIsvisit() {
            return isvisit;
        }

        public void setIsvisit(int isvisit) {
            this.isvisit = isvisit;
        }

        public int getIscommonHold() {
            return iscommonHold;
        }

        public void setIscommonHold(int iscommonHold) {
            this.iscommonHold = iscommonHold;
        }

        public int getIsdimiss() {
            return isdimiss;
        }

        public void setIsdimiss(int isdimiss) {
            this.isdimiss = isdimiss;
        }

        /**
         * Returns the stored code. The documented values are not enforced, so branching on it
         * should also cover other ints.
         */
        public int getIsflag() {
            return isflag;
        }

        public void setIsflag(int isflag) {
            this.isflag = isflag;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        /**
         * Whole-number annual-review amount. It is separate from checkmoney, and the two are not
         * kept in sync.
         */
        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        /**
         * Returns the contact name, or null until set.
         */
        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }
    }
}
