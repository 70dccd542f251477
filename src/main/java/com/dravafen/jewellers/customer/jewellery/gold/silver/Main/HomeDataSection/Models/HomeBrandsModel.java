package com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Models;

/**
 * One brand tile of the home screen.
 */
public class HomeBrandsModel {

    String ID, TITLE, IMAGE_PATH;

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

    public String getIMAGE_PATH() {
        return IMAGE_PATH;
    }

    public void setIMAGE_PATH(String IMAGE_PATH) {
        this.IMAGE_PATH = IMAGE_PATH;
    }
}
