package com.dravafen.jewellers.customer.jewellery.gold.silver.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.jewellers.customer.jewellery.gold.silver.R;
import com.dravafen.jewellers.customer.jewellery.gold.silver.ShopTestBase;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Home;

import org.junit.Test;

import java.util.ArrayList;

public class HomeTest extends ShopTestBase {

    @Test
    public void homeShowsBannersCategoriesBrandsAndRecentProducts() throws Exception {
        MainActivity activity = start(MainActivity.class, null);
        waitFor("home data", () -> !Home.homeRecentModelArrayList.isEmpty());
        RecyclerView banners = activity.findViewById(R.id.recycler_banner_home);
        assertEquals(2, banners.getAdapter().getItemCount());
        ArrayList<String> categories = rowTexts(activity.findViewById(R.id.recycler_category_home));
        assertEquals("[Rings, Necklaces, Earrings, Bangles]", categories.toString());
        assertEquals("[Suvarna, Heera]", rowTexts(activity.findViewById(R.id.recycler_brands_home)).toString());
        ArrayList<String> recent = rowTexts(activity.findViewById(R.id.recycler_recent_home));
        assertTrue(recent.toString(), recent.contains("Slim Gold Bangle"));
        assertTrue(recent.toString(), recent.get(1).startsWith("₹") && recent.get(1).endsWith("57,165.00"));
    }
}
