/*
 * Binds the static Favourites.favouriteModelArrayList into the product-list row layout, reusing
 * ProductsListAdapter's view holder, and opens Details with the row's product ID when a card is
 * tapped.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Main.fragments.FavouriteSection;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Detail.Details;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.fragments.Favourites;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;
import com.dravafen.jewellers.customer.jewellery.gold.silver.list.Adapters.ProductsListAdapter;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Rows of Favourites.favouriteModelArrayList, shown as a product row of the list screen. A tap
 * opens Details for that product.
 */
public class FavouriteAdapter extends RecyclerView.Adapter<ProductsListAdapter.MyViewHolder> {

    Context mContext;

    public FavouriteAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ProductsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_products_list, parent, false);
        // MyViewHolder is an inner class of ProductsListAdapter, so an enclosing
        // ProductsListAdapter instance is created just to construct it.
        return new ProductsListAdapter(mContext).new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ProductsListAdapter.MyViewHolder holder, final int position) {
        final FavouriteModel favouriteModel = Favourites.favouriteModelArrayList.get(position);
        holder.tv_proTitle.setText(favouriteModel.getTITLE());
        // The weight string gets " gram" appended, e.g. "4.2" shows as "4.2 gram".
        holder.tv_proWeight.setText(favouriteModel.getNET_WEIGHT() + " gram");
        // NET_PRICE is parsed as a double and formatted as Indian rupees, e.g. "26265" becomes
        // "₹26,265.00"; a value that is not a number makes Double.valueOf throw
        // NumberFormatException.
        holder.tv_proPrice.setText(NumberFormat.getCurrencyInstance(new Locale("en", "IN"))
                .format(Double.valueOf(favouriteModel.getNET_PRICE())));
        holder.proglist.setVisibility(View.GONE);
        Glide.with(mContext).load(favouriteModel.getIMAGE_PATH())
                .apply(new RequestOptions().placeholder(R.drawable.logo_icon).error(R.drawable.logo_icon))
                .into(holder.img_proImage);
        holder.cv_produtClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, Details.class).putExtra("productID", favouriteModel.getID()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the static list at each call, so the list should change only
        // together with a notify call on this adapter.
        return Favourites.favouriteModelArrayList.size();
    }
}
