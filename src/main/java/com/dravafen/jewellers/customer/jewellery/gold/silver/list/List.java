/*
 * Shows a paged two-column grid of products from a form-encoded POST endpoint, with live text
 * search and a filter panel of price, weight and purity bands plus a type list loaded from a
 * category master GET. onCreate wires the filter tabs and radio groups, then init reads any
 * category or brand from the intent and requests page 1. getproducts parses each reply into the
 * static product_arrayList; on page 1 setProductData builds the adapter and a scroll listener that
 * asks for later pages. Every request reads the same filter strings and static ids, and lastCall
 * makes sure only the newest reply changes the screen.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.list;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Models.HomeRecentModel;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Utils;
import com.dravafen.jewellers.customer.jewellery.gold.silver.list.Adapters.Adapterb_Jewellery_type_filter;
import com.dravafen.jewellers.customer.jewellery.gold.silver.list.Adapters.ProductsListAdapter;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * One activity holds both the product list and the filter panel in a single layout, and switches
 * between them by toggling the visibility of product_list and product_filter.
 */
public class List extends AppCompatActivity {

    /**
     * Static, so a value outlives this activity instance; init sets them from intent extras, and
     * opening the filter, applying it, resetting it or leaving the screen empties them again.
     */
    public static String categoryID = "";
    public static String brandID = "";
    /**
     * Number of the last page asked for. Each fresh load sets it to 0 and then increments it, so
     * the request goes out as page "1"; a scroll load increments it before asking.
     */
    int scrolling_page = 0;
    /**
     * Set from each reply by comparing the requested page with total_pages; while true, the scroll
     * listener asks for no more pages.
     */
    boolean isLastPage = false;
    boolean isFirst = false;
    /**
     * Read only by the scroll listener, so a second page is not requested while one is still in
     * flight.
     */
    boolean isLoading = false;
    /**
     * The newest products request. A reply to an older one, such as an earlier keystroke's search,
     * is dropped.
     */
    Call<ResponseBody> lastCall;
    RecyclerView recycler_products;
    ProductsListAdapter productsListAdapter;
    Fragment fragment = null;
    EditText et_search;
    ImageView filter, backfilter;
    View product_list, product_filter;
    /**
     * An empty string means no bound; the values are sent to the server exactly as stored, as form
     * fields.
     */
    public String price_min = "";
    public String price_max = "";
    public String weightmin = "";
    public String weightmax = "";
    public String purityy = "";
    LinearLayout llapply,ll_progress, llyesproduct;
    LinearLayout price,purity,product,weight;
    LinearLayout reset;
    RadioGroup rg_price,rg_carrats,rg_weight;
    RecyclerView Recyclerjtype;
    /**
     * Filled together from the category master reply, one entry per data row, so index i of ID and
     * index i of TITLE describe the same category.
     */
    public static ArrayList<String> ID = new ArrayList();
    public static ArrayList<String> chcklst_id = new ArrayList<>();
    public static ArrayList<String> TITLE = new ArrayList();
    public static ArrayList<String> chcklst_Selections = new ArrayList();
    public static String jtypee = "";
    /**
     * Rows collect here across pages; every page-1 load empties it first, before the request goes
     * out.
     */
    public static ArrayList<HomeRecentModel> product_arrayList = new ArrayList<>();
    /**
     * Sent as type_id. Apply copies jtypee into it, and the back paths empty it.
     */
    public String type = "";
    /**
     * Each parsed product row writes the "infav" key here, so after a page is parsed the key holds
     * the value from that page's last row.
     */
    SharedPreferences sharedPreferences;
    ImageView nores;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
       
        Recyclerjtype = findViewById(R.id.Recyclerjtype);
        sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(List.this);
        rg_price = findViewById(R.id.rg_price);
        rg_carrats = findViewById(R.id.rg_carrats);
        rg_weight = findViewById(R.id.rg_weight);
        llyesproduct = findViewById(R.id.ll_yes_product);
        ll_progress = findViewById(R.id.ll_progressproduct);

        rg_price.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each band sets both ends, so switching bands never leaves a stale bound. For
                // example, rprice2 sends price_min "10000" and price_max "20000"; rprice1 has no
                // lower bound and rprice5 has no upper bound.
                if (checkedId == R.id.rprice1) {
                    price_max = "10000";
                    price_min = "";
                } else if (checkedId == R.id.rprice2) {
                    price_max = "20000";
                    price_min = "10000";
                } else if (checkedId == R.id.rprice3) {
                    price_max = "40000";
                    price_min = "20000";
                } else if (checkedId == R.id.rprice4) {
                    price_max = "60000";
                    price_min = "40000";
                } else if (checkedId == R.id.rprice5) {
                    price_min = "60000";
                    price_max = "";
                }
            }
        });

        rg_weight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same pattern in steps of 5: rbweight3 sends weightmin "10" and weightmax "15",
                // while rbweight5 sends only weightmin "20".
                if (checkedId == R.id.rbweight1) {
                    weightmax = "5";
                    weightmin = "";
                } else if (checkedId == R.id.rbweight2) {
                    weightmax = "10";
                    weightmin = "5";
                } else if (checkedId == R.id.rbweight3) {
                    weightmax = "15";
                    weightmin = "10";
                } else if (checkedId == R.id.rbweight4) {
                    weightmax = "20";
                    weightmin = "15";
                } else if (checkedId == R.id.rbweight5) {
                    weightmax = "";
                    weightmin = "20";
                }
            }
        });
        rg_carrats.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only purityy is set, one value per button from "10" up to "24"; an id that
                // matches no button leaves the previous value in place.
                if (checkedId == R.id.rbcarrat1) {
                    purityy = "10";
                } else if (checkedId == R.id.rbcarrat2) {
                    purityy = "14";
                } else if (checkedId == R.id.rbcarrat3) {
                    purityy = "18";
                } else if (checkedId == R.id.rbcarrat4) {
                    purityy = "22";
                }
                if (checkedId == R.id.rbcarrat5) {
                    purityy = "24";
                }
            }
        });

        llapply = findViewById(R.id.ll_apply);
        backfilter = findViewById(R.id.back_filter);

        product_list = findViewById(R.id.listt);

        product_filter = findViewById(R.id.filterr);

        reset = findViewById(R.id.ll_reset);

        nores = findViewById(R.id.nores);

        rg_carrats = findViewById(R.id.rg_carrats);
        rg_price = findViewById(R.id.rg_price);
        rg_weight = findViewById(R.id.rg_weight);

        product= findViewById(R.id.product);
        price= findViewById(R.id.price);
        purity= findViewById(R.id.purity);
        weight= findViewById(R.id.range);

        // The price tab starts highlighted with the same colour each tab handler below gives its
        // own tab when it is chosen.
        price.setBackgroundColor(Color.parseColor( "#5CFF9800" ));

        llapply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category and brand are dropped so the filtered results are not limited to the
                // screen's entry category; brand is also sent as an empty string below.
                brandID = "";
                categoryID = "";
                product_list.setVisibility(View.VISIBLE);
                product_filter.setVisibility(View.GONE);
                type = jtypee;
                Log.d("Type",": "+type);
                Log.d("prices","pricemin:"+price_min+"PRICEMAX"+price_max);
                // The list is emptied and the page reset to 1 before the call, so getproducts
                // shows the shimmer and the reply rebuilds the adapter through setProductData.
                product_arrayList.clear();
                scrolling_page = 0;
                scrolling_page++;
                isFirst = true;
                // Search is sent empty, so any text still in et_search does not narrow the
                // filtered results.
                getproducts("" + scrolling_page, "", categoryID,  "" + type, "", "", "" + weightmin ,"" + weightmax, "" + price_min, "" + price_max, "" + purityy, "");
            }
        });

        backfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving the panel this way empties every filter value and the type, but sends no
                // request, so the list keeps the rows it already shows.
                product_list.setVisibility(View.VISIBLE);
                product_filter.setVisibility(View.GONE);
                categoryID = "";
                brandID = "";
                price_min = "";
                price_max = "";
                weightmin = "";
                weightmax = "";
                purityy = "";
                type = "";
            }
        });

        // Reset unchecks all bands and empties their values, the type selections and jtypee, and
        // reloads the categories so the type list is rebuilt.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                brandID = "";
                categoryID = "";
                // Reset only clears values and reloads the type list; no product request is sent
                // until Apply is pressed.
                Toast.makeText(List.this, "Filter Reset Done", Toast.LENGTH_SHORT).show();
                rg_weight.clearCheck();
                rg_carrats.clearCheck();
                rg_price.clearCheck();
                // RadioGroup.clearCheck reports an id of -1 to the listeners above, which matches
                // no band, so the strings have to be emptied here as well.
                price_min = "";
                price_max = "";
                weightmin = "";
                weightmax = "";
                purityy = "";
                chcklst_Selections.clear();
                jtypee = "";
                mst_main_category();
            }
        });
        // Each of the four tabs highlights itself, whitens the other three, and shows only its own
        // panel; this one shows the type list instead of a radio group.
        product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                product.setBackgroundColor(Color.parseColor( "#5CFF9800" ));
                weight.setBackgroundColor(Color.parseColor( "#FFFFFF" ));
                price.setBackgroundColor(Color.parseColor( "#FFFFFF" ));
                purity.setBackgroundColor(Color.parseColor( "#FFFFFF" ));
                rg_price.setVisibility(View.GONE);
                rg_carrats.setVisibility(View.GONE);
                rg_weight.setVisibility(View.GONE);
                Recyclerjtype.setVisibility(View.VISIBLE);
            }
        });
        price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                price.setBackgroundColor(Color.parseColor("#5CFF9800") );
                product.setBackgroundColor(Color.parseColor("#FFFFFF") );
                weight.setBackgroundColor(Color.parseColor( "#FFFFFF" ));
                purity.setBackgroundColor(Color.parseColor( "#FFFFFF" ));
                rg_price.setVisibility(View.VISIBLE);
                rg_carrats.setVisibility(View.GONE);
                rg_weight.setVisibility(View.GONE);
                Recyclerjtype.setVisibility(View.GONE);
            }
        });


        purity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purity.setBackgroundColor(Color.parseColor( "#5CFF9800" ));
                product.setBackgroundColor(Color.parseColor( "#FFFFFF" ));
                price.setBackgroundColor(Color.parseColor( "#FFFFFF" ));
                weight.setBackgroundColor(Color.parseColor( "#FFFFFF" ));
                rg_price.setVisibility(View.GONE);
                rg_carrats.setVisibility(View.VISIBLE);
                rg_weight.setVisibility(View.GONE);
                Recyclerjtype.setVisibility(View.GONE);
            }
        });

        weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weight.setBackgroundColor(Color.parseColor( "#5CFF9800" ));
                product.setBackgroundColor(Color.parseColor( "#FFFFFF" ));
                price.setBackgroundColor(Color.parseColor( "#FFFFFF" ));
                purity.setBackgroundColor(Color.parseColor( "#FFFFFF" ));
                rg_price.setVisibility(View.GONE);
                rg_carrats.setVisibility(View.GONE);
                rg_weight.setVisibility(View.VISIBLE);
                Recyclerjtype.setVisibility(View.GONE);
            }
        });

        // init must come after ll_progress and llyesproduct are found, because its first request
        // calls show_progress, which uses both.
        init();
    }


    /**
     * The category master request starts first, but both calls are asynchronous, so their replies
     * can arrive in either order.
     */
    void init() {
        mst_main_category();
        recycler_products = findViewById(R.id.recycler_products);
        et_search = findViewById(R.id.et_search);
        filter = findViewById(R.id.filter);
        // Extras overwrite the static ids; when an extra is absent, the field keeps whatever value
        // it already held.
        if (getIntent().hasExtra("categoryID")) {
            categoryID = getIntent().getExtras().getString("categoryID");
            Log.i("categoryID", categoryID);
        }
        if (getIntent().hasExtra("brandID")) {
            brandID = getIntent().getExtras().getString("brandID");
            Log.i("brandID", brandID);
        }
        Log.d("category", categoryID + "::::" + brandID);
        // Price, weight, purity and type are instance fields, so for a new instance this first
        // load goes out with all of them empty.
        product_arrayList.clear();
        scrolling_page  = 0;
        scrolling_page++;
        isFirst = true;
        getproducts("" + scrolling_page, "", "" + categoryID, "" + type,"", "" + brandID, "" + weightmin ,"" + weightmax, "" + price_min, "" + price_max, "" + purityy, "");
        // The search and filter-button listeners are attached only after the first request has
        // been sent.
        onClicks();
    }

    void onClicks() {
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the panel clears category and brand, so the next apply or search is not
                // limited by them.
                brandID = "";
                categoryID = "";
                product_filter.setVisibility(View.VISIBLE);
                product_list.setVisibility(View.GONE);
                nores.setVisibility(View.GONE);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke sends a fresh page-1 request, and lastCall drops replies to
                // earlier ones. For example, typing "ri" sends "r" and then "ri", and only the
                // "ri" reply is shown. Non-empty text sends an empty type, so a search ignores the
                // chosen type.
                if (charSequence.length() > 0) {
                    product_arrayList.clear();
                    scrolling_page = 0;
                    scrolling_page++;
                    isFirst = true;
                    getproducts("" + scrolling_page, et_search.getText().toString(), categoryID, "", "", "" + brandID, "" + weightmin ,"" + weightmax, "" + price_min, "" + price_max, "" + purityy, "");
                } else {
                    product_arrayList.clear();
                    scrolling_page = 0;
                    scrolling_page++;
                    isFirst = true;
                    getproducts("" + scrolling_page, "", categoryID,  "" + type, "", "" + brandID,"" + weightmin ,"" + weightmax, "" + price_min, "" + price_max, "" + purityy, "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Has the public void method(View) signature that a layout onClick attribute needs. It empties
     * the same fields as onBackPressed before finishing.
     */
    public void backpress(View view) {
        categoryID = "";
        brandID = "";
        price_min = "";
        price_max = "";
        weightmin = "";
        weightmax = "";
        purityy = "";
        type = "";
        finish();

    }




    /**
     * Both calls return a raw ResponseBody, because no converter is added to either Retrofit
     * builder, so the replies are parsed by hand with org.json.
     */
    public interface Service {
        @FormUrlEncoded
        @Headers("Authkey:YOUR_AUTH_KEY")
        @POST("getproducts")
        Call<ResponseBody> getproducts(@Field("page") String page, @Field("search") String search, @Field("category_id") String category_id, @Field("type_id") String type, @Field("order_by") String order_by, @Field("brand_id") String brand_id,  @Field("weight_min") String weight_min,  @Field("weight_max") String weight_max,@Field("price_min") String price_min, @Field("price_max") String price_max, @Field("purity") String purity, @Field("user_id") String user_id);

        @GET("getmaster/mst_main_category")
        @Headers("Authkey:YOUR_AUTH_KEY")
        Call<ResponseBody> mst_main_category();
    }

    /**
     * This is shared by first loads, filters, search and paging. isLoading stays true until the
     * request ends.
     */
    public void getproducts(String page, String search, String categoryID, String typeId, String order_by, String brand_id,  String weight_min,  String weight_max, String price_min, String price_max, String purity,  String user_id) {
        // Set before anything else, so the scroll listener cannot fire a second request while this
        // one is pending.
        isLoading = true;
        // Pages are compared as strings: page "1" hides the list behind the shimmer, while any
        // later page keeps the list visible and shows a Snackbar on recycler_products.
        if (page.equals("1")) {
            show_progress();
        } else {
            Snackbar.make(recycler_products, "Loading More Products.. Please Wait", Snackbar.LENGTH_LONG).show();
        }
        // A new Retrofit instance is built on every call. Products use Utils.base_urlV1, while the
        // category master uses Utils.base_url.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.base_urlV1)
                .build();
        Service service = retrofit.create(Service.class);
        Call<ResponseBody> call = service.getproducts(page, search, categoryID,  typeId, order_by, brand_id,  weight_min,  weight_max, price_min, price_max, purity,  user_id);
        // Recorded before enqueue so that both callbacks can tell whether a newer request has
        // replaced this one.
        lastCall = call;
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A stale reply returns before isLoading is reset, so the flag stays true until
                // the newest request finishes and resets it.
                if (call != lastCall) return;
                isLoading = false;
                if (response.isSuccessful()) {
                    // The shimmer goes on before parsing. show_yesdata or the empty branch below
                    // turns it off. Error paths go through show_failed.
                    show_progress();
                    try {
                        // Reads the whole body once. A null body or invalid JSON throws here and
                        // ends in the catch block, which calls show_failed.
                        String result = response.body().string();
                        JSONObject obj = new JSONObject(result);
                        obj.optString("success");
                        Log.i("Resp: ", "" + obj);
                        Log.i("Resp: type", obj + type);
                        Log.i("Resp: brandID", obj + brandID);
                        Log.i("Resp: weightmin", obj + weightmin);
                        Log.i("Resp: weightmax", obj + weightmax);
                        Log.i("Resp:price_min ", obj + price_min);
                        Log.i("Resp:price_max ", obj + price_max);
                        Log.i("Resp:purityy ", obj + purityy);
                        Log.i("Resp: ", "" + obj);
                        // The error key is checked first, so a reply carrying both error and data
                        // is treated as a failure.
                        if (obj.has("error")) {
                            String error_message = obj.optString("error_message");
                            Toast.makeText(getApplicationContext(), "" + error_message, Toast.LENGTH_SHORT).show();
                            show_failed(page);
                        } else if (obj.has("data")) {
                            JSONArray dataarray = obj.getJSONArray("data");
                            // Compared as strings, e.g. page "3" with total_pages "3" marks the
                            // last page. A missing total_pages gives "", so no page is ever marked
                            // last.
                            if (page.equals(obj.optString("total_pages"))) {
                                isLastPage = true;
                            } else
                                isLastPage = false;
                            // The rows are only added when the data array is not empty; an empty
                            // page leaves the earlier rows in product_arrayList untouched.
                            if (dataarray.length() > 0) {
                                nores.setVisibility(View.GONE);
                                for (int i = 0; i < dataarray.length(); i++) {
                                    JSONObject dataobj = dataarray.getJSONObject(i);
                                    HomeRecentModel productModel = new HomeRecentModel();
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // JSONObject.isNull is true both for a missing key and for a
                                    // JSON null, so either case stores an empty string.
                                    if (!dataobj.isNull("ID"))
                                        productModel.setID(dataobj.getString("ID"));
                                    else productModel.setID("");

                                    if (!dataobj.isNull("TITLE"))
                                        productModel.setTITLE(dataobj.getString("TITLE"));
                                    else productModel.setTITLE("");

                                    if (!dataobj.isNull("IMAGE_PATH"))
                                        productModel.setIMAGE_PATH(dataobj.getString("IMAGE_PATH"));
                                    else productModel.setIMAGE_PATH("");

                                    if (!dataobj.isNull("TYPE"))
                                        productModel.setTYPE(dataobj.getString("TYPE"));
                                    else productModel.setTYPE("");

                                    if (!dataobj.isNull("BRAND"))
                                        productModel.setBRAND(dataobj.getString("BRAND"));
                                    else productModel.setBRAND("");


                                    if (!dataobj.isNull("NET_WEIGHT"))
                                        productModel.setNET_WEIGHT(dataobj.getString("NET_WEIGHT"));
                                    else productModel.setNET_WEIGHT("");

                                    if (!dataobj.isNull("NET_PRICE"))
                                        productModel.setNET_PRICE(dataobj.getString("NET_PRICE"));
                                    else productModel.setNET_PRICE("");

                                    if (!dataobj.isNull("is_favourite"))
                                       editor.putString("infav", dataobj.getString("is_favourite"));
                                   else  editor.putString("infav", "");

                                    editor.commit();
                                    // Rows are appended in the order the server sent them, after
                                    // the rows of earlier pages.
                                    product_arrayList.add(productModel);
                                }
                                show_yesdata();
                                // Uses the field rather than the page argument: page 1 builds a
                                // new adapter and scroll listener, while later pages only notify
                                // the existing adapter.
                                if (scrolling_page == 1) {
                                    setProductData(search, typeId);
                                } else {
                                    productsListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty data array shows the no-results image and hides both
                                // the shimmer and the list, whatever page was asked for.
                                nores.setVisibility(View.VISIBLE);
                                ll_progress.setVisibility(View.GONE);
                                llyesproduct.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while parsing, including a missing key read with getString
                        // or getJSONArray, is treated like a failed reply for this page.
                        show_failed(page);
                        Log.d("Message_Exception", "" + e.getMessage());
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Every non-2xx status goes through show_failed; only the message differs
                    // between 401 and the rest.
                    if (response.code() == 401) {
                        show_failed(page);
                        Toast.makeText(getApplicationContext(), "Aww Snap. Error Code: 401. Please Try again later", Toast.LENGTH_LONG).show();
                    } else {
                        show_failed(page);
                        Log.d("Message", "code..." + response.code() + " message..." + (response.message()) + " body..." + String.valueOf(response.body()));
                        Toast.makeText(getApplicationContext(), "An unexpected error has occured. We're working to fix it! Sorry for inconvenience, Please Try Again later message..." + response.message(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure on a replaced request is ignored, in the same way as a stale
                // response.
                if (call != lastCall) return;
                isLoading = false;
                Log.d("Message_Throwable", "" + t.getMessage());
                show_failed(page);
                Toast.makeText(getApplicationContext(), "Something went wrong at server!" + t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Has no lastCall guard, so every call that returns data rebuilds the type list, including
     * calls made from reset.
     */
    public void mst_main_category() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.base_url)
                .build();
        Service service = retrofit.create(Service.class);
        Call<ResponseBody> call = service.mst_main_category();
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        JSONObject obj = new JSONObject(result);
                        obj.optString("success");
                        Log.i("Resp: ", "" + obj);
                        if (obj.has("error")) {
                            String error_message = obj.optString("error_message");
                            Toast.makeText(List.this, "" + error_message, Toast.LENGTH_SHORT).show();
                        } else if (obj.has("data")) {
                            // The lists are emptied only when data is present, so an error reply
                            // leaves the previous categories in place.
                            ID.clear();
                            TITLE.clear();
                            JSONArray dataArray = obj.getJSONArray("data");
                            if (dataArray.length() > 0) {
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObj = dataArray.getJSONObject(i);

                                    if (!dataObj.isNull("ID"))
                                        ID.add(dataObj.getString("ID"));
                                    else
                                        ID.add("");
                                    if (!dataObj.isNull("TITLE"))
                                        TITLE.add(dataObj.getString("TITLE"));
                                    else
                                        TITLE.add("");
                                }
                            }
                            // Runs even when the data array is empty, which gives an empty type
                            // list.
                            setup_types();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(List.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (response.code() == 401) {
                        Toast.makeText(List.this, "Aww Snap. Error Code: 401. Please Try again later", Toast.LENGTH_LONG).show();
                    } else {
                        Log.d("Message", "code..." + response.code() + " message..." + (response.message()) + " body..." + String.valueOf(response.body()));
                        Toast.makeText(List.this, "An unexpected error has occured. We're working to fix it! Sorry for inconvenience, Please Try Again later message..." + response.message(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(List.this, "Something went wrong at server!" + t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Called only for page 1. The search and typeId it receives are captured by the listener and
     * reused for every later page.
     */
    void setProductData(String search, String typeId) {
        // Two columns; a new layout manager and adapter replace the previous ones on each page-1
        // reply.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        productsListAdapter = new ProductsListAdapter(List.this);
        recycler_products.setLayoutManager(gridLayoutManager);
        recycler_products.setAdapter(productsListAdapter);
        // Removes the listener from any earlier page-1 load, so a single scroll cannot request
        // pages with both old and new search values.
        recycler_products.clearOnScrollListeners();
        recycler_products.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when the scroll state changes. For example, with 10 items, first
                // visible position 6 and 4 visible, 6 + 4 >= 10, so the next page is requested;
                // lists with fewer than 4 items never page.
                int visibleItemCount = gridLayoutManager.getChildCount();
                int totalItemCount = gridLayoutManager.getItemCount();
                int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the list is reached
                if (!isLoading && !isLastPage) {
                    if (((visibleItemCount + firstVisibleItemPosition) >= totalItemCount)
                            && firstVisibleItemPosition >= 0
                            && totalItemCount >= 4) {
                        // The offline check comes before the increment, so the page number stays
                        // the same when no request is sent.
                        if (!Utils.isNetworkConnected(getApplicationContext())) {
                            Toast.makeText(getApplicationContext(), "No Internet, Reconnect and Retry", Toast.LENGTH_SHORT).show();
                        } else {
                            // Incremented before the request; if that page fails, show_failed
                            // takes it back.
                            scrolling_page++;
                            isFirst = false;
                            // Further pages repeat the search and type of page 1.
                            getproducts("" + scrolling_page, search, "" + categoryID, "" + typeId, "", "" + brandID, "" + weightmin ,"" + weightmax, "" + price_min, "" + price_max, "" + purityy, "");
                        }
                    }
                }
            }

        });
    }




    /**
     * Builds a new type adapter, in one column, each time the category master loads; the adapter
     * is given only the activity.
     */
    public void setup_types() {

        Adapterb_Jewellery_type_filter categoryAdapter = new Adapterb_Jewellery_type_filter(List.this);
        Recyclerjtype.setLayoutManager(new GridLayoutManager(this, 1));
        Recyclerjtype.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();

    }

    /**
     * Starts the shimmer, shows its container and hides the list. Every page-1 request and every
     * page-1 failure ends up here.
     */
    public void show_progress() {
        ShimmerFrameLayout container =
                findViewById(R.id.shimmer_view);
        container.startShimmer();
        ll_progress.setVisibility(View.VISIBLE);
        llyesproduct.setVisibility(View.GONE);
    }

    /**
     * A failed first page keeps the shimmer. A failed later page shows the loaded list again, and
     * the next scroll asks for that page once more.
     */
    public void show_failed(String page) {
        if (page.equals("1")) {
            show_progress();
        } else {
            // For example, if page 3 fails, scrolling_page drops from 3 to 2, and the next scroll
            // increments it back to 3.
            scrolling_page--;
            show_yesdata();
        }
    }

    public void show_yesdata() {

        // A new Handler on the main thread posts to the main looper, so with a 0 ms delay the
        // change runs after the current callback has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_progress.setVisibility(View.GONE);
                nores.setVisibility(View.GONE);
                llyesproduct.setVisibility(View.VISIBLE);
            }
        }, 0);
    }

    /**
     * Hides the shimmer and shows the list, but unlike show_yesdata it leaves the no-results image
     * as it was.
     */
    public void show_nodata() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_progress.setVisibility(View.GONE);
                llyesproduct.setVisibility(View.VISIBLE);
            }
        }, 0);
    }

    @Override
    public void onBackPressed() {
        // The static ids are emptied so that the next List screen starts without this one's
        // category or brand unless its intent sets them again.
        categoryID = "";
        brandID = "";
        price_min = "";
        price_max = "";
        weightmin = "";
        weightmax = "";
        purityy = "";
        type = "";
        finish();
        super.onBackPressed();
    }

}
