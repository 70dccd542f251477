/*
 * Runs the first step of a customer sign-up form. It collects account, address, tax and contact
 * fields, requires the mobile number to be confirmed by an OTP, and then posts the new account to
 * the server. Verification runs from tv_verify to checkuser, which opens the OTP dialog when the
 * server asks; a completed pin goes to verifyotp, which sets the verified flag that the Next
 * button checks. A six-digit pincode calls fillwithpincode to fill city, state and country, and
 * mst_occupation loads the occupation spinner whose choice sets selectedOccution. After a
 * successful create, the account ID is stored in default SharedPreferences and Add_user's pager
 * moves on one page.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Login.Register.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.goodiebag.pinview.Pinview;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.dravafen.jewellers.customer.jewellery.gold.silver.DialogueCustom;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Login.Register.Add_user;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Its fields are bound in init and then read by the listeners and Retrofit callbacks, so none of
 * them hold views until onCreateView has run.
 */
public class Account_details extends Fragment {


    /**
     * Next checks only some of these before sending, namely the names, passwords, address and
     * pincode. The rest, such as phone, email, remark, website, type and the tax and ID numbers,
     * go to createauser as whatever text they hold, empty included.
     */
    TextInputEditText et_account_name,
            et_short_name,
            et_gstIN,
            et_uid,
            et_phone,
            et_mobile,
            et_email,
            et_remark,
            et_pan,
            et_address,
            et_pincode,
            et_password,
            et_repassword,
            et_website,
            et_tax,
            et_cst,
            et_type;

    /**
     * fillwithpincode fills these from the server, but they stay editable, and Next requires each
     * to be non-empty before submitting.
     */
    EditText country, city, state;
    /**
     * These two labels are switched as a pair: tv_verify shows while the number is unverified and
     * tvverified shows after verifyotp succeeds, and a mobile edit swaps them back.
     */
    TextView tv_verify, tvverified;
    TextInputEditText edittext;
    View root;
    CheckBox cb_ecommerce;
    Spinner occu, group;
    Calendar myCalendar;
    /**
     * One Dialog is created in init and reused for every OTP prompt; ShowOtpVerificationDialog
     * resets its content view each time it opens.
     */
    Dialog dialog;
    Button next;
    String WebsiteType = "";
    /**
     * selectedOccution holds the server ID of the chosen occupation, not its title, and stays
     * empty while the placeholder is selected. SELECTEDgroup is set by the group spinner, while
     * createauser is always called with the literal "CUSTOMER".
     */
    String selectedOccution = "", SELECTEDgroup = "";

    /**
     * String.matches must match the whole input, so only exactly ten digits pass; "98765 43210",
     * "+919876543210" and nine digits all fail.
     */
    String MobilePattern = "[0-9]{10}";
    /**
     * Holds either "" or "yes". Only verifyotp sets "yes", and every change to the mobile text
     * clears it again.
     */
    String verified = "";
    /**
     * These two lists run in parallel and are static, so they outlive any one fragment instance.
     * OccupationTitle carries one extra placeholder at the front, so title index i belongs to
     * OccupationID index i − 1.
     */
    public static ArrayList<String> OccupationID = new ArrayList<>();
    public static ArrayList<String> OccupationTitle = new ArrayList<>();

    SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_account_details, container, false);
        // createauser later stores ACCOUNT_ID in these default preferences, where the following
        // steps of the flow can read it.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        myCalendar = Calendar.getInstance();

        // init needs root already inflated and getActivity non-null, because it builds the Dialog
        // and adapters from the activity.
        init();

        return root;
    }


    /**
     * Binds every view first, then prefills the mobile number and group from Add_user's static
     * values, sets up the group spinner, starts the occupation download and attaches the listeners
     * last. onClicks reads the bound views, so it must run after the findViewById calls.
     */
    public void init() {
        dialog = new Dialog(getActivity());
        et_account_name = root.findViewById(R.id.et_account_name);
        et_short_name = root.findViewById(R.id.et_short_name);
        tv_verify = root.findViewById(R.id.tv_verify);
        tvverified = root.findViewById(R.id.tv_verified);
        et_address = root.findViewById(R.id.et_address);
        et_pincode = root.findViewById(R.id.et_pincode);
        et_mobile = root.findViewById(R.id.et_mobile);
        et_phone = root.findViewById(R.id.et_phone);
        et_email = root.findViewById(R.id.et_email);
        et_remark = root.findViewById(R.id.et_remark);
        et_password = root.findViewById(R.id.et_password);
        et_repassword = root.findViewById(R.id.et_repassword);
        et_website = root.findViewById(R.id.et_website);
        et_type = root.findViewById(R.id.et_type);
        et_gstIN = root.findViewById(R.id.et_gstIN);
        et_tax = root.findViewById(R.id.et_tax);
        et_cst = root.findViewById(R.id.et_cst);
        et_pan = root.findViewById(R.id.et_pan);
        et_uid = root.findViewById(R.id.et_uid);
        country = root.findViewById(R.id.country);
        state = root.findViewById(R.id.state);
        city = root.findViewById(R.id.city);
        cb_ecommerce = root.findViewById(R.id.cb_ecommerce);
        group = root.findViewById(R.id.spinner);
        occu = root.findViewById(R.id.occupation);
        next = root.findViewById(R.id.next1);


        // This runs before onClicks adds the mobile TextWatcher, so the prefill does not trip the
        // reset. The number still needs OTP verification, because verified starts empty.
        if (!Add_user.CustomerPhone.equals(""))
            et_mobile.setText(Add_user.CustomerPhone);


        // arraySpinner is declared below this method, but instance field initializers run before
        // the fragment's constructor finishes, so both entries are already there when this adapter
        // is built.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, arraySpinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        group.setAdapter(adapter);

        // getPosition looks up the exact string, so a GroupType of "CUSTOMER" selects position 1.
        if (!Add_user.GroupType.equals(""))
            group.setSelection(adapter.getPosition(Add_user.GroupType));


        group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the "SELECT GROUP" placeholder, so choosing it leaves
                // SELECTEDgroup as it was; choosing position 1 sets it to "CUSTOMER".
                if (group.getSelectedItemPosition() > 0) {

                    SELECTEDgroup = String.valueOf(group.getSelectedItem());

                    if (SELECTEDgroup.equals("SELECT GROUP")) {
                        SELECTEDgroup = "";
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // This request is asynchronous, so the occupation spinner stays empty until the response
        // arrives, and until then Next stops at the occupation check.
        mst_occupation();


        onClicks();

    }
    /**
     * Index 0 is the placeholder that the group listener ignores.
     */
    String[] arraySpinner = new String[]{
            "SELECT GROUP",
            "CUSTOMER"
    };

    /**
     * Attaches the listeners that move the form through its states: verifying the mobile number,
     * resetting after an edit, filling the type text for e-commerce, looking up the pincode, and
     * submitting.
     */
    public void onClicks() {


        // The number is checked locally before any request. For "12345" the pattern fails, so the
        // field shows an error, takes focus, Utils.vibrate_error is called with 500, and nothing
        // is sent.
        tv_verify.setOnClickListener(v -> {

            if (et_mobile.getText().toString().equals("") || !et_mobile.getText().toString().matches(MobilePattern)) {
                et_mobile.setError("Please enter valid Mobile No. !");
                et_mobile.setFocusable(true);
                et_mobile.requestFocus();
                Utils.vibrate_error(getActivity(), 500);
                return;
            }
            checkuser(et_mobile.getText().toString());
        });

        // A verification holds only for the number it was made for, so an edit asks for it again.
        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verified = "";
                tvverified.setVisibility(View.GONE);
                tv_verify.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Only checking the box writes anything, and it overwrites et_type with a fixed text;
        // unchecking leaves whatever text is there, and the user can still edit it.
        cb_ecommerce.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (cb_ecommerce.isChecked()) {
                et_type.setText("E-Commerse Op.");
            }

        });


        et_pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A lookup starts each time the length becomes exactly 6. Typing "560001" fires
                // one request, and deleting a digit then typing it again fires another.
                if (s.length() > 0) {
                    if (s.length() == 6) {
                        fillwithpincode(s.toString());
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Without a verified number no field is checked at all. Otherwise the checks run in order
        // and stop at the first failure with a single Snackbar; createauser is reached only when
        // every check passes and a network is present.
        next.setOnClickListener(v -> {


            // verified is only ever "" or "yes", so contains here acts like an equality test.
            if (verified.contains("yes")) {
                if (et_account_name.getText().toString().equals("")) {
                    Snackbar snackbar = Snackbar.make(v, "Please enter valid Name", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    et_account_name.setFocusable(true);
                    et_account_name.requestFocus();
                    Utils.vibrate_error(getActivity(), 500);
                } else if (et_short_name.getText().toString().equals("")) {
                    Snackbar snackbar = Snackbar.make(v, "Please enter valid short name", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    et_short_name.setFocusable(true);
                    et_short_name.requestFocus();
                    Utils.vibrate_error(getActivity(), 500);
                } else if (et_password.getText().toString().equals("")) {
                    Snackbar snackbar = Snackbar.make(v, "Please enter valid password", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    Utils.vibrate_error(getActivity(), 500);

                } else if (et_repassword.getText().toString().equals("") || !et_password.getText().toString().equals(et_repassword.getText().toString())) {
                    Snackbar snackbar = Snackbar.make(v, "Please enter valid password", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    Utils.vibrate_error(getActivity(), 500);

                } else if (et_address.getText().toString().equals("")) {
                    Snackbar snackbar = Snackbar.make(v, "Please Enter Address", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    et_address.setFocusable(true);
                    et_address.requestFocus();
                    Utils.vibrate_error(getActivity(), 500);
                } else if (et_pincode.getText().toString().equals("")) {
                    Snackbar snackbar = Snackbar.make(v, "Please enter valid Pin", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    et_pincode.setFocusable(true);
                    et_pincode.requestFocus();
                    Utils.vibrate_error(getActivity(), 500);
                } else if (selectedOccution.equals("")) {
                    Snackbar snackbar = Snackbar.make(v, "Please Select Occupation", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    Utils.vibrate_error(getActivity(), 500);
                } else if (et_mobile.getText().toString().equals("")) {
                    Snackbar snackbar = Snackbar.make(v, "Please enter Mobile No.", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    et_mobile.setFocusable(true);
                    et_mobile.requestFocus();
                    Utils.vibrate_error(getActivity(), 500);
                } else if (country.getText().toString().equals("")) {
                    Snackbar snackbar = Snackbar.make(v, "Please enter Mobile No.", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    country.setFocusable(true);
                    country.requestFocus();
                    Utils.vibrate_error(getActivity(), 500);
                } else if (city.getText().toString().equals("")) {
                    Snackbar snackbar = Snackbar.make(v, "Please enter Mobile No.", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    city.setFocusable(true);
                    city.requestFocus();
                    Utils.vibrate_error(getActivity(), 500);
                } else if (state.getText().toString().equals("")) {
                    Snackbar snackbar = Snackbar.make(v, "Please enter Mobile No.", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    state.setFocusable(true);
                    state.requestFocus();
                    Utils.vibrate_error(getActivity(), 500);
                } else {

                    // When Utils.isNetworkConnected reports no connection, the custom dialog is
                    // shown instead and nothing is posted. my_id is sent empty and group is sent
                    // as the fixed "CUSTOMER".
                    if (Utils.isNetworkConnected(getActivity())) {

                        //my_id,name,group,password,shortname,address,city,state,pincode,country,occupation,mobile,phone,email,ref_remarks,website,website_type,gst_number,tax_number,cst_number,pan_number,uid_number
                        createauser("",
                                "" + et_account_name.getText().toString(),
                                "CUSTOMER",
                                "" + et_repassword.getText().toString(),
                                "" + et_short_name.getText().toString(),
                                "" + et_address.getText().toString(),
                                "" + city.getText().toString(),
                                "" + state.getText().toString(),
                                "" + et_pincode.getText().toString(),
                                "" + country.getText().toString(),
                                "" + selectedOccution,
                                "" + et_mobile.getText().toString(),
                                "" + et_phone.getText().toString(),
                                "" + et_email.getText().toString(),
                                "" + et_remark.getText().toString(),
                                "" + et_website.getText().toString(),
                                "" + et_type.getText().toString(),
                                "" + et_gstIN.getText().toString(),
                                "" + et_tax.getText().toString(),
                                "" + et_cst.getText().toString(),
                                "" + et_pan.getText().toString(),
                                "" + et_uid.getText().toString());

                    } else {
                        // The meaning of each argument here, including the "gotointernetsettings"
                        // string and the two colours, is defined by DialogueCustom.
                        DialogueCustom.dialogue_custom(getActivity(),
                                "Network Error!",
                                "Uh-oh!",
                                "Slow or No Internet Connection.",
                                " Check Internet Settings ",
                                "",
                                false,
                                R.drawable.nointernet,
                                "gotointernetsettings",
                                "",
                                Color.parseColor("#488a99"),
                                Color.parseColor("#488a99"));
                    }


                }
            } else {
                // Shown whenever the current mobile text has not passed OTP verification,
                // including just after any edit to the field.
                Toast.makeText(getActivity(), "Please verify Phone No.", Toast.LENGTH_SHORT).show();
            }


        });

    }

    /**
     * Shows a progress dialog that an outside touch cannot close, then posts the form fields. Only
     * the exact message "Account created successfully." together with an account_data object
     * stores the ID and moves the pager; any other message shows as a toast. Every response, error
     * and failure path dismisses the progress dialog.
     */
    public void createauser(String my_id, String name, String group, String password,
                            String shortname, String
                                    address, String city, String state, String pincode, String country,
                            String occupation, String mobile, String phone, String email,
                            String ref_remarks, String website,
                            String website_type, String gst_number,
                            String tax_number, String cst_number,
                            String pan_number, String uid_number) {

        ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("Submitting Details...");
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        // Each call builds a fresh Retrofit instance with no converter factory. That only allows
        // ResponseBody return types, which is why every callback here parses the body by hand with
        // JSONObject.
        Retrofit retroFit = new Retrofit.Builder().baseUrl(Utils.base_url).build();
        Service apiService =
                retroFit.create(Service.class);

        Call<ResponseBody> call = apiService.createauser(my_id, name, group, password, shortname,
                address,
                city, state, pincode, country, occupation,
                mobile,
                phone, email, ref_remarks, website,
                website_type,
                gst_number,
                tax_number,
                cst_number, pan_number, uid_number);


        // Retrofit runs these callbacks on Android's main thread, so they can update views and
        // show toasts directly. They still run if the fragment has been detached meanwhile, and
        // then getActivity returns null.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    try {
                        progress.dismiss();
                        // string() reads and closes the whole body in one go. A body that is not a
                        // JSON object makes JSONObject throw, and the catch shows that exception's
                        // message.
                        String result = response.body().string();
                        JSONObject obj = new JSONObject(result);

                        obj.optString("success");
                        Log.i("Resp: ", "" + obj);
                        String message;
                        // Any response that has an "error" key counts as a failure here, whatever
                        // its value; verifyotp, by contrast, also requires the value "true".
                        if (obj.has("error")) {

                            String error_message = obj.optString("error_message");
                            Toast.makeText(getActivity(), "" + error_message, Toast.LENGTH_SHORT).show();


                        } else {
                            message = obj.optString("message");
                            // Success is recognised by matching the message text exactly, so any
                            // difference in wording, case or punctuation falls through to the
                            // toast branch.
                            if (message.equals("Account created successfully.")) {
                                // If the success message arrives without account_data, nothing is
                                // stored and the pager stays where it is.
                                if (obj.has("account_data")) {
                                    JSONObject jsonObject = obj.getJSONObject("account_data");

                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // A JSON null ID is stored as "", so readers of ACCOUNT_ID
                                    // find the key either way.
                                    if (!jsonObject.isNull("ID")) {
                                        editor.putString("ACCOUNT_ID", jsonObject.getString("ID"));
                                    } else {
                                        editor.putString("ACCOUNT_ID", "");
                                    }
                                    // commit completes the write before the pager moves, so the
                                    // next page finds the new ID.
                                    editor.commit();
                                    Add_user.viewPager.setCurrentItem(Add_user.viewPager.getCurrentItem() + 1);
                                }

                            } else {
                                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                            }
                        }


                    } catch (Exception e) {
                        progress.dismiss();
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();

                    }
                } else if (response.code() == 401) {
                    progress.dismiss();
                    Toast.makeText(getActivity(), "Aww Snap. Error Code: 401. Please Try again later", Toast.LENGTH_LONG).show();

                } else {
                    progress.dismiss();
                    Log.d("Message", "code..." + response.code() + " " + "message..." + response.message() + " body..." + response.body());
                    Toast.makeText(getActivity(), "An unexpected error has occured. We're working to fix it! Sorry for inconvenience, Please Try Again later message..." + response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                progress.dismiss();

                Toast.makeText(getActivity(), "Something went wrong at server!" + t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Posts an empty username to fetch the occupation master list. When the response has data, it
     * rebuilds the static lists and the spinner's adapter. No progress dialog is shown, so the
     * form stays usable while this loads.
     */
    public void mst_occupation() {
        Retrofit retroFit = new Retrofit.Builder().baseUrl(Utils.base_url).build();
        Service apiService =
                retroFit.create(Service.class);

        Call<ResponseBody> call = apiService.mst_occupation("");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        JSONObject obj = new JSONObject(result);

                        obj.optString("success");
                        Log.i("Resp: ", "" + obj);

                        if (obj.has("error")) {

                            String error_message = obj.optString("error_message");
                            Toast.makeText(getActivity(), "" + error_message, Toast.LENGTH_SHORT).show();


                        } else if (obj.has("data")) {
                            // Clearing first keeps a second load, for example after the view is
                            // recreated, from duplicating entries. The placeholder is added back
                            // first so the one-place offset between titles and IDs still holds.
                            OccupationID.clear();
                            OccupationTitle.clear();
                            OccupationTitle.add("--Select Occupation--");

                            JSONArray dataArray = obj.getJSONArray("data");

                            // The adapter and listener are set again for every item, so after the
                            // loop the last ones remain, and they hold every title. An empty data
                            // array sets no adapter at all, which leaves the spinner empty and
                            // Next blocked at the occupation check.
                            if (dataArray.length() > 0) {
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObj = dataArray.getJSONObject(i);

                                    OccupationID.add(dataObj.getString("ID"));
                                    OccupationTitle.add(dataObj.getString("TITLE"));

                                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, OccupationTitle);
                                    occu.setAdapter(dataAdapter);


                                    occu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                            // With titles ["--Select Occupation--", "A", "B"] and
                                            // IDs ["7", "9"], picking position 2 gives
                                            // OccupationID.get(1), which is "9"; position 0 resets
                                            // the value to "".
                                            if (occu.getSelectedItemPosition() > 0) {

                                                // titles start with a placeholder entry, so IDs are offset by one
                                                selectedOccution = OccupationID.get(occu.getSelectedItemPosition() - 1);

                                                if (selectedOccution.equals("--Select Occupation--")) {
                                                    selectedOccution = "";
                                                }

                                            } else {
                                                selectedOccution = "";
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });

                                }

                            }
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                        Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();

                    }
                } else if (response.code() == 401) {
                    Toast.makeText(getActivity(), "Aww Snap. Error Code: 401. Please Try again later", Toast.LENGTH_LONG).show();

                } else {
                    Log.d("Message", "code..." + response.code() + " " + "message..." + response.message() + " body..." + response.body());
                    Toast.makeText(getActivity(), "An unexpected error has occured. We're working to fix it! Sorry for inconvenience, Please Try Again later message..." + response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Toast.makeText(getActivity(), "Something went wrong at server!" + t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Sends the pin as a URL path segment and writes the returned city, state and country into
     * their fields, replacing anything the user typed there. An "error" key only shows a toast,
     * and a response with no data key changes nothing.
     */
    public void fillwithpincode(String pin) {

        ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("Fetching Details...");
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        Retrofit retroFit = new Retrofit.Builder().baseUrl(Utils.base_url).build();
        Service apiService =
                retroFit.create(Service.class);

        Call<ResponseBody> call = apiService.fillwithpincode(pin);


        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    try {
                        progress.dismiss();
                        String result = response.body().string();
                        JSONObject obj = new JSONObject(result);

                        obj.optString("success");
                        Log.i("Resp: ", "" + obj);
                        if (obj.has("error")) {

                            String error_message = obj.optString("error_message");
                            Toast.makeText(getActivity(), "" + error_message, Toast.LENGTH_SHORT).show();


                        } else if (obj.has("data")) {

                            JSONObject dataobj = obj.getJSONObject("data");

                            // isNull is true both for a missing key and for a JSON null, so either
                            // case clears the field rather than leaving old text behind.
                            if (!dataobj.isNull("city")) {
                                city.setText(dataobj.getString("city"));
                            } else {
                                city.setText("");
                            }
                            if (!dataobj.isNull("state")) {
                                state.setText(dataobj.getString("state"));
                            } else {
                                state.setText("");
                            }
                            if (!dataobj.isNull("country")) {
                                country.setText(dataobj.getString("country"));
                            } else {
                                country.setText("");
                            }


                        }


                    } catch (Exception e) {
                        progress.dismiss();
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();

                    }
                } else if (response.code() == 401) {
                    progress.dismiss();
                    Toast.makeText(getActivity(), "Aww Snap. Error Code: 401. Please Try again later", Toast.LENGTH_LONG).show();

                } else {
                    progress.dismiss();
                    Log.d("Message", "code..." + response.code() + " " + "message..." + response.message() + " body..." + response.body());
                    Toast.makeText(getActivity(), "An unexpected error has occured. We're working to fix it! Sorry for inconvenience, Please Try Again later message..." + response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                progress.dismiss();

                Toast.makeText(getActivity(), "Something went wrong at server!" + t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Asks the server whether this number needs an OTP. Only an ask_otp value equal to "true"
     * opens the dialog; any other value, or no such key, just shows the server's message. The call
     * goes to the base_urlV1 base, while createauser and the lookups use base_url.
     */
    public void checkuser(String phone) {

        ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("Verifying User...");
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        Retrofit retroFit = new Retrofit.Builder().baseUrl(Utils.base_urlV1).build();
        Service apiService =
                retroFit.create(Service.class);

        Call<ResponseBody> call = apiService.checkaccount(phone);


        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    try {
                        progress.dismiss();
                        String result = response.body().string();
                        JSONObject obj = new JSONObject(result);

                        obj.optString("success");
                        Log.i("Resp: ", "" + obj);
                        String message;
                        String ask;
                        // Every branch reads "message" with getString, so a response without it
                        // throws, and the catch shows the exception text instead.
                        if (obj.has("ask_otp")) {

                            ask = obj.getString("ask_otp");
                            if (ask.equals("true")) {

                                message = obj.getString("message");
                                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                                // The phone passed to checkuser is handed on to the dialog, and
                                // verifyotp later sends it together with the entered pin.
                                ShowOtpVerificationDialog(phone);
                            } else {
                                message = obj.getString("message");
                                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                            }


                        } else {
                            message = obj.getString("message");
                            Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception e) {
                        Log.d("Message_e", "" + e.getMessage());
                        progress.dismiss();
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();

                    }
                } else if (response.code() == 401) {
                    progress.dismiss();
                    Toast.makeText(getActivity(), "Aww Snap. Error Code: 401. Please Try again later", Toast.LENGTH_LONG).show();

                } else {
                    progress.dismiss();
                    Log.d("Message", "code..." + response.code() + " " + "message..." + response.message() + " body..." + response.body());
                    Toast.makeText(getActivity(), "An unexpected error has occured. We're working to fix it! Sorry for inconvenience, Please Try Again later message..." + response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("Message_Throwable", "" + t.getMessage());
                progress.dismiss();

                Toast.makeText(getActivity(), "Something went wrong at server!" + t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Posts the phone and pin. An "error" value of exactly "true" shows error_message; otherwise
     * any response that has "message" counts as verified, which closes the dialog, swaps the
     * labels and sets verified to "yes". A response with neither key changes nothing.
     */
    public void verifyotp(String phone, String otp) {

        ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("Verifying OTP,Please wait...");
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        Retrofit retroFit = new Retrofit.Builder().baseUrl(Utils.base_urlV1).build();
        Service apiService =
                retroFit.create(Service.class);

        Call<ResponseBody> call = apiService.verifyotp(phone, otp);


        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    try {
                        progress.dismiss();
                        String result = response.body().string();
                        JSONObject obj = new JSONObject(result);

                        obj.optString("success");
                        Log.i("Resp: ", "" + obj);

                        if (obj.has("error") && obj.getString("error").equals("true")) {

                            String error_message = obj.getString("error_message");
                            Toast.makeText(getActivity(), "" + error_message, Toast.LENGTH_SHORT).show();


                        } else if (obj.has("message")) {


                            dialog.dismiss();

                            Toast.makeText(getActivity(), "OTP Verified", Toast.LENGTH_SHORT).show();
                            tv_verify.setVisibility(View.GONE);
                            tvverified.setVisibility(View.VISIBLE);
                            // This is the only place verified becomes "yes", and the mobile
                            // TextWatcher clears it again on the next edit.
                            verified = "yes";
                        }


                    } catch (Exception e) {
                        progress.dismiss();
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();

                    }
                } else if (response.code() == 401) {
                    progress.dismiss();
                    Toast.makeText(getActivity(), "Aww Snap. Error Code: 401. Please Try again later", Toast.LENGTH_LONG).show();

                } else {
                    progress.dismiss();
                    Log.d("Message", "code..." + response.code() + " " + "message..." + response.message() + " body..." + response.body());
                    Toast.makeText(getActivity(), "An unexpected error has occured. We're working to fix it! Sorry for inconvenience, Please Try Again later message..." + response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                progress.dismiss();

                Toast.makeText(getActivity(), "Something went wrong at server!" + t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Reuses the fragment's single Dialog and replaces its content view, so each opening gets
     * fresh views and listeners. An outside touch does not close it; img_cancel does.
     */
    void ShowOtpVerificationDialog(final String phone) {
        dialog.setContentView(R.layout.otp_verification_layout);
        dialog.setCanceledOnTouchOutside(false);
        Pinview pinview = dialog.findViewById(R.id.pinview);
        ImageView img_cancel = dialog.findViewById(R.id.img_cancel);
        TextView tv_resend = dialog.findViewById(R.id.tv_resend);
        // Makes the dialog window as wide as the screen and only as tall as its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        img_cancel.setOnClickListener(v -> dialog.dismiss());

        // Resend calls checkuser with the field's current text rather than the phone parameter.
        // When the server asks for an OTP again, this dialog is rebuilt and shown again.
        tv_resend.setOnClickListener(v -> {
            checkuser(et_mobile.getText().toString());
        });

        // onDataEntered fires once every pin box is filled. The dialog closes before the request
        // is sent, so after a wrong pin the user has to press verify again to get a new prompt.
        pinview.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean fromUser) {

                dialog.dismiss();
                verifyotp(phone, pinview.getValue());
            }
        });

    }

    /**
     * Each method sends a fixed Authkey header. Relative paths resolve against whatever base URL
     * the caller gave the builder: checkaccount and verifyotp are called against base_urlV1, the
     * others against base_url. The form-encoded methods send their fields in the request body,
     * while fillwithpincode is a GET that puts the pin in the path.
     */
    public interface Service {
        @Headers("Authkey:YOUR_AUTH_KEY")
        @FormUrlEncoded
        @POST("verifyotp")
        Call<ResponseBody> verifyotp(@Field("phone") String mobile,
                                     @Field("otp") String otp);

        @Headers("Authkey:YOUR_AUTH_KEY")
        @FormUrlEncoded
        @POST("checkaccount")
        Call<ResponseBody> checkaccount(@Field("phone") String mobile);

        /**
         * Retrofit encodes the pin into the path segment, so a pin of 560001 requests
         * fillwithpincode/560001 under base_url.
         */
        @Headers("Authkey:YOUR_AUTH_KEY")
        @GET("fillwithpincode/{pin}")
        Call<ResponseBody> fillwithpincode(@Path("pin") String pin);

        /**
         * These field names are what the server receives, and createauser passes its arguments in
         * this same order.
         */
        @Headers("Authkey:YOUR_AUTH_KEY")
        @FormUrlEncoded
        @POST("createauser")
        Call<ResponseBody> createauser(@Field("my_id") String my_id,
                                       @Field("name") String name,
                                       @Field("group") String group,
                                       @Field("password") String password,
                                       @Field("shortname") String shortname,
                                       @Field("address") String address,
                                       @Field("city") String city,
                                       @Field("state") String state,
                                       @Field("pincode") String pincode,
                                       @Field("country") String country,
                                       @Field("occupation") String occupation,
                                       @Field("mobile") String mobile,
                                       @Field("phone") String phone,
                                       @Field("email") String email,
                                       @Field("ref_remarks") String ref_remarks,
                                       @Field("website") String website,
                                       @Field("website_type") String website_type,
                                       @Field("gst_number") String gst_number,
                                       @Field("tax_number") String tax_number,
                                       @Field("cst_number") String cst_number,
                                       @Field("pan_number") String pan_number,
                                       @Field("uid_number") String uid_number);

        /**
         * Takes a single username form field, and mst_occupation always passes "".
         */
        @FormUrlEncoded
        @Headers("Authkey:YOUR_AUTH_KEY")
        @POST("getmaster/mst_occupation")
        Call<ResponseBody> mst_occupation(@Field("username") String username);
    }


}
