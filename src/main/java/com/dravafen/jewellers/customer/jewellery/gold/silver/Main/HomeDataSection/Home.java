/*
 * Fetches the home page in one GET to Utils.base_urlV1 plus "homepage", parses its data object
 * into six static lists and then attaches four RecyclerViews whose adapters read those lists.
 * onCreateView inflates root before starting the request, and setData attaches adapters only after
 * every list has been refilled. A progress dialog covers the request and is dismissed in each
 * outcome: parsed data, a server error message, an HTTP failure or a network failure. Categories
 * are kept as three parallel lists that share one index per category.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Adapters.HomeBannerAdapter;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Adapters.HomeBrandsAdapter;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Adapters.HomeCategoryAdapter;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Adapters.HomeRecentAdapter;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Models.HomeBannerModel;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Models.HomeBrandsModel;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Models.HomeRecentModel;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Utils;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * The home screen: banners, categories, brands and recent products, all from one request. The
 * lists are static because the home adapters read them by position.
 */
public class Home extends Fragment {

    /**
     * Static, so these lists outlive this fragment and are shared with the home adapters; each
     * successful load clears them before refilling.
     */
    public static ArrayList<HomeBannerModel> bannerlist = new ArrayList<>();
    public static ArrayList<HomeBrandsModel> homeBrandsModelArrayList = new ArrayList<>();
    /**
     * The three category lists are filled in the same loop, so index i in each refers to the same
     * category.
     */
    public static ArrayList<String> categorytitleList = new ArrayList<>();
    public static ArrayList<String> categoryImagePathList = new ArrayList<>();
    public static ArrayList<String> categoryIDList = new ArrayList<>();
    public static ArrayList<HomeRecentModel> homeRecentModelArrayList = new ArrayList<>();

    /**
     * Set in onCreateView and used by setRecycler to find the RecyclerViews.
     */
    View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_home, container, false);
        homepage();
        return root;
    }

    /**
     * Retrofit turns this interface into the GET call, sending the Authkey header with each
     * homepage request.
     */
    public interface Service {
        @Headers("Authkey:YOUR_AUTH_KEY")
        @GET("homepage")
        Call<ResponseBody> homepage();
    }

    public void homepage() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading Data...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Utils.base_urlV1).build();
        Service service = retrofit.create(Service.class);
        Call<ResponseBody> call = service.homepage();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        progressDialog.dismiss();
                        // body().string() reads the whole response once; a body that is not JSON
                        // makes the JSONObject constructor throw, which lands in the catch below.
                        String result = response.body().string();
                        JSONObject obj = new JSONObject(result);
                        Log.i("Resp: ", "" + obj);
                        // An "error" key wins over "data"; a response with neither closes the
                        // dialog and shows nothing.
                        if (obj.has("error")) {
                            String error_message = obj.optString("error_message");
                            Toast.makeText(getActivity(), "" + error_message, Toast.LENGTH_SHORT).show();
                        } else if (obj.has("data")) {
                            JSONObject data = obj.getJSONObject("data");
                            // All lists are cleared before parsing so a repeated load does not
                            // append duplicates; if a later key such as "brands" is missing,
                            // getJSONArray throws and the lists stay partly refilled.
                            bannerlist.clear();
                            homeBrandsModelArrayList.clear();
                            categorytitleList.clear();
                            categoryImagePathList.clear();
                            categoryIDList.clear();
                            homeRecentModelArrayList.clear();
                            JSONArray banners = data.getJSONArray("banners");
                            for (int i = 0; i < banners.length(); i++) {
                                HomeBannerModel bannerModel = new HomeBannerModel();
                                // optString returns "" for a missing field, so a banner or item
                                // without IMAGE_PATH is still added.
                                bannerModel.setIMAGE_PATH(banners.getJSONObject(i).optString("IMAGE_PATH"));
                                bannerlist.add(bannerModel);
                            }
                            JSONArray categories = data.getJSONArray("categories");
                            for (int i = 0; i < categories.length(); i++) {
                                JSONObject category = categories.getJSONObject(i);
                                categoryIDList.add(category.optString("ID"));
                                categorytitleList.add(category.optString("TITLE"));
                                categoryImagePathList.add(category.optString("IMAGE_PATH"));
                            }
                            JSONArray brands = data.getJSONArray("brands");
                            for (int i = 0; i < brands.length(); i++) {
                                JSONObject brand = brands.getJSONObject(i);
                                HomeBrandsModel brandsModel = new HomeBrandsModel();
                                brandsModel.setID(brand.optString("ID"));
                                brandsModel.setTITLE(brand.optString("TITLE"));
                                brandsModel.setIMAGE_PATH(brand.optString("IMAGE_PATH"));
                                homeBrandsModelArrayList.add(brandsModel);
                            }
                            JSONArray recent = data.getJSONArray("recent");
                            for (int i = 0; i < recent.length(); i++) {
                                JSONObject product = recent.getJSONObject(i);
                                HomeRecentModel recentModel = new HomeRecentModel();
                                recentModel.setID(product.optString("ID"));
                                recentModel.setTITLE(product.optString("TITLE"));
                                recentModel.setIMAGE_PATH(product.optString("IMAGE_PATH"));
                                recentModel.setNET_PRICE(product.optString("NET_PRICE"));
                                homeRecentModelArrayList.add(recentModel);
                            }
                            // Adapters are attached only here, after all four arrays have been
                            // parsed.
                            setData();
                        }
                    } catch (Exception e) {
                        // Any exception from reading or parsing, including a missing array key,
                        // ends here and its message is shown as a toast.
                        progressDialog.dismiss();
                        Log.d("Message_Exception", "" + e.getMessage());
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else if (response.code() == 401) {
                    // A 401 gets its own message; other unsuccessful codes fall to the branch
                    // below, which logs the code, message and body.
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "Aww Snap. Error Code: 401. Please Try again later", Toast.LENGTH_LONG).show();
                } else {
                    progressDialog.dismiss();
                    Log.d("Message", "code..." + response.code() + " message..." + response.message() + " body..." + String.valueOf(response.body()));
                    Toast.makeText(getActivity(), "An unexpected error has occured. We're working to fix it! Sorry for inconvenience, Please Try Again later message..." + response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called when the request could not complete, such as with no connection; the
                // dialog is closed and the throwable's message shown.
                Log.d("Message_Throwable", "" + t.getMessage());
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Something went wrong at server!" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    void setData() {
        // Each call builds fresh adapters and layout managers: banners and brands scroll
        // horizontally, categories fill a three-column grid (seven categories give rows of 3, 3
        // and 1) and recent products a two-column grid.
        setRecycler(R.id.recycler_banner_home, new HomeBannerAdapter(getActivity()), new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        setRecycler(R.id.recycler_category_home, new HomeCategoryAdapter(getActivity()), new GridLayoutManager(getActivity(), 3));
        setRecycler(R.id.recycler_brands_home, new HomeBrandsAdapter(getActivity()), new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        setRecycler(R.id.recycler_recent_home, new HomeRecentAdapter(getActivity()), new GridLayoutManager(getActivity(), 2));
    }

    void setRecycler(int id, RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        // Looks the RecyclerView up in root, so this works only after onCreateView has inflated
        // it.
        RecyclerView recyclerView = root.findViewById(id);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
