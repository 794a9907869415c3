package com.GarbeDor.sowingcalendar;

import static com.GarbeDor.sowingcalendar.TestWork.idle;
import static com.GarbeDor.sowingcalendar.TestWork.next;
import static com.GarbeDor.sowingcalendar.TestWork.open;
import static com.GarbeDor.sowingcalendar.TestWork.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.GarbeDor.sowingcalendar.Common.DateUtils;
import com.GarbeDor.sowingcalendar.Common.SowingPreferences;
import com.GarbeDor.sowingcalendar.peoplenearme.PeopleNearActivity;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import java.util.Calendar;

import app.db.SowingCu3DbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** Store and purchases, ads between screens and the review prompt. */
@RunWith(RobolectricTestRunner.class)
public class StoreAdsJobsTest {
    @Before
    public void forgetEarlierTests() throws Exception {
        TestWork.forgetSingletons();
    }

    static final String ADS = "com.garbedor.sowingcalendar.removeads.forever_0";
    static final String SLOTS = "com.garbedor.sowingcalendar.buyslots.unlimited_1";
    final Application app = RuntimeEnvironment.getApplication();
    final AdDisplayManager flags = new AdDisplayManager(app);

    @After
    public void reset() {
        BillingProcessor.clearPurchasesForTest();
    }

    static int daysAgo(int n) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -n);
        return DateUtils.toDateKey(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    /** Product text and purchase button of a purchase screen, after tapping the button. */
    String buy(Class<? extends Activity> type, Intent intent, int button) {
        Activity screen = open(type, intent).get();
        View purchase = screen.findViewById(R.id.purchaseButton);
        if (button == View.VISIBLE) purchase.performClick();
        idle();
        assertEquals(button, purchase.getVisibility());
        return ((TextView) screen.findViewById(R.id.productIDtext)).getText().toString();
    }

    @Test
    public void storeStartsPurchasesThatStayUnpaid() throws Exception {
        StartTest.laterStart().get().onRowClick(null, 12);
        StoreActivity store = open(StoreActivity.class, started()).get();
        store.findViewById(R.id.cardRemoveAds).performClick();
        assertEquals(app.getString(R.string.remove_ads_text), buy(InAppActivity.class, started(), View.VISIBLE));
        store.findViewById(R.id.cardSlots).performClick();
        assertEquals(app.getString(R.string.add_slots_text), buy(InAppSlotsActivity.class, started(), View.VISIBLE));
        assertFalse(flags.isRated() || flags.isAdsRemoved());
    }

    @Test
    public void flagsFollowWhatBillingOwns() throws Exception {
        BillingProcessor.setPurchasedForTest(SLOTS, true);
        StartTest.startApp();
        assertTrue(flags.isAdsRemoved() && !flags.isRated());
        BillingProcessor.setPurchasedForTest(ADS, true);
        Intent inApp = new Intent(app, InAppActivity.class);
        assertEquals(app.getString(R.string.removed_ads_text), buy(InAppActivity.class, inApp, View.GONE));
        assertTrue(flags.isRated());
        // Not owned any more: the slots screen stores false over the old true flag.
        BillingProcessor.clearPurchasesForTest();
        assertEquals(app.getString(R.string.add_slots_text), buy(InAppSlotsActivity.class, new Intent(app, InAppSlotsActivity.class), View.VISIBLE));
        assertFalse(flags.isAdsRemoved());
    }

    /** Taps the catalogue's add button; returns the slot dialog (null if none opened). */
    AlertDialog addPlant(IndexActivity index) {
        ShadowDialog.reset();
        index.FABMenuClickListener(new View(index));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void slotLimit() throws Exception {
        ActivityController<IndexActivity> catalogue = open(IndexActivity.class, new Intent(app, IndexActivity.class));
        IndexActivity index = catalogue.get();
        // Two own plants in the sample data: one free slot left, which may be used.
        AlertDialog dialog = addPlant(index);
        assertTrue(((TextView) shadowOf(dialog).getView()).getText().toString().endsWith(" 1"));
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("ADD", started().getStringExtra("FUNCTION"));
        // A third own plant: no free slot, the dialog only offers to unlock.
        SQLiteDatabase db = new SowingCu3DbHelper(app).getWritableDatabase();
        db.execSQL("CREATE TEMP TABLE t AS SELECT * FROM VEGETABLES_USER WHERE ID_V = 300");
        db.execSQL("UPDATE t SET ID_V = 302");
        db.execSQL("INSERT INTO VEGETABLES_USER SELECT * FROM t");
        dialog = addPlant(index);
        assertTrue(((TextView) shadowOf(dialog).getView()).getText().toString().endsWith(" 0"));
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent unlock = started();
        // Unlimited slots bought: the slots screen stores it, the catalogue adds at once.
        BillingProcessor.setPurchasedForTest(SLOTS, true);
        buy(InAppSlotsActivity.class, unlock, View.GONE);
        catalogue.pause().resume();
        assertNull(addPlant(index));
        assertEquals(AddPlant1.class.getName(), started().getComponent().getClassName());
    }

    /** Taps garden row 0 until an interstitial shows (the detail does not open at once). */
    int tapsToAd(IndexPlantGardenActivity garden) {
        for (int taps = 1; taps <= 9; taps++) {
            garden.onRowClick(null, 0);
            if (next() == null) return taps;
        }
        return 0;
    }

    @Test
    public void adsBetweenScreensAndReview() throws Exception {
        SowingPreferences prefs = new SowingPreferences(app);
        // The rewarded ad before people near (the section switched on, as the server may).
        TestWork.serverConfig("ENTER_NEAR_ME_SECTION=1");
        DashboardActivity dashboard = StartTest.laterStart().get();
        dashboard.onRowClick(null, 3);
        idle();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The button has run (dialog closed) and the ad is on: the screen opens when it closes.
        assertTrue(!offer.isShowing() && next() == null);
        assertEquals(PeopleNearActivity.class.getName(), started().getComponent().getClassName());
        // Garden list: house ad shown, no review prompt (no Play Store under Robolectric).
        prefs.setReviewDate(daysAgo(9));
        dashboard.onRowClick(null, 1);
        ActivityController<IndexPlantGardenActivity> list = open(IndexPlantGardenActivity.class, started());
        IndexPlantGardenActivity garden = list.get();
        assertEquals(daysAgo(9), prefs.getReviewDate());
        assertEquals(View.VISIBLE, garden.findViewById(R.id.adsContainer).getVisibility());
        // Row taps count; the interstitial shows after 5 to 8 of them, then the detail opens.
        int taps = tapsToAd(garden);
        assertTrue(taps >= 5 && taps <= 8);
        assertEquals(0, prefs.getAdsCounter());
        assertNotNull(open(PlantGardenDetail.class, started()).get().findViewById(R.id.adView));
        // Back on the list a new ad loads, and the count starts again.
        list.pause().resume();
        idle();
        taps = tapsToAd(garden);
        assertTrue(taps >= 5 && taps <= 8);
        assertEquals(PlantGardenDetail.class.getName(), started().getComponent().getClassName());

        // Remove-ads bought: no house ad, no count, the detail opens at once without its banner.
        BillingProcessor.setPurchasedForTest(ADS, true);
        StartTest.startApp();
        garden = open(IndexPlantGardenActivity.class, new Intent(app, IndexPlantGardenActivity.class)).get();
        assertEquals(View.GONE, garden.findViewById(R.id.adsContainer).getVisibility());
        garden.onRowClick(null, 0);
        Activity detail = open(PlantGardenDetail.class, next()).get();
        assertEquals(0, prefs.getAdsCounter());
        assertNull(detail.findViewById(R.id.adView));
    }

    /** The Play review library's own fake in place of the Play Store service. */
    @Implements(ReviewManagerFactory.class)
    public static class PlayFake {
        @Implementation
        public static ReviewManager create(Context context) {
            return new FakeReviewManager(context);
        }
    }

    @Test
    @Config(shadows = PlayFake.class)
    public void reviewDelay() throws Exception {
        SowingPreferences prefs = new SowingPreferences(app);
        int[][] cases = {{5, 0, 1}, {4, 0, 0}, {2, 1, 1}, {1, 1, 0}};
        for (int[] c : cases) {
            prefs.setReviewDate(daysAgo(c[0]));
            flags.setRated(c[1] == 1);
            open(IndexPlantGardenActivity.class, new Intent(app, IndexPlantGardenActivity.class)).pause().resume();
            idle();
            assertEquals(c[2] == 1 ? daysAgo(0) : daysAgo(c[0]), prefs.getReviewDate());
        }
    }
}
