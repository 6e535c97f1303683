/*
 * Drives MainActivity through Robolectric. Each check builds a fresh activity with start(), then
 * reads what it started, which views show and which dialog appeared. started() pops the oldest
 * queued activity intent, so each click is followed by exactly one call to it. Within one test,
 * preferences persist between activities. That is why the third start in the rating test expects
 * no prompt once the second one rated. It is also why the ad test sees different ad configs before
 * and after it writes the home_lib item.
 */
package com.valrovex.absworkout.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.home.lib.service.ServiceLove;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The home screen: start, its two entries, the rate prompt on Back, and the ads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * setup() runs create, start, post-create, resume and visible, so the layout is attached and
     * isShown can return true.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Takes the next intent from the shadow's started queue. If nothing was started, getComponent
     * is called on null and the test fails there.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startShowsTwoEntriesThatOpenThePlanAndTheList() {
        MainActivity home = start();
        // On launch, ServiceLove is expected as the first started service.
        assertEquals(ServiceLove.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        assertTrue(home.findViewById(R.id.ll_30).isShown());
        assertTrue(home.findViewById(R.id.ll_list).isShown());

        // Each click is read back with started() before the next click, because the queue hands
        // intents out oldest first.
        home.findViewById(R.id.ll_30).performClick();
        assertEquals(ActivityDay.class.getName(), started(home));
        home.findViewById(R.id.ll_list).performClick();
        assertEquals(ActivityList.class.getName(), started(home));
    }

    @Test
    public void backAsksForARatingUntilTheUserRates() {
        MainActivity home = start();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The prompt holds Back: the activity is not finishing until a choice is made.
        assertFalse(home.isFinishing());
        // tv_later closes the prompt and finishes the activity without sending the user to the
        // store.
        dialog.findViewById(R.id.tv_later).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());

        home = start();
        home.onBackPressed();
        // tv_sure is expected to send an ACTION_VIEW intent for this package's store page and then
        // finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.valrovex.absworkout.free", market.getDataString());
        assertTrue(home.isFinishing());

        // Once rated, Back closes at once with no prompt.
        home = start();
        // The count of shown dialogs is compared instead of reading getLatestDialog. The latest
        // dialog would still be the one from the earlier start, so only an unchanged count proves
        // no new prompt appeared.
        int shown = ShadowDialog.getShownDialogs().size();
        home.onBackPressed();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertTrue(home.isFinishing());
    }

    @Test
    public void adsAppearOnlyWithAStoredItemAdm() {
        Context context = RuntimeEnvironment.getApplication();
        // This must run before the ActivityAbs built below with pos 0.
        Robolectric.buildActivity(ActivityDay.class).setup(); // seeds the plan for ActivityAbs
        Intent day = new Intent(context, ActivityAbs.class).putExtra("pos", 0);
        // With no stored item, ll keeps its two children and gets no banner. With an item, an
        // AdView is expected as its last child.
        assertEquals(2, ((LinearLayout) start().findViewById(R.id.ll)).getChildCount());
        // iAd is read by reflection; null means no full-screen ad object was created.
        assertNull(ReflectionHelpers.getField(Robolectric.buildActivity(ActivityList.class).setup().get(), "iAd"));

        // commit() writes synchronously, so every activity built after this line reads the item.
        // Gson maps the JSON keys bn and fu onto the ItemAdm fields.
        context.getSharedPreferences("home_lib", Context.MODE_PRIVATE).edit()
                .putString("item", "{\"bn\":\"cahu1\",\"fu\":\"cahu2\"}").commit();
        LinearLayout ll = start().findViewById(R.id.ll);
        assertTrue(ll.getChildAt(ll.getChildCount() - 1) instanceof AdView);
        ll = Robolectric.buildActivity(ActivityAbs.class, day).setup().get().findViewById(R.id.ll);
        assertTrue(ll.getChildAt(ll.getChildCount() - 1) instanceof AdView);
        assertNotNull(ReflectionHelpers.getField(Robolectric.buildActivity(ActivityDay.class).setup().get(), "iAd"));
        assertNotNull(ReflectionHelpers.getField(Robolectric.buildActivity(ActivityList.class).setup().get(), "iAd"));
    }
}
