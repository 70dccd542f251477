/*
 * Reads the mobile number typed at login and hands it to the registration screen through the
 * static Add_user.CustomerPhone before starting that screen.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dravafen.jewellers.customer.jewellery.gold.silver.Login.Register.Add_user;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;

/**
 * Takes the customer's mobile number and opens the registration with it, where the number is
 * verified by OTP.
 */
public class Login extends AppCompatActivity {

    EditText et_mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_mobile = findViewById(R.id.et_mobile);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is written before startActivity so it is in place when Add_user and
                // its page read it; an empty field stores "" without any check.
                Add_user.CustomerPhone = et_mobile.getText().toString();
                startActivity(new Intent(Login.this, Add_user.class));
            }
        });
    }
}
