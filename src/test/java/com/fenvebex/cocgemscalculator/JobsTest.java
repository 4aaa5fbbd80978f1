/*
 * Drives the app in Robolectric the way a user does. Each test starts the manifest's launcher
 * activity through Start, clicks a button, and then opens the intent that the click recorded, so
 * screens are reached by real navigation instead of being built directly. Helpers type into
 * fields, click, and read either the result TextView or the latest toast. Shared checks confirm
 * that each calculator opens GenerateGems, and that back on a screen starts MainActivity and
 * finishes that screen.
 */
package com.fenvebex.cocgemscalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Each job of the app, as a user runs it from the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    @Test
    public void launcherOpensEachCalculator() throws Exception {
        // Start.open resolves the launch intent's component by class name, so this also checks
        // that the manifest's launcher entry is MainActivity.
        Activity main = Start.open(Start.launcherIntent());
        assertEquals(MainActivity.class, main.getClass());
        // Each clickOpens call consumes the next recorded intent, so every click is paired with
        // the screen it starts.
        assertEquals(GoldCal.class, clickOpens(main, R.id.gold).getClass());
        assertEquals(Elixir2.class, clickOpens(main, R.id.elixir).getClass());
        assertEquals(DarkElixirCal.class, clickOpens(main, R.id.darkElixir).getClass());
        assertEquals(TimeCalc.class, clickOpens(main, R.id.time).getClass());
    }

    @Test
    public void goldPricesAnAmountAndHidesTheKeyboard() throws Exception {
        Activity gold = fromLauncher(R.id.gold);
        View genGems = gold.findViewById(R.id.button10);
        // Neither an empty entry nor a lone dot is accepted as an amount; each must raise the
        // Enter Value toast.
        assertAsksForValue(gold, "");
        assertAsksForValue(gold, ".");
        // The failed entries leave the generate button hidden; it appears only after a calculation
        // succeeds.
        assertEquals(View.GONE, genGems.getVisibility());

        EditText amount = gold.findViewById(R.id.editText);
        // Focus is set and the soft keyboard is shown first, so the later check proves that
        // calculating hid it.
        shadowOf(gold).setCurrentFocus(amount);
        InputMethodManager imm = (InputMethodManager) gold.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(amount, 0);
        // 5500 gold shows 15, which matches the 15.0 that the older elixir screen toasts for the
        // same amount.
        assertEquals("15", calculate(gold, "5500"));
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // A successful calculation also reveals the image and the generate button.
        assertEquals(View.VISIBLE, gold.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.VISIBLE, genGems.getVisibility());
        assertOpensFormAndGoesBack(gold, R.id.button10);
    }

    @Test
    public void elixirPricesWholeStoragesPlusTheRest() throws Exception {
        Activity elixir = fromLauncher(R.id.elixir);
        assertAsksForValue(elixir, ".");
        // Ten million elixir must show 3333, written as a whole count with no decimal part, unlike
        // the older screen's toast.
        assertEquals("3333", calculate(elixir, "10000000"));
        assertOpensFormAndGoesBack(elixir, R.id.button9);
    }

    @Test
    public void darkElixirUsesItsOwnTables() throws Exception {
        Activity dark = fromLauncher(R.id.darkElixir);
        assertAsksForValue(dark, ".");
        // Two amounts far apart, 550 and 450000, give 75 and 13001.
        assertEquals("75", calculate(dark, "550"));
        assertEquals("13001", calculate(dark, "450000"));
        assertOpensFormAndGoesBack(dark, R.id.button11);
    }

    @Test
    public void olderElixirScreenShowsGemsInAToast() {
        // No launcher button opens Elixir, so it is built directly; it reports through toasts
        // instead of the result TextView.
        Activity elixir = Robolectric.setupActivity(Elixir.class);
        EditText amount = elixir.findViewById(R.id.editText);
        amount.setText("5500");
        elixir.findViewById(R.id.button).performClick();
        assertEquals("Calculated Gems = 15.0", ShadowToast.getTextOfLatestToast());
        // The dot entry that the newer screens reject is rejected here too.
        amount.setText(".");
        elixir.findViewById(R.id.button).performClick();
        assertEquals("Enter Value", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timePricesDaysHoursAndMinutes() throws Exception {
        Activity time = fromLauncher(R.id.time);
        // Two days with empty hours and minutes prices at 383, so empty fields add nothing.
        assertEquals("383", priceTime(time, "2", "", ""));
        assertOpensFormAndGoesBack(time, R.id.button12);
    }

    @Test
    public void timeBrackets() throws Exception {
        Activity time = fromLauncher(R.id.time);
        // Each case fills one field: zero days gives 0, one minute gives 1, thirty minutes gives
        // 10, and five hours gives 61.
        assertEquals("0", priceTime(time, "0", "", ""));
        assertEquals("1", priceTime(time, "", "", "1"));
        assertEquals("10", priceTime(time, "", "", "30"));
        assertEquals("61", priceTime(time, "", "5", ""));
    }

    @Test
    public void timeCountsBadMinutesAndHoursAsZero() throws Exception {
        Activity time = fromLauncher(R.id.time);
        // Sixty minutes is out of range. It adds nothing, so the price equals two days alone, and
        // a toast asks for 0-59.
        assertEquals("383", priceTime(time, "2", "", "60"));
        assertEquals("Enter Minutes Correctly(0-59)", ShadowToast.getTextOfLatestToast());
        // In the same way, 24 hours adds nothing, leaving only the 30 minutes priced at 10.
        assertEquals("10", priceTime(time, "", "24", "30"));
        assertEquals("Enter Hours Correctly(0-23)", ShadowToast.getTextOfLatestToast());
        // With every field empty, only the toast is checked; the result text is not asserted.
        priceTime(time, "", "", "");
        assertEquals("Enter at least 1 Value", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void generateGemsFormWaitsThenConfirms() throws Exception {
        // A username alone is refused; gems must be entered too.
        Activity form = clickOpens(fromLauncher(R.id.gold), R.id.button10);
        ((EditText) form.findViewById(R.id.editText)).setText("player");
        form.findViewById(R.id.button8).performClick();
        assertEquals("Please Enter Username and Gems Correctly..", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.editText2)).setText("500");
        form.findViewById(R.id.button8).performClick();
        // A valid username and gem count show a progress dialog, which stays open until a delayed
        // task on the main looper closes it.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals("Please Wait ...", shadowOf(wait).getMessage());
        // Advancing the main looper 5000 ms runs the delayed step that dismisses the dialog and
        // toasts success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertFalse(wait.isShowing());
        assertEquals("Gems Added Successfully..", ShadowToast.getTextOfLatestToast());

        // The rate button starts an ACTION_VIEW intent for the app's store page.
        form.findViewById(R.id.button7).performClick();
        Intent rate = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.cocgemscalculator", rate.getDataString());
        // Back from the form also starts MainActivity rather than returning to the calculator.
        assertBackOpensLauncher(form);
    }

    /** Opens the screen that a launcher button starts. */
    private static Activity fromLauncher(int buttonId) throws Exception {
        // Each call starts a fresh launcher activity, so tests share no screen state.
        return clickOpens(Start.open(Start.launcherIntent()), buttonId);
    }

    /** Clicks a button and opens the screen that it starts. */
    private static Activity clickOpens(Activity from, int buttonId) throws Exception {
        from.findViewById(buttonId).performClick();
        // getNextStartedActivity returns and removes the oldest recorded intent; if the click
        // started nothing, it is null and open fails.
        return Start.open(shadowOf(from).getNextStartedActivity());
    }

    /** Types an amount, taps the calculate button and reads the shown count. */
    private static String calculate(Activity calculator, String amount) {
        ((EditText) calculator.findViewById(R.id.editText)).setText(amount);
        calculator.findViewById(R.id.button).performClick();
        // The calculators write their gem count to textView.
        return ((TextView) calculator.findViewById(R.id.textView)).getText().toString();
    }

    /** Types an entry that is no amount and checks that the screen asks for a value. */
    private static void assertAsksForValue(Activity calculator, String entry) {
        calculate(calculator, entry);
        // The latest toast in the app is the one that this click raised.
        assertEquals("Enter Value", ShadowToast.getTextOfLatestToast());
    }

    /**
     * All three time fields are set before the click, so passing an empty string clears any value
     * left in a field by an earlier call on the same screen.
     */
    private static String priceTime(Activity time, String days, String hours, String minutes) {
        ((EditText) time.findViewById(R.id.day)).setText(days);
        ((EditText) time.findViewById(R.id.hrs)).setText(hours);
        ((EditText) time.findViewById(R.id.min)).setText(minutes);
        time.findViewById(R.id.button).performClick();
        return ((TextView) time.findViewById(R.id.textView)).getText().toString();
    }

    private static void assertOpensFormAndGoesBack(Activity calculator, int generateButtonId) throws Exception {
        // The GenerateGems screen opened here is left running; only the calculator's back
        // behaviour is tested afterwards.
        assertEquals(GenerateGems.class, clickOpens(calculator, generateButtonId).getClass());
        assertBackOpensLauncher(calculator);
    }

    private static void assertBackOpensLauncher(Activity screen) {
        // Back must start MainActivity explicitly and finish this screen, not just pop the back
        // stack.
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
