/*
 * Packs many small one-argument functions into one Function1 class, choosing the behaviour by a
 * kind code. They cover conversation and file predicates, tool-name extraction, the single- and
 * two-argument math functions used by the calculator, JSON schema and Json configuration lambdas,
 * and string trimming. Each math branch checks how many arguments it got before reading them, and
 * rejects inputs outside its domain with IllegalArgumentException.
 */
package app.conversation;

import app.agent.tool.Calculator;
import app.agent.tool.Tool;
import com.jalraren.domain.model.Conversation;
import java.io.File;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class FunctionTable implements Function1 {
    /**
     * Selects the branch; codes not listed in the switch run the string-trim default.
     */
    public final int kind;

    public FunctionTable(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p1) {
        File it2;
        boolean bool = false;
        boolean idx = true;
        Unit unit2 = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // True only for conversations with no messages (a count of zero or less).
                if (((Conversation) p1).messageCount > 0) {
                    return bool;
                }
                return idx;
            // Codes 1 to 3 keep only regular files, so directories and missing paths drop out of a
            // filter.
            case 1:
                it2 = (File) p1;
                Intrinsics.checkNotNullParameter(it2, "it");
                return Boolean.valueOf(it2.isFile());
            case 2:
                return Boolean.valueOf(((File) p1).isFile());
            case 3:
                return Boolean.valueOf(((File) p1).isFile());
            case 4: {
                Tool it5 = (Tool) p1;
                Intrinsics.checkNotNullParameter(it5, "it");
                String name = it5.getName();
                return name;
            }
            case 5: {
                List a = (List) p1;
                Intrinsics.checkNotNullParameter(a, "a");
                Calculator.checkArgCount(a, 1, "sqrt");
                // Rejects negatives before calling sqrt, so -4 raises an error instead of
                // returning NaN.
                if (((Number) a.get(0)).doubleValue() < 0.0d) {
                    throw new IllegalArgumentException("sqrt 的参数不能为负数");
                }
                double sqrt = Math.sqrt(((Number) a.get(0)).doubleValue());
                return Double.valueOf(sqrt);
            }
            case 6: {
                List a2 = (List) p1;
                Intrinsics.checkNotNullParameter(a2, "a");
                Calculator.checkArgCount(a2, 1, "sin");
                return Double.valueOf(Math.sin(((Number) a2.get(0)).doubleValue()));
            }
            case 7: {
                List a3 = (List) p1;
                Intrinsics.checkNotNullParameter(a3, "a");
                Calculator.checkArgCount(a3, 1, "cos");
                return Double.valueOf(Math.cos(((Number) a3.get(0)).doubleValue()));
            }
            case 8: {
                List a4 = (List) p1;
                Intrinsics.checkNotNullParameter(a4, "a");
                Calculator.checkArgCount(a4, 1, "tan");
                return Double.valueOf(Math.tan(((Number) a4.get(0)).doubleValue()));
            }
            case 9: {
                List a5 = (List) p1;
                Intrinsics.checkNotNullParameter(a5, "a");
                Calculator.checkArgCount(a5, 2, "pow");
                // Takes base then exponent: [2, 10] gives 1024.0.
                return Double.valueOf(Math.pow(((Number) a5.get(0)).doubleValue(), ((Number) a5.get(1)).doubleValue()));
            }
            case 10: {
                List a6 = (List) p1;
                Intrinsics.checkNotNullParameter(a6, "a");
                Calculator.checkArgCount(a6, 2, "min");
                return Double.valueOf(Math.min(((Number) a6.get(0)).doubleValue(), ((Number) a6.get(1)).doubleValue()));
            }
            case 11: {
                List a7 = (List) p1;
                Intrinsics.checkNotNullParameter(a7, "a");
                Calculator.checkArgCount(a7, 2, "max");
                return Double.valueOf(Math.max(((Number) a7.get(0)).doubleValue(), ((Number) a7.get(1)).doubleValue()));
            }
            case 12: {
                List a8 = (List) p1;
                Intrinsics.checkNotNullParameter(a8, "a");
                Calculator.checkArgCount(a8, 1, "abs");
                return Double.valueOf(Math.abs(((Number) a8.get(0)).doubleValue()));
            }
            case 13: {
                List a9 = (List) p1;
                Intrinsics.checkNotNullParameter(a9, "a");
                Calculator.checkArgCount(a9, 1, "round");
                // rint rounds halves to the even neighbour, so 2.5 becomes 2.0 and 3.5 becomes
                // 4.0.
                return Double.valueOf(Math.rint(((Number) a9.get(0)).doubleValue()));
            }
            case 14: {
                List a10 = (List) p1;
                Intrinsics.checkNotNullParameter(a10, "a");
                Calculator.checkArgCount(a10, 1, "floor");
                return Double.valueOf(Math.floor(((Number) a10.get(0)).doubleValue()));
            }
            case 15: {
                List a11 = (List) p1;
                Intrinsics.checkNotNullParameter(a11, "a");
                Calculator.checkArgCount(a11, 1, "ceil");
                return Double.valueOf(Math.ceil(((Number) a11.get(0)).doubleValue()));
            }
            case 16: {
                List a12 = (List) p1;
                Intrinsics.checkNotNullParameter(a12, "a");
                Calculator.checkArgCount(a12, 1, "ln");
                // Zero is rejected along with negatives, because the logarithm of 0 would be
                // negative infinity.
                if (((Number) a12.get(0)).doubleValue() <= 0.0d) {
                    throw new IllegalArgumentException("ln 的参数必须为正");
                }
                double log = Math.log(((Number) a12.get(0)).doubleValue());
                return Double.valueOf(log);
            }
            case 17: {
                List a13 = (List) p1;
                Intrinsics.checkNotNullParameter(a13, "a");
                Calculator.checkArgCount(a13, 1, "log10");
                if (((Number) a13.get(0)).doubleValue() <= 0.0d) {
                    throw new IllegalArgumentException("log10 的参数必须为正");
                }
                double log10 = Math.log10(((Number) a13.get(0)).doubleValue());
                return Double.valueOf(log10);
            }
            case 18: {
                JsonObjectBuilder $this$putJsonObject = (JsonObjectBuilder) p1;
                Intrinsics.checkNotNullParameter($this$putJsonObject, "$this$putJsonObject");
                // Fills a JSON schema object that declares a string type.
                JsonElementBuildersKt.put($this$putJsonObject, "type", "string");
                return Unit.INSTANCE;
            }
            case 20: {
                JsonBuilder it = (JsonBuilder) p1;
                Intrinsics.checkNotNullParameter(it, "$this$Json");
                // Lets decoding skip JSON keys that the target class does not declare.
                it.setIgnoreUnknownKeys(idx);
                return unit2;
            }
            case 21: {
                JsonBuilder it = (JsonBuilder) p1;
                Intrinsics.checkNotNullParameter(it, "$this$Json");
                // Makes the parser accept relaxed input, such as unquoted strings.
                it.setLenient(idx);
                return unit2;
            }
            // Codes 22 to 24 each set both lenient parsing and ignoring unknown keys.
            case 22: {
                JsonBuilder it = (JsonBuilder) p1;
                Intrinsics.checkNotNullParameter(it, "$this$Json");
                it.setLenient(idx);
                it.setIgnoreUnknownKeys(idx);
                return unit2;
            }
            case 23: {
                JsonBuilder it = (JsonBuilder) p1;
                Intrinsics.checkNotNullParameter(it, "$this$Json");
                it.setLenient(idx);
                it.setIgnoreUnknownKeys(idx);
                return unit2;
            }
            case 24: {
                JsonBuilder it = (JsonBuilder) p1;
                Intrinsics.checkNotNullParameter(it, "$this$Json");
                it.setLenient(idx);
                it.setIgnoreUnknownKeys(idx);
                return unit2;
            }
            default: {
                String it7 = (String) p1;
                Intrinsics.checkNotNullParameter(it7, "it");
                // Strips leading and trailing whitespace: "  a b  " becomes "a b".
                return StringsKt.trim((CharSequence) it7).toString();
            }
        }
    }
}
