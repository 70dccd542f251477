/*
 * Shows the user's favourite items as a list that loads one page at a time. init and onResume each
 * request page 1 with the ACCOUNT_ID from default shared preferences. myfavourites posts the page
 * and user id, turns each entry of the reply's "data" array into a FavouriteModel and appends it
 * to the static favouriteModelArrayList. When scrolling_page is 1, the response builds the adapter
 * and scroll listener through setFavouriteData; otherwise it only refreshes the adapter. The
 * scroll listener asks for the next page at the end of the list, using isLoading to block
 * overlapping requests and isLastPage to stop after the last page.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Main.fragments;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.fragments.FavouriteSection.FavouriteAdapter;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.fragments.FavouriteSection.FavouriteModel;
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
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class Favourites extends Fragment
{
    View view;
    RecyclerView recycler_favourite;
    /**
     * Static, so the list outlives any one fragment and is shared by every instance. init and each
     * page-1 response clear it, and each later page appends to it.
     */
    public static ArrayList<FavouriteModel> favouriteModelArrayList = new ArrayList<>();

    SharedPreferences sharedPreferences;

    FavouriteAdapter favouriteAdapter;

    /**
     * Number of the last page requested: 0 before init, 1 after it, and raised by one before each
     * request started by scrolling.
     */
    int scrolling_page=0;
    /**
     * isLastPage becomes true when the page just loaded equals total_pages. From then on the
     * scroll listener stops asking for more.
     */
    boolean isLastPage = false, isFirst = false;

    /**
     * True from the start of a request until its response or failure, so the scroll listener
     * cannot start a second request in the meantime.
     */
    boolean isLoading = false;



    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    )
    {
        view = inflater.inflate(R.layout.fragment_favourites, container, false);
        init();
        return view;
    }


    void init() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        recycler_favourite = view.findViewById(R.id.recycler_favourite);

        // The counter goes to 0 and is then raised, so this first request is page 1 over an empty
        // list.
        favouriteModelArrayList.clear();
        scrolling_page = 0;

        ++scrolling_page;
        isFirst = true;
        myfavourites(""+scrolling_page,sharedPreferences.getString("ACCOUNT_ID",""));

    }

    public interface Service{
        @Headers("Authkey:YOUR_AUTH_KEY")
        @FormUrlEncoded
        @POST("myrewards")
        Call<ResponseBody> myrewards(
                @Field("user_id") String user_id);

        /**
         * Form-encoded POST: Retrofit sends page and user_id as form fields, along with the fixed
         * Authkey header.
         */
        @Headers("Authkey:YOUR_AUTH_KEY")
        @FormUrlEncoded
        @POST("myfavourites")
        Call<ResponseBody> myfavourites(
                @Field("page") String page,

                @Field("user_id") String user_id);

        @Headers("Authkey:YOUR_AUTH_KEY")
        @FormUrlEncoded
        @POST("changefavourites")
        Call<ResponseBody> changefavourites(
                @Field("item_id") String item_id,

                @Field("user_id") String user_id);
    }



    /**
     * Requests one page of favourites for user_id and merges it into the shared list. SelectedPage
     * is the page number as text, and "1" marks a fresh start.
     */
    public void myfavourites(final String SelectedPage,String user_id) {
        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading Data...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        isLoading = true;

        if (SelectedPage.equals("1"))
        {
            progressDialog.show();

        }
        else {
            // Later pages show a snackbar anchored on the list; the dialog created above is shown
            // for them as well.
            Snackbar.make(recycler_favourite, "Loading More Categories.. Please Wait",Snackbar.LENGTH_SHORT).show();
        }
        final Retrofit retrofit = new Retrofit.Builder().baseUrl(Utils.base_urlV1).build();
        Favourites.Service service = retrofit.create(Favourites.Service.class);
        Call<ResponseBody> call = service.myfavourites(SelectedPage,user_id);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Cleared before parsing, so a reply that fails to parse still lets the next
                // scroll try again.
                isLoading = false;

                if (response.isSuccessful()) {
                    try {
                        progressDialog.dismiss();
                        String result = response.body().string();
                        JSONObject obj = new JSONObject(result);
                        obj.optString("success");

                        Log.i("Resp: ", "" + obj);
                        if (obj.has("error")) {
                            String errormsg = obj.optString("error_message");

                            Toast.makeText(getActivity(), ""+errormsg, Toast.LENGTH_SHORT).show();
                        }
                        else if (obj.has("data")) {
                            // Page 1 starts the list afresh; later pages are added to it.
                            if (SelectedPage.equals("1"))
                                favouriteModelArrayList.clear();


                            JSONArray dataarray=obj.getJSONArray("data");

                            // The comparison is done as text. Page "3" with total_pages 3 gives
                            // "3" equals "3", so isLastPage is true. If total_pages is missing,
                            // optString gives "", which never matches, so paging never stops on
                            // its own.
                            if (SelectedPage.equals(obj.optString("total_pages")))
                            {
                                isLastPage = true;
                            }
                            else {
                                isLastPage = false;
                            }

                            if (dataarray.length()>0) {

                                for (int i = 0; i < dataarray.length(); i++) {

                                    JSONObject dataobj = dataarray.getJSONObject(i);
                                    FavouriteModel favouriteModel =new FavouriteModel();

                                    // isNull is true both for a missing key and for JSON null, so
                                    // each field ends up as a string, empty rather than null.
                                    if (!dataobj.isNull("ID"))
                                        favouriteModel.setID(dataobj.getString("ID"));
                                    else
                                        favouriteModel.setID("");

                                    if (!dataobj.isNull("TITLE"))
                                        favouriteModel.setTITLE(dataobj.getString("TITLE"));
                                    else
                                        favouriteModel.setTITLE("");


                                    if (!dataobj.isNull("IMAGE_PATH"))
                                        favouriteModel.setIMAGE_PATH(dataobj.getString("IMAGE_PATH"));
                                    else
                                        favouriteModel.setIMAGE_PATH("");


                                    if (!dataobj.isNull("NET_WEIGHT"))
                                        favouriteModel.setNET_WEIGHT(dataobj.getString("NET_WEIGHT"));
                                    else
                                        favouriteModel.setNET_WEIGHT("");


                                    if (!dataobj.isNull("NET_PRICE"))
                                        favouriteModel.setNET_PRICE(dataobj.getString("NET_PRICE"));
                                    else
                                        favouriteModel.setNET_PRICE("");


                                    favouriteModelArrayList.add(favouriteModel);

                                }

                                // This checks the counter, not SelectedPage. With scrolling_page
                                // at 1 a new adapter and listener are built, while a page-2 reply
                                // after a scroll (counter 2) only refreshes the adapter already in
                                // place.
                                if (scrolling_page == 1)
                                {
                                    setFavouriteData();
                                }
                                else
                                    {
                                    favouriteAdapter.notifyDataSetChanged();
                                }



                            }

                            else {
                                // An empty page shows this message.
                                Toast.makeText(getActivity(), "No Products In Catalog !!", Toast.LENGTH_LONG).show();
                            }


                        }
                    } catch (Exception e) {
                        // Parse errors and a missing body land here. Items added to the list
                        // before the error stay in it.
                        progressDialog.dismiss();
                        Log.d("Message_Exception", ""+e.getMessage());

                        e.printStackTrace();
                        Toast.makeText(getActivity(), ""+e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else if (response.code() == 401) {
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
                // The scroll after a failed later page asks for that page again.
                isLoading = false;
                if (!SelectedPage.equals("1"))
                    --scrolling_page;
                Log.d("Message_Throwable", ""+t.getMessage());
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Something went wrong at server!" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }




    /**
     * Attaches a one-column grid layout and a new FavouriteAdapter to the list, then adds the
     * listener that loads further pages.
     */
    void setFavouriteData()
    {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        favouriteAdapter = new FavouriteAdapter(getActivity());
        recycler_favourite.setLayoutManager(gridLayoutManager);
        recycler_favourite.setAdapter(favouriteAdapter);


        recycler_favourite.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Test for reaching the end. For example, 4 visible rows starting at position 6
                // with 10 items gives 4 + 6 >= 10, so the next page loads. A first position of -1
                // (no position) is excluded, and a list of fewer than 4 items never pages.
                int visibleItemCount = gridLayoutManager.getChildCount();
                int totalItemCount = gridLayoutManager.getItemCount();
                int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();

                if (!isLoading && !isLastPage) {
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= 4) {

                        // When offline the counter is not changed, so the next scroll retries the
                        // same page.
                        if (!Utils.isNetworkConnected(getActivity()))
                        {
                            Toast.makeText(getActivity(), "No Internet, Reconnect and Retry", Toast.LENGTH_SHORT).show();
                        }
                        else
                            {

                            // The counter rises before the request, and onFailure lowers it again
                            // for any page after the first.
                            ++scrolling_page;
                            isFirst = false;

                            myfavourites(""+scrolling_page,sharedPreferences.getString("ACCOUNT_ID",""));
                        }
                    }
                }
            }
        });
    }



    /**
     * onResume runs after onCreateView, so sharedPreferences is already set here. On first
     * display, page 1 is requested by init() and again by this call. A later resume reloads from
     * page 1, so the pages shown are not lost or repeated.
     */
    @Override
    public void onResume()
    {
        // Resetting the counter to 1 makes the page-1 reply rebuild the adapter through
        // setFavouriteData.
        scrolling_page = 1;
        myfavourites(""+scrolling_page,sharedPreferences.getString("ACCOUNT_ID",""));

        super.onResume();
    }
}
