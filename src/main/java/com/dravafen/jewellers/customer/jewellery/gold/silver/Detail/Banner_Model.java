package com.dravafen.jewellers.customer.jewellery.gold.silver.Detail;

/**
 * One image of the product detail gallery.
 */
public class Banner_Model {

    String gallery_image1;

    public String getGallery_image1() {
        return gallery_image1;
    }

    public void setGallery_image1(String gallery_image1) {
        this.gallery_image1 = gallery_image1;
    }
}
