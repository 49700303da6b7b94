/*
 * Exposes the Calculator expression evaluator as a read-only agent tool that takes one required
 * string argument. execute reads "expression" and passes it to Calculator.evaluate. It turns the
 * outcome into either a success of the form "expression = value" or a failure. The schema is built
 * once in the static initializer and shared by every call.
 */
package app.tools;

import app.agent.tool.AgentContext;
import app.agent.tool.Calculator;
import app.agent.tool.SchemaBuilders;
import app.agent.tool.Tool;
import app.agent.tool.ToolPermission;
import app.agent.tool.ToolResult;
import app.agent.tool.ToolResultFactory;
import app.agent.tool.JsonArgs;
import kotlinx.serialization.json.JsonObject;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

public final class CalculatorTool implements Tool {
   public static final CalculatorTool INSTANCE = new CalculatorTool();
   public static final ToolPermission permission = ToolPermission.READ_ONLY;
   public static final JsonObject schema;

   @Override
   public final String getName() {
      return "calculate";
   }

   @Override
   public final ToolPermission getPermission() {
      return permission;
   }

   @Override
   public final String getDescription() {
      return "计算数学表达式，支持 + - * / % ^ 与括号，以及 sqrt/abs/round/floor/ceil/ln/log10/sin/cos/tan/pow/min/max 和常量 pi、e。";
   }

   @Override
   public final JsonObject getSchema() {
      return schema;
   }

   @Override
   public final String summarize(JsonObject args) {
      String expr = JsonArgs.stringArg(args, "expression");
      // A dash stands in for an absent argument so the summary line is never empty.
      return expr == null ? "—" : expr;
   }

   @Override
   public final Object execute(JsonObject args, AgentContext env, Continuation $completion) {
      String expr = JsonArgs.stringArg(args, "expression");
      if (expr == null) {
         return ToolResultFactory.failure("缺少 expression 参数");
      }
      String value;
      // Any Throwable from evaluation is caught, not only parse errors, so a bad expression yields
      // a failure result carrying the exception message instead of propagating.
      try {
         value = (String) Calculator.evaluate(expr);
      } catch (Throwable it) {
         return ToolResultFactory.failure("表达式无法计算：" + it.getMessage());
      }
      // For "(12+8)*3/2" the success text is that input, then " = ", then whatever string evaluate
      // returned.
      return ToolResultFactory.success(ToolResult.Companion, expr + " = " + value);
   }

   static {
      JsonObject expressionSchema = SchemaBuilders.stringSchema("要计算的表达式，例如 (12+8)*3/2 或 sqrt(144)", null);
      // The schema is an object with the single property "expression", which is also listed as
      // required.
      schema = SchemaBuilders.objectSchema(MapsKt.mapOf(new Pair("expression", expressionSchema)), CollectionsKt.listOf("expression"));
   }
}
