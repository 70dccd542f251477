/*
 * Lists products from the static List.product_arrayList, one row per HomeRecentModel. Each bind
 * fills in the title, the net weight with a " gram" suffix, and the net price formatted as
 * currency for the en-IN locale. It also loads the image with Glide while a progress bar is
 * showing. Tapping a row starts the Details activity with the product's ID as the "productID"
 * extra. The homeRecentModel field is shared by every bind and click, so each use first reloads it
 * from the list by position.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.list.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Models.HomeRecentModel;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;
import com.dravafen.jewellers.customer.jewellery.gold.silver.list.List;

import java.text.NumberFormat;
import java.util.Locale;

public class ProductsListAdapter extends RecyclerView.Adapter<ProductsListAdapter.MyViewHolder> {
    Context mContext;
    /**
     * Holds whichever item was bound or clicked most recently, not the item of any particular row.
     */
    HomeRecentModel homeRecentModel;

    public ProductsListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_products_list, parent, false);

        return new ProductsListAdapter.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_proTitle;
        public TextView tv_proPrice;
        public TextView tv_proWeight;
        public ImageView img_proImage;
        public CardView cv_produtClick;
        public ProgressBar proglist;


        public MyViewHolder(View view) {
            super(view);
            tv_proTitle = view.findViewById(R.id.tv_proTitle);
            tv_proPrice = view.findViewById(R.id.tv_proPrice);
            tv_proWeight = view.findViewById(R.id.tv_proWeight);
            img_proImage = view.findViewById(R.id.img_proImage);
            cv_produtClick = view.findViewById(R.id.cv_produtClick);
            proglist = view.findViewById(R.id.proglist);

        }
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        homeRecentModel = List.product_arrayList.get(position);

        holder.tv_proTitle.setText(homeRecentModel.getTITLE());
        // Weight is appended as text, so a value of 5.2 is shown as "5.2 gram".
        holder.tv_proWeight.setText(homeRecentModel.getNET_WEIGHT() + " gram");
        double amount = Double.valueOf(homeRecentModel.getNET_PRICE());
        // The currency symbol and digit grouping come from the en-IN locale rather than the device
        // locale, so prices look the same on every device.
        NumberFormat formatter = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        holder.tv_proPrice.setText(formatter.format(amount));

        RequestOptions requestOptions = new RequestOptions();
        // The logo shows while loading and also replaces the image when the load fails.
        requestOptions.placeholder(R.drawable.logo_icon);
        requestOptions.error(R.drawable.logo_icon);
        // Shown again on every bind because a recycled holder may still have the bar hidden from
        // its previous item.
        holder.proglist.setVisibility(View.VISIBLE);
        // setDefaultRequestOptions is applied to the RequestManager returned for mContext, not
        // only to this single load.
        Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(homeRecentModel.getIMAGE_PATH())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.proglist.setVisibility(View.GONE);
                        // Returning false lets Glide go on to set the error drawable into the
                        // target; the listener only hides the progress bar.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.proglist.setVisibility(View.GONE);
                        // Returning false lets Glide still put the loaded drawable into
                        // img_proImage.
                        return false;
                    }
                })
                .into(holder.img_proImage);

        holder.cv_produtClick.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Reloaded by the position captured at bind time, because the shared field may by
                // now hold another row's item.
                homeRecentModel = List.product_arrayList.get(position);
                // FLAG_ACTIVITY_NEW_TASK lets the activity start even when mContext is not an
                // Activity context.
                mContext.startActivity(new Intent(mContext, Details.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("productID", homeRecentModel.getID()));

            }
        });

    }


    @Override
    public int getItemCount() {
        // Row count is read from the shared static list on each call.
        return List.product_arrayList.size();
    }
}
