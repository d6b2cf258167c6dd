/*
 * Robolectric tests that drive the online quizzes end to end: the test lists, MainActivity, the
 * two GK quiz screens and their result screens. QuizServer starts once for the class, and each
 * test then runs AsyncTask work inline with Wi-Fi on, so every load finishes when the main looper
 * idles. Homepage.testName is static state shared between screens: the list writes it on a pick
 * and the quiz screens read it. Tests that open a quiz directly therefore set it first.
 */
package com.syvono.lakshyaexamspreparations.ComputerOnline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.syvono.lakshyaexamspreparations.R;
import com.syvono.lakshyaexamspreparations.Screens;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import quizserver.QuizServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineQuizTest {

    @BeforeClass
    public static void startQuizServer() throws IOException {
        QuizServer.start();
    }

    @Before
    public void setUp() {
        // Runs background work on the calling thread; without it, loads would not have finished
        // when the assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Each test starts online, and the offline test switches Wi-Fi off before it builds its
        // screen.
        Screens.network(true);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void pick(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static void confirm() {
        // Idling after the click runs the work that the click posted, such as starting the next
        // screen, before anything is asserted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    /** Opens the list, checks its first (last served) test, picks it and checks what it opened. */
    private static void pickTest(ListActivity list, String testName, Class<?> quiz) {
        Screens.idle();
        assertEquals(testName, ((Map<?, ?>) list.getListAdapter().getItem(0)).get("testname"));
        // populateItems makes the ListView create its row views, so performItemClick has a child
        // to click.
        shadowOf(list.getListView()).populateItems();
        shadowOf(list.getListView()).performItemClick(0);
        // The click must store the name in the static field, because the opened quiz reads it from
        // there rather than from the intent.
        assertEquals(testName, Homepage.testName);
        assertEquals(quiz.getName(), Screens.opened(list));
    }

    @Test
    public void homepageListsTestsLastFirstAndOpensThePick() {
        Homepage home = Robolectric.setupActivity(Homepage.class);
        pickTest(home, "Computer Networks", MainActivity.class);
        ListAdapter shown = home.getListAdapter();
        assertEquals(2, shown.getCount());

        Screens.tap(home, "Refresh");
        // Refresh must build a new adapter rather than keep the old one, and the new adapter still
        // holds the same two tests.
        assertNotSame(shown, home.getListAdapter());
        assertEquals(2, home.getListAdapter().getCount());
    }

    @Test
    public void homepageWithoutNetworkAsksForItAndCloses() {
        // Switched off before setup so that the network check in onCreate sees no connection.
        Screens.network(false);
        Homepage home = Robolectric.setupActivity(Homepage.class);
        assertEquals("Please Enable Your Internet Connection and Restart App",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        assertTrue(home.isFinishing());
    }

    private static void idleThirtyMinutes() {
        // Half an hour of looper time lets the quiz timer run out, as the timeout test shows when
        // it reads Completed. The other tests use it to prove that no timer is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
    }

    /** Answers the first question right and the second wrong, goes back to the second, picks its answer and submits. */
    private static MainActivity runComputerQuiz() {
        Homepage.testName = "Computer Basics";
        MainActivity quiz = Robolectric.setupActivity(MainActivity.class);
        // The question area stays hidden until Start has loaded the quiz.
        assertEquals(View.GONE, quiz.findViewById(R.id.space).getVisibility());
        Screens.tap(quiz, "Start");
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.space).getVisibility());
        assertEquals("What does CPU stand for?", text(quiz, R.id.textView1));
        assertFalse(quiz.findViewById(R.id.button11).isEnabled());

        pick(quiz, R.id.radio0);
        Screens.tap(quiz, "Next");
        assertEquals("Which of these is an input device?", text(quiz, R.id.textView1));
        pick(quiz, R.id.radio0);
        Screens.tap(quiz, "Next");
        // A Next tap with no pick must neither advance nor record anything; it only shows the
        // toast.
        Screens.tap(quiz, "Next");
        assertEquals("Please select any option", ShadowToast.getTextOfLatestToast());
        assertEquals("How many bits make one byte?", text(quiz, R.id.textView1));
        Screens.tap(quiz, "Previous");
        assertEquals("Which of these is an input device?", text(quiz, R.id.textView1));

        // Worked example: question 1 is answered radio0 (right) and question 2 radio0 (wrong),
        // then question 2 is revisited with radio2. Question 3 is left blank. The result test
        // expects 2 right, 0 wrong and 2 answered, so the later pick replaces the earlier one.
        pick(quiz, R.id.radio2);
        Screens.tap(quiz, "Submit");
        confirm();
        assertEquals(Result.class.getName(), Screens.opened(quiz));
        return quiz;
    }

    @Test
    public void computerQuizRecordsPicksAndSubmitsToResult() {
        MainActivity quiz = runComputerQuiz();
        idleThirtyMinutes();
        // Submitting must stop the timer: half an hour later no second screen has been opened.
        assertNull(Screens.opened(quiz));
    }

    @Test
    public void computerQuizTimesOutToResultOnceAndNotAfterItIsLeft() {
        Homepage.testName = "Computer Basics";
        MainActivity quiz = Robolectric.setupActivity(MainActivity.class);
        Screens.tap(quiz, "Start");
        // Tapping Start twice must not start two timers. Screens.opened consumes the queued
        // intent, so the null that follows proves Result was opened exactly once.
        Screens.tap(quiz, "Start");
        idleThirtyMinutes();
        assertEquals("Completed.", text(quiz, R.id.textViewTime));
        assertEquals(Result.class.getName(), Screens.opened(quiz));
        assertNull(Screens.opened(quiz));

        // A second quiz is started and then destroyed before its time runs out; leaving the screen
        // must cancel its timer.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.tap(left.get(), "Start");
        left.pause().stop().destroy();
        idleThirtyMinutes();
        assertNull(Screens.opened(left.get()));
    }

    @Test
    public void aQuizThatCannotBeLoadedSaysSoAndStartsNoTimer() throws IOException {
        Homepage.testName = "Computer Basics";
        // With the server down, each quiz screen's load fails, and each screen must toast and
        // start no timer. The finally block restarts the server so that later tests still have it.
        QuizServer.stop();
        try {
            for (Class<? extends Activity> type : List.of(MainActivity.class, GKSee.class, GkSeeEnglish.class)) {
                // Resetting keeps one screen's toast from satisfying the next screen's check.
                ShadowToast.reset();
                Activity quiz = Robolectric.setupActivity(type);
                Screens.tap(quiz, "Start");
                assertEquals("Could not load the quiz, please try again", ShadowToast.getTextOfLatestToast());
                idleThirtyMinutes();
                assertNull(type.getName(), Screens.opened(quiz));
            }
        } finally {
            QuizServer.start();
        }
    }

    @Test
    public void resultCountsAnswersAndAnsListsEveryQuestion() {
        runComputerQuiz();
        // Result is built with no extras, so its counts must come from what the quiz stored before
        // it submitted.
        Result result = Robolectric.setupActivity(Result.class);
        assertEquals("2", text(result, R.id.tra));
        assertEquals("0", text(result, R.id.twa));
        assertEquals("2", text(result, R.id.ta));

        Screens.tap(result, "Answers");
        assertEquals(Ans.class.getName(), Screens.opened(result));
        Ans answers = Robolectric.setupActivity(Ans.class);
        // Three rows: the answers list includes the unanswered third question.
        assertEquals(3, answers.getListAdapter().getCount());
        Map<?, ?> first = (Map<?, ?>) answers.getListAdapter().getItem(0);
        assertEquals("What does CPU stand for?", first.get("question"));
        assertEquals("right", first.get("result"));

        Screens.tap(result, "Home");
        assertEquals(Homepage.class.getName(), Screens.opened(result));
        // Back from Result must lead to the same list that Home does.
        result.onBackPressed();
        assertEquals(Homepage.class.getName(), Screens.opened(result));
    }

    @Test
    public void anUnknownTestLoadsNoQuestion() {
        // A name that the server does not know loads no questions, so the question area stays
        // hidden and empty.
        Homepage.testName = "No Such Test";
        MainActivity quiz = Robolectric.setupActivity(MainActivity.class);
        Screens.tap(quiz, "Start");
        assertEquals(View.GONE, quiz.findViewById(R.id.space).getVisibility());
        assertEquals("", text(quiz, R.id.textView1));
    }

    /**
     * Worked example: rightOption answers question 1 correctly and radio1 answers question 2
     * wrongly, so the result should read 1 right, 1 wrong and 2 answered out of 3.
     */
    private static void gkQuiz(Class<? extends Homepage> listType, Class<? extends Activity> quizType,
            Class<? extends Activity> resultType, String testName, String firstQuestion, int rightOption) {
        pickTest(Robolectric.setupActivity(listType), testName, quizType);
        Activity quiz = Robolectric.setupActivity(quizType);
        Screens.tap(quiz, "Start");
        Screens.tap(quiz, "Start");
        assertEquals(firstQuestion, text(quiz, R.id.textView1));
        assertEquals("Total Questions : 3", text(quiz, R.id.totalqn));
        pick(quiz, rightOption);
        Screens.tap(quiz, "Next");
        pick(quiz, R.id.radio1);
        Screens.tap(quiz, "Submit");
        confirm();
        assertEquals(resultType.getName(), Screens.opened(quiz));
        idleThirtyMinutes();
        assertNull(Screens.opened(quiz));

        Activity result = Robolectric.setupActivity(resultType);
        assertEquals("1", text(result, R.id.tra));
        assertEquals("1", text(result, R.id.twa));
        assertEquals("2", text(result, R.id.ta));
        assertEquals("3", text(result, R.id.tq));
        Screens.tap(result, "Home");
        // Home and back must return to the list the quiz came from, not to Homepage.
        assertEquals(listType.getName(), Screens.opened(result));
        result.onBackPressed();
        assertEquals(listType.getName(), Screens.opened(result));
    }

    @Test
    public void gkQuizRunsFromItsListToItsResult() {
        gkQuiz(GkCategory.class, GKSee.class, ResultGk.class,
                "GK Set 1", "Which is the largest planet of the solar system?", R.id.radio2);
    }

    @Test
    public void gkEnglishQuizRunsFromItsListToItsResult() {
        gkQuiz(GkCategoryEnglish.class, GkSeeEnglish.class, ResultGkEnglish.class,
                "English Set 1", "Choose the synonym of \"rapid\".", R.id.radio1);
    }
}
