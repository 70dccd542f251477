/*
 * Shows product rows from the static Home.homeRecentModelArrayList. Each row has a title, a net
 * price formatted as Indian-locale currency, and an image loaded with Glide. A per-row progress
 * bar is hidden once the image load succeeds or fails. Tapping a row opens the Details screen with
 * that product's ID as the "productID" extra. The homeRecentModel field is shared across rows and
 * is reassigned on every bind and every click.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Detail.Details;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Home;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Models.HomeRecentModel;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;

import java.text.NumberFormat;
import java.util.Locale;

public class HomeRecentAdapter extends RecyclerView.Adapter<HomeRecentAdapter.MyViewHolder> {


    Context mContext;
    /**
     * Holds the most recently assigned row model, which the Glide callbacks and the click listener
     * read later.
     */
    HomeRecentModel homeRecentModel;


    public HomeRecentAdapter(Context context) {
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recent_products_home, parent, false);


        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        homeRecentModel = Home.homeRecentModelArrayList.get(position);

        holder.tv_proTitle.setText(homeRecentModel.getTITLE());

        // Double.valueOf turns the net price into a double for the formatter; if the value is a
        // string, non-numeric text throws NumberFormatException here.
        double amount = Double.valueOf(homeRecentModel.getNET_PRICE());
        //creating a new local object with the location "en", "in" for the India
        NumberFormat formatter = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));

        // The formatter adds the locale's rupee currency symbol and two decimal places.
        holder.tv_proPrice.setText(formatter.format(amount));

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.logo_icon);
        requestOptions.error(R.drawable.logo_icon);

        // Loads the image by indexing the list again instead of using the local model, and applies
        // the options to this request only.
        Glide.with(mContext)
                .load(Home.homeRecentModelArrayList.get(position).getIMAGE_PATH())
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        Log.d("gallery Failed",position+" "+homeRecentModel.getIMAGE_PATH());
                        // The bar is also hidden on failure so it does not stay visible, and
                        // returning false lets Glide show the error logo.
                        holder.progrecent.setVisibility(View.GONE);

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        Log.d("gallery Ready",position+" "+homeRecentModel.getIMAGE_PATH());
                        // The bar is hidden on success too, and false lets Glide place the
                        // drawable itself.
                        holder.progrecent.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.img_proImage);



        holder.cv_produtClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the list at the position captured at bind time and stores the result in
                // the shared field before starting Details.
                homeRecentModel = Home.homeRecentModelArrayList.get(position);
                // NEW_TASK allows the activity to be started from a context that is not an
                // Activity.
                mContext.startActivity(new Intent(mContext, Details.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("productID", homeRecentModel.getID()));
            }
        });

    }


    @Override
    public int getItemCount() {
        return Home.homeRecentModelArrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_proTitle;
        TextView tv_proPrice;
        ImageView img_proImage;
        CardView cv_produtClick;
        ProgressBar progrecent;


        /**
         * Each holder looks up its views once here, so later binds reuse them without searching
         * again.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_proTitle = view.findViewById(R.id.tv_proTitle);
            tv_proPrice = view.findViewById(R.id.tv_proPrice);
            img_proImage = view.findViewById(R.id.img_proImage);
            cv_produtClick = view.findViewById(R.id.cv_produtClick);
            progrecent = view.findViewById(R.id.prodrecent);
        }
    }
}
