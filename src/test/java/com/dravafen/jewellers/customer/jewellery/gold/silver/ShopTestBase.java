package com.dravafen.jewellers.customer.jewellery.gold.silver;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.jewellers.customer.jewellery.gold.silver.list.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

/** Starts the stub shop server on a free port for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        restartServer();
        // static screen state that a fresh start of the app has empty
        List.categoryID = "";
        List.brandID = "";
    }

    /** A new stub server on a free port, with the app pointed at it. */
    protected void restartServer() throws Exception {
        server = new ShopServer(0);
        Utils.base_url = server.baseUrl();
        Utils.base_urlV1 = server.baseUrl() + "v1/";
    }

    @After
    public void stopServer() throws Exception {
        // a reply still on its way is delivered in this test, not on the next test's main looper
        waitForReplies();
        server.stop();
    }

    /** Waits until no request of the app runs and its replies have reached the main looper. */
    protected static void waitForReplies() throws Exception {
        // OkHttp names its thread after the URL while a call runs
        waitFor("the app's requests to end", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().startsWith("OkHttp http")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void login(String accountId) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("ACCOUNT_ID", accountId).commit();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Idles the main looper until the condition holds, as the app's callbacks arrive there. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    protected static void waitForToast(String text) throws Exception {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity that the given one started last. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger drag on the list once its last row is on screen, as a user scrolls to the end. */
    protected static void dragAtEnd(RecyclerView products) {
        products.scrollToPosition(products.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        products.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        products.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        products.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    /** A finger tap at the middle of the control's word, once it is laid out and shown. */
    protected static void tapWord(View control, String word) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup frame = (ViewGroup) control.getParent();
        TextView label = null;
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof TextView && word.equals(((TextView) frame.getChildAt(i)).getText().toString())) {
                label = (TextView) frame.getChildAt(i);
            }
        }
        if (label == null || !label.isShown() || label.getWidth() == 0) {
            fail(word + " is not shown");
        }
        int[] at = new int[2];
        label.getLocationInWindow(at);
        float x = at[0] + label.getWidth() / 2f;
        float y = at[1] + label.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = control.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every TextView in the laid-out rows of a list. */
    protected static ArrayList<String> rowTexts(RecyclerView recyclerView) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        recyclerView.layout(0, 0, 1080, 10000);
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            collect(recyclerView.getChildAt(i), texts);
        }
        // the screen's own layout puts the list back in its place at the next frame
        recyclerView.requestLayout();
        return texts;
    }

    static void collect(View view, ArrayList<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
