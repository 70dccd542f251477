/*
 * Lists brands from the static Home.homeBrandsModelArrayList, which supplies both the row count
 * and each row's data. Each row shows a title and a logo loaded with Glide. Tapping a row stores
 * that brand's ID in the static List.brandID and then opens the List screen, so the ID travels
 * through that field rather than as an intent extra. The field homeBrandsModel is shared by every
 * row and is overwritten on each bind and each click.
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
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Home;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Models.HomeBrandsModel;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;
import com.dravafen.jewellers.customer.jewellery.gold.silver.list.List;

public class HomeBrandsAdapter extends RecyclerView.Adapter<HomeBrandsAdapter.MyViewHolder> {


    Context mContext;
    /**
     * Holds the model last assigned by a bind or a click; it is not tied to any one row.
     */
    HomeBrandsModel homeBrandsModel;


    public HomeBrandsAdapter(Context context) {
        mContext = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_brand_list, parent, false);


        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        homeBrandsModel = Home.homeBrandsModelArrayList.get(position);

        holder.tv_brandTitle.setText(homeBrandsModel.getTITLE());


        RequestOptions requestOptions = new RequestOptions();
        // Logo shown while loading and again if the load fails.
        requestOptions.placeholder(R.drawable.logo_icon);
        requestOptions.error(R.drawable.logo_icon);

        // Here the options are applied to this request only, after the load source is given.
        Glide.with(mContext)
                .load(homeBrandsModel.getIMAGE_PATH())
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        // Reads the path through the shared field, so it logs the row that was
                        // assigned most recently when the callback runs.
                        Log.d("brandimg Failed",position+" "+homeBrandsModel.getIMAGE_PATH());


                        // Returning false in both callbacks leaves Glide to set the error or
                        // loaded drawable itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        Log.d("brandimg Ready",position+" "+homeBrandsModel.getIMAGE_PATH());
                        return false;
                    }


                })
                .into(holder.imgBrand);



        holder.cv_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the list at the position captured when the row was bound, so the brand
                // comes from the list's contents at click time.
                homeBrandsModel = Home.homeBrandsModelArrayList.get(position);
                List.brandID = homeBrandsModel.getID();

                // The ID has to be set before the activity is started, since it is passed only
                // through the static field.
                mContext.startActivity(new Intent(mContext, List.class));
            }
        });


    }


    @Override
    public int getItemCount() {
        return Home.homeBrandsModelArrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_brandTitle;
        TextView tv_proPrice;
        ImageView imgBrand;
        CardView cv_brand;


        public MyViewHolder(View view) {
            super(view);
            tv_brandTitle = view.findViewById(R.id.tv_brandTitle);
            imgBrand = view.findViewById(R.id.imgBrand);

            cv_brand = view.findViewById(R.id.cv_brand);
        }
    }
}
