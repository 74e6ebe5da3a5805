package app.history;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved translation: a history row (isFav false) or a favourite (isFav true), in the table
 * translationHistory. Columns follow the order TranslationInsertQuery binds.
 */
@Entity(tableName = "translationHistory")
public class TranslationHistoryEntity {
    /**
     * 0 until saved; TranslationInsertQuery binds 0 as NULL so the row gets the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String inputText;
    public String inputLang;
    public String outputText;
    public String outputLang;
    public boolean isFav;
    public long createAt;

    /**
     * A history row, stamped with the current time.
     */
    public TranslationHistoryEntity(String inputText, String inputLang, String outputText, String outputLang) {
        this.inputText = inputText;
        this.inputLang = inputLang;
        this.outputText = outputText;
        this.outputLang = outputLang;
        this.isFav = false;
        // Milliseconds since the epoch from the device clock, taken when the object is built
        // rather than when it is inserted.
        this.createAt = System.currentTimeMillis();
    }

    /**
     * A row with its isFav flag given: the favourite path passes 1, which stores isFav = 1 (the
     * rows the favourites list and DeleteFavouritesQuery read).
     */
    public TranslationHistoryEntity(String inputText, String inputLang, String outputText, String outputLang, int isFav) {
        this(inputText, inputLang, outputText, outputLang);
        // Any non-zero value marks a favourite: 1 or 2 give true, and 0 gives false.
        this.isFav = isFav != 0;
    }
}
