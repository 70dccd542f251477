/*
 * Drives the Details screen under Robolectric against the test shop server, checking what it shows
 * for gold and diamond products, how it reports an unknown product, and what its sale button does
 * when logged in, logged out or offline. Each test starts the activity with a productID extra, the
 * same extra FavouriteAdapter sends, and waits for the loading dialog to close before reading
 * views. Login state and started intents come from the ShopTestBase helpers.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravafen.jewellers.customer.jewellery.gold.silver.Login.Login;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.MainActivity;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.fragments.Favourites;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;
import com.dravafen.jewellers.customer.jewellery.gold.silver.ShopTestBase;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class DetailsTest extends ShopTestBase {

    /** Opens the detail screen as the list and home screens do, and waits for the product. */
    public static Details open(String productID) throws Exception {
        Details details = start(Details.class, new Intent(RuntimeEnvironment.getApplication(), Details.class).putExtra("productID", productID));
        // Details shows a ProgressDialog while loading, so waiting until the latest dialog is no
        // longer showing means the product response has been handled.
        waitFor("product " + productID, () -> !((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
        return details;
    }

    static String text(Details details, int id) {
        return text(details.getWindow().getDecorView(), id);
    }

    @Test
    public void goldProductShowsSpecsPriceBreakupAndImages() throws Exception {
        Details details = open("1");
        assertEquals("Classic Gold Ring", text(details, R.id.tv_productName));
        assertEquals("4.2 gram", text(details, R.id.tv_netWeightproduct));
        assertEquals("4.2 gram", text(details, R.id.tv_GrossWeight));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_goldPart).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_diamondPart).getVisibility());
        assertEquals("22kt Yellow bold", text(details, R.id.tv_goldcarratValue));
        assertEquals(View.GONE, details.findViewById(R.id.tv_diamond).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_PriceBreakUp_diamond).getVisibility());
        // The gold breakup adds up: 24,000.00 gold + 1,500.00 making charge + 765.00 GST =
        // 26,265.00, and the approximate price repeats that total.
        assertTrue(text(details, R.id.tv_PriceBreakUp_gold).matches("₹24,000\\.00"));
        assertTrue(text(details, R.id.tv_PriceBreakUp_makingCharge).matches("₹1,500\\.00"));
        assertTrue(text(details, R.id.tv_PriceBreakUp_gst).matches("₹765\\.00"));
        assertTrue(text(details, R.id.tv_PriceBreakUp_total).matches("₹26,265\\.00"));
        assertEquals(text(details, R.id.tv_PriceBreakUp_total), text(details, R.id.tv_approxPrice));
        ViewPager pager = details.findViewById(R.id.viewPagerAndroid_home);
        assertEquals(2, pager.getAdapter().getCount());
        // A positive height shows the image pager was measured with its pages rather than left at
        // zero.
        assertTrue(pager.getHeight() > 0);
        // The dot tabs and the banner list each match the two images in the pager.
        assertEquals(2, ((TabLayout) details.findViewById(R.id.tabDots_home)).getTabCount());
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recycler_view_banner)).getAdapter().getItemCount());

        tapWord(details.findViewById(R.id.iv_back_details), "Back");
        // Tapping back finishes the detail screen.
        assertTrue(details.isFinishing());
    }

    @Test
    public void diamondProductShowsDiamondPartAndPrice() throws Exception {
        Details details = open("3");
        assertEquals(View.GONE, details.findViewById(R.id.ll_goldPart).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_diamondPart).getVisibility());
        assertEquals("18 SIIJ Diamonds", text(details, R.id.tv_diamondCarret));
        assertEquals("0.5 Ct", text(details, R.id.tv_diamondWeight));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_PriceBreakUp_diamond).getVisibility());
        // a diamond price with paise, and the prices and images after it
        assertTrue(text(details, R.id.tv_PriceBreakUp_diamond).matches("₹45,000\\.50"));
        assertTrue(text(details, R.id.tv_PriceBreakUp_makingCharge).matches("₹2,500\\.00"));
        // The diamond row keeps its paise, 45,000.50, and the fraction carries into the total
        // 62,315.50.
        assertTrue(text(details, R.id.tv_PriceBreakUp_total).matches("₹62,315\\.50"));
        assertEquals(2, ((ViewPager) details.findViewById(R.id.viewPagerAndroid_home)).getAdapter().getCount());
    }

    @Test
    public void unknownProductShowsServerError() throws Exception {
        start(Details.class, new Intent(RuntimeEnvironment.getApplication(), Details.class).putExtra("productID", "999"));
        // An unknown ID yields no detail views; the server's error text is shown as a toast.
        waitForToast("Product not found.");
    }

    @Test
    public void loggedInAddsFavouriteForThatUser() throws Exception {
        // Signs in user 1 before the screen opens, so the sale button sees a logged-in user.
        login("1");
        Details details = open("2");
        // When logged in, the sale button adds the product to the user's favourites and starts
        // MainActivity.
        details.findViewById(R.id.btn_sale).performClick();
        assertEquals(MainActivity.class.getName(), started(details).getComponent().getClassName());
        waitForToast("Added to favourites.");

        MainActivity main = start(MainActivity.class, null);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_favourites);
        // The user's favourites then hold two rows, the second being the product just added.
        waitFor("the user's favourites", () -> Favourites.favouriteModelArrayList.size() == 2);
        assertEquals("Twisted Gold Band", Favourites.favouriteModelArrayList.get(1).getTITLE());
    }

    @Test
    public void favouriteAlreadyAddedShowsToast() throws Exception {
        login("1");
        Details details = open("9");
        details.findViewById(R.id.btn_sale).performClick();
        // A product already in the user's favourites gives a toast and starts no activity.
        waitForToast("This Product is Already in Favourites");
        assertEquals(null, started(details));
    }

    @Test
    public void loggedOutAsksToLoginAndNoClosesTheScreen() throws Exception {
        Details details = open("2");
        details.findViewById(R.id.btn_sale).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Login Alert", text(alert.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        // The positive button of the login alert opens Login with "from" set to "detail" and
        // leaves this screen open.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = started(details);
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertEquals("detail", login.getStringExtra("from"));
        assertTrue(!details.isFinishing());

        details.findViewById(R.id.btn_sale).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button of the same alert finishes the detail screen; the looper is idled so
        // the click's work runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(details.isFinishing());
    }

    @Test
    public void noNetworkShowsNetworkErrorDialogThatOpensSettings() throws Exception {
        login("1");
        Details details = open("2");
        // With no active network, Utils.isNetworkConnected returns false at the next tap.
        shadowOf((ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        details.findViewById(R.id.btn_sale).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Network Error!", text(dialog.getWindow().getDecorView(), R.id.tv_dialogue_title));
        // The network dialog is a DialogueCustom with empty negative text, so only the positive
        // button shows, and its click opens the wireless settings.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_dialogue_negative).getVisibility());
        dialog.findViewById(R.id.btn_dialogue_positive).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started(details).getAction());
    }
}
