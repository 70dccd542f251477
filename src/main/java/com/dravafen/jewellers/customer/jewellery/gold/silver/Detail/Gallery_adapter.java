/*
 * Feeds the horizontal image gallery on the product detail screen; it keeps no list of its own and
 * reads Details.gallerylist for its count and items, so Details must fill that static list before
 * setting this adapter. Each row inflates banner_items and loads its URL with Glide, shows the
 * logo while loading and on error, and hides the row's progress bar once loading ends either way.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;

public class Gallery_adapter extends RecyclerView.Adapter<Gallery_adapter.MyViewHolder> {

  /**
   * Used to inflate rows and as the Glide context.
   */
  Context context;

    public Gallery_adapter(Context context) {

        this.context=context;

    }

    @NonNull
    @Override
    public Gallery_adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Gallery_adapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_items, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // The same position indexes both static lists, which Details fills together, so both hold
        // an entry for every position.
        final Banner_Model banner_model=Details.gallerylist.get(position);
        Log.d("gallery_images", ": "+Details.al_banners.get(position));

        // The logo stands in while the image loads and again if loading fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.logo_icon);
        requestOptions.error(R.drawable.logo_icon);
        Glide.with(context).setDefaultRequestOptions(requestOptions)
                .load(banner_model.getGallery_image1())
                .listener(new RequestListener<Drawable>() {
                              // Both listener methods return false, so Glide still puts the error
                              // or loaded image on the target itself.
                              @Override
                              public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                  holder.progdetail.setVisibility(View.GONE);
                                  return false;
                              }

                              @Override
                              public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                  holder.progdetail.setVisibility(View.GONE);
                                  return false;
                              }
                          }

                ).into(holder.image);


    }

    @Override
    public int getItemCount() {
        // Size of the static list at call time; when that list changes, the adapter has to be
        // notified or replaced.
        return Details.gallerylist.size();
    }

    /**
     * progdetail is the row's spinner, which the Glide listener hides once loading ends.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        CardView cardview;
        ProgressBar progdetail;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            cardview = itemView.findViewById(R.id.cardview1);
            progdetail = itemView.findViewById(R.id.progdetail);
            image = itemView.findViewById(R.id.image);

        }
    }
}
