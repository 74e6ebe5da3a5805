package app.history;

import a2.z_2;

import com.raltevo.englishtogujaratitranslation.TranslationHistoryDatabase;

public final class DeleteFavouritesQuery extends z_2 {
    public DeleteFavouritesQuery(TranslationHistoryDatabase translationHistoryDatabase) {
        super(translationHistoryDatabase);
    }

    @Override
    public final String b() {
        // Removes only rows with isFav 1; rows with isFav 0 remain.
        return "DELETE FROM translationHistory where isFav = 1";
    }
}
