package com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Models;

/**
 * One banner of the home screen.
 */
public class HomeBannerModel {

    String IMAGE_PATH;

    public String getIMAGE_PATH() {
        return IMAGE_PATH;
    }

    public void setIMAGE_PATH(String IMAGE_PATH) {
        this.IMAGE_PATH = IMAGE_PATH;
    }
}
