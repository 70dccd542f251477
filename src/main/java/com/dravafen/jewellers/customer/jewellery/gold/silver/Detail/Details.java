/*
 * Shows one jewellery product: on create it posts the product ID from the launching Intent to the
 * singleproduct endpoint, then fills the name, weights, a gold or diamond section, a price
 * break-up and images from the JSON reply. Image URLs go into two public static lists that
 * Gallery_adapter reads by position, and they feed both a horizontal RecyclerView gallery and a
 * swipeable ViewPager with dot tabs. The is_favourite value from that same reply decides what the
 * bottom button does, so the button only acts once the detail request has finished. When logged in
 * (a non-empty ACCOUNT_ID in default preferences) and the value contains 0, the button posts a
 * favourites change and opens MainActivity; otherwise it shows a toast or a login prompt. Both
 * network calls build Retrofit with no converter and parse the raw body with org.json.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Detail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dravafen.jewellers.customer.jewellery.gold.silver.DialogueCustom;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Login.Login;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Adapters.AndroidImageAdapter;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.MainActivity;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.fragments.Favourites;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Utils;
import com.dravafen.jewellers.customer.jewellery.gold.silver.list.HeightWrappingViewPager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class Details extends AppCompatActivity {
    ImageView iv_back_details;
    SharedPreferences sharedPreferences;
    TextView tv_approxPrice, tv_productName, tv_netWeightproduct, tv_diamond, tv_goldcarratValue, tv_GrossWeight, tv_diamondCarret, tv_diamondWeight;
    /**
     * Image URLs in reply order, kept index-aligned with gallerylist because both are appended in
     * the same loop; Gallery_adapter reads it by position.
     */
    public static ArrayList<String> al_banners = new ArrayList<String>();
    /**
     * Static so Gallery_adapter can read it directly; its size is the gallery's item count.
     */
    public static ArrayList<Banner_Model> gallerylist = new ArrayList<Banner_Model>();
    Gallery_adapter gallery_adapter;
    RecyclerView recycler_view_banner;
    ImageView swipe;
    LinearLayout ll_goldPart, ll_diamondPart;
    TextView tv_PriceBreakUp_makingCharge, tv_PriceBreakUp_gold, tv_PriceBreakUp_diamond, tv_PriceBreakUp_gst, tv_PriceBreakUp_total;
    Button btn_sale;
    Dialog dialog;
    /**
     * Set from data.ID on each load, or to empty when ID is null; being static, it is shared by
     * every Details instance.
     */
    public static String itemId = "";
    /**
     * Raw is_favourite value, empty until the detail reply arrives; while it is empty a logged-in
     * tap on the button does nothing.
     */
    String fav = "";
    /**
     * These five price strings are static and are only overwritten when their key is non-null, so
     * a null key clears the text view but leaves the previous product's value here.
     */
    public static String goldPrice = "";
    public static String diamondPrice = "";
    public static String makeCharges = "";
    public static String gstPrice = "";
    public static String totalPrice = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Default preferences supply ACCOUNT_ID, which the favourites button treats as the login
        // marker.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        init();

    }

    void init() {
        btn_sale = findViewById(R.id.btn_sale);
        recycler_view_banner = findViewById(R.id.recycler_view_banner);
        iv_back_details = findViewById(R.id.iv_back_details);
        swipe = findViewById(R.id.swipe);
        ll_goldPart = findViewById(R.id.ll_goldPart);
        ll_diamondPart = findViewById(R.id.ll_diamondPart);
        tv_approxPrice = findViewById(R.id.tv_approxPrice);
        tv_productName = findViewById(R.id.tv_productName);
        tv_netWeightproduct = findViewById(R.id.tv_netWeightproduct);
        tv_diamond = findViewById(R.id.tv_diamond);
        tv_PriceBreakUp_gold = findViewById(R.id.tv_PriceBreakUp_gold);
        tv_PriceBreakUp_diamond = findViewById(R.id.tv_PriceBreakUp_diamond);
        tv_PriceBreakUp_makingCharge = findViewById(R.id.tv_PriceBreakUp_makingCharge);
        tv_PriceBreakUp_gst = findViewById(R.id.tv_PriceBreakUp_gst);
        tv_PriceBreakUp_total = findViewById(R.id.tv_PriceBreakUp_total);
        tv_goldcarratValue = findViewById(R.id.tv_goldcarratValue);
        tv_GrossWeight = findViewById(R.id.tv_GrossWeight);
        tv_diamondCarret = findViewById(R.id.tv_diamondCarret);
        tv_diamondWeight = findViewById(R.id.tv_diamondWeight);
        // Only enqueues the detail fetch; the views are filled later in the callback and show the
        // layout defaults until then.
        singleproduct(getIntent().getStringExtra("productID"));
        Log.d("productId", ": " + getIntent().getStringExtra("productID"));
        // Runs before any reply can arrive, so fav is still its initial empty string here.
        Log.d("fav", ": " + fav);
        // Listeners are attached right after the fetch is enqueued, so taps can come before fav is
        // known.
        onClicks();
    }

    void onClicks() {
        btn_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked first so that nothing is sent and no login prompt appears while offline.
                if (Utils.isNetworkConnected(Details.this)) {
                    // A missing key and an empty string both count as logged out.
                    if (sharedPreferences.contains("ACCOUNT_ID") && !sharedPreferences.getString("ACCOUNT_ID", "").equals("")) {
                        // contains is used rather than equals, so any value holding a 0 takes the
                        // add path, and a value holding both digits takes this branch first.
                        if (fav.contains("0")) {
                            changefavourites("" + getIntent().getStringExtra("productID"), sharedPreferences.getString("ACCOUNT_ID", ""));
                            // The favourites request is only enqueued, so MainActivity starts
                            // before its reply; the callback still shows its toast through this
                            // activity's context.
                            startActivity(new Intent(Details.this, MainActivity.class));
                        } else if (fav.contains("1")) {
                            Toast.makeText(Details.this, "This Product is Already in Favourites", Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        LoginAlert();
                    }
                } else {
                    // Offline: passes the error texts, icon and colours to DialogueCustom and
                    // contacts no server.
                    DialogueCustom.dialogue_custom(Details.this, "Network Error!", "Uh-oh!", "Slow or No Internet Connection.", " Check Internet Settings ", "", false, R.drawable.nointernet, "gotointernetsettings", "", Color.parseColor("#488a99"), Color.parseColor("#488a99"));
                }


            }
        });
        iv_back_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    /**
     * Form-encoded POST of product_id to singleproduct, relative to Utils.base_urlV1, with a fixed
     * Authkey header; the result is a ResponseBody because the builder adds no converter.
     */
    public interface Service {
        @FormUrlEncoded
        @Headers({"Authkey:YOUR_AUTH_KEY"})
        @POST("singleproduct")
        Call<ResponseBody> singleproduct(
                @Field("product_id") String product_id
        );
    }

    public void singleproduct(String productID) {
        // It cannot be dismissed by an outside touch, and every branch of both callbacks dismisses
        // it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching Details...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // A new Retrofit instance is built on each call; Retrofit requires base_urlV1 to end with
        // a slash for the relative path to resolve.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Utils.base_urlV1).build();

        Service service = retrofit.create(Service.class);
        Call<ResponseBody> call = service.singleproduct(productID);

        // enqueue runs the request off the main thread, and on Android Retrofit delivers both
        // callbacks on the main thread, which the view updates below rely on.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        progressDialog.dismiss();
                        // Cleared before parsing so that a reload replaces the previous product's
                        // images instead of appending to them.
                        al_banners.clear();
                        gallerylist.clear();
                        // Any JSON or number error from here on lands in the catch and shows as a
                        // toast, leaving the views already set as they are.
                        String result = response.body().string();
                        JSONObject obj = new JSONObject(result);
                        obj.optString("success");
                        Log.i("Resp: ", "" + obj);
                        // An error key takes priority over data; if neither key exists, the reply
                        // is dropped after the dialog closes.
                        if (obj.has("error")) {
                            String error_message = obj.optString("error_message");
                            Toast.makeText(getApplicationContext(), "" + error_message, Toast.LENGTH_SHORT).show();

                        } else if (obj.has("data")) {
                            JSONObject dataobj = obj.getJSONObject("data");
                            // isNull is true for both a missing key and a JSON null, so each field
                            // falls back to an empty value in either case.
                            if (!dataobj.isNull("ID")) {
                                itemId = dataobj.getString("ID");

                            } else {
                                itemId = "";
                            }
                            if (!dataobj.isNull("TITLE")) {
                                tv_productName.setText(dataobj.getString("TITLE"));

                            } else {
                                tv_productName.setText("");
                            }
                            if (!dataobj.isNull("NET_WEIGHT")) {
                                tv_netWeightproduct.setText(dataobj.getString("NET_WEIGHT") + " gram");

                            } else {
                                tv_netWeightproduct.setText("");
                            }
                            // Only the exact string GOLD shows the gold section; any other
                            // non-null TYPE shows the diamond section, and a null TYPE leaves both
                            // as the layout set them.
                            if (!dataobj.isNull("TYPE")) {
                                if (dataobj.getString("TYPE").equals("GOLD")) {
                                    ll_goldPart.setVisibility(View.VISIBLE);
                                    ll_diamondPart.setVisibility(View.GONE);
                                    // CARAT_VAL feeds whichever section is visible, with a
                                    // different suffix for each type.
                                    if (!dataobj.isNull("CARAT_VAL")) {
                                        tv_goldcarratValue.setText(dataobj.getString("CARAT_VAL") + "kt Yellow bold");

                                    } else {
                                        tv_goldcarratValue.setText("");
                                    }
                                } else {
                                    ll_goldPart.setVisibility(View.GONE);
                                    ll_diamondPart.setVisibility(View.VISIBLE);
                                    if (!dataobj.isNull("CARAT_VAL")) {
                                        tv_diamondCarret.setText(dataobj.getString("CARAT_VAL") + " SIIJ Diamonds");

                                    } else {
                                        tv_diamondCarret.setText("");
                                    }
                                }

                            }
                            if (!dataobj.isNull("GROSS_WEIGHT")) {
                                tv_GrossWeight.setText(dataobj.getString("GROSS_WEIGHT") + " gram");

                            } else {
                                tv_GrossWeight.setText("");
                            }
                            if (!dataobj.isNull("DIAMOND_WEIGHT")) {
                                tv_diamondWeight.setText(dataobj.getString("DIAMOND_WEIGHT") + " Ct");

                            } else {
                                tv_diamondWeight.setText("");
                            }
                            // Stored for the button handler, where it chooses between adding and
                            // the already-in-favourites toast.
                            if (!dataobj.isNull("is_favourite")) {
                                fav = dataobj.getString("is_favourite");

                            } else {
                                fav = "";
                            }
                            // getJSONObject throws if pricing is absent, which sends control to
                            // the catch before any price or image is shown.
                            JSONObject priceObj = obj.getJSONObject("pricing");
                            if (!priceObj.isNull("price_gold")) {
                                goldPrice = priceObj.getString("price_gold");
                                // Amounts arrive as strings and convertCurrencyPattern parses
                                // them, so a non-numeric amount throws into the catch.
                                tv_PriceBreakUp_gold.setText(convertCurrencyPattern(goldPrice));

                            } else {
                                tv_PriceBreakUp_gold.setText("");
                            }
                            if (!priceObj.isNull("price_diamond")) {
                                diamondPrice = priceObj.getString("price_diamond");
                                // A value of zero or less hides both the diamond label and its
                                // amount.
                                double diamondP = Double.parseDouble(diamondPrice);
                                if (diamondP <= 0) {
                                    tv_diamond.setVisibility(View.GONE);
                                    tv_PriceBreakUp_diamond.setVisibility(View.GONE);
                                }else {
                                    tv_PriceBreakUp_diamond.setText(convertCurrencyPattern(diamondPrice));
                                }


                            } else {
                                tv_PriceBreakUp_diamond.setText("");
                            }
                            if (!priceObj.isNull("price_making")) {
                                makeCharges = priceObj.getString("price_making");
                                tv_PriceBreakUp_makingCharge.setText(convertCurrencyPattern(makeCharges));

                            } else {
                                tv_PriceBreakUp_makingCharge.setText("");
                            }
                            if (!priceObj.isNull("price_gst")) {
                                gstPrice = priceObj.getString("price_gst");
                                tv_PriceBreakUp_gst.setText(convertCurrencyPattern(gstPrice));

                            } else {
                                tv_PriceBreakUp_gst.setText("");
                            }
                            if (!priceObj.isNull("price_total")) {
                                totalPrice = priceObj.getString("price_total");
                                tv_PriceBreakUp_total.setText(convertCurrencyPattern(totalPrice));

                            } else {
                                tv_PriceBreakUp_total.setText("");
                            }
                            if (!priceObj.isNull("price_net")) {
                                // price_net fills the headline approximate price, separately from
                                // price_total in the break-up.
                                tv_approxPrice.setText(convertCurrencyPattern(priceObj.getString("price_net")));

                            } else {
                                tv_approxPrice.setText("");
                            }
                            // getJSONArray throws if images is absent; an empty array skips both
                            // the pager and the gallery setup.
                            JSONArray imagesObj = obj.getJSONArray("images");
                            if (imagesObj.length() > 0) {
                                // Each image is added to both lists at the same index, so position
                                // i in the gallery and in the pager refers to the same URL.
                                for (int j = 0; j < imagesObj.length(); j++) {
                                    JSONObject object = imagesObj.getJSONObject(j);
                                    Log.d("gallery images:", " " + object);
                                    Banner_Model bm = new Banner_Model();
                                    bm.setGallery_image1(object.getString("IMAGE_PATH"));
                                    al_banners.add(object.getString("IMAGE_PATH"));
                                    gallerylist.add(bm);
                                    // Runs once per image and rebuilds the pager from the URLs
                                    // added so far, so the last pass covers the full list.
                                    viewpage_home();
                                }
                                // The gallery adapter is created only after the loop, once both
                                // static lists are complete.
                                setData();
                            }

                        }
                    } catch (Exception e) {
                        Log.d("Message_Exception", "" + e.getMessage());
                        progressDialog.dismiss();
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else if (response.code() == 401) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Aww Snap. Error Code: 401. " + "Please Try again later", Toast.LENGTH_LONG).show();
                } else {
                    progressDialog.dismiss();
                    Log.d("Message", "code..." + response.code() + " message..." + response.message() + " body..." + String.valueOf(response.body()));
                    Toast.makeText(getApplicationContext(), "An unexpected error has occured. We're working to " + "fix it! Sorry for inconvenience, Please Try Again later" + " message..." + response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("Message_Throwable", "" + t.getMessage());
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Something went wrong at server!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Adds the item to the favourites from the detail page
    public void changefavourites(String item_id, String user_id) {
        // The click handler calls this only when is_favourite contains 0, so on this screen it
        // acts as an add; the Favourites interface takes the item id first, then the user id.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Data...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Utils.base_urlV1).build();
        Favourites.Service service = retrofit.create(Favourites.Service.class);
        Call<ResponseBody> call = service.changefavourites(item_id, user_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        progressDialog.dismiss();
                        String result = response.body().string();
                        JSONObject obj = new JSONObject(result);
                        Log.i("Resp: ", "" + obj);
                        if (obj.has("error")) {
                            String error_message = obj.optString("error_message");
                            Toast.makeText(Details.this, "" + error_message, Toast.LENGTH_SHORT).show();
                        } else {
                            // getString throws if message is absent, which lands in the catch and
                            // shows the exception text instead.
                            Toast.makeText(Details.this, "" + obj.getString("message"), Toast.LENGTH_LONG).show();
                            if (obj.getString("message").equals("Removed from favourites.")) {

                            }
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        Log.d("Message_Exception", "" + e.getMessage());
                        e.printStackTrace();
                        Toast.makeText(Details.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else if (response.code() == 401) {
                    progressDialog.dismiss();
                    Toast.makeText(Details.this, "Aww Snap. Error Code: 401. " + "Please Try again later", Toast.LENGTH_LONG).show();
                } else {
                    progressDialog.dismiss();
                    Log.d("Message", "code..." + response.code() + " message..." + response.message() + " body..." + String.valueOf(response.body()));
                    Toast.makeText(Details.this, "An unexpected error has occured. " + "Sorry for inconvenience, Please Try Again later", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("Message_Throwable", "" + t.getMessage());
                progressDialog.dismiss();
                Toast.makeText(Details.this, "Something went wrong , PLease Try Again Later!", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Yes opens Login with the extra from=detail; No dismisses the dialog and also finishes this
     * activity, leaving the product screen.
     */
    void LoginAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Details.this);
        alertDialog.setTitle("Login Alert");
        alertDialog.setMessage("Please Login first to add item to Favourites?");
        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(getApplicationContext(), Login.class).putExtra("from", "detail"));
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();

            }
        });
        alertDialog.show();
    }

    /////// SET RECYCLERVIEW GALLERY DATA
    @SuppressLint("WrongConstant")
    private void setData() {
        // A fresh adapter is made on each call; it holds no list of its own and reads the static
        // lists in Details.
        gallery_adapter = new Gallery_adapter(this);
        recycler_view_banner.setLayoutManager(new LinearLayoutManager(Details.this, RecyclerView.HORIZONTAL, false));
        recycler_view_banner.setAdapter(gallery_adapter);
        gallery_adapter.notifyDataSetChanged();

    }


    /**
     * Parses the string as a double and formats it as Indian currency with two decimals, so 1500
     * becomes 1,500.00 after the currency sign. A null or non-numeric string throws, and every
     * caller is inside a try whose catch turns that into a toast.
     */
    String convertCurrencyPattern(String amountValue) {
        final double amount = Double.valueOf(amountValue);
        NumberFormat formatter = NumberFormat.getCurrencyInstance(
                new Locale("en", "IN"));
        return formatter.format(amount);
    }


    ImageView[] dots;
    ViewPager viewPager;
    Timer timer;
    LinearLayout sliderDotspanel;
    /**
     * Page index counted by the touch listener, not read back from the pager.
     */
    int currentPage = 0;
    /**
     * Number of banner URLs, refreshed on each viewpage_home call.
     */
    int NUM_PAGES = 0;
    /**
     * True from a press until its release.
     */
    boolean stopslide = false;
    /**
     * Press coordinates, compared with the release point to tell the swipe direction.
     */
    float initialX;
    float initialY;

    /**
     * Binds the pager and its dot tabs to the URLs in al_banners at call time; the adapter gets an
     * array copy, so URLs added later need another call.
     */
    public void viewpage_home() {
        final HeightWrappingViewPager viewPagerAndroid_home = findViewById(R.id.viewPagerAndroid_home);
        viewPagerAndroid_home.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TabLayout tabLayout = findViewById(R.id.tabDots_home);
        // autoRefresh is true so the dots repopulate when the adapter set just below replaces the
        // old one.
        tabLayout.setupWithViewPager(viewPagerAndroid_home, true);
        viewPagerAndroid_home.setAdapter(new AndroidImageAdapter(this, al_banners.toArray(new String[al_banners.size()])));
        // Any previous timer is cancelled before a new one replaces it, so repeated calls leave
        // only one timer.
        if (timer != null) timer.cancel();
        timer = new Timer();
        NUM_PAGES = al_banners.size();
        // The listener only counts presses and swipes; returning false leaves the pager's own
        // swipe handling in place.
        viewPagerAndroid_home.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {

                    case MotionEvent.ACTION_DOWN:

                        stopslide = true;
                        initialX = event.getX();
                        initialY = event.getY();

                        break;
                    case MotionEvent.ACTION_UP:

                        // Once the count reaches NUM_PAGES, the next release moves the pager back
                        // to page 0. With 3 images, three leftward swipes bring currentPage to 3,
                        // so the fourth release first resets it to 0 and shows page 0.
                        if (currentPage == NUM_PAGES) {
                            currentPage = 0;
                            viewPagerAndroid_home.setCurrentItem(currentPage, true);
                        }
                        stopslide = false;

                        float finalX = event.getX();
                        float finalY = event.getY();

                        // A rightward finger move counts back by one but never below 0; a leftward
                        // one counts forward.
                        if (initialX < finalX && currentPage > 0) {
                            viewPagerAndroid_home.setCurrentItem(currentPage--, true);
                        }

                        if (initialX > finalX) {
                            viewPagerAndroid_home.setCurrentItem(currentPage++, true);
                        }

                        if (initialY > finalY) {

                        }


                        break;
                }
                return false;
            }
        });

    }


}
