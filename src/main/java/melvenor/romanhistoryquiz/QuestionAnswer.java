package melvenor.romanhistoryquiz;

/**
 * Pairs a question's string resource id with the string resource id of its answer.
 */
public class QuestionAnswer {
    private int mQuestionId;
    private int mAnswerId;

    /**
     * Takes both ids as given; nothing here checks that they name string resources.
     */
    public QuestionAnswer(int questionId, int answerId) {
        mQuestionId = questionId;
        mAnswerId = answerId;
    }

    public int getQuestionId() {
        return mQuestionId;
    }
}
