package app.agent.tool;

import app.conversation.FunctionTable;

import java.util.List;

/**
 * Arithmetic expression evaluation for the calculator tool.
 *
 * <h2>Built-in functions</h2>
 * <pre>
 *   sqrt  abs  round  floor  ceil
 *   sin   cos  tan    ln     log10
 *   pow   min  max
 * </pre>
 * Constants {@code pi}, {@code e}, {@code π} are also recognised.
 */
public abstract class Calculator {

    /**
     * Evaluate {@code expression} and return the result as a string.
     *
     * @throws IllegalArgumentException when the result is not a finite number
     *         or the expression is invalid.
     */
    public static String evaluate(String expression) {
        // Parsing starts at offset 0; the parser tracks the cursor in position, which the
        // trailing-character message reports.
        MathExpressionParser p = new MathExpressionParser(0, expression);
        double value = p.parseExpression();
        p.skipWhitespace();
        // A full parse must consume all input apart from whitespace, so "2 3" is rejected here
        // rather than evaluating to 2.
        if (!p.isAtEnd()) {
            MathExpressionParser.error(
                "位置 " + p.position + " 处有多余字符 '" + p.peek() + "'");
            // MathExpressionParser.error always throws; this line only tells the compiler the branch
            // never falls through.
            throw null;
        }
        // NaN or infinity, for example from sqrt(-1) or 1/0, is reported as an error instead of
        // being returned as text.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new IllegalArgumentException(
                "计算结果不是有限数（" + value + "）");
        }
        // Render: integer-valued doubles drop the fractional part; other
        // results are formatted with 10 significant digits.
        long asLong = (long) value;
        // Only values within 1e-9 of a whole number and below 1e15 in magnitude print as integers,
        // so 3.0000000001 gives "3" while 1e16 falls through to %g formatting, where the long cast
        // would otherwise print a misleading exact integer.
        if (Math.abs(value - asLong) < 1e-9 && Math.abs(value) < 1e15) {
            return String.valueOf(asLong);
        }
        // Up to 10 significant digits.
        String s = String.format(java.util.Locale.US, "%.10g", value);
        // Strip trailing zeros after the dot.
        if (s.indexOf('.') >= 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0) {
            // Plain (non-scientific) decimal: trim trailing zeros.
            int end = s.length();
            while (end > 0 && s.charAt(end - 1) == '0') end--;
            // After zeros are trimmed a bare dot is also dropped, so "2.500000000" becomes "2.5"
            // and "12.00000000" becomes "12".
            if (end > 0 && s.charAt(end - 1) == '.') end--;
            s = s.substring(0, end);
        }
        // Scientific forms such as "1.000000000e+20" keep their zeros because trimming them would
        // cut into the exponent.
        return s;
    }

    /** Built-in functions by name. */
    public static final Object FUNCTIONS;
    /** Named constants. */
    public static final Object CONSTANTS;
    static {
        // Each name maps to a FunctionTable selected by an integer tag; the tags run 5 to 17 and
        // are not in list order.
        FUNCTIONS = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{
            new kotlin.Pair("sqrt",  new FunctionTable(5)),
            new kotlin.Pair("abs",   new FunctionTable(12)),
            new kotlin.Pair("round", new FunctionTable(13)),
            new kotlin.Pair("floor", new FunctionTable(14)),
            new kotlin.Pair("ceil",  new FunctionTable(15)),
            new kotlin.Pair("ln",    new FunctionTable(16)),
            new kotlin.Pair("log10", new FunctionTable(17)),
            new kotlin.Pair("sin",   new FunctionTable(6)),
            new kotlin.Pair("cos",   new FunctionTable(7)),
            new kotlin.Pair("tan",   new FunctionTable(8)),
            new kotlin.Pair("pow",   new FunctionTable(9)),
            new kotlin.Pair("min",   new FunctionTable(10)),
            new kotlin.Pair("max",   new FunctionTable(11))
        });
        // Both "pi" and "π" map to Math.PI.
        CONSTANTS = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{
            new kotlin.Pair("pi", Math.PI),
            new kotlin.Pair("e",  Math.E),
            new kotlin.Pair("π",  Math.PI)
        });
    }

    /**
     * Takes the exact count required; any other size, larger or smaller, throws with the function
     * name.
     */
    public static void checkArgCount(List args, int n, String fn) {
        if (args.size() != n) {
            throw new IllegalArgumentException(
                fn + " 需要 " + n + " 个参数，实际给了 " + args.size() + " 个");
        }
    }
}
