package com.dravafen.jewellers.customer.jewellery.gold.silver.Main.fragments.FavouriteSection;

/**
 * One row of the user's favourites, with the values as the server sent them.
 */
public class FavouriteModel {

    String ID, TITLE, IMAGE_PATH, NET_WEIGHT, NET_PRICE;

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

    public String getNET_WEIGHT() {
        return NET_WEIGHT;
    }

    public void setNET_WEIGHT(String NET_WEIGHT) {
        this.NET_WEIGHT = NET_WEIGHT;
    }

    public String getNET_PRICE() {
        return NET_PRICE;
    }

    public void setNET_PRICE(String NET_PRICE) {
        this.NET_PRICE = NET_PRICE;
    }
}
