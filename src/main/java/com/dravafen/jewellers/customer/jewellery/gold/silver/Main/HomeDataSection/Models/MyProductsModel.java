/*
 * Holds one product record as ten strings, each with a getter and setter that store or return the
 * value unchanged and without validation. It uses the same field names as HomeRecentModel except
 * NET_PRICE, ITEM_NAME and BRAND, so only the ten shared values can be carried from one to the
 * other.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Models;

public class MyProductsModel
{

    /**
     * Package-private fields. A field that was never set reads as null, so code that displays
     * these values must handle null itself.
     */
    String
            ID,
            TITLE,
            IMAGE_PATH,
            UNIQUE_ID,
            SUB_CATEGORY_ID,
            STAMP_VAL,
            CARAT_VAL,
            NET_WEIGHT,
            GROUP_ID,
            TYPE;

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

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

    public String getIMAGE_PATH() {
        return IMAGE_PATH;
    }

    public void setIMAGE_PATH(String IMAGE_PATH) {
        this.IMAGE_PATH = IMAGE_PATH;
    }

    public String getGROUP_ID() {
        return GROUP_ID;
    }

    public void setGROUP_ID(String GROUP_ID) {
        this.GROUP_ID = GROUP_ID;
    }
}
