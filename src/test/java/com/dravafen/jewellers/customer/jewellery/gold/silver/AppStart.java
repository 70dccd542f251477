package com.dravafen.jewellers.customer.jewellery.gold.silver;

import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Home;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.MainActivity;

import org.junit.Test;

/**
 * The README's start command: brings up the stub shop server, launches MainActivity under
 * Robolectric against it and prints what the home screen shows.
 */
public class AppStart extends ShopTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = start(MainActivity.class, null);
        System.out.println("Shop server at " + Utils.base_url);
        waitFor("home data", () -> ((RecyclerView) activity.findViewById(R.id.recycler_recent_home)).getAdapter() != null);
        System.out.println("Banners: " + Home.bannerlist.size());
        System.out.println("Categories: " + rowTexts(activity.findViewById(R.id.recycler_category_home)));
        System.out.println("Brands: " + rowTexts(activity.findViewById(R.id.recycler_brands_home)));
        System.out.println("Recent products: " + rowTexts(activity.findViewById(R.id.recycler_recent_home)));
    }
}
