package app.agent.tool;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Xml;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.xmlpull.v1.XmlPullParserException;

import collections.ArrayQueue;
import collections.IterableUtils;
import model.Element;
import pool.CharBufferPool;
import pool.PoolLimits;
import pool.Pools;
import resources.ColorStateListInflater;
import resources.GradientStops;
import resources.XmlAttrs;
import styleable.GradientStyleable;
import textutil.NumberParsing;
import util.ActionTools;

/**
 * Multi-purpose holder: {@code kind} decides whether {@code buffer} is an expression string, a growable
 * long or char array, or an inflated complex color.
 */
public final class MathExpressionParser {
    public final int kind;
    public Object buffer;
    public int position;

    public MathExpressionParser(int i, Serializable serializable) {
        this.kind = i;
        this.buffer = serializable;
    }

    /**
     * Always throws. Callers follow it with throw null only to end the branch.
     */
    public static void error(String msg) {
        throw new IllegalArgumentException(msg);
    }

    /**
     * Set semantics: a value already present is ignored. Capacity doubles, with at least position
     * + 1, so an empty array grows to length 1 and a full length-4 array grows to 8.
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

    /**
     * Only valid while buffer is the expression String.
     */
    public boolean isAtEnd() {
        return this.position >= ((String) this.buffer).length();
    }

    /**
     * Linear scan over the first position entries. Slots at or beyond position are ignored.
     */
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
     * Shifts later entries left, so order is kept. An index at or past position does nothing. The
     * old last slot keeps its value but falls outside position.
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
     * Grows when the array length is at most size + additional. The new length is the larger of
     * that sum and twice size. Example: size 10, additional 3, length 12 gives required 13, and
     * the array grows to 20.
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
     * expression = term (('+' | '-') term)*, evaluated left to right, so "8-3-2" is 3. Stops
     * without consuming the first character that is not + or -, such as ')' or ','.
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
     * Recursing on the right makes '^' right-associative: "2^3^2" is 2^9 = 512. Unary signs bind
     * tighter, so "-2^2" is (-2)^2 = 4.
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

    /**
     * '*', '/' and '%' are left-associative. A zero divisor raises an error instead of producing
     * Infinity or NaN. '%' is the Java remainder, so its sign follows the dividend: -7 % 3 is -1.
     */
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
        // Unary signs recurse, so "--3" is 3 and "+-3" is -3.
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
            if (isAtEnd() || peek() != ')') {
                error("缺少右括号");
                throw null;
            }
            this.position++;
            return inner;
        }
        boolean isDigit = Character.isDigit(peek());
        String str = (String) this.buffer;
        // Digits and dots are taken greedily, so "1.2.3" reaches parseDoubleOrNull as one token.
        if (isDigit || peek() == '.') {
            int start = this.position;
            int mantissaEnd = start;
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
                // A bare "e" or "e+" with no digit after it is not part of the number; position
                // goes back to the end of the mantissa.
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
            Double parsed = NumberParsing.parseDoubleOrNull(number);
            if (parsed != null) {
                return parsed.doubleValue();
            }
            error("无法解析数字 '" + number + "'");
            throw null;
        }
        // Code point 960 is read as a one-character constant whose value is pi.
        if (!Character.isLetter(peek()) && peek() != 960) {
            error("位置 " + this.position + " 处出现无法识别的字符 '" + peek() + "'");
            throw null;
        }
        int start = this.position;
        if (peek() == 960) {
            this.position++;
            return 3.141592653589793d;
        }
        while (true) {
            int index = this.position;
            // Identifiers are letters, digits and underscores. They are lower-cased, so "PI" and
            // "pi" match the same entry.
            if (index >= str.length() || (!Character.isLetterOrDigit(str.charAt(index)) && str.charAt(index) != '_')) {
                break;
            }
            this.position++;
        }
        String identifier = str.substring(start, this.position);
        String lowerCase = identifier.toLowerCase(Locale.ROOT);
        skipWhitespace();
        // A name not followed by '(' is a constant. Whitespace between a name and '(' is allowed.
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
        // "f()" passes an empty argument list to the function.
        if (isAtEnd() || peek() != ')') {
            while (true) {
                // Each argument is a full expression, so nested calls and operators are allowed.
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
        Function1 function1 = (Function1) ((Map) functions).get(lowerCase);
        if (function1 != null) {
            return ((Number) function1.invoke(arguments)).doubleValue();
        }
        // The error lists every known function name in sorted order.
        error("不认识的函数 '" + lowerCase + "'，可用：" + IterableUtils.joinWith(IterableUtils.sortedList((Iterable) ((Map) functions).keySet()), ", ", null, null, null, 62));
        throw null;
    }

    /**
     * Callers must check isAtEnd first; an index past the end throws.
     */
    public char peek() {
        return ((String) this.buffer).charAt(this.position);
    }

    /** Returns the char buffer to the shared pool while the pool stays under its limit. */
    public void recycle() {
        CharBufferPool pool = Pools.charPool;
        char[] array = (char[]) this.buffer;
        // The pool is shared, so its running size and queue are updated under its lock. An array
        // that would reach MAX_TOTAL_CHARS is not pooled.
        synchronized (pool) {
            int size = pool.size;
            if (array.length + size < PoolLimits.MAX_TOTAL_CHARS) {
                pool.size = size + array.length;
                ((ArrayQueue) pool.arrays).addLast(array);
            }
        }
    }

    public void skipWhitespace() {
        while (true) {
            int i = this.position;
            Object obj = this.buffer;
            if (i >= ((String) obj).length() || !ActionTools.isWhitespace(((String) obj).charAt(this.position))) {
                return;
            } else {
                this.position++;
            }
        }
    }

    /**
     * An empty string returns before ensureCapacity, so the buffer is never grown for nothing.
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
        switch (this.kind) {
            case 2:
                // Kind 2 holds a char buffer; only the first position chars are text.
                return new String((char[]) this.buffer, 0, this.position);
            default:
                return super.toString();
        }
    }

    public MathExpressionParser(int kind) {
        this.kind = kind;
    }

    public MathExpressionParser(Object buf, int pos, int kind) {
        this.kind = kind;
        this.buffer = buf;
        this.position = pos;
    }

    public MathExpressionParser(int i, Element[] elements) {
        this.kind = 5;
        this.position = i;
        this.buffer = elements;
    }

    /**
     * Kind 3 result. For a selector, buffer is null and position holds the default color. For a
     * gradient, buffer holds the Shader and position is 0.
     */
    public static MathExpressionParser createFromXml(Resources res, int i, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlResourceParser xml = res.getXml(i);
        AttributeSet attributeSet = Xml.asAttributeSet(xml);
        int next;
        do {
            next = xml.next();
        } while (next != 2 && next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = xml.getName();
        if (!name.equals("gradient")) {
            if (!name.equals("selector")) {
                throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name);
            }
            int defaultColor = ColorStateListInflater.inflate(res, xml, attributeSet, theme).getDefaultColor();
            return new MathExpressionParser(null, defaultColor, 3);
        }
        String name2 = xml.getName();
        if (!name2.equals("gradient")) {
            throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + name2);
        }
        int[] INDICES = GradientStyleable.GRADIENT;
        TypedArray attrs = theme == null ? res.obtainAttributes(attributeSet, INDICES) : theme.obtainStyledAttributes(attributeSet, INDICES, 0, 0);
        // Each attribute that is absent reads as 0: coordinates at the origin and colors fully
        // transparent.
        float startX = XmlAttrs.hasAttribute(xml, "startX") ? attrs.getFloat(8, 0.0f) : 0.0f;
        float startY = XmlAttrs.hasAttribute(xml, "startY") ? attrs.getFloat(9, 0.0f) : 0.0f;
        float endX = XmlAttrs.hasAttribute(xml, "endX") ? attrs.getFloat(10, 0.0f) : 0.0f;
        float endY = XmlAttrs.hasAttribute(xml, "endY") ? attrs.getFloat(11, 0.0f) : 0.0f;
        float centerX = XmlAttrs.hasAttribute(xml, "centerX") ? attrs.getFloat(3, 0.0f) : 0.0f;
        float centerY = XmlAttrs.hasAttribute(xml, "centerY") ? attrs.getFloat(4, 0.0f) : 0.0f;
        int type = XmlAttrs.hasAttribute(xml, "type") ? attrs.getInt(2, 0) : 0;
        int startColor = XmlAttrs.hasAttribute(xml, "startColor") ? attrs.getColor(0, 0) : 0;
        boolean hasCenterColor = XmlAttrs.hasAttribute(xml, "centerColor");
        int centerColor = XmlAttrs.hasAttribute(xml, "centerColor") ? attrs.getColor(7, 0) : 0;
        int endColor = XmlAttrs.hasAttribute(xml, "endColor") ? attrs.getColor(1, 0) : 0;
        int tileMode = XmlAttrs.hasAttribute(xml, "tileMode") ? attrs.getInt(6, 0) : 0;
        float radius = XmlAttrs.hasAttribute(xml, "gradientRadius") ? attrs.getFloat(5, 0.0f) : 0.0f;
        attrs.recycle();
        int depth = xml.getDepth() + 1;
        ArrayList offsetList = new ArrayList(20);
        ArrayList colorList = new ArrayList(20);
        while (true) {
            int next2 = xml.next();
            if (next2 == 1) {
                break;
            }
            int depth2 = xml.getDepth();
            // Stops at the end of the document or at an END_TAG shallower than the item level,
            // which is the gradient's closing tag.
            if (depth2 < depth && next2 == 3) {
                break;
            }
            // Only item tags at the item level count; deeper elements are skipped.
            if (next2 == 2 && depth2 <= depth && xml.getName().equals("item")) {
                int[] INDICES2 = GradientStyleable.GRADIENT_ITEM;
                TypedArray itemAttrs = theme == null ? res.obtainAttributes(attributeSet, INDICES2) : theme.obtainStyledAttributes(attributeSet, INDICES2, 0, 0);
                boolean hasColor = itemAttrs.hasValue(0);
                boolean hasOffset = itemAttrs.hasValue(1);
                // Each item needs both color and offset, or the whole inflation fails.
                if (hasColor && hasOffset) {
                    int itemColor = itemAttrs.getColor(0, 0);
                    float offset = itemAttrs.getFloat(1, 0.0f);
                    itemAttrs.recycle();
                    colorList.add(Integer.valueOf(itemColor));
                    offsetList.add(Float.valueOf(offset));
                } else {
                    throw new XmlPullParserException(xml.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }
            }
        }
        GradientStops stops;
        if (colorList.size() > 0) {
            stops = new GradientStops(colorList, offsetList);
        } else {
            stops = null;
        }
        // Explicit items take precedence. Without items, a centerColor attribute gives three
        // stops, otherwise two.
        if (stops == null) {
            stops = hasCenterColor ? new GradientStops(startColor, centerColor, endColor) : new GradientStops(startColor, endColor);
        }
        // type 1 is radial, 2 is sweep, and any other value is linear.
        if (type != 1) {
            if (type != 2) {
                int[] colors = stops.colors;
                float[] offsets = stops.offsets;
                // tileMode 1 gives REPEAT, 2 gives MIRROR, and anything else gives CLAMP.
                Shader.TileMode tileMode2 = tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT;
                return new MathExpressionParser(new LinearGradient(startX, startY, endX, endY, colors, offsets, tileMode2), 0, 3);
            }
            int[] colors2 = stops.colors;
            float[] offsets2 = stops.offsets;
            // Sweep ignores tileMode and gradientRadius.
            return new MathExpressionParser(new SweepGradient(centerX, centerY, colors2, offsets2), 0, 3);
        }
        // Radial needs a positive radius; an absent attribute reads as 0 and is rejected here.
        if (radius <= 0.0f) {
            throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
        }
        int[] colors3 = stops.colors;
        float[] offsets3 = stops.offsets;
        Shader.TileMode tileMode3 = tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT;
        return new MathExpressionParser(new RadialGradient(centerX, centerY, radius, colors3, offsets3, tileMode3), 0, 3);
    }
}
