/*
 * Evaluates arithmetic expressions by recursive descent, and also serves as a small mutable
 * container whose buffer is a String, long array, char array or ArrayList depending on the mode.
 * In expression mode, position is a cursor shared by four levels that call each other:
 * parseExpression handles + and -, parseTerm handles *, / and %, parsePower handles ^, and
 * parseFactor handles the rest. In the array modes, position counts used slots, and in list mode
 * it indexes the list. Every syntax or arithmetic problem ends in an IllegalArgumentException
 * thrown by error.
 */
package app.agent.tool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

/**
 * Multi-purpose holder: {@code kind} decides whether {@code buffer} is an expression string or a
 * growable long or char array.
 */
public final class MathExpressionParser {
    public final int kind;
    /**
     * Each method casts buffer to the type its mode needs, so calling a method meant for another
     * mode throws ClassCastException.
     */
    public Object buffer;
    public int position;

    public MathExpressionParser(int i, Serializable serializable) {
        this.kind = i;
        this.buffer = serializable;
    }

    /**
     * Always throws, so the statements after each call to it are never reached.
     */
    public static void error(String msg) {
        throw new IllegalArgumentException(msg);
    }

    /**
     * Adds the value only if it is absent, so the used slots stay unique. When the array is full
     * it grows to the larger of position + 1 and twice its length, so a full array of 4 becomes 8.
     */
    public void appendLong(long j) {
        if (containsLong(j)) {
            return;
        }
        if (this.position >= ((long[]) this.buffer).length) {
            long[] grown = Arrays.copyOf((long[]) this.buffer, Math.max(this.position + 1, ((long[]) this.buffer).length * 2));
            this.buffer = grown;
        }
        long[] values = (long[]) this.buffer;
        int i = this.position;
        values[i] = j;
        if (i >= this.position) {
            this.position = i + 1;
        }
    }

    public boolean isAtEnd() {
        return this.position >= ((String) this.buffer).length();
    }

    public boolean containsLong(long j) {
        int lastIndex = this.position;
        for (int i = 0; i < lastIndex; i++) {
            if (((long[]) this.buffer)[i] == j) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shifts later values one slot left and shrinks the count, and ignores an index at or past
     * position. Removing index 0 from 5, 6, 7 leaves 6, 7 in use and a stale 7 beyond position.
     */
    public void removeAt(int i) {
        if (i < this.position) {
            int lastIndex = this.position - 1;
            while (i < lastIndex) {
                long[] values = (long[]) this.buffer;
                int next = i + 1;
                values[i] = values[next];
                i = next;
            }
            this.position--;
        }
    }

    /**
     * Grows unless the array is strictly longer than size + additional, to the larger of that sum
     * and twice size. With size 10, additional 3 and length 12, the sum 13 is below 20, so the new
     * length is 20.
     */
    public void ensureCapacity(int size, int additional) {
        int required = additional + size;
        Object obj = this.buffer;
        if (((char[]) obj).length <= required) {
            int doubled = size * 2;
            if (required < doubled) {
                required = doubled;
            }
            char[] grown = Arrays.copyOf((char[]) obj, required);
            this.buffer = grown;
        }
    }

    public boolean hasNext() {
        return this.position < ((ArrayList) this.buffer).size();
    }

    /**
     * Left-associative, so 8 - 3 - 2 gives 3. It returns at the first character that is not + or
     * -, leaving a ')' or ',' for the caller to consume.
     */
    public double parseExpression() {
        double value = parseTerm();
        while (true) {
            skipWhitespace();
            if (isAtEnd()) {
                return value;
            }
            char operator = peek();
            if (operator == '+') {
                this.position++;
                value += parseTerm();
            } else {
                if (operator != '-') {
                    return value;
                }
                this.position++;
                value -= parseTerm();
            }
        }
    }

    /**
     * Recursing for the exponent makes ^ right-associative, so 2 ^ 3 ^ 2 is 2 ^ 9 = 512. Signs are
     * taken in parseFactor first, so -2 ^ 2 computes (-2) ^ 2 = 4.
     */
    public double parsePower() {
        double base = parseFactor();
        skipWhitespace();
        if (!isAtEnd() && peek() == '^') {
            this.position++;
            base = Math.pow(base, parsePower());
        }
        return base;
    }

    public double parseTerm() {
        double value = parsePower();
        while (true) {
            skipWhitespace();
            if (isAtEnd()) {
                return value;
            }
            char operator = peek();
            if (operator == '%') {
                this.position++;
                double divisor = parsePower();
                // Zero divisors are rejected here rather than left to the double remainder, which
                // would give NaN.
                if (divisor == 0.0d) {
                    error("取模的除数不能为 0");
                    throw null;
                }
                value %= divisor;
            } else if (operator == '*') {
                this.position++;
                value *= parsePower();
            } else {
                if (operator != '/') {
                    return value;
                }
                this.position++;
                double divisor = parsePower();
                if (divisor == 0.0d) {
                    error("除数不能为 0");
                    throw null;
                }
                value /= divisor;
            }
        }
    }

    public double parseFactor() {
        char separator;
        skipWhitespace();
        if (isAtEnd()) {
            error("表达式意外结束");
            throw null;
        }
        char first = peek();
        // Unary signs recurse, so runs of them work: --3 gives 3.
        if (first == '+') {
            this.position++;
            return parseFactor();
        }
        if (first == '-') {
            this.position++;
            return -parseFactor();
        }
        skipWhitespace();
        if (isAtEnd()) {
            error("表达式意外结束");
            throw null;
        }
        if (peek() == '(') {
            this.position++;
            double inner = parseExpression();
            skipWhitespace();
            // A missing ')' is reported whether the input ends or another character follows the
            // inner expression.
            if (isAtEnd() || peek() != ')') {
                error("缺少右括号");
                throw null;
            }
            this.position++;
            return inner;
        }
        boolean isDigit = Character.isDigit(peek());
        String str = (String) this.buffer;
        if (isDigit || peek() == '.') {
            int start = this.position;
            int mantissaEnd = start;
            // Digits and dots are taken greedily, so text like 1.2.3 is cut out whole and then
            // fails to parse below.
            while (mantissaEnd < str.length() && (Character.isDigit(str.charAt(mantissaEnd)) || str.charAt(mantissaEnd) == '.')) {
                mantissaEnd++;
            }
            this.position = mantissaEnd;
            // Optional exponent; dropped again when no digit follows the 'e'.
            if (mantissaEnd < str.length() && (str.charAt(mantissaEnd) == 'e' || str.charAt(mantissaEnd) == 'E')) {
                int exponentIndex = mantissaEnd + 1;
                this.position = exponentIndex;
                if (exponentIndex < str.length() && (str.charAt(exponentIndex) == '+' || str.charAt(exponentIndex) == '-')) {
                    exponentIndex++;
                    this.position = exponentIndex;
                }
                // Without a digit after the e and optional sign, the cursor goes back, so 3e
                // yields 3 and leaves the e unread.
                if (exponentIndex >= str.length() || !Character.isDigit(str.charAt(exponentIndex))) {
                    this.position = mantissaEnd;
                } else {
                    int digitIndex = exponentIndex + 1;
                    this.position = digitIndex;
                    while (digitIndex < str.length() && Character.isDigit(str.charAt(digitIndex))) {
                        digitIndex++;
                        this.position = digitIndex;
                    }
                }
            }
            String number = str.substring(start, this.position);
            Double parsed = StringsKt.toDoubleOrNull(number);
            if (parsed != null) {
                return parsed.doubleValue();
            }
            error("无法解析数字 '" + number + "'");
            throw null;
        }
        // Anything that is neither a letter nor character code 960 is rejected, with its position
        // in the message.
        if (!Character.isLetter(peek()) && peek() != 960) {
            error("位置 " + this.position + " 处出现无法识别的字符 '" + peek() + "'");
            throw null;
        }
        int start = this.position;
        // Character 960 on its own yields the value of Math.PI without reading any further
        // characters.
        if (peek() == 960) {
            this.position++;
            return 3.141592653589793d;
        }
        while (true) {
            int index = this.position;
            // Identifiers run over letters, digits and underscores. Lower-casing with Locale.ROOT
            // then makes PI and pi the same name.
            if (index >= str.length() || (!Character.isLetterOrDigit(str.charAt(index)) && str.charAt(index) != '_')) {
                break;
            }
            this.position++;
        }
        String identifier = str.substring(start, this.position);
        String lowerCase = identifier.toLowerCase(Locale.ROOT);
        skipWhitespace();
        // Without a following '(', the name is looked up in Calculator.CONSTANTS.
        if (isAtEnd() || peek() != '(') {
            Double d = (Double) ((Map) Calculator.CONSTANTS).get(lowerCase);
            if (d != null) {
                return d.doubleValue();
            }
            error("不认识的常量 '" + lowerCase + "'，可用：pi、e");
            throw null;
        }
        this.position++;
        ArrayList arguments = new ArrayList(2);
        skipWhitespace();
        // An immediate ')' means a call with an empty argument list. Otherwise each
        // comma-separated argument is a full expression, so nested calls and operators are
        // allowed.
        if (isAtEnd() || peek() != ')') {
            while (true) {
                arguments.add(Double.valueOf(parseExpression()));
                skipWhitespace();
                if (isAtEnd()) {
                    error("函数 " + lowerCase + " 缺少右括号");
                    throw null;
                }
                separator = peek();
                if (separator == ')') {
                    break;
                }
                if (separator != ',') {
                    error("函数 " + lowerCase + " 的参数分隔符应为逗号");
                    throw null;
                }
                this.position++;
            }
            this.position++;
        } else {
            this.position++;
        }
        Object functions = Calculator.FUNCTIONS;
        // The whole argument list goes to the looked-up function, and no argument count is checked
        // here.
        Function1 function1 = (Function1) ((Map) functions).get(lowerCase);
        if (function1 != null) {
            return ((Number) function1.invoke(arguments)).doubleValue();
        }
        error("不认识的函数 '" + lowerCase + "'，可用：" + CollectionsKt.joinToString(CollectionsKt.sorted((Iterable) ((Map) functions).keySet()), ", ", "", "", -1, "...", null));
        throw null;
    }

    /**
     * There is no bounds check; every caller tests isAtEnd first.
     */
    public char peek() {
        return ((String) this.buffer).charAt(this.position);
    }

    public void skipWhitespace() {
        while (true) {
            int i = this.position;
            Object obj = this.buffer;
            if (i >= ((String) obj).length() || !CharsKt.isWhitespace(((String) obj).charAt(this.position))) {
                return;
            } else {
                this.position++;
            }
        }
    }

    /**
     * Empty text is a no-op. Otherwise it grows the array as needed and copies the text at
     * position, so position 3 plus "abc" ends at 6.
     */
    public void appendText(String text) {
        int length = text.length();
        if (length == 0) {
            return;
        }
        ensureCapacity(this.position, length);
        char[] chars = (char[]) this.buffer;
        int i = this.position;
        text.getChars(0, text.length(), chars, i);
        this.position = length + i;
    }

    @Override
    public String toString() {
        // Kind 2 renders just the used chars; other kinds fall back to Object.toString.
        switch (this.kind) {
            case 2:
                return new String((char[]) this.buffer, 0, this.position);
            default:
                return super.toString();
        }
    }

    /**
     * Leaves buffer null and position 0, so any method that reads buffer fails until buffer is
     * assigned.
     */
    public MathExpressionParser(int kind) {
        this.kind = kind;
    }

    public MathExpressionParser(Object buf, int pos, int kind) {
        this.kind = kind;
        this.buffer = buf;
        this.position = pos;
    }
}
