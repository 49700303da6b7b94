/*
 * Turns a GitHub HTTP status and response body into a Chinese hint for the user. The RequestScope
 * of the failed call decides which 404 explanation applies.
 */
package app.github;

import app.conversation.FunctionTable;

public abstract class ErrorMessages {
    /**
     * Shared JSON parser, built once from the default settings with FunctionTable(20) as its
     * configuration block; here it reads the message field of 404 bodies.
     */
    public static final kotlinx.serialization.json.Json json = kotlinx.serialization.json.JsonKt.Json(kotlinx.serialization.json.Json.Default, new FunctionTable(20));

    /**
     * Codes 401, 403, 409 and 422 map to fixed texts, and any other code echoes its number, e.g.
     * 500 gives "GitHub 返回 HTTP 500。". Scope must be non-null and matters only for 404.
     */
    public static String describeError(int statusCode, String body, RequestScope requestScope) {
        Object parsed;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestScope, "scope");
        switch (statusCode) {
            case 401:
                return "令牌无效或已过期，请到设置里重新填写 GitHub 令牌。";
            case 403:
                return "令牌权限不足，或触发了速率限制。触发/取消运行需要 Actions 权限，安装模板需要 Contents 写权限。";
            case 404:
                // Any parse failure is caught and treated as an empty message, so the scope-based
                // hints below still run. This covers a non-JSON body, a root that is not an
                // object, or a message that is not a primitive.
                try {
                    kotlinx.serialization.json.JsonElement messageElement = (kotlinx.serialization.json.JsonElement) kotlinx.serialization.json.JsonElementKt.getJsonObject(json.parseToJsonElement(body)).get("message");
                    if (messageElement != null) {
                        parsed = kotlinx.serialization.json.JsonElementKt.getContentOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(messageElement));
                    } else {
                        parsed = null;
                    }
                    if (parsed == null) {
                        parsed = "";
                    }
                } catch (Throwable th) {
                    parsed = kotlin.ResultKt.createFailure(th);
                }
                String apiMessage = (String) (parsed instanceof kotlin.Result.Failure ? "" : parsed);
                // Checked case-insensitively before the scope, so a body such as "Branch main not
                // found" gives the missing-branch hint for every scope.
                if (kotlin.text.StringsKt.contains(apiMessage, "Branch", true) && kotlin.text.StringsKt.contains(apiMessage, "not found", true)) {
                    return "分支不存在。GitHub 上要有「分支」字段里写的那个分支（新建仓库默认是 main）。";
                }
                // Ordinals follow RequestScope's declaration order: REPO (0) and CONTENTS (1) give
                // the repository hint, WORKFLOW (2) the workflow-file hint and RUN (3) the run
                // hint. The four constants never reach the throw.
                int ordinal = requestScope.ordinal();
                if (ordinal == 0 || ordinal == 1) {
                    return "仓库访问不到。检查「目标仓库」是否写成 owner/repo（例如 example-user/example-repo）—— 不要带 https:// 、github.com 前缀或 .git 后缀；也确认令牌有权访问这个仓库。";
                }
                if (ordinal == 2) {
                    return "这个仓库里找不到该 workflow。文件名要写成 dsh-run.yml（不要写 .github/workflows/ 完整路径）；如果是刚提交上去的，等十几秒再试 —— GitHub 需要一点时间索引新 workflow。";
                }
                if (ordinal == 3) {
                    return "找不到这次运行。run id 可能不对，或该运行的记录已被清理。";
                }
                throw new kotlin.NoWhenBranchMatchedException();
            case 409:
                return "状态冲突（该运行可能已经结束）。";
            case 422:
                return "请求被拒绝（通常是分支名不存在，或 workflow 的 inputs 与模板不匹配）。";
            default:
                return "GitHub 返回 HTTP " + statusCode + "。";
        }
    }
}
