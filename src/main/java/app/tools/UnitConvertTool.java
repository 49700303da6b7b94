/*
 * Implements the unit_convert tool. It parses a number plus source and target unit names, looks
 * both units up in UnitConverter, rejects unknown units and mixed dimensions, and converts through
 * the base unit of the dimension. The reply echoes the input, gives the result and, except for
 * temperature, the rate for one unit. formatNumber picks a fixed, grouped or scientific layout by
 * magnitude.
 */
package app.tools;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.agent.tool.AgentContext;
import app.agent.tool.SchemaBuilders;
import app.agent.tool.Tool;
import app.agent.tool.ToolPermission;
import app.agent.tool.ToolResult;
import app.agent.tool.JsonArgs;

import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

/** App 内置工具：unit_convert。同类单位换算。 */
public final class UnitConvertTool implements Tool {

    public static final UnitConvertTool INSTANCE = new UnitConvertTool();
    public static final ToolPermission PERMISSION = ToolPermission.READ_ONLY;
    public static final JsonObject SCHEMA;

    static {
        JsonObjectBuilder valueSchema = new JsonObjectBuilder();
        JsonElementBuildersKt.put(valueSchema, "type", "number");
        JsonElementBuildersKt.put(valueSchema, "description", "要换算的数值");
        // All three of value, from and to are required. value is declared as a JSON number, while
        // from and to are free strings.
        SCHEMA = SchemaBuilders.objectSchema(MapsKt.mapOf(
                new Pair<>("value", valueSchema.build()),
                new Pair<>("from", SchemaBuilders.stringSchema("源单位，例如 km", null)),
                new Pair<>("to", SchemaBuilders.stringSchema("目标单位，例如 mile", null))
        ), CollectionsKt.listOf("value", "from", "to"));
    }

    @NonNull @Override public String getName() { return "unit_convert"; }

    @NonNull @Override public String getDescription() {
        return "在同类单位之间换算。支持：长度(mm/cm/m/km/inch/ft/yard/mile)、重量(g/kg/ton/lb/oz)、温度(c/f/k)、存储(B/KB/MB/GB/TB)、时间(ms/s/min/h/day)、速度(m/s、km/h、mph、节)。";
    }

    @Override public ToolPermission getPermission() { return PERMISSION; }

    @NonNull @Override
    public JsonObject getSchema() {
        return SCHEMA;
    }

    @Override
    public String summarize(@NonNull JsonObject arguments) {
        // The pieces are joined with no separator between value and from, so 5, km and mile give
        // "5km→mile".
        return JsonArgs.stringArg(arguments, "value") + JsonArgs.stringArg(arguments, "from") + "→" + JsonArgs.stringArg(arguments, "to");
    }

    @Nullable
    @Override
    public Object execute(@NonNull JsonObject arguments, @NonNull AgentContext context, @NonNull Continuation<? super ToolResult> continuation) {
        String valueStr = JsonArgs.stringArg(arguments, "value");
        if (valueStr == null) return ToolResult.Companion.failure("缺少 value 参数");
        // The value is read as a string and parsed, so text such as "abc" fails here with a
        // message quoting it.
        Double v = StringsKt.toDoubleOrNull(valueStr);
        if (v == null) return ToolResult.Companion.failure("value「" + valueStr + "」不是数字");
        String from = JsonArgs.stringArg(arguments, "from");
        if (from == null) return ToolResult.Companion.failure("缺少 from 参数");
        // Names are lowercased with Locale.ROOT, so "KM" and "km" give the same key whatever the
        // device locale.
        String fromKey = from.toLowerCase(Locale.ROOT);
        String to = JsonArgs.stringArg(arguments, "to");
        if (to == null) return ToolResult.Companion.failure("缺少 to 参数");
        String toKey = to.toLowerCase(Locale.ROOT);

        UnitConverter.UnitSpec fromUnit = UnitConverter.findUnit(fromKey);
        if (fromUnit == null) {
            return ToolResult.Companion.failure("不认识的单位「" + fromKey + "」。"
                    + "支持：" + CollectionsKt.joinToString(CollectionsKt.toList(UnitConverter.UNITS.keySet()), ", ",
                    "", "", -1, "...", null));
        }
        UnitConverter.UnitSpec toUnit = UnitConverter.findUnit(toKey);
        if (toUnit == null) {
            return ToolResult.Companion.failure("不认识的单位「" + toKey + "」。"
                    + "支持：" + CollectionsKt.joinToString(CollectionsKt.toList(UnitConverter.UNITS.keySet()), ", ",
                    "", "", -1, "...", null));
        }
        String fromDim = fromUnit.getDimension();
        String toDim = toUnit.getDimension();
        // Units of different dimensions, such as km and kg, are refused before any arithmetic.
        if (!fromDim.equals(toDim)) {
            return ToolResult.Companion.failure("「" + fromKey + "」和「" + toKey
                    + "」不是同一类量（" + fromDim + " vs " + toDim + "），无法换算。");
        }
        // The conversion goes in two steps: from into the shared base unit, then from the base
        // into the target. With n units, n mappings cover every pair.
        double base = UnitConverter.toBaseUnit(fromUnit, v);
        double result = UnitConverter.fromBaseUnit(toUnit, base);

        StringBuilder line = new StringBuilder();
        // The input is echoed as typed (valueStr), not reformatted, while the result goes through
        // formatNumber.
        line.append(valueStr).append(" ").append(fromKey).append(" = ")
                .append(formatNumber(result)).append(" ").append(toKey);

        // The one-unit rate is left out for temperature because the offset scales make it
        // misleading: 1 c is 33.8 f, but 2 c is 35.6 f, not 67.6.
        if (!fromDim.equals("温度")) {
            // Converting 1.0 by the same path gives the per-unit factor shown in brackets.
            double oneConverted = UnitConverter.fromBaseUnit(toUnit, UnitConverter.toBaseUnit(fromUnit, 1.0));
            line.append("（1 ").append(fromKey).append(" = ").append(formatNumber(oneConverted))
                    .append(" ").append(toKey).append("）");
        }

        return ToolResult.Companion.success(line.toString());
    }

    /**
     * Chooses a layout by size. Below 1e-9 the result is "0". Whole values under 1e15 print as
     * integers (1609.0 gives "1609"). Values from 1e15 up, or under 1e-4, use four-digit
     * scientific notation (0.00005 gives "5.0000e-05"). Values from 1000 up get grouping and 2
     * decimals (1609.344 gives "1,609.34"). Anything else gets 6 decimals (0.621371192 gives
     * "0.621371").
     */
    public static String formatNumber(double d) {
        if (Math.abs(d) < 1e-9) return "0";
        if (d == (long) d && Math.abs(d) < 1e15) return String.valueOf((long) d);
        double abs = Math.abs(d);
        if (abs >= 1e15 || abs < 1e-4) {
            return String.format(Locale.US, "%.4e", d);
        }
        if (abs >= 1000) {
            String s = String.format(Locale.US, "%,.2f", d);
            // The format always prints decimals, so trimming zeros stops at the point at the
            // latest, and the point is trimmed next. For example, 1000.001 gives "1,000.00", then
            // "1,000.", then "1,000".
            s = StringsKt.trimEnd(s, '0');
            s = StringsKt.trimEnd(s, '.');
            return s;
        }
        String s = String.format(Locale.US, "%.6f", d);
        s = StringsKt.trimEnd(s, '0');
        s = StringsKt.trimEnd(s, '.');
        return s;
    }
}
