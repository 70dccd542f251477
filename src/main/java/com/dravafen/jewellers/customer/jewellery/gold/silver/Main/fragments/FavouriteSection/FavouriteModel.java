package com.dravafen.jewellers.customer.jewellery.gold.silver.Main.fragments.FavouriteSection;

import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Models.HomeRecentModel;

/**
 * One row of the user's favourites: ID, TITLE, IMAGE_PATH, NET_WEIGHT and NET_PRICE, as a recent
 * product holds them.
 */
public class FavouriteModel extends HomeRecentModel {
}
