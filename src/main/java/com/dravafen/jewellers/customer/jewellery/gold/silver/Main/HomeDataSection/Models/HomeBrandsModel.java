package com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Models;

/**
 * One brand tile of the home screen: ID, TITLE and IMAGE_PATH, as a product row holds them.
 */
public class HomeBrandsModel extends MyProductsModel {
}
