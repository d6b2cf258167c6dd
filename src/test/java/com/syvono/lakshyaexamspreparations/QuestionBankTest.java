/*
 * Robolectric tests for the offline question bank and the subject screens that draw from it. A
 * screen is either set up normally, with the test reading back the Question_Number it chose, or
 * forced to question "0" through reflection and reloaded with starter(), so that known rows are
 * checked. The asset data follows a pattern that the assertions rely on: question N of table T
 * reads "T question N". For apta and ssc, the right option of question N is number N % 4 + 1.
 * Store links, the rate dialog, back, ad loading and the database build are covered as well.
 */
package com.syvono.lakshyaexamspreparations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvono.lakshyaexamspreparations.ComputerOnline.Homepage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {
    /**
     * Colours are compared as ARGB ints, which Screens.background reads from each option's
     * ColorDrawable.
     */
    private static final int GREEN = 0xff00ff00;
    private static final int RED = 0xffff0000;
    private static final int WHITE = 0xffffffff;

    private static TextView option(Activity screen, int number) {
        // The number is 1-based, so a value outside 1 to 4 throws ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
        return screen.findViewById(ids[number - 1]);
    }

    private static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails with a clear assertion when no dialog was shown, instead of a NullPointerException
        // on the next line.
        assertNotNull(dialog);
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void aptaShowsAQuestionGreensItsAnswerAndShowsTheSolution() {
        Apta apta = Robolectric.setupActivity(Apta.class);
        int number = Integer.parseInt(apta.Question_Number);
        WebView page = apta.findViewById(R.id.webView1);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("apta question " + number + "<"));
        // Worked example: for number 6, 6 % 4 is 2, so the letter is "C" and option 3 is expected
        // green.
        String letter = "ABCD".substring(number % 4, number % 4 + 1);
        assertEquals("apta " + number + " option A", option(apta, 1).getText().toString());

        // Apta marks no pick red: after option 2 is tapped, only the right option is green and
        // every other option is white, including option 2 when it is wrong.
        option(apta, 2).performClick();
        for (int i = 1; i <= 4; i++) {
            assertEquals(i == number % 4 + 1 ? GREEN : WHITE, Screens.background(option(apta, i)));
        }
        Screens.tap(apta, "Answer");
        assertEquals("Solution of apta question " + number + ": option " + letter, latestDialogMessage().trim());

        // Loading the next question must reset the previous answer's colour to white.
        Screens.tap(apta, "Next");
        assertEquals(WHITE, Screens.background(option(apta, number % 4 + 1)));
    }

    /** Shows question 0, whose answer is option 1, and picks option 3. */
    private static void assertWrongPickRedRightGreen(Activity screen, String table) {
        // Reflection is used because the screen is typed here only as Activity. The subject
        // screens share this field and method by name.
        ReflectionHelpers.setField(screen, "Question_Number", "0");
        ReflectionHelpers.callInstanceMethod(screen, "starter");
        WebView page = screen.findViewById(R.id.webViews1);
        // The trailing "<" pins the end of the number, so "question 1" cannot match "question 10".
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(table + " question 0<"));
        assertEquals(table + "-0 option 3", option(screen, 3).getText().toString());

        option(screen, 3).performClick();
        assertEquals(RED, Screens.background(option(screen, 3)));
        assertEquals(GREEN, Screens.background(option(screen, 1)));
    }

    @Test
    public void computerMarksAWrongPickRedAndTheRightOneGreen() {
        assertWrongPickRedRightGreen(Robolectric.setupActivity(Computer.class), "computer");
    }

    @Test
    public void politicsMarksAWrongPickRedAndTheRightOneGreen() {
        assertWrongPickRedRightGreen(Robolectric.setupActivity(Politics.class), "politics");
    }

    @Test
    public void testScreenMarksAWrongPickRedAndTheRightOneGreen() {
        assertWrongPickRedRightGreen(
                Robolectric.setupActivity(com.syvono.lakshyaexamspreparations.Test.class), "samanya_gyan_gk");
    }

    /**
     * Each subclass must read its own table through question(); if it fell back to Politics'
     * table, the table name in the question text would not match.
     */
    @Test
    public void eachNewSubjectReadsItsOwnTable() {
        assertWrongPickRedRightGreen(Robolectric.setupActivity(Hindi.class), "hindi");
        assertWrongPickRedRightGreen(Robolectric.setupActivity(Economy.class), "economy");
        assertWrongPickRedRightGreen(Robolectric.setupActivity(IndianC.class), "indian_c");
        assertWrongPickRedRightGreen(Robolectric.setupActivity(History_c.class), "history_c");
        assertWrongPickRedRightGreen(Robolectric.setupActivity(Geography_c.class), "geography_c");
    }

    @Test
    public void sscMarksAWrongPickRedGreensTheAnswerTextOrShowsTheAnswer() {
        SSC ssc = Robolectric.setupActivity(SSC.class);
        int number = Integer.parseInt(ssc.Question_Number);
        option(ssc, 1).performClick();
        // SSC greens the right option whichever option was picked, and the option texts themselves
        // stay unchanged.
        assertEquals(GREEN, Screens.background(option(ssc, number % 4 + 1)));
        assertEquals("ssc " + number + " option 1", option(ssc, 1).getText().toString());

        ssc.Question_Number = "0";
        ssc.starter();
        option(ssc, 3).performClick();
        assertEquals(RED, Screens.background(option(ssc, 3)));
        assertEquals(GREEN, Screens.background(option(ssc, 1)));

        // With Answer set to free text, a pick of option 4 must show that text in a dialog.
        ssc.Answer = "none of these";
        option(ssc, 4).performClick();
        assertEquals("none of these", latestDialogMessage());
    }

    @Test
    public void storeLinksOpenTheStoreOrToastWhenNoAppCan() {
        Class<?>[] screens = {CDS.class, Apta.class, Computer.class, Politics.class, SSC.class,
                com.syvono.lakshyaexamspreparations.Test.class};
        // With activity checking on, starting an intent that nothing resolves fails; each screen
        // must turn that failure into the toast rather than crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Class<?> type : screens) {
            ShadowToast.reset();
            Activity screen = Robolectric.setupActivity(type.asSubclass(Activity.class));
            Screens.tap(screen, "More Apps");
            assertEquals(type.getName(), "Could not open Android market, please install the market app.",
                    ShadowToast.getTextOfLatestToast());
        }

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.examapp"));
        // Registering a resolver for the store link lets the start succeed, so no toast may
        // appear.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, new ResolveInfo());
        ShadowToast.reset();
        Politics politics = Robolectric.setupActivity(Politics.class);
        Screens.tap(politics, "More Apps");
        assertEquals(view.getData(), shadowOf(politics).getNextStartedActivity().getData());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homepageBackAsksToRate() {
        // Offline, Homepage also shows its no-network dialog, but getLatestAlertDialog returns the
        // rate dialog opened after it.
        Screens.network(false);
        Homepage rateUs = Robolectric.setupActivity(Homepage.class);
        rateUs.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.quizapp",
                shadowOf(rateUs).getNextStartedActivity().getDataString());

        Homepage remindMe = Robolectric.setupActivity(Homepage.class);
        remindMe.onBackPressed();
        // The negative choice must close the list screen without opening anything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertTrue(remindMe.isFinishing());
    }

    @Test
    public void backLeavesAQuizScreenAndEveryNinthLoadAsksForTheFacebookInterstitial() {
        Apta apta = Robolectric.setupActivity(Apta.class);
        // Setup counts as load 1. Loads 2 to 8 leave the ad field null, and the Next tap that
        // makes load 9 must create it.
        for (int load = 2; load < 9; load++) {
            assertNull(ReflectionHelpers.getField(apta, "interstitialAd"));
            Screens.tap(apta, "Next");
        }
        assertNotNull(ReflectionHelpers.getField(apta, "interstitialAd"));

        apta.onBackPressed();
        assertTrue(apta.isFinishing());
    }

    @Test
    public void everyNumberAScreenCanDrawHasItsRowAndTheBankIsBuiltOnce() throws Exception {
        DBHelper bank = new DBHelper(RuntimeEnvironment.getApplication());
        bank.createDataBase();
        // A second call must not run the script again; the GROUP BY check below would find
        // duplicate numbers if it did.
        bank.createDataBase();
        // These are the highest numbers each screen can draw from its table; one past them, such
        // as 3880 in apta, has no row.
        Cursor[] last = {bank.getApta("3879"), bank.getSSC("1849"), bank.getComputerKnowledge("563"),
                bank.getPolitics("973"), bank.getSamanyaGyanGK("1653"), bank.getHindi("973"),
                bank.getEconomy("973"), bank.getIndianC("973"), bank.getHistory_c("973"),
                bank.getGeography_c("973")};
        for (Cursor row : last) {
            assertEquals(1, row.getCount());
        }
        assertEquals(0, bank.getApta("3880").getCount());
        // A null Q_id yields an empty cursor rather than an exception.
        assertEquals(0, bank.getquestion_answer_info(null).getCount());
        assertEquals(1, bank.getquestion_options_info("geography_c-973").getCount());
        assertEquals(1, bank.getquestion_answer_info("computer-0").getCount());
        assertFalse(bank.getReadableDatabase().rawQuery(
                "SELECT 1 FROM apta GROUP BY number HAVING COUNT(*) > 1", null).moveToFirst());
    }
}
