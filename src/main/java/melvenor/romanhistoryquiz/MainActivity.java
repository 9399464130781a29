/*
 * Runs an eighteen-question multiple-choice quiz on one screen. Question text comes from
 * mQuestionAnswers, and the four options come from the setAnswers row at the same questionIndex.
 * Each submit maps the checked radio button to a column and compares it with the column that holds
 * setCorrectAnswers for that row. It then adds to the score, advances the shared questionIndex and
 * refills the views. After the last question the index wraps to 0 and a dialog shows the score and
 * offers to finish the activity.
 */
package melvenor.romanhistoryquiz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {
    TextView mTextViewQuestion;
    RadioGroup mRadioGroup;
    RadioButton mRadioButtonAns1, mRadioButtonAns2, mRadioButtonAns3, mRadioButtonAns4;
    Button mButtonSubmit;
    ProgressBar mProgressBar;
    Toast mToastMessage;

    /**
     * questionIndex is the current question. answerIndex is only a scratch column while
     * updateAnswers fills the four buttons, and it is reset to 0 afterwards.
     */
    int questionIndex = 0, answerIndex = 0;
    /**
     * mQuestion holds the string resource id of the question on screen, and mScore counts correct
     * submits.
     */
    int mQuestion = 0,
            mScore = 0,
            answer1 = 0, answer2 = 0, answer3 = 0, answer4 = 0;

    /**
     * Row i here, row i of setAnswers, entry i of setCorrectAnswers and entry i of
     * mQuestionAnswers all describe the same question.
     */
    private int[] questions = {
            R.string.question_1,
            R.string.question_2,
            R.string.question_3,
            R.string.question_4,
            R.string.question_5,
            R.string.question_6,
            R.string.question_7,
            R.string.question_8,
            R.string.question_9,
            R.string.question_10,
            R.string.question_11,
            R.string.question_12,
            R.string.question_13,
            R.string.question_14,
            R.string.question_15,
            R.string.question_16,
            R.string.question_17,
            R.string.question_18,
    };

    /**
     * Each row must have exactly four entries, one for each radio button in order, because
     * updateAnswers reads columns 0 to 3 without checking the row length.
     */
    private int[][] setAnswers = {
            {R.string.answer_q1_o1, R.string.answer_q1_o2, R.string.answer_q1_o3, R.string.answer_q1_o4,},
            {R.string.answer_q2_o1, R.string.answer_q2_o2, R.string.answer_q2_o3, R.string.answer_q2_o4,},
            {R.string.answer_q3_o1, R.string.answer_q3_o2, R.string.answer_q3_o3, R.string.answer_q3_o4,},
            {R.string.answer_q4_o1, R.string.answer_q4_o2, R.string.answer_q4_o3, R.string.answer_q4_o4,},
            {R.string.answer_q5_o1, R.string.answer_q5_o2, R.string.answer_q5_o3, R.string.answer_q5_o4},
            {R.string.answer_q6_o1, R.string.answer_q6_o2, R.string.answer_q6_o3, R.string.answer_q6_o4},
            {R.string.answer_q7_o1, R.string.answer_q7_o2, R.string.answer_q7_o3, R.string.answer_q7_o4},
            {R.string.answer_q8_o1, R.string.answer_q8_o2, R.string.answer_q8_o3, R.string.answer_q8_o4},
            {R.string.answer_q9_o1, R.string.answer_q9_o2, R.string.answer_q9_o3, R.string.answer_q9_o4},
            {R.string.answer_q10_o1, R.string.answer_q10_o2, R.string.answer_q10_o3, R.string.answer_q10_o4},
            {R.string.answer_q11_o1, R.string.answer_q11_o2, R.string.answer_q11_o3, R.string.answer_q11_o4},
            {R.string.answer_q12_o1, R.string.answer_q12_o2, R.string.answer_q12_o3, R.string.answer_q12_o4},
            {R.string.answer_q13_o1, R.string.answer_q13_o2, R.string.answer_q13_o3, R.string.answer_q13_o4},
            {R.string.answer_q14_o1, R.string.answer_q14_o2, R.string.answer_q14_o3, R.string.answer_q14_o4},
            {R.string.answer_q15_o1, R.string.answer_q15_o2, R.string.answer_q15_o3, R.string.answer_q15_o4},
            {R.string.answer_q16_o1, R.string.answer_q16_o2, R.string.answer_q16_o3, R.string.answer_q16_o4},
            {R.string.answer_q17_o1, R.string.answer_q17_o2, R.string.answer_q17_o3, R.string.answer_q17_o4},
            {R.string.answer_q18_o1, R.string.answer_q18_o2, R.string.answer_q18_o3, R.string.answer_q18_o4},
    };

    /**
     * Only the question id of each entry is read in this class, and its length sets both the wrap
     * point in updateQuestion and the progress step. These initializers read questions and
     * setAnswers, so those arrays must stay declared above this one.
     */
    private QuestionAnswer[] mQuestionAnswers = new QuestionAnswer[]{
            new QuestionAnswer(questions[0], setAnswers[0][2]),
            new QuestionAnswer(questions[1], setAnswers[1][1]),
            new QuestionAnswer(questions[2], setAnswers[2][1]),
            new QuestionAnswer(questions[3], setAnswers[3][2]),
            new QuestionAnswer(questions[4], setAnswers[4][0]),
            new QuestionAnswer(questions[5], setAnswers[5][0]),
            new QuestionAnswer(questions[6], setAnswers[6][3]),
            new QuestionAnswer(questions[7], setAnswers[7][1]),
            new QuestionAnswer(questions[8], setAnswers[8][3]),
            new QuestionAnswer(questions[9], setAnswers[9][1]),
            new QuestionAnswer(questions[10], setAnswers[10][3]),
            new QuestionAnswer(questions[11], setAnswers[11][0]),
            new QuestionAnswer(questions[12], setAnswers[12][3]),
            new QuestionAnswer(questions[13], setAnswers[13][0]),
            new QuestionAnswer(questions[14], setAnswers[14][0]),
            new QuestionAnswer(questions[15], setAnswers[15][1]),
            new QuestionAnswer(questions[16], setAnswers[16][3]),
            new QuestionAnswer(questions[17], setAnswers[17][0])
    };

    /**
     * Each entry must equal one of the ids in the same setAnswers row, because checkCorrectIndex
     * finds the correct column by comparing ids.
     */
    private int[] setCorrectAnswers = {
            R.string.answer_q1_o3,
            R.string.answer_q2_o2,
            R.string.answer_q3_o2,
            R.string.answer_q4_o3,
            R.string.answer_q5_o1,
            R.string.answer_q6_o1,
            R.string.answer_q7_o4,
            R.string.answer_q8_o2,
            R.string.answer_q9_o4,
            R.string.answer_q10_o2,
            R.string.answer_q11_o4,
            R.string.answer_q12_o1,
            R.string.answer_q13_o4,
            R.string.answer_q14_o1,
            R.string.answer_q15_o1,
            R.string.answer_q16_o2,
            R.string.answer_q17_o4,
            R.string.answer_q18_o1


    };

    /**
     * Field initializers run in textual order, so mQuestionAnswers is already filled here. With 18
     * questions this is ceil(100.0 / 18) = ceil(5.56) = 6 per submit.
     */
    final int PROGRESS_BAR_INCREMENT = (int) Math.ceil(100.0 / mQuestionAnswers.length);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initialize();
        // Shows the question at index 0 before any submit.
        mQuestion = mQuestionAnswers[questionIndex].getQuestionId();
        mTextViewQuestion.setText(mQuestion);
        updateAnswers();

        // The order matters. The answer is checked against the current questionIndex before
        // updateQuestion advances it. The options are then refilled for the new index, and the
        // selection is cleared last.
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int indexChosen = checkChosenIndex();
                checkAnswer(indexChosen);
                updateQuestion();
                updateAnswers();
                setUnchecked();

            }
        });
    }

    private void initialize() {
        mTextViewQuestion = (TextView) findViewById(R.id.textViewQuestion);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        mRadioButtonAns1 = (RadioButton) findViewById(R.id.radioButtonAns1);
        mRadioButtonAns2 = (RadioButton) findViewById(R.id.radioButtonAns2);
        mRadioButtonAns3 = (RadioButton) findViewById(R.id.radioButtonAns3);
        mRadioButtonAns4 = (RadioButton) findViewById(R.id.radioButtonAns4);
        mButtonSubmit = (Button) findViewById(R.id.buttonSubmit);
    }

    /**
     * indexChosen is a column in 0..3. It is compared with the position of the correct option in
     * the current row.
     */
    private void checkAnswer(int indexChosen) {
        int correctAnswer = checkCorrectIndex();

        // Cancelling the previous toast keeps rapid submits from queueing several messages one
        // after another.
        if (mToastMessage != null) {
            mToastMessage.cancel();
        }
        if (indexChosen == correctAnswer) {
            mToastMessage = Toast.makeText(getApplicationContext(), "You got it!", Toast.LENGTH_SHORT);
            // The score only rises on a match. A wrong answer still advances to the next question.
            mScore++;
        } else {
            mToastMessage = Toast.makeText(getApplicationContext(), "Wrong!", Toast.LENGTH_SHORT);
        }
        mToastMessage.show();
    }

    private void updateQuestion() {
        // The modulo wraps the last index back to 0. For example, (17 + 1) % 18 = 0, and that is
        // the only case that opens the dialog.
        questionIndex = (questionIndex + 1) % mQuestionAnswers.length;
        if (questionIndex == 0) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Game Over");
            // With the dialog not cancelable, back or an outside touch cannot dismiss it, so the
            // button is the only way out.
            alert.setCancelable(false);
            alert.setMessage("You scored " + mScore + " points!");
            alert.setPositiveButton("Close Application", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alert.show();
        }
        // This also runs after the wrap, so the first question is loaded behind the dialog.
        mQuestion = mQuestionAnswers[questionIndex].getQuestionId();
        mTextViewQuestion.setText(mQuestion);
        // Adds 6 on each submit with 18 questions.
        mProgressBar.incrementProgressBy(PROGRESS_BAR_INCREMENT);

    }

    /**
     * Fills the four buttons in order from row questionIndex, columns 0 to 3.
     */
    private void updateAnswers() {
        mRadioButtonAns1.setText(setAnswers[questionIndex][answerIndex]);
        answerIndex++;
        mRadioButtonAns2.setText(setAnswers[questionIndex][answerIndex]);
        answerIndex++;
        mRadioButtonAns3.setText(setAnswers[questionIndex][answerIndex]);
        answerIndex++;
        mRadioButtonAns4.setText(setAnswers[questionIndex][answerIndex]);
        answerIndex = 0;

    }

    private void setUnchecked() {
        // Clears the selection so the next question starts with no option checked.
        mRadioGroup.clearCheck();
    }

    private int checkChosenIndex() {
        int indexChosen = 0;
        // getCheckedRadioButtonId returns -1 when nothing is checked, and that value falls to the
        // default branch.
        switch (mRadioGroup.getCheckedRadioButtonId()) {
            case R.id.radioButtonAns1:
                indexChosen = 0;
                break;
            case R.id.radioButtonAns2:
                indexChosen = 1;
                break;
            case R.id.radioButtonAns3:
                indexChosen = 2;
                break;
            case R.id.radioButtonAns4:
                indexChosen = 3;
                break;
            // With no option checked, the method returns 0, so the submit is scored as if the
            // first option had been chosen.
            default:
                break;
        }
        return indexChosen;
    }

    private int checkCorrectIndex() {
        int correctIndex = 0;
        // The loop scans all four ids in the row and records the column that matches the correct
        // id. For question index 0 the correct id is answer_q1_o3, which sits at column 2. If two
        // columns matched, the later one would win, and if none match the result stays 0.
        for (int i = 0; i < setAnswers[questionIndex].length; i++) {
            if (setCorrectAnswers[questionIndex] == setAnswers[questionIndex][i]) {
                correctIndex = i;
            }
        }
        return correctIndex;
    }
}
