package model;

/**
 * A note shown in a small scrolling card: a title (or, when blank, the start of the content) and
 * the effect it describes.
 */
public final class Note {
    public final String title;
    public final String content;
    public final Effect effect;

    /**
     * All three values are stored as given; nothing here rejects a null or blank value.
     */
    public Note(String title, String content, Effect effect) {
        this.title = title;
        this.content = content;
        this.effect = effect;
    }

    /** What the note's change does, shown under it as "副作用：…". */
    public static final class Effect {
        /**
         * The text shown after "副作用：".
         */
        public final String description;

        public Effect(String description) {
            this.description = description;
        }
    }
}
