/*
 * Supplies pages for an image pager from an array of URLs: each page is a fresh ImageView that
 * Glide fills from its URL, which the pager keeps as the page's key and later removes.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;

/**
 * Pages of the product detail image pager, one image loaded from its URL per page.
 */
public class AndroidImageAdapter extends PagerAdapter {

    Context mContext;
    String[] urls;

    public AndroidImageAdapter(Context context, String[] urls) {
        mContext = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the key, so a page matches its key only
        // by identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The logo drawable shows while loading and replaces the image if the load fails.
        Glide.with(mContext).load(urls[position])
                .apply(new RequestOptions().placeholder(R.drawable.logo_icon).error(R.drawable.logo_icon))
                .into(imageView);
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the ImageView, so it can be removed from the container directly.
        container.removeView((View) object);
    }
}
