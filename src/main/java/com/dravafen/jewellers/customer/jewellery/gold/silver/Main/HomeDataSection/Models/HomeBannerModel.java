package com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Models;

/**
 * One banner of the home screen; only its IMAGE_PATH is used.
 */
public class HomeBannerModel extends MyProductsModel {
}
