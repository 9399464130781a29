/*
 * Drives the splash screen and the quiz screen under Robolectric, and also exports helpers that
 * MainActivityTest reuses to launch activities, advance time and read or check views. The app is
 * launched through the launcher entry. The tests then step the main looper's clock to follow the
 * countdown. Any intent the splash screen queues is launched with start. Each test checks that the
 * quiz opens exactly once, or not at all once the countdown is cut short.
 */
package melvenor.romanhistoryquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    /**
     * Ids of the four answer radio buttons, in on-screen order, so that option n maps to index n -
     * 1.
     */
    static final int[] OPTION_IDS =
            {R.id.radioButtonAns1, R.id.radioButtonAns2, R.id.radioButtonAns3, R.id.radioButtonAns4};

    /** Starts the activity that an intent names, as Android does. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        // Resolves the intent's target class by name; asSubclass throws ClassCastException if it
        // is not an Activity.
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so its views are laid out
        // before it is returned.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Starts the app the way the home screen does, from the manifest's launcher entry. */
    static Activity startFromLauncher() throws ClassNotFoundException {
        // Resolves the MAIN/LAUNCHER intent declared in the manifest; if none exists this is null
        // and start fails on getComponent.
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("melvenor.romanhistoryquiz"));
    }

    static Intent nextStartedActivity() {
        // Removes and returns the oldest intent the app has started, or null if none is queued, so
        // each intent can be read only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void waitFor(long millis) {
        // Advances the main looper's clock by millis and runs every task that comes due, so the
        // countdown ticks without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** Checks that the quiz shows the given question with its four options in order. */
    static void assertShowsQuestion(Activity quiz, int question, int... options) {
        assertEquals(quiz.getString(question), text(quiz, R.id.textViewQuestion));
        // options must hold at least four ids; any beyond the fourth are ignored.
        for (int i = 0; i < 4; i++) {
            assertEquals(quiz.getString(options[i]), text(quiz, OPTION_IDS[i]));
        }
    }

    @Test
    public void launchCountsDownThenOpensTheQuiz() throws Exception {
        Activity intro = startFromLauncher();
        TextView counter = (TextView) intro.findViewById(R.id.textViewCounter);
        assertEquals(IntroActivity.class, intro.getClass());

        assertEquals("Seconds remaining to start: 9", counter.getText().toString());
        waitFor(1000);
        assertEquals("Seconds remaining to start: 8", counter.getText().toString());
        // After 9 seconds in total, the quiz must still not have been started.
        waitFor(8000);
        assertNull(nextStartedActivity());
        waitFor(1000);
        // The tenth second finishes the countdown and queues the quiz intent.
        assertEquals("done!", counter.getText().toString());

        // Robolectric only records started intents, so the queued one is launched here by hand.
        Activity quiz = start(nextStartedActivity());
        assertEquals(MainActivity.class, quiz.getClass());
        assertShowsQuestion(quiz, R.string.question_1,
                R.string.answer_q1_o1, R.string.answer_q1_o2, R.string.answer_q1_o3, R.string.answer_q1_o4);
    }

    @Test
    public void startButtonOpensTheQuizOnceAndStopsTheCountdown() throws Exception {
        Activity intro = startFromLauncher();
        waitFor(3000);
        // Clicked 3 seconds in, while the countdown is still running.
        intro.findViewById(R.id.buttonStart).performClick();

        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Runs well past where the countdown would have ended; a second queued intent would mean
        // the timer still fired.
        waitFor(10000);
        assertNull(nextStartedActivity());
    }

    @Test
    public void leavingTheSplashScreenStopsTheCountdown() {
        // Built directly instead of from the launcher, so the controller can drive the later
        // lifecycle steps.
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
        waitFor(3000);
        intro.pause().stop().destroy();

        waitFor(10000);
        assertNull(nextStartedActivity());
    }
}
