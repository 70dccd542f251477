/*
 * Hosts the app's top-level fragments in R.id.container, replacing the current one with a new
 * Home, Favourites or Contact fragment for each bottom-navigation choice and with Home at first
 * launch.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Main;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.HomeDataSection.Home;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.fragments.Contact;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.fragments.Favourites;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The launcher. It shows Home first and switches between Home, Favourites and Contact with the
 * bottom navigation.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.nav_favourites) {
                    loadFragment(new Favourites());
                } else if (item.getItemId() == R.id.nav_contact) {
                    loadFragment(new Contact());
                } else {
                    // Any item other than favourites and contact opens Home, and each selection
                    // creates a new fragment, so Home fetches its data again.
                    loadFragment(new Home());
                }
                // Returning true lets the bottom bar mark the tapped item as selected.
                return true;
            }
        });
        // After recreation the fragment manager restores the shown fragment itself, so adding Home
        // again here would replace it.
        if (savedInstanceState == null) {
            loadFragment(new Home());
        }
    }

    void loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
