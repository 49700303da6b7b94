/*
 * Turns a Compose locale list into an Android LocaleList by taking each entry's Locale in order,
 * then either wraps it in a LocaleSpan or sets it on a text paint; both methods build the list the
 * same way.
 */
package locale;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

import locale.support.LocaleKey;
import kotlin.collections.CollectionsKt;

import androidx.compose.ui.text.platform.AndroidTextPaint;

public final class LocaleSpanFactory {
    public static final LocaleSpanFactory INSTANCE = new LocaleSpanFactory();

    public final Object toLocaleSpan(androidx.compose.ui.text.intl.LocaleList keys) {
        Iterable items = keys;
        // Presizes to the item count when the input is a Collection, otherwise to 10.
        Collection locales = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (Object item : items) {
            // Every item must be a LocaleKey, or the cast throws ClassCastException.
            LocaleKey key = (LocaleKey) item;
            locales.add(key.locale);
        }
        Locale[] localeArr = (Locale[]) locales.toArray(new Locale[0]);
        return new LocaleSpan(new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length)));
    }

    public final void applyTextLocales(AndroidTextPaint paint, androidx.compose.ui.text.intl.LocaleList keys) {
        Iterable items = keys;
        Collection locales = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (Object item : items) {
            LocaleKey key = (LocaleKey) item;
            locales.add(key.locale);
        }
        Locale[] localeArr = (Locale[]) locales.toArray(new Locale[0]);
        LocaleList localeList = new LocaleList((Locale[]) Arrays.copyOf(localeArr, localeArr.length));
        // Replaces the paint's text locales with the whole converted list.
        paint.setTextLocales(localeList);
    }
}
