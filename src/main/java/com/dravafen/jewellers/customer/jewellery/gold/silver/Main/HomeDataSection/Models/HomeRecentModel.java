/*
 * Holds one item record as plain strings, each written by a setter and read back by its getter
 * with no checks or conversion. Values such as NET_PRICE and NET_WEIGHT stay text, so any parsing
 * or formatting is left to the caller. A field that was never set reads as null.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Models;

public class HomeRecentModel {

    /**
     * Fields are package-private, so classes in this package can read or write them directly
     * without the accessors.
     */
    String ID,
            TITLE,
            IMAGE_PATH,
            NET_PRICE;

    public String getIMAGE_PATH() {
        return IMAGE_PATH;
    }

    public void setIMAGE_PATH(String IMAGE_PATH) {
        this.IMAGE_PATH = IMAGE_PATH;
    }

    public String getNET_PRICE() {
        return NET_PRICE;
    }

    public void setNET_PRICE(String NET_PRICE) {
        this.NET_PRICE = NET_PRICE;
    }

    /**
     * With the four fields above these make thirteen attributes. NET_PRICE, ITEM_NAME and BRAND
     * are the three that MyProductsModel does not have.
     */
    String UNIQUE_ID,SUB_CATEGORY_ID,STAMP_VAL, CARAT_VAL, NET_WEIGHT, GROUP_ID, ITEM_NAME,TYPE, BRAND;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getUNIQUE_ID() {
        return UNIQUE_ID;
    }

    public void setUNIQUE_ID(String UNIQUE_ID) {
        this.UNIQUE_ID = UNIQUE_ID;
    }

    public String getSUB_CATEGORY_ID() {
        return SUB_CATEGORY_ID;
    }

    public void setSUB_CATEGORY_ID(String SUB_CATEGORY_ID) {
        this.SUB_CATEGORY_ID = SUB_CATEGORY_ID;
    }

    public String getSTAMP_VAL() {
        return STAMP_VAL;
    }

    public void setSTAMP_VAL(String STAMP_VAL) {
        this.STAMP_VAL = STAMP_VAL;
    }

    public String getCARAT_VAL() {
        return CARAT_VAL;
    }

    public void setCARAT_VAL(String CARAT_VAL) {
        this.CARAT_VAL = CARAT_VAL;
    }

    public String getNET_WEIGHT() {
        return NET_WEIGHT;
    }

    public void setNET_WEIGHT(String NET_WEIGHT) {
        this.NET_WEIGHT = NET_WEIGHT;
    }

    public String getGROUP_ID() {
        return GROUP_ID;
    }

    public void setGROUP_ID(String GROUP_ID) {
        this.GROUP_ID = GROUP_ID;
    }

    public String getITEM_NAME() {
        return ITEM_NAME;
    }

    public void setITEM_NAME(String ITEM_NAME) {
        this.ITEM_NAME = ITEM_NAME;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getBRAND() {
        return BRAND;
    }

    public void setBRAND(String BRAND) {
        this.BRAND = BRAND;
    }
}
