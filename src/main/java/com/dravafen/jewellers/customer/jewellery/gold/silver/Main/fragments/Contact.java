/*
 * Fetches contact details and shows them. onCreateView inflates the layout, starts the
 * contactdetails request and then binds four text views. The response callback fills those views
 * from the "data" object of the JSON reply, blanking the view for any key that is absent. An
 * "error" key, a non-2xx status or a network failure ends in a toast instead, and the progress
 * dialog is dismissed on every path.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Main.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dravafen.jewellers.customer.jewellery.gold.silver.R;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Utils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public class Contact extends Fragment {
    TextView tv_email,tv_mob,tv_username,tv_phone;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_contact, container, false);
        // The request starts before the views are bound. This works because Retrofit on Android
        // runs the callback on the main thread, so the callback cannot run until onCreateView has
        // returned and all four fields are set.
        contactdetails();
        tv_email=root.findViewById(R.id.tv_email);
        tv_mob=root.findViewById(R.id.tv_mob);
        // tv_username is the view with id tv_fb, and it shows the FACEBOOK_USERNAME value.
        tv_username=root.findViewById(R.id.tv_fb);
        tv_phone=root.findViewById(R.id.tv_phone);

        return root;
    }


    /**
     * Retrofit builds the call from these annotations: a GET to contactdetails, relative to the
     * base URL, sent with a fixed Authkey header.
     */
    public interface Service{

        @Headers("Authkey:YOUR_AUTH_KEY")
        @GET("contactdetails")
        Call<ResponseBody>contactdetails();



    }
    public void contactdetails() {
        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Fetching Details...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // No converter is added, so the reply arrives as a raw ResponseBody and is parsed by hand
        // below.
        final Retrofit retrofit = new Retrofit.Builder().baseUrl(Utils.base_urlV1).build();
        Contact.Service service = retrofit.create(Contact.Service.class);
        Call<ResponseBody> call = service.contactdetails();

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole body at once. A missing body or malformed JSON
                        // throws here and lands in the catch, which dismisses the dialog and shows
                        // the exception message.
                        String result = response.body().string();
                        JSONObject obj = new JSONObject(result);
                        obj.optString("success");

                        Log.i("Resp: ", "" + obj);
                        // An "error" key takes priority even when "data" is also present, and the
                        // text in error_message is shown.
                        if (obj.has("error")) {
                            String errormsg = obj.optString("error_message");

                            Toast.makeText(getActivity(), ""+errormsg, Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                        else if (obj.has("data")) {

                            JSONObject dataa = obj.getJSONObject("data");

                            // has() only checks that the key is present. When the key is absent
                            // the view is set to empty text.
                            if (dataa.has("CONTACT_MOBILE"))
                            {
                                tv_mob.setText(dataa.getString("CONTACT_MOBILE"));
                            }
                            else {

                                tv_mob.setText("");
                            }
                            if (dataa.has("CONTACT_PHONE")){
                                tv_phone.setText(dataa.getString("CONTACT_PHONE"));
                            }
                            else {

                                tv_phone.setText("");
                            }


                            if (dataa.has("CONTACT_EMAIL")) {
                                tv_email.setText(dataa.getString("CONTACT_EMAIL"));
                            }
                            else {

                                tv_email.setText("");
                            }


                            if (dataa.has("FACEBOOK_USERNAME")) {
                                tv_username.setText(dataa.getString("FACEBOOK_USERNAME"));
                            }
                            else {

                                tv_username.setText("");
                            }
                            progressDialog.dismiss();

                        }

                        else {

                            // If the reply has neither key, the dialog closes and the views keep
                            // the text the layout gave them.
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        Toast.makeText(getActivity(), ""+e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else if (response.code() == 401) {
                    progressDialog.dismiss();

                    Toast.makeText(getActivity(), "Aww Snap. Error Code: 401. Please Try again later", Toast.LENGTH_LONG).show();
                } else {

                    progressDialog.dismiss();
                    Log.d("Message", "code..." + response.code() + " message..." + response.message() + " body..." + String.valueOf(response.body()));
                    Toast.makeText(getActivity(), "An unexpected error has occured. We're working to fix it! Sorry for inconvenience, Please Try Again later message..." + response.message(), Toast.LENGTH_LONG).show();
                }
            }

            // Retrofit calls this for network errors or a request that could not be made, not for
            // HTTP error codes.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Something went wrong at server!" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
