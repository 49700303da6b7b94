package app.ui.agent;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Picks the folder typed by the user as the working directory: "progress/" plus the slug of the
 * typed name.
 */
public final class CustomPathAction implements Function0 {
    public final MutableState input;
    public final MutableState selected;
    public final int kind;

    public CustomPathAction(MutableState input, MutableState selected, int kind) {
        this.input = input;
        this.selected = selected;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.selected.setValue("progress/" + slug((String) this.input.getValue()));
        return Unit.INSTANCE;
    }

    /**
     * Folder name for a typed name: lower case, runs of anything but letters, digits, '_' and '.'
     * turned into one '-', no '-' at either end.
     */
    public static String slug(String name) {
        StringBuilder out = new StringBuilder();
        boolean dash = false;
        for (int i = 0; i < name.length(); i++) {
            char ch = Character.toLowerCase(name.charAt(i));
            if (Character.isLetterOrDigit(ch) || ch == '_' || ch == '.') {
                out.append(ch);
                dash = false;
            } else if (!dash && out.length() > 0) {
                out.append('-');
                dash = true;
            }
        }
        int end = out.length();
        while (end > 0 && out.charAt(end - 1) == '-') {
            end--;
        }
        return out.substring(0, end);
    }
}
