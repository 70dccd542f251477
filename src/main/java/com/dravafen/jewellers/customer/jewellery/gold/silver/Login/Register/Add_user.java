/*
 * Hosts registration in a single-page pager whose only page is a new Account_details, and keeps
 * the login number, the group type and the pager in static fields so that page can reach them.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Login.Register;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravafen.jewellers.customer.jewellery.gold.silver.Login.Register.Fragments.Account_details;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;

/**
 * The registration screen: a pager whose page is Account_details. CustomerPhone is the mobile
 * number the customer gave at login and GroupType the preselected group, each "" until set.
 */
public class Add_user extends AppCompatActivity {

    public static String CustomerPhone = "";
    public static String GroupType = "";
    /**
     * Static so code outside this activity can reach the pager; it is reassigned on every
     * onCreate.
     */
    public static ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // position is ignored; with getCount returning 1, only position 0 is ever
                // requested.
                return new Account_details();
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }
}
