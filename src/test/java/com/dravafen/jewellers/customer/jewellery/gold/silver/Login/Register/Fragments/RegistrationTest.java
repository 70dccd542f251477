/*
 * Drives the registration screen end to end against the stub shop server from ShopTestBase.
 * register walks from a product's login prompt through Login into Add_user and keeps that screen's
 * first fragment as account; every other helper then acts on that fragment's views, so register
 * must run first. verifyPhone reads the OTP the server recorded for MOBILE, so it works only while
 * the mobile field holds MOBILE. The tests cover the mobile carry-over, the occupation spinner,
 * the pincode lookup, the OTP dialog, the order of Next's checks, and storing the new account's ID
 * in default shared preferences.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.Login.Register.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dravafen.jewellers.customer.jewellery.gold.silver.Detail.Details;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Detail.DetailsTest;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Login.Login;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Login.Register.Add_user;
import com.dravafen.jewellers.customer.jewellery.gold.silver.Main.MainActivity;
import com.dravafen.jewellers.customer.jewellery.gold.silver.R;
import com.dravafen.jewellers.customer.jewellery.gold.silver.ShopTestBase;
import com.goodiebag.pinview.Pinview;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

public class RegistrationTest extends ShopTestBase {

    /**
     * Registration number for most tests; verifyPhone asks the server for the OTP of this number
     * only.
     */
    static final String MOBILE = "9123456789";

    /**
     * Both fields are set by register and stay null until it runs.
     */
    Add_user addUser;
    Account_details account;

    /** Details' login prompt -> Login with the mobile number -> Add_user holding Account_details. */
    void register(String mobile) throws Exception {
        // Product "2" is opened with no stored ACCOUNT_ID, so its sale button shows the login
        // prompt instead of adding a favourite.
        Details details = DetailsTest.open("2");
        details.findViewById(R.id.btn_sale).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's start of Login be recorded before started reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // Login is built from the intent Details sent, so it receives whatever Details passed
        // along.
        Login login = start(Login.class, started(details));
        ((TextView) login.findViewById(R.id.et_mobile)).setText(mobile);
        login.findViewById(R.id.btn_login).performClick();
        // The intent Login started carries the typed number into Add_user.
        addUser = start(Add_user.class, started(login));
        // Index 0 assumes Account_details is the only or first fragment that Add_user attaches.
        account = (Account_details) addUser.getSupportFragmentManager().getFragments().get(0);
        // The spinner's adapter appears only after the occupations reply, and later tests read and
        // select its items.
        waitFor("occupations", () -> account.occu.getAdapter() != null);
    }

    void waitForOtpDialog() throws Exception {
        // Both checks are needed because enterOtp casts the pinview it finds, which fails while
        // the dialog's content is not yet there.
        waitFor("OTP dialog", () -> account.dialog.isShowing() && account.dialog.findViewById(R.id.pinview) != null);
    }

    void enterOtp(String otp) {
        ((Pinview) account.dialog.findViewById(R.id.pinview)).setText(otp);
    }

    void verifyPhone() throws Exception {
        account.tv_verify.performClick();
        waitForOtpDialog();
        // The OTP comes from the stub server's record, which is why the field must hold MOBILE
        // here.
        enterOtp(server.lastOtp(MOBILE));
        // The verified label becoming visible is the sign that the OTP was accepted.
        waitFor("verified", () -> account.tvverified.getVisibility() == View.VISIBLE);
    }

    /** The text of the snackbar on show, or "" when none is. */
    String snackbar() {
        // Half a second of main-looper time lets a snackbar queued by Next appear before the
        // search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ArrayList<View> found = new ArrayList<>();
        // Only views whose text contains "Please" are found; every message this test reads from a
        // snackbar contains it.
        addUser.getWindow().getDecorView().findViewsWithText(found, "Please", View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // The id filter skips other labels containing "Please" and keeps only the snackbar's
            // message.
            if (view.getId() == com.google.android.material.R.id.snackbar_text) {
                return ((TextView) view).getText().toString();
            }
        }
        return "";
    }

    /** Taps Next once the last snackbar, if any, has timed out. */
    void next() {
        // Four seconds outlasts a shown snackbar, so snackbar() cannot return the message from the
        // previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        account.next.performClick();
    }

    @Test
    public void loginOpensRegistrationWithTheMobileNumber() throws Exception {
        register(MOBILE);
        assertEquals(MOBILE, account.et_mobile.getText().toString());
        assertEquals(View.GONE, account.tvverified.getVisibility());
    }

    @Test
    public void occupationsFollowThePlaceholderAndSelectTheirID() throws Exception {
        register(MOBILE);
        // Four entries: the placeholder at 0, then three occupations from the server.
        assertEquals(4, account.occu.getAdapter().getCount());
        assertEquals("--Select Occupation--", account.occu.getAdapter().getItem(0));
        assertEquals("Business", account.occu.getAdapter().getItem(2));
        account.occu.setSelection(2);
        // Idling runs the spinner's selection listener, which records the chosen ID.
        shadowOf(Looper.getMainLooper()).idle();
        // In the stub data, position 2 maps to ID "2".
        assertEquals("2", account.selectedOccution);
    }

    @Test
    public void pincodeFillsCityStateAndCountryOrShowsTheError() throws Exception {
        register(MOBILE);
        // An incomplete five-digit code is typed first, then the full one; the wait on "Mumbai"
        // passes only after the six-digit code's reply is shown.
        account.et_pincode.setText("40000");
        account.et_pincode.setText("400001");
        waitFor("city", () -> account.city.getText().toString().equals("Mumbai"));
        assertEquals("Maharashtra", account.state.getText().toString());
        assertEquals("India", account.country.getText().toString());
        // A code the server does not know gives a toast instead of filled fields.
        account.et_pincode.setText("123456");
        waitForToast("Invalid pincode.");
    }

    @Test
    public void invalidOrRegisteredMobileIsRefused() throws Exception {
        // "12345" is too short and is refused on the device.
        register("12345");
        account.tv_verify.performClick();
        assertEquals("Please enter valid Mobile No. !", account.et_mobile.getError().toString());
        Vibrator vibrator = (Vibrator) addUser.getSystemService(Context.VIBRATOR_SERVICE);
        // The refusal also vibrates for 500 ms.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        // No OTP recorded for "12345" shows that no request was sent.
        assertEquals(null, server.lastOtp("12345"));

        // The stub treats this number as already registered, so the server refuses it and no OTP
        // dialog opens.
        account.et_mobile.setText("9999999999");
        account.tv_verify.performClick();
        waitForToast("An account with this mobile number already exists.");
        assertTrue(!account.dialog.isShowing());
    }

    @Test
    public void otpDialogVerifiesThePhoneAfterResendCancelAndWrongOtp() throws Exception {
        register(MOBILE);
        account.tv_verify.performClick();
        waitForOtpDialog();
        waitForToast("OTP sent to " + MOBILE + ".");
        // A real tap on the "Cancel" label beside the cancel image, rather than performClick,
        // checks that the label itself is laid out and receives the touch.
        tapWord(account.dialog.findViewById(R.id.img_cancel), "Cancel");
        assertTrue(!account.dialog.isShowing());

        account.tv_verify.performClick();
        waitForOtpDialog();
        // The count is taken before resending because the new toast has the same text as the first
        // one; only a higher count proves a second one.
        int toasts = ShadowToast.shownToastCount();
        account.dialog.findViewById(R.id.tv_resend).performClick();
        waitFor("the OTP sent again", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("OTP sent to " + MOBILE + ".", ShadowToast.getTextOfLatestToast());
        waitForOtpDialog();
        // Picks whichever of "0000" and "1111" differs from the real OTP, so the code entered is
        // always wrong.
        enterOtp(server.lastOtp(MOBILE).equals("0000") ? "1111" : "0000");
        waitForToast("Invalid OTP.");
        // After a wrong OTP the verify control stays visible so the user can try again.
        assertEquals(View.VISIBLE, account.tv_verify.getVisibility());

        verifyPhone();
        // A correct OTP hides the verify control.
        assertEquals(View.GONE, account.tv_verify.getVisibility());
        waitForToast("OTP Verified");
    }

    @Test
    public void nextAsksForVerificationThenEachRequiredFieldInOrder() throws Exception {
        register(MOBILE);
        next();
        waitForToast("Please verify Phone No.");
        verifyPhone();
        // a number changed after its OTP needs verifying again
        account.et_mobile.setText("9123456780");
        // Changing the number after verifying makes Next ask for verification again and shows the
        // verify control.
        next();
        waitForToast("Please verify Phone No.");
        assertEquals(View.VISIBLE, account.tv_verify.getVisibility());
        // The number is set back to MOBILE because verifyPhone reads that number's OTP.
        account.et_mobile.setText(MOBILE);
        verifyPhone();
        next();
        // Each next() is followed by the message for the first field still invalid, in this order:
        // name, short name, password, address, pin, occupation.
        assertEquals("Please enter valid Name", snackbar());
        account.et_account_name.setText("Asha Rao");
        next();
        assertEquals("Please enter valid short name", snackbar());
        account.et_short_name.setText("Asha");
        account.et_password.setText("secret");
        // Passwords that do not match are reported as an invalid password.
        account.et_repassword.setText("other");
        next();
        assertEquals("Please enter valid password", snackbar());
        account.et_repassword.setText("secret");
        next();
        assertEquals("Please Enter Address", snackbar());
        account.et_address.setText("1 MG Road");
        next();
        assertEquals("Please enter valid Pin", snackbar());
        account.et_pincode.setText("400001");
        // Waiting for the city makes sure the pincode lookup has finished before Next checks the
        // pin.
        waitFor("city", () -> account.city.getText().length() > 0);
        next();
        assertEquals("Please Select Occupation", snackbar());

        // With no active network info the app sees no connection, so Next shows the network dialog
        // instead of sending the form.
        shadowOf((ConnectivityManager) addUser.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Position 1 is a real occupation, so every field check passes and the network check is
        // reached.
        account.occu.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        next();
        assertEquals("Network Error!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialogue_title)).getText().toString());
    }

    /**
     * Fills every field with valid values and returns once the server's reply has stored
     * ACCOUNT_ID.
     */
    void createAccount() throws Exception {
        register(MOBILE);
        verifyPhone();
        account.et_account_name.setText("Asha Rao");
        account.et_short_name.setText("Asha");
        account.et_password.setText("secret");
        account.et_repassword.setText("secret");
        account.et_address.setText("1 MG Road");
        // A second known pincode; the wait only needs the city to be non-empty.
        account.et_pincode.setText("560001");
        waitFor("city", () -> account.city.getText().length() > 0);
        account.occu.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        next();
        waitFor("account", () -> PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).contains("ACCOUNT_ID"));
    }

    @Test
    public void createsTheAccountAndStoresItsID() throws Exception {
        createAccount();
        // The stub server gives the new account the ID "4".
        assertEquals("4", PreferenceManager.getDefaultSharedPreferences(addUser).getString("ACCOUNT_ID", ""));
    }

    @Test
    public void afterRegisteringTheFavouriteButtonAddsForTheNewAccount() throws Exception {
        createAccount();
        // With ACCOUNT_ID now stored, the sale button starts MainActivity and adds the favourite
        // instead of prompting to log in.
        Details details = DetailsTest.open("4");
        details.findViewById(R.id.btn_sale).performClick();
        assertEquals(MainActivity.class.getName(), started(details).getComponent().getClassName());
        waitForToast("Added to favourites.");
    }
}
