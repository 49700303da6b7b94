/*
 * Holds the outcome of one project build and turns it into a readable summary for the user. The
 * fields are a success flag, the entry file, an optional output path and size, the inlined and
 * skipped files, the issues, a count of healed files and a base directory. render writes a status
 * line, a counts line, up to 12 issues, any skipped files and a closing instruction, using
 * countErrors and countWarnings to tally issues by Severity. equals, hashCode and toString cover
 * all nine fields.
 */
package app.build;



import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class BuildReport {
    public final String baseDir;
    public final String entry;
    /**
     * render mentions this count only when it is above zero.
     */
    public final int healed;
    public final List inlined;
    /**
     * Elements are cast to Issue in render, countErrors and countWarnings, so any other element
     * type makes those throw ClassCastException.
     */
    public final List issues;
    public final boolean ok;
    /**
     * May be null; with ok true, a null path means the sources passed static checks but no output
     * file was produced, and render words both summary lines that way.
     */
    public final String outputPath;
    /**
     * render shows this divided by 1024 with integer division, so 1500 bytes appears as 1 KB and
     * anything under 1024 bytes as 0 KB.
     */
    public final long outputBytes;
    public final List skipped;

    /**
     * outputPath is the only reference parameter not checked for null; a null entry, inlined,
     * skipped, issues or baseDir is rejected with an exception before any field is set.
     */
    public BuildReport(boolean ok, String entry, String outputPath, long outputBytes, List inlined, List skipped, List issues, int healed, String baseDir) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        Intrinsics.checkNotNullParameter(inlined, "inlined");
        Intrinsics.checkNotNullParameter(skipped, "skipped");
        Intrinsics.checkNotNullParameter(issues, "issues");
        Intrinsics.checkNotNullParameter(baseDir, "baseDir");
        this.ok = ok;
        this.entry = entry;
        this.outputPath = outputPath;
        this.outputBytes = outputBytes;
        this.inlined = inlined;
        this.skipped = skipped;
        this.issues = issues;
        this.healed = healed;
        this.baseDir = baseDir;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BuildReport)) {
            return false;
        }
        BuildReport buildReport = (BuildReport) obj;
        return this.ok == buildReport.ok && Intrinsics.areEqual(this.entry, buildReport.entry) && Intrinsics.areEqual(this.outputPath, buildReport.outputPath) && this.outputBytes == buildReport.outputBytes && Intrinsics.areEqual(this.inlined, buildReport.inlined) && Intrinsics.areEqual(this.skipped, buildReport.skipped) && Intrinsics.areEqual(this.issues, buildReport.issues) && this.healed == buildReport.healed && Intrinsics.areEqual(this.baseDir, buildReport.baseDir);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier polynomial over the fields in declaration order of the
        // constructor; a null outputPath contributes 0, consistent with equals treating two null
        // paths as equal.
        int entryHash = (Boolean.hashCode(this.ok) * 31 + this.entry.hashCode()) * 31;
        String outputPath = this.outputPath;
        int result = (entryHash + (outputPath == null ? 0 : outputPath.hashCode())) * 31 + Long.hashCode(this.outputBytes);
        result = result * 31 + this.inlined.hashCode();
        result = result * 31 + this.skipped.hashCode();
        result = result * 31 + this.issues.hashCode();
        result = result * 31 + this.healed;
        return result * 31 + this.baseDir.hashCode();
    }

    /**
     * The first line gives the success or failure label and the entry. It adds the healed count
     * when positive. It then adds either the output path relative to baseDir with its size and the
     * number of inlined files, or, when ok holds but there is no output, a static-check note, or
     * nothing on failure.
     */
    public final String render() {
        List list;
        StringBuilder sb = new StringBuilder();
        boolean ok = this.ok;
        sb.append(ok ? "构建成功" : "构建失败");
        sb.append("｜入口 ");
        sb.append(this.entry);
        int healed = this.healed;
        if (healed > 0) {
            sb.append("｜已自动修复 ");
            sb.append(healed);
            sb.append(" 个位置错误的文件");
        }
        String outputPath = this.outputPath;
        if (ok && outputPath != null) {
            sb.append("｜产物 ");
            String base = this.baseDir;
            Intrinsics.checkNotNullParameter(base, "base");
            // show the output path relative to the base directory
            String trimmedBase = kotlin.text.StringsKt.trimEnd(kotlin.text.StringsKt.trim((CharSequence) base).toString(), new char[]{'/'});
            // Trace: baseDir " /work/site/ " trims to "/work/site", so
            // "/work/site/dist/index.html" shows as "dist/index.html". A path equal to the trimmed
            // base shows as empty, a blank base leaves the path whole, and a path outside the base
            // is kept whole because removePrefix strips only a matching prefix.
            sb.append(trimmedBase.length() == 0 ? outputPath : outputPath.equals(trimmedBase) ? "" : kotlin.text.StringsKt.removePrefix(outputPath, trimmedBase.concat("/")));
            sb.append("（");
            sb.append(this.outputBytes / 1024);
            sb.append(" KB）｜内联 ");
            sb.append(this.inlined.size());
            sb.append(" 个外部文件");
        } else if (ok) {
            sb.append("｜静态校验通过（本机无该语言的编译器，未产出可执行文件）");
        }
        sb.append('\n');
        // Error and warning counts appear only when nonzero; the "no problems" text appears only
        // when the issues list is empty.
        if (countErrors() > 0) {
            sb.append("错误 ");
            sb.append(countErrors());
            sb.append(" 个；");
        }
        if (countWarnings() > 0) {
            sb.append("警告 ");
            sb.append(countWarnings());
            sb.append(" 个；");
        }
        List issues = this.issues;
        if (issues.isEmpty()) {
            sb.append("未发现问题；");
        }
        sb.append('\n');
        // At most the first 12 issues are listed, each as "[label] path:line message"; ERROR gets
        // the error label and every other severity the warning label.
        Iterator it = CollectionsKt.take(issues, 12).iterator();
        while (it.hasNext()) {
            Issue issue = (Issue) it.next();
            Severity severity = Severity.ERROR;
            Severity issueSeverity = issue.severity;
            sb.append("[" + (issueSeverity == severity ? "错误" : "警告") + "] " + issue.path + ':' + issue.line + ' ' + issue.message);
            sb.append('\n');
        }
        // Example: 15 issues print 12 lines and then a note that 3 more were not listed.
        if (issues.size() > 12) {
            sb.append("…还有 ");
            sb.append(issues.size() - 12);
            sb.append(" 条未列出\n");
        }
        if (!this.skipped.isEmpty()) {
            list = this.skipped;
            sb.append("跳过的文件：");
            // A limit of -1 means no limit, so every skipped name is joined with ", " and the
            // "..." marker never appears.
            sb.append(CollectionsKt.joinToString(list, ", ", "", "", -1, "...", null));
            sb.append('\n');
        }
        // The closing sentence follows the same three cases as the first line: output written to
        // the workspace, sources checked but no compiler on the device to run them, or a request
        // to fix the errors and call build_project again.
        if (ok && outputPath != null) {
            sb.append("产物已写入工作空间，用户可以在 App 的「工作空间」页里预览。");
        } else if (ok) {
            sb.append("源码通过了静态校验。手表上没有 Python/Kotlin/Java 等语言的编译器，无法在本机运行或产出可执行文件 —— 需要真正运行请把源码导出到电脑。");
        } else {
            sb.append("请修正上面的错误后重新调用 build_project。");
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    @Override
    public final String toString() {
        boolean ok = this.ok;
        String entry = this.entry;
        String outputPath = this.outputPath;
        long outputBytes = this.outputBytes;
        List inlined = this.inlined;
        List skipped = this.skipped;
        List issues = this.issues;
        int healed = this.healed;
        String baseDir = this.baseDir;
        StringBuilder sb = new StringBuilder("BuildReport(ok=");
        sb.append(ok);
        sb.append(", entry=");
        sb.append(entry);
        sb.append(", outputPath=");
        sb.append(outputPath);
        sb.append(", outputBytes=");
        sb.append(outputBytes);
        sb.append(", inlined=");
        sb.append(inlined);
        sb.append(", skipped=");
        sb.append(skipped);
        sb.append(", issues=");
        sb.append(issues);
        sb.append(", healed=");
        sb.append(healed);
        sb.append(", baseDir=");
        sb.append(baseDir);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Counts ERROR issues; the overflow check throws only if the count would wrap past
     * Integer.MAX_VALUE.
     */
    public final int countErrors() {
        List issues = this.issues;
        int count = 0;
        if (!issues.isEmpty()) {
            for (Object obj : issues) {
                if (((Issue) obj).severity == Severity.ERROR && (count = count + 1) < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        return count;
    }

    /**
     * Same as countErrors but counts WARNING issues; since Severity has only these two values, the
     * two counts add up to the list size.
     */
    public final int countWarnings() {
        List issues = this.issues;
        int count = 0;
        if (!issues.isEmpty()) {
            for (Object obj : issues) {
                if (((Issue) obj).severity == Severity.WARNING && (count = count + 1) < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        return count;
    }
}
