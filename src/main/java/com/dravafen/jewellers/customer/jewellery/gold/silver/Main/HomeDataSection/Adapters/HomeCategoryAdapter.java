/*
 * Shows home categories from three parallel static lists in Home: titles, image paths and IDs, all
 * read at the same position. The row count comes from categoryIDList, so the title and image-path
 * lists must hold at least as many entries or binding throws IndexOutOfBoundsException. Each row
 * gets its title, an image loaded with Glide that uses the logo as placeholder and error image,
 * and a click listener. The listener opens the List screen and passes the category's ID as the
 * "categoryID" extra.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Home;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Models.MyProductsModel;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;
import com.dravafen.jewellers.customer.jewellery.gold.silver.list.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.MyViewHolder> {


    Context mContext;
    MyProductsModel myProductsModel;


    public HomeCategoryAdapter(Context context) {
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_categories, parent, false);


        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Title, image and ID all come from the same index, so the three lists must stay in the
        // same order.
        holder.tv_categoryTitle.setText(Home.categorytitleList.get(position));


        RequestOptions requestOptions = new RequestOptions();

        requestOptions.placeholder(R.drawable.logo_icon);
        requestOptions.error(R.drawable.logo_icon);

        // Options are set as defaults on the request manager returned by Glide.with, so later
        // requests made through that manager also get them.
        Glide.with(mContext)
                .setDefaultRequestOptions(requestOptions)
                .load(Home.categoryImagePathList.get(position))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Both callbacks return false and do nothing else, so Glide handles the
                        // result as if no listener were set.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(holder.img_category);

        holder.ll_categoryClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NEW_TASK lets this start the activity even when mContext is not an Activity; the
                // ID sent is the one at the position captured when the row was bound.
                mContext.startActivity(new Intent(mContext, List.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("categoryID",Home.categoryIDList.get(position)));
            }
        });

    }


    @Override
    public int getItemCount() {
        // Read on each call, so changes to the list show only after the adapter is notified.
        return Home.categoryIDList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_categoryTitle;
        ImageView img_category;
        RelativeLayout ll_categoryClick;


        public MyViewHolder(View view) {
            super(view);
            tv_categoryTitle = view.findViewById(R.id.tv_categoryTitle);
            img_category = view.findViewById(R.id.img_category);
            ll_categoryClick = view.findViewById(R.id.ll_categoryClick);

        }
    }
}
