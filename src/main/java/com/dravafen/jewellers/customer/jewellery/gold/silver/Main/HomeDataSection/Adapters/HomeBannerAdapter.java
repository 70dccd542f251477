/*
 * Shows banner images in a RecyclerView, one row per entry of the static Home.bannerlist, which
 * supplies both the row count and each image path and must be filled before the list is shown.
 * Each bind shows the row's progress bar and starts a Glide load into the row's image. The bar is
 * hidden when that load ends, whether it succeeded or failed.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Home;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Models.HomeBannerModel;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;

public class HomeBannerAdapter extends RecyclerView.Adapter<HomeBannerAdapter.MyViewHolder> {

    /**
     * Context that the Glide requests are tied to, stored once by the constructor.
     */
    Context mContext;


    public HomeBannerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_banner_images_home, parent, false);


        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Reads the shared list at bind time, so an index past its current size throws
        // IndexOutOfBoundsException.
        HomeBannerModel banner_model = Home.bannerlist.get(position);
        RequestOptions requestOptions = new RequestOptions();

        // The app logo stands in both while the image loads and when the load fails.
        requestOptions.placeholder(R.drawable.logo_icon);
        requestOptions.error(R.drawable.logo_icon);

        // Set visible on every bind because a recycled holder may still have the bar hidden from
        // an earlier row.
        holder.loader.setVisibility(View.VISIBLE);
        // The options are set as defaults on the request manager from Glide.with rather than
        // applied to this request alone.
        Glide.with(mContext)
                .setDefaultRequestOptions(requestOptions)
                .load(banner_model.getIMAGE_PATH())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.loader.setVisibility(View.GONE);
                        // Returning false lets Glide go on to show the error drawable in the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.loader.setVisibility(View.GONE);
                        // False again, so Glide itself puts the loaded drawable into the image
                        // view.
                        return false;
                    }
                })
                .into(holder.img_banner_image);



    }

    @Override
    public int getItemCount() {
        return Home.bannerlist.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img_banner_image;
        ProgressBar loader;

        public MyViewHolder(View view) {
            super(view);
            img_banner_image = view.findViewById(R.id.img_banner_image);
            loader = view.findViewById(R.id.loader);


        }
    }
}
