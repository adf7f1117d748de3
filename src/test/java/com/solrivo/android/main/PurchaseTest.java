package com.solrivo.android.main;

import android.view.View;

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

    // Taps the remove-ads card and lets the billing replies arrive
    static View tapCard(DictionaryActivity activity) {
        Screens.click(activity.findViewById(R.id.drawer_layout), CARD, 0);
        return Screens.withText(activity.findViewById(R.id.drawer_layout), CARD);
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
        View entry = Screens.withText(activity.findViewById(R.id.all_item), "ADS | Download Full Version");
        assertEquals("onAdsFreeClick", ((View) entry.getParent()).getTag());
    }
}
