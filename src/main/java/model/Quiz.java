/*
 * A quiz with an id, a question and its choices, plus the indices of the right choices, which can
 * be replaced later.
 */
package model;

import java.util.List;

// A multiple-choice question: its choices and the ascending indices of the right ones
public class Quiz {
    private final int id;
    private final String question;
    private final List<Choice> choices;
    /**
     * Volatile, so an array set by setAnswerIndices on one thread is seen by readers on another.
     */
    private volatile int[] answerIndices;

    public Quiz(int id, String question, List<Choice> choices, int[] answerIndices) {
        this.id = id;
        this.question = question;
        this.choices = choices;
        this.answerIndices = answerIndices;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public List<Choice> getChoices() {
        return choices;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getAnswerIndices() {
        return answerIndices;
    }

    public void setAnswerIndices(int[] answerIndices) {
        this.answerIndices = answerIndices;
    }
}
