/*
 * Tests the product list screen List against the stub server. It opens either from a categoryID
 * extra or from the static List.brandID, loads further pages when the user drags at the end of the
 * list, searches as the text changes, and filters by jewellery types and radio bands. open starts
 * the screen, and waitForProducts is repeated after each action that sends a request, until
 * isLoading is false and the progress row is hidden. titles reads the static product_arrayList, so
 * it includes rows off screen. The static fields jtypee and chcklst_Selections hold the type
 * selection.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.jewellers.customer.jewellery.gold.silver.Detail.Details;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;
import com.dravafen.jewellers.customer.jewellery.gold.silver.ShopTestBase;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Utils;
import com.dravafen.jewellers.customer.jewellery.gold.silver.list.Adapters.Adapterb_Jewellery_type_filter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class ListTest extends ShopTestBase {

    List list;
    RecyclerView products;

    /** Opens the list as Home's category tile does, and waits for the first page. */
    void openCategory(String categoryID) throws Exception {
        // Passes the category as an extra, as Home's category tile does.
        open(new Intent(RuntimeEnvironment.getApplication(), List.class).putExtra("categoryID", categoryID));
    }

    void open(Intent intent) throws Exception {
        list = start(List.class, intent);
        products = list.findViewById(R.id.recycler_products);
        waitForProducts();
    }

    void waitForProducts() throws Exception {
        // Both conditions must hold: no page is loading and the progress row is hidden.
        waitFor("products", () -> !list.isLoading && list.findViewById(R.id.ll_progressproduct).getVisibility() == View.GONE);
    }

    ArrayList<String> titles() {
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < List.product_arrayList.size(); i++) {
            titles.add(List.product_arrayList.get(i).getTITLE());
        }
        return titles;
    }

    @Test
    public void categoryListShowsItsProductsInTwoColumnsAndOpensDetail() throws Exception {
        openCategory("2");
        // Category "2" has two products on the stub server.
        assertEquals("[Temple Necklace, Diamond Pendant Necklace]", titles().toString());
        // Products use two columns.
        assertEquals(2, ((GridLayoutManager) products.getLayoutManager()).getSpanCount());
        // Laying the list out first makes the first card's texts readable: title, weight, price.
        ArrayList<String> row = rowTexts(products);
        assertEquals("Temple Necklace", row.get(0));
        assertEquals("24.5 gram", row.get(1));
        assertTrue(row.get(2), row.get(2).matches("₹153,470\\.00"));
        // The product section is shown when there are results.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_yes_product).getVisibility());

        // The second card opens the detail for product "10".
        products.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = started(list);
        assertEquals(Details.class.getName(), detail.getComponent().getClassName());
        assertEquals("10", detail.getStringExtra("productID"));
    }

    @Test
    public void brandListShowsThatBrandsProducts() throws Exception {
        // With no categoryID extra, the list shows the products of the static brandID.
        List.brandID = "2";
        open(new Intent(RuntimeEnvironment.getApplication(), List.class));
        assertEquals("[Solitaire Diamond Ring, Floral Gold Ring, Halo Diamond Ring, Diamond Pendant Necklace, Diamond Stud Earrings, Slim Gold Bangle]", titles().toString());
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilTheLast() throws Exception {
        openCategory("1");
        // Category "1" fills a first page of six, and a drag at the end adds the last two.
        assertEquals(6, products.getAdapter().getItemCount());
        dragAtEnd(products);
        waitForProducts();
        assertEquals(8, products.getAdapter().getItemCount());
        assertEquals("Pure Gold Coin Ring", titles().get(7));
        // The second page is marked as the last.
        assertTrue(list.isLastPage);

        dragAtEnd(products);
        // After the last page a drag sends no request, so nothing loads and the count stays at
        // eight.
        assertTrue(!list.isLoading);
        assertEquals(8, products.getAdapter().getItemCount());
    }

    @Test
    public void searchAsksForMatchingTitlesAndClearingReloads() throws Exception {
        openCategory("1");
        EditText search = list.findViewById(R.id.et_search);
        // "gold r" matches three titles on the stub server.
        search.setText("gold r");
        waitForProducts();
        assertEquals("[Classic Gold Ring, Floral Gold Ring, Heart Gold Ring]", titles().toString());

        search.setText("zzz");
        // No match shows the no-result view and hides the product section.
        waitFor("no result", () -> list.findViewById(R.id.nores).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.ll_yes_product).getVisibility());

        // Clearing the search loads the category's first page of six again.
        search.setText("");
        waitForProducts();
        assertEquals(6, titles().size());
        assertEquals(View.GONE, list.findViewById(R.id.nores).getVisibility());
    }

    @Test
    public void onlyTheLastKeystrokesResultsShowAndTheirPagesKeepTheSearch() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), List.class));
        EditText search = list.findViewById(R.id.et_search);
        // Each keystroke can send a request; waitForReplies lets every reply land, so a late reply
        // for "r" or "ri" would show up in the assertion.
        search.setText("r");
        search.setText("ri");
        search.setText("ring");
        waitForReplies();
        waitForProducts();
        // Only the results for "ring" remain, six on the first page.
        assertEquals("[Classic Gold Ring, Solitaire Diamond Ring, Floral Gold Ring, Heart Gold Ring, Halo Diamond Ring, Men's Signet Ring]", titles().toString());

        // The next page keeps the search, adding three more matches for "ring".
        dragAtEnd(products);
        waitForProducts();
        assertEquals("[Pure Gold Coin Ring, Gold Jhumka Earrings, Diamond Stud Earrings]", titles().subList(6, titles().size()).toString());
    }

    @Test
    public void aFailedLaterPageKeepsTheListAndTheNextScrollAsksForItAgain() throws Exception {
        openCategory("1");
        String shop = Utils.base_urlV1;
        // A wrong path makes the page-2 request fail at the server, yet the products already shown
        // stay.
        Utils.base_urlV1 = server.baseUrl() + "none/";
        dragAtEnd(products);
        waitForProducts();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_yes_product).getVisibility());

        Utils.base_urlV1 = shop;
        // The server is then stopped, so the retry cannot connect and shows the server error toast
        // instead.
        server.stop();
        dragAtEnd(products);
        waitForProducts();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Something went wrong at server!"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_yes_product).getVisibility());

        // A new server and a further drag fetch page 2 again, which proves a failed page is not
        // counted as loaded.
        restartServer();
        dragAtEnd(products);
        waitForProducts();
        assertEquals(8, products.getAdapter().getItemCount());
        assertEquals("Pure Gold Coin Ring", titles().get(7));
    }

    void openFilters() throws Exception {
        openCategory("1");
        // Opening filters shows the filter panel and hides the list.
        tapWord(list.findViewById(R.id.filter), "Filter");
        assertEquals(View.VISIBLE, list.findViewById(R.id.filterr).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.listt).getVisibility());
        // The product control is clicked before the tests use the type rows.
        list.findViewById(R.id.product).performClick();
    }

    View typeRow(int position) {
        RecyclerView types = list.findViewById(R.id.Recyclerjtype);
        rowTexts(types);
        // Returns the inner row whose background marks the type as selected or not.
        return types.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_item);
    }

    int background(View view) {
        // The drawable resource the background was made from: rect_green when a type is selected,
        // rect_grey when it is not.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void filtersSendTypesAndBandsAndApplyShowsTheResult() throws Exception {
        openFilters();
        assertEquals("[Rings, Necklaces, Earrings, Bangles]", rowTexts(list.findViewById(R.id.Recyclerjtype)).toString());
        // Selects rows 0 and 2, then taps row 1 twice so it ends up not selected.
        typeRow(0).performClick();
        typeRow(2).performClick();
        typeRow(1).performClick();
        typeRow(1).performClick();
        assertEquals(R.drawable.rect_green, background(typeRow(0)));
        assertEquals(R.drawable.rect_grey, background(typeRow(1)));
        // Rows 0 and 2 carry type IDs 1 and 3, which are joined with ", ".
        assertEquals("1, 3", List.jtypee);
        // a row that scrolling hands to another type shows that type's state
        RecyclerView types = list.findViewById(R.id.Recyclerjtype);
        Adapterb_Jewellery_type_filter adapter = (Adapterb_Jewellery_type_filter) types.getAdapter();
        // Binding one new holder to positions 0, 1 and 2 in turn copies what recycling does; each
        // bind must set the background from that position's own state.
        Adapterb_Jewellery_type_filter.MyViewHolder recycled = adapter.createViewHolder(types, 0);
        adapter.bindViewHolder(recycled, 0);
        adapter.bindViewHolder(recycled, 1);
        assertEquals(R.drawable.rect_grey, background(recycled.ll_item));
        adapter.bindViewHolder(recycled, 2);
        assertEquals(R.drawable.rect_green, background(recycled.ll_item));

        ((RadioButton) list.findViewById(R.id.rprice2)).setChecked(true);
        ((RadioButton) list.findViewById(R.id.rbweight1)).setChecked(true);
        ((RadioButton) list.findViewById(R.id.rbcarrat3)).setChecked(true);
        // rprice2 gives 10000 to 20000, rbweight1 gives no minimum and a maximum of 5, and
        // rbcarrat3 gives purity 18.
        assertEquals("10000-20000 -5 18", list.price_min + "-" + list.price_max + " " + list.weightmin + "-" + list.weightmax + " " + list.purityy);
        // Applying shows the list again and loads the filtered products, here one.
        list.findViewById(R.id.ll_apply).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.listt).getVisibility());
        waitForProducts();
        assertEquals("[Twisted Gold Band]", titles().toString());
    }

    @Test
    public void resetClearsBandsAndTypesAndBackDropsTheFilters() throws Exception {
        openFilters();
        // Selects type row 3 and price band 5 before resetting.
        typeRow(3).performClick();
        ((RadioButton) list.findViewById(R.id.rprice5)).setChecked(true);
        list.findViewById(R.id.ll_reset).performClick();
        // Reset leaves no price band checked.
        assertEquals(-1, ((RadioGroup) list.findViewById(R.id.rg_price)).getCheckedRadioButtonId());
        assertEquals("", list.price_min + list.price_max);
        // Reset empties both the static selection list and the joined type IDs.
        assertTrue(List.chcklst_Selections.isEmpty());
        assertEquals("", List.jtypee);
        // The type rows show the cleared state only after the type list is rebuilt, so the test
        // waits for row 3 to turn grey.
        waitFor("type list rebuilt", () -> background(typeRow(3)) == R.drawable.rect_grey);

        ((RadioButton) list.findViewById(R.id.rbweight5)).setChecked(true);
        // A weight band chosen and then left with Back is not kept: the weight, price and type
        // values are all empty.
        tapWord(list.findViewById(R.id.back_filter), "Back");
        assertEquals(View.VISIBLE, list.findViewById(R.id.listt).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.filterr).getVisibility());
        assertEquals("", list.weightmin + list.price_min + list.price_max + list.type);
    }

    @Test
    public void backControlAndSystemBackResetTheListAndClose() throws Exception {
        openCategory("3");
        // The screen's back control finishes it and clears the static categoryID, so the next open
        // does not reuse it.
        list.findViewById(R.id.back_list).performClick();
        assertTrue(list.isFinishing());
        assertEquals("", List.categoryID);

        List.brandID = "1";
        open(new Intent(RuntimeEnvironment.getApplication(), List.class));
        // System back does the same for the static brandID.
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertEquals("", List.brandID);
    }
}
