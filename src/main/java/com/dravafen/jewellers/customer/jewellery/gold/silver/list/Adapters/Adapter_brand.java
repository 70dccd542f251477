/*
 * Shows a banner list whose row count follows Details.gallerylist, inflating a banner_items layout
 * per row and caching its card and image views in the holder. onBindViewHolder sets nothing on the
 * holder, so each row shows the layout as inflated.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.list.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.jewellers.customer.jewellery.gold.silver.Detail.Details;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;

public class Adapter_brand extends RecyclerView.Adapter<Adapter_brand.MyViewHolder> {
    Context context;

    public Adapter_brand(Context context) {
        this.context = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // RecyclerView to attach the row itself.
        return new Adapter_brand.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_items, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int postion) {
    }

    @Override
    public int getItemCount() {
        // Read on each call from the shared static list, so the count is whatever
        // Details.gallerylist holds at that moment.
        return Details.gallerylist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardview;
        ImageView image;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cardview = itemView.findViewById(R.id.cardview1);
            image = itemView.findViewById(R.id.image);
        }
    }
}
