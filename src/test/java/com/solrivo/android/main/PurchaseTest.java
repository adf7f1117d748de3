package com.solrivo.android.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.bddroid.android.prepurdu.R;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;

// The ads-free purchase from the home page's remove-ads card, through BillingManager and the billing stand-in
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class PurchaseTest {
    static final String CARD = "ADS | Download full version";

    @After
    public void forgetPurchase() {
        BillingClient.clearOwnedForTest();
    }

    // The shown TextView with this text
    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown())
            return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    // Taps the remove-ads card and lets the billing replies arrive
    static View tapCard(DictionaryActivity activity) {
        ((View) find(activity.findViewById(R.id.drawer_layout), CARD).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        return find(activity.findViewById(R.id.drawer_layout), CARD);
    }

    @Test
    public void unpaidPurchaseChangesNothingAndBackFinishesAtOnce() throws Exception {
        DictionaryActivity activity = StartAppTest.launch();
        assertNotNull(tapCard(activity));
        // The purchase flow ran and came back unpaid
        assertTrue(ShadowLog.getLogsForTag("com.solrivo.android.main.activity.ActivityWordMatching").stream()
                .anyMatch(log -> log.msg.contains("User canceled")));
        assertFalse(Prefs.getBoolean(activity, "a40", false));
        // No ad is loaded, so back on the launcher finishes without one
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownedProductMakesTheAppAdsFree() throws Exception {
        DictionaryActivity activity = StartAppTest.launch();
        BillingClient.setOwnedForTest(activity.getPackageName() + ".ra");
        assertNull(tapCard(activity));
        assertTrue(Prefs.getBoolean(activity, "a40", false));
        activity.onHamClick(null);
        DrawerTest.settle(activity);
        View entry = find(activity.findViewById(R.id.all_item), "ADS | Download Full Version");
        assertEquals("onAdsFreeClick", ((View) entry.getParent()).getTag());
    }
}
