/*
 * Stores per-provider credential strings in SharedPreferences. It prefers an
 * EncryptedSharedPreferences file whose master key lives in the Android Keystore, and uses a plain
 * preferences file when that file cannot be built, read or written. The encrypted flag and the
 * note string record which store is live and why, and describe turns them into a status line. Keys
 * come from prefKey; getApiKey and getToken go through read, clear removes three suffixes, and
 * write stores or removes one key. Storage failures are caught, and a failed read or write moves
 * prefs to the fallback file for later calls.
 */
package app.credentials;



import android.content.Context;
import android.content.SharedPreferences;

import com.jalraren.JalraRenApp;

import core.ResultChecks;
import kotlin.ResultKt;
import kotlin.Unit;


import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import kotlin.jvm.internal.Intrinsics;

public final class SecureKeyStore {
        public final Context context;
    /**
     * True only after the encrypted file was created and probed; cleared whenever the fallback
     * file is chosen.
     */
    public volatile boolean encrypted;
    /**
     * Last failure message, shown by describe; null until something fails, then overwritten by
     * each later failure.
     */
    public volatile String note;
    /**
     * The live store; it starts as the encrypted or the fallback file and can be reassigned to the
     * fallback after a read or write failure.
     */
    public SharedPreferences prefs;

    /**
     * 优先用 Android Keystore 加密（AES256_GCM）；初始化失败则记录原因并降级为普通存储。
     */
    public SecureKeyStore(JalraRenApp app) {
        context = app.getApplicationContext();
        Object preferencesValue = null;
        Object result;
        try {
            MasterKey.Builder masterKeyBuilder = new MasterKey.Builder(context);
            // Only the AES256_GCM scheme is used; a key that cannot be made throws, which sends
            // construction down the fallback path.
            masterKeyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            SharedPreferences encryptedPreferences = EncryptedSharedPreferences.create(context, "dsh_secure_keys",
                    masterKeyBuilder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            // On success result holds the preferences object; on any throw it holds a failure
            // wrapper, so the error check below tells the two apart.
            result = encryptedPreferences;
            // 读取一次以验证加密存储可用
            encryptedPreferences.getString("__probe__", null);
            encrypted = true;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Throwable error = ResultChecks.exceptionOrNull(result);
        if (error == null) {
            preferencesValue = result;
        } else {
            Intrinsics.checkNotNullParameter(
                    "\u52a0\u5bc6\u5b58\u50a8\u4e0d\u53ef\u7528\uff0c\u964d\u7ea7\u4e3a\u666e\u901a\u5b58\u50a8\uff1a"
                            + error.getClass().getSimpleName() + " " + error.getMessage(), "msg");
            // The note names only the exception class, not its message.
            note = "\u52a0\u5bc6\u5b58\u50a8\u4e0d\u53ef\u7528\uff08" + error.getClass().getSimpleName() + "\uff09\uff0c\u5df2\u964d\u7ea7\u4e3a\u666e\u901a\u5b58\u50a8";
        }
        SharedPreferences preferences = (SharedPreferences) preferencesValue;
        // preferencesValue is still null after a failure, so the fallback file is opened in
        // private mode (0).
        if (preferences == null) {
            encrypted = false;
            preferences = context.getSharedPreferences("dsh_secure_keys_fallback", 0);
            Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
        }
        prefs = preferences;
    }

    public static String prefKey(String provider, String suffix) {
        // Example: prefKey("p1", "token") gives "p_p1_token".
        return "p_" + provider + "_" + suffix;
    }

    public final void clear(String providerId) {
        Intrinsics.checkNotNullParameter(providerId, "providerId");
        Object result;
        try {
            // All three suffixes are removed in one editor; apply updates memory at once and
            // writes to disk in the background.
            prefs.edit()
                    .remove(prefKey(providerId, "apiKey"))
                    .remove(prefKey(providerId, "token"))
                    .remove(prefKey(providerId, "pairing"))
                    .apply();
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Throwable error = ResultChecks.exceptionOrNull(result);
        // A failure here only updates note; unlike read and write, the store is not switched.
        if (error != null) {
            note = "\u6e05\u9664\u51ed\u636e\u5931\u8d25\uff1a".concat(error.getClass().getSimpleName());
        }
    }

    /** 读取；若加密存储读取失败则切换为普通存储、记录原因并返回 null。 */
    public final String read(String key) {
        Object value = null;
        Object result;
        try {
            String string = prefs.getString(key, null);
            result = string;
            // Blank values count as missing, so a stored "  " and an absent key both give null.
            if (result == null || kotlin.text.StringsKt.isBlank(string)) {
                result = null;
            }
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Throwable error = ResultChecks.exceptionOrNull(result);
        if (error == null) {
            value = result;
        } else {
            // After a read exception the method returns null, and later calls use the fallback
            // file; entries in the encrypted file are not copied over.
            note = "\u52a0\u5bc6\u5b58\u50a8\u8bfb\u53d6\u5931\u8d25\uff08" + error.getClass().getSimpleName() + "\uff09\uff0c\u5df2\u5207\u6362\u4e3a\u666e\u901a\u5b58\u50a8\uff0c\u8bf7\u91cd\u65b0\u586b\u5199 API Key";
            Object fallback;
            try {
                encrypted = false;
                fallback = context.getSharedPreferences("dsh_secure_keys_fallback", 0);
                Intrinsics.checkNotNullExpressionValue(fallback, "getSharedPreferences(...)");
            } catch (Throwable fallbackError) {
                fallback = ResultKt.createFailure(fallbackError);
            }
            // If opening the fallback itself failed, the current prefs is kept.
            prefs = (SharedPreferences) (ResultChecks.exceptionOrNull(fallback) != null ? prefs : fallback);
        }
        return (String) value;
    }

    public final String getApiKey(String providerId) {
        Intrinsics.checkNotNullParameter(providerId, "providerId");
        return read(prefKey(providerId, "apiKey"));
    }

    public final String getToken(String providerId) {
        Intrinsics.checkNotNullParameter(providerId, "providerId");
        return read(prefKey(providerId, "token"));
    }

    public final String describe() {
        StringBuilder sb = new StringBuilder();
        // The first part depends only on encrypted; the note, when set, follows after a separator.
        sb.append(encrypted ? "\u52a0\u5bc6\u5b58\u50a8\u6b63\u5e38\uff08Android Keystore\uff09"
                : "\u666e\u901a\u5b58\u50a8\uff08\u672a\u52a0\u5bc6\uff09");
        String note = this.note;
        if (note != null) {
            sb.append(" \u00b7 ");
            sb.append(note);
        }
        String description = sb.toString();
        Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
        return description;
    }

    /**
     * A null or blank value removes the key instead of storing it.
     */
    public final void write(String key, String value) {
        Object result;
        try {
            SharedPreferences.Editor editor = prefs.edit();
            // Removing on null or blank matches read, which treats blank as missing: write(k, "")
            // deletes k.
            if (value != null && !kotlin.text.StringsKt.isBlank(value)) {
                editor.putString(key, value);
            } else {
                editor.remove(key);
            }
            editor.apply();
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Throwable error = ResultChecks.exceptionOrNull(result);
        // On failure the same put or remove is replayed against the fallback file, and prefs
        // switches to it only if that edit completes; a second failure is swallowed.
        if (error != null) {
            Intrinsics.checkNotNullParameter(
                    "\u5199\u5165\u51ed\u636e\u5931\u8d25\uff1a".concat(error.getClass().getSimpleName()), "msg");
            note = "\u5199\u5165\u51ed\u636e\u5931\u8d25\uff1a".concat(error.getClass().getSimpleName());
            // 加密失败时退回普通存取，保证凭据不丢。
            try {
                encrypted = false;
                SharedPreferences fallback = context.getSharedPreferences("dsh_secure_keys_fallback", 0);
                Intrinsics.checkNotNullExpressionValue(fallback, "getSharedPreferences(...)");
                SharedPreferences.Editor fallbackEditor = fallback.edit();
                if (value != null && !kotlin.text.StringsKt.isBlank(value)) {
                    fallbackEditor.putString(key, value);
                } else {
                    fallbackEditor.remove(key);
                }
                fallbackEditor.apply();
                prefs = fallback;
            } catch (Throwable fallbackError) {
                ResultKt.createFailure(fallbackError);
            }
        }
    }
}
