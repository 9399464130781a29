/*
 * Plays the quiz screen through its submit button and checks the toast verdicts, the progress bar,
 * the next question and the final score dialog. Each test reaches the quiz the way a user does: it
 * launches from the launcher, presses the intro's start button, then starts the queued activity.
 * Answers are given by checking a radio button by its 1-based option number and clicking Submit.
 */
package melvenor.romanhistoryquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The true option of each question, 1 to 4, as setCorrectAnswers names it. */
    private static final int[] TRUE_OPTIONS = {3, 2, 2, 3, 1, 1, 4, 2, 4, 2, 4, 1, 4, 1, 1, 2, 4, 1};

    /**
     * Set by startQuiz, which every test must call before submit.
     */
    private Activity quiz;

    /** Opens the quiz as the app does: from the launcher, then the intro's start button. */
    private void startQuiz() throws Exception {
        IntroActivityTest.startFromLauncher().findViewById(R.id.buttonStart).performClick();
        quiz = IntroActivityTest.start(IntroActivityTest.nextStartedActivity());
    }

    /** Checks the given option (1 to 4, or 0 for none) and presses Submit. */
    private void submit(int option) {
        // Option 0 leaves the group as it is, so the quiz reads whatever is checked, or nothing.
        if (option > 0) {
            ((RadioButton) quiz.findViewById(IntroActivityTest.OPTION_IDS[option - 1])).setChecked(true);
        }
        quiz.findViewById(R.id.buttonSubmit).performClick();
    }

    @Test
    public void submitScoresTheCheckedOptionAndShowsTheNextQuestion() throws Exception {
        startQuiz();
        submit(3);
        assertEquals("You got it!", ShadowToast.getTextOfLatestToast());
        IntroActivityTest.assertShowsQuestion(quiz, R.string.question_2,
                R.string.answer_q2_o1, R.string.answer_q2_o2, R.string.answer_q2_o3, R.string.answer_q2_o4);
        // -1 means no button is checked, so the group is cleared before the next question appears.
        assertEquals(-1, ((RadioGroup) quiz.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
        // Each submit adds 6 to the progress bar: 6 after the first, 12 after the second.
        assertEquals(6, ((ProgressBar) quiz.findViewById(R.id.progressBar)).getProgress());

        submit(3);
        assertEquals("Wrong!", ShadowToast.getTextOfLatestToast());
        assertEquals(12, ((ProgressBar) quiz.findViewById(R.id.progressBar)).getProgress());

        // Nothing checked counts as the first option: false for questions 3 and 4, true for 5.
        submit(0);
        assertEquals("Wrong!", ShadowToast.getTextOfLatestToast());
        // Question 4 (true option 3) is wrong, and question 5 (true option 1) is right.
        submit(0);
        submit(0);
        assertEquals("You got it!", ShadowToast.getTextOfLatestToast());
        // Five submits leave the sixth question on screen.
        assertEquals(quiz.getString(R.string.question_6), IntroActivityTest.text(quiz, R.id.textViewQuestion));
    }

    @Test
    public void lastSubmitShowsTheScoreAndCloseApplicationFinishesTheQuiz() throws Exception {
        startQuiz();
        for (int i = 0; i < 18; i++) {
            // The true option for even-numbered questions, the next option round for odd ones.
            submit(i % 2 == 1 ? TRUE_OPTIONS[i] : TRUE_OPTIONS[i] % 4 + 1);
            // The score dialog must not appear before the eighteenth submit.
            if (i < 17) {
                assertNull(ShadowAlertDialog.getLatestAlertDialog());
            }
        }

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Game Over", shadowOf(dialog).getTitle().toString());
        assertEquals("You scored 9 points!", shadowOf(dialog).getMessage().toString());
        // Not cancelable, so it cannot be dismissed without pressing its button.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted, so the finish takes effect before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quiz.isFinishing());
    }
}
