package translation;

// One sentence with its language, and its translation into the target language
public class TranslationRequest {

    public final String sourceLanguage;
    public final String text;
    public final String targetLanguage;
    public final String result;

    public TranslationRequest(String sourceLanguage, String text, String targetLanguage, String result) {
        this.sourceLanguage = sourceLanguage;
        this.text = text;
        this.targetLanguage = targetLanguage;
        this.result = result;
    }
}
