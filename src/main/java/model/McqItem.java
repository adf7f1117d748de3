package model;

// The home MCQ card (type 1004): the quiz shown and whether it has been answered
public class McqItem extends ListItem {
    private volatile Quiz quiz;
    private volatile boolean answered;

    public McqItem(int type) {
        super(type, null);
    }

    public Quiz getQuiz() {
        return quiz;
    }

    // A new quiz starts unanswered
    public void setQuiz(Quiz quiz) {
        this.quiz = quiz;
        this.answered = false;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }
}
