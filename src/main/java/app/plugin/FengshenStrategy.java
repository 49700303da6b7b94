/*
 * Sorts a user message into a fix-style (SPEC) or build-style (REACT) task by weighted keyword
 * matching. It then returns a PromptResult holding that kind's instruction text and the fixed
 * mutatingTools set. Bug and fix keywords feed one score, and feature and add keywords feed the
 * other. Blank text, a tie, or a higher feature score all leave REACT. The singleton INSTANCE
 * keeps no mutable state, so it can be shared.
 */
package app.plugin;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public final class FengshenStrategy implements ClassifiedStrategy {
    public static final FengshenStrategy INSTANCE = new FengshenStrategy();

    @Override // L1.PromptStrategy
    public final String getName() {
        return "dsh-fengshen";
    }

    @Override // L1.PromptStrategy
    public final boolean isTokenSaver() {
        return false;
    }

    /**
     * The same tool-name set is attached to every non-null result, whichever kind is chosen.
     */
    public static final Set mutatingTools = SetsKt.setOf(new String[]{"read_file", "write_file", "edit_file", "run_script"});
    /**
     * Each bug keyword found adds 2 to the fix score; entries are lowercase so they can match the
     * lowercased message.
     */
    public static final List bugKeywords = CollectionsKt.listOf(new String[]{"崩溃", "报错", "异常", "traceback", "stacktrace", "stack trace", "不工作", "用不了", "跑不起来", "打不开", "闪退", "白屏", "bug", "crash", "exception", "regression", "回归", "复现"});
    /**
     * Each fix keyword found adds 1 to the fix score.
     */
    public static final List fixKeywords = CollectionsKt.listOf(new String[]{"修复", "修一下", "修下", "排查", "定位", "为什么", "怎么会", "失败", "错误", "不对", "有问题", "fix", "debug", "broken"});
    /**
     * Each feature keyword adds 2 to the build score; "create a" also matches "create" in
     * addKeywords, so it counts 3.
     */
    public static final List featureKeywords = CollectionsKt.listOf(new String[]{"新增", "实现", "重构", "做一个", "开发一个", "写一个", "加一个", "implement", "refactor", "build a", "create a", "new feature"});
    /**
     * Each add keyword adds 1 to the build score.
     */
    public static final List addKeywords = CollectionsKt.listOf(new String[]{"添加", "支持", "加个", "改成", "换成", "优化", "add", "support", "create", "change", "update"});

    // Only the first round is classified; bug-style wording outscoring feature-style wording picks SPEC.
    public final PromptResult classify(ClassifyInput classifyInput) {
        if (classifyInput.round > 1) {
            return null;
        }
        String message = classifyInput.message;
        TaskKind taskKind = TaskKind.REACT;
        if (!StringsKt.isBlank(message)) {
            // Locale.ROOT keeps lowercasing independent of the device locale; the Chinese keywords
            // are unaffected by case.
            String lowerCase = message.toLowerCase(Locale.ROOT);
            Iterator it = bugKeywords.iterator();
            int i = 0;
            while (it.hasNext()) {
                // A keyword counts once no matter how often it appears in the message.
                if (StringsKt.contains(lowerCase, (String) it.next(), false)) {
                    i += 2;
                }
            }
            Iterator it2 = fixKeywords.iterator();
            while (it2.hasNext()) {
                if (StringsKt.contains(lowerCase, (String) it2.next(), false)) {
                    i++;
                }
            }
            Iterator it3 = featureKeywords.iterator();
            int i2 = 0;
            while (it3.hasNext()) {
                if (StringsKt.contains(lowerCase, (String) it3.next(), false)) {
                    i2 += 2;
                }
            }
            Iterator it4 = addKeywords.iterator();
            while (it4.hasNext()) {
                if (StringsKt.contains(lowerCase, (String) it4.next(), false)) {
                    i2++;
                }
            }
            // Example: "fix the crash" scores 2 + 1 = 3 against 0, giving SPEC; "add crash
            // reporting" scores 2 against 1, also SPEC; equal scores keep REACT.
            if (i > i2) {
                taskKind = TaskKind.SPEC;
            }
        }
        String str;
        // Ordinal 0 is SPEC and 1 is REACT by enum declaration order, so with two constants the
        // throw below is never reached.
        int ordinal = taskKind.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                str = "【本轮判定：新建（react）】\n直接动手：\n1. 先看清现有结构（要改的文件、入口在哪），然后开始写\n2. 边写边验证 —— 写完一个文件就 build_project 或 run_script 跑一次，别攒到最后\n3. 少解释，把产物路径和下一步说清楚就够了\n不确定需求时就按最合理的默认做，做出来再让用户看着改。";
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            str = "【本轮判定：修复（spec）】\n先定位，再动手：\n1. 先拿到真实证据 —— 读相关文件、跑一下复现。没看到真实报错之前不要猜着改\n2. 找最小改动点。不顺手重构、不动无关格式、不\"顺便优化\"\n3. 改完说清\"为什么这样能解决\"，而不是罗列\"我改了哪几行\"\n如果证据不足以定位，直接问用户要（日志、复现步骤），不要凭印象编一个原因。";
        }
        return new PromptResult(str, mutatingTools);
    }
}
