/*
 * Tests MainActivity's home tab, its bottom navigation, and the favourites and contact tabs
 * against the stub server. startHome waits for the recent-products adapter as the sign that the
 * home reply has arrived. row lays a list out before taking one of its rows, and select switches
 * tabs and waits for their requests, so assertions see loaded content. Screens that open are
 * checked through the intents that started returns, and failures through toasts and dialogs.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.jewellers.customer.jewellery.gold.silver.Detail.Details;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Home;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.fragments.Contact;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.fragments.Favourites;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;
import com.dravafen.jewellers.customer.jewellery.gold.silver.ShopTestBase;
import com.dravafen.jewellers.customer.jewellery.gold.silver.list.List;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class HomeTest extends ShopTestBase {

    MainActivity startHome() throws Exception {
        // A null intent starts the screen as the launcher would, with no extras.
        MainActivity activity = start(MainActivity.class, null);
        RecyclerView recent = activity.findViewById(R.id.recycler_recent_home);
        // The recent list gets its adapter only when the home reply arrives; the other home lists
        // are assumed filled by then.
        waitFor("home data", () -> recent.getAdapter() != null);
        return activity;
    }

    static View row(MainActivity activity, int recycler, int position) {
        RecyclerView recyclerView = activity.findViewById(recycler);
        // Laying the list out first creates the view holders; findViewHolderForAdapterPosition
        // returns null for a row that was never laid out.
        rowTexts(recyclerView);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static Fragment select(MainActivity activity, int item) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        // Running the pending transaction now lets findFragmentById see the new tab's fragment
        // instead of the old one.
        activity.getSupportFragmentManager().executePendingTransactions();
        // a user sees the tab's content before leaving it
        waitForReplies();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void homeShowsBannersCategoriesBrandsAndRecentProducts() throws Exception {
        MainActivity activity = startHome();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Home);
        RecyclerView banners = activity.findViewById(R.id.recycler_banner_home);
        // The stub server supplies two banners.
        assertEquals(2, banners.getAdapter().getItemCount());
        assertEquals("[Rings, Necklaces, Earrings, Bangles]", rowTexts(activity.findViewById(R.id.recycler_category_home)).toString());
        assertEquals("[Suvarna, Heera]", rowTexts(activity.findViewById(R.id.recycler_brands_home)).toString());
        ArrayList<String> recent = rowTexts(activity.findViewById(R.id.recycler_recent_home));
        assertEquals("Slim Gold Bangle", recent.get(0));
        // en-IN rupees; the JVM's java.text under Robolectric groups in thousands where a phone groups in lakhs
        assertTrue(recent.get(1), recent.get(1).matches("₹57,165\\.00"));
    }

    @Test
    public void tilesOpenCategoryListBrandListAndProductDetail() throws Exception {
        MainActivity activity = startHome();
        // Category row 1 opens List with categoryID "2".
        row(activity, R.id.recycler_category_home, 1).performClick();
        Intent category = started(activity);
        assertEquals(List.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("categoryID"));

        // The brand card opens List too, but passes the brand through the static List.brandID
        // instead of an extra.
        row(activity, R.id.recycler_brands_home, 1).findViewById(R.id.cv_brand).performClick();
        assertEquals(List.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("2", List.brandID);

        // The click listener is on the card inside the row, so the row's own itemView is not
        // clicked.
        row(activity, R.id.recycler_recent_home, 0).findViewById(R.id.cv_produtClick).performClick();
        Intent detail = started(activity);
        assertEquals(Details.class.getName(), detail.getComponent().getClassName());
        assertEquals("14", detail.getStringExtra("productID"));
    }

    @Test
    public void bottomNavigationSwitchesHomeFavouritesAndContact() throws Exception {
        MainActivity activity = startHome();
        // Each tab's fragment replaces the previous one in the container.
        assertTrue(select(activity, R.id.nav_favourites) instanceof Favourites);
        assertTrue(select(activity, R.id.nav_contact) instanceof Contact);
        assertTrue(select(activity, R.id.nav_home) instanceof Home);
    }

    @Test
    public void contactShowsServerContactDetails() throws Exception {
        MainActivity activity = startHome();
        View contact = select(activity, R.id.nav_contact).getView();
        // The contact fields start empty and are filled from the server's reply.
        waitFor("contact details", () -> !text(contact, R.id.tv_mob).isEmpty());
        assertEquals("9876543210", text(contact, R.id.tv_mob));
        assertEquals("022-23456789", text(contact, R.id.tv_phone));
        assertEquals("care@shop.example", text(contact, R.id.tv_email));
        assertEquals("shopjewellers", text(contact, R.id.tv_fb));
    }

    @Test
    public void contactErrorIsShownAndItsDialogCloses() throws Exception {
        // With "contact" removed from the stub's data, the contact request fails.
        server.shop.remove("contact");
        MainActivity activity = startHome();
        select(activity, R.id.nav_contact);
        waitForToast("Contact details are not available.");
        // The latest dialog is closed once the error is shown.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void favouritesListTheUsersProductsAndOpenDetails() throws Exception {
        // ACCOUNT_ID is stored before the screen starts, so the favourites request is for account
        // "1", which has one favourite.
        login("1");
        MainActivity activity = startHome();
        RecyclerView list = select(activity, R.id.nav_favourites).getView().findViewById(R.id.recycler_favourite);
        waitFor("favourites", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Favourites use one column.
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        ArrayList<String> texts = rowTexts(list);
        assertEquals("Temple Necklace", texts.get(0));
        assertEquals("24.5 gram", texts.get(1));
        // The pattern allows for the JVM grouping digits in thousands.
        assertTrue(texts.get(2), texts.get(2).matches("₹153,470\\.00"));
        // Tapping the row opens the product's detail with its ID.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = started(activity);
        assertEquals(Details.class.getName(), detail.getComponent().getClassName());
        assertEquals("9", detail.getStringExtra("productID"));
    }

    @Test
    public void favouritesPageOnScrollingToTheEnd() throws Exception {
        // Account "3" has eight favourites, loaded as a page of six and then a page of two.
        login("3");
        // The controller is kept so the test can pause and resume the screen later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView list = select(activity, R.id.nav_favourites).getView().findViewById(R.id.recycler_favourite);
        waitFor("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        // With the server stopped, the next page's request cannot connect.
        server.stop();
        dragAtEnd(list);
        waitForReplies();
        // A failed page request shows the server error toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Something went wrong at server!"));

        // restartServer points the app at a new server, and a second drag asks for the same page
        // again.
        restartServer();
        dragAtEnd(list);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 8);
        // favouriteModelArrayList is static; page 1 stays in front and page 2's first item lands
        // at index 6.
        assertEquals("Classic Gold Ring", Favourites.favouriteModelArrayList.get(0).getTITLE());
        assertEquals("Diamond Pendant Necklace", Favourites.favouriteModelArrayList.get(6).getTITLE());

        // back from another screen, the list loads again from page 1
        controller.pause().resume();
        waitForReplies();
        // Resuming drops the second page, leaving six rows again.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Classic Gold Ring", Favourites.favouriteModelArrayList.get(0).getTITLE());
    }

    @Test
    public void unreachableServerIsReported() throws Exception {
        // The first request of a fresh start is what fails.
        server.stop();
        start(MainActivity.class, null);
        // String.valueOf turns a missing toast into "null", so the condition is false instead of
        // throwing before any toast appears.
        waitFor("failure toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Something went wrong at server!"));
    }
}
