/*
 * Holds the app's release history as one static list of ChangelogEntry values, each pairing a
 * version label and a date string with highlight lines written in Chinese. The class is abstract
 * and declares no abstract members, so it serves only as a container: callers read
 * Changelog.entries directly and never create an instance. The list is built once, when the class
 * is first initialized, through Kotlin's listOf helper, so the Kotlin standard library must be on
 * the classpath for this class to load.
 */
package app.changelog;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * 版本历史。
 */
public abstract class Changelog {

    /**
     * The thirteen entries run newest first, in the order written here, and nothing sorts them, so
     * a new release has to be inserted at the top to keep that order. Version labels are plain
     * strings in two styles, two-part such as "1.6" and three-part such as "1.4.0". The order is
     * not numeric: "1.4" sits above "1.4.0" and "1.3.1". Because ChangelogEntry compares versions
     * as strings, "1.4" and "1.4.0" count as distinct entries. Each highlights list is also built
     * with listOf and keeps its lines in the order written.
     */
    public static final List<ChangelogEntry> entries = CollectionsKt.listOf(
            new ChangelogEntry(
                "1.6", "2026-10-19",
                CollectionsKt.listOf(
                    "完整上下文：工具结果全文回灌、历史不裁剪，模型随时看得见自己前面做过什么 —— 长任务不再原地打转（上下文超出模型真实窗口时才会退化为按预算装填兜底）",
                    "执行确认不再烦人：js / python 直接跑，shell 仍每次确认但可以选「本会话允许」，之后的命令不再逐条弹窗；云端编译保留确认",
                    "联网工具可以自定义请求头：需要 Referer、Authorization 或特定 User-Agent 的站点，现在能通过 headers 参数正常访问",
                    "Agent 干完活会在工作空间留下 md 说明（目标 / 改动 / 验证 / 待办），长任务维护 notes/task.md，下一次接手不用重新摸一遍",
                    "对话页改版：思考与工具调用收进同一个「工作流程」块，执行中展开看全过程，完成后折叠成「几步 · 已完成」，构建产物始终直接可见"
                )
            ),
            new ChangelogEntry(
                "1.5", "2026-10-17",
                CollectionsKt.listOf(
                    "云端编译真正可用了：修掉装 SDK 失败、仓库没有 gradlew、源码包被忽略三处硬伤，现在从触发到拿到 APK 全程无需人工干预",
                    "提交后不再卡住：立即返回运行链接，构建在云端继续跑，随时可查进度与日志",
                    "工具卡片直接标注预计耗时（通常 3–8 分钟，首次要下依赖会更久）",
                    "lite 版不再出现 Python 入口，也不会再尝试本地编译；需要 Python 用 full 版或云端",
                    "查询进度改为每分钟一次，省电也更省 GitHub 额度"
                )
            ),
            new ChangelogEntry(
                "1.4", "2026-10-17",
                CollectionsKt.listOf(
                    "新增「MCP 服务器」：把手表接上 GitHub、数据库、搜索这些外部服务，对方的工具会直接出现在 Agent 的工具清单里",
                    "新增「插件」：四个可选模块 —— 工具结果裁剪、TOON 编码压缩、极简回复、首轮路由，逐个开关，关掉即恢复默认",
                    "不再限制步数：长任务能一直做完；卡住时会自动停下并说明原因",
                    "设置页拆成二级：八个分组入口各带当前状态摘要，不用再滚动找东西",
                    "对话页新增「回到最新」按钮；整体圆角调大，更贴合手表的屏幕"
                )
            ),
            new ChangelogEntry(
                "1.3", "2026-10-15",
                CollectionsKt.listOf(
                    "新增「运行脚本」：在手表上真的执行 shell / JavaScript / Python，拿到真实的输出和报错（默认关闭，且每次执行都会单独确认）",
                    "新增「云端编译」：把手表做不到的事（编 apk、跑 gradle、用 gcc）交给 GitHub Actions，产物自动下载回工作空间",
                    "两种安装包：lite（约 7MB）与 full（含 Python 引擎，约 30MB），按需选择",
                    "开箱自带两个云端模板，在设置页一键装进你自己的仓库",
                    "「校验通过」不再等于「跑得起来」：写完代码可以直接验证结果对不对"
                )
            ),
            new ChangelogEntry(
                "1.2", "2026-10-14",
                CollectionsKt.listOf(
                    "支持多语言代码校验：Python / Kotlin / Java / C / Go / Rust / Swift / Shell / YAML 等",
                    "新增 edit_file：改文件不再需要整份重写，省一半 token 也不易被截断",
                    "新增 glob / grep：按文件名或内容（支持正则）找东西",
                    "新增 todo_write：多步任务会先在对话里列出计划并实时更新进度",
                    "新增 open_file / open_screen：AI 能把界面直接打开，不用自己找菜单",
                    "新增 create_event：安排日程（打开系统日历预填好，确认即可）",
                    "网页抓取自动转纯文本，同样的内容省下九成 token"
                )
            ),
            new ChangelogEntry(
                "1.1", "2026-10-14",
                CollectionsKt.listOf(
                    "每个会话使用独立的工作目录（progress/），产物不再互相覆盖",
                    "对话管理页可自定义文件位置：选已有文件夹 or 新建",
                    "新增 ask_user：信息不够时 AI 会直接问你，而不是自己替你假设",
                    "DeepSeek 模型下输入框上方显示峰谷时段 —— 工作日 9-12 点、14-18 点最贵",
                    "修复导出分享点了没反应（默认存放位置在外部目录，FileProvider 没映射到）",
                    "修复「新建对话」没说话也会占用会话列表",
                    "新增工具：联网搜索、单位换算、文件移动与搜索、闹钟管理与震动"
                )
            ),
            new ChangelogEntry(
                "1.4.0", "2026-10-14",
                CollectionsKt.listOf(
                    "修复「拉取模型」必然崩溃（网络请求跑在了主线程）",
                    "工具名称改为中文：创建文件 / 打包构建 / 联网获取 …",
                    "工具卡片可直接打开产物预览、导出分享",
                    "代码块支持整段折叠；思维链默认收起，流式时自动展开",
                    "修复工具参数被截断时报「缺少 path 参数」的误导性错误"
                )
            ),
            new ChangelogEntry(
                "1.3.1", "2026-10-14",
                CollectionsKt.listOf(
                    "文件位置自动修复改为「每次访问都做」，不再只依赖启动时一次",
                    "构建结果会回显「已自动修复 N 个位置错误的文件」",
                    "默认文件位置改为外部私有目录，可用数据线直接取出",
                    "目标目录不可写时保持原位置，不再切换后彻底失效"
                )
            ),
            new ChangelogEntry(
                "1.3.0", "2026-10-14",
                CollectionsKt.listOf(
                    "修复「找不到入口文件」：路径未归一化导致文件被写进 6 层嵌套目录",
                    "文件存放位置可在内部 / 外部目录之间切换，已有文件自动迁移",
                    "构建产物目录可自定义（默认 dist）",
                    "系统提示中加入工作空间约定，从源头减少写错路径"
                )
            ),
            new ChangelogEntry(
                "1.2.0", "2026-10-14",
                CollectionsKt.listOf(
                    "修复使用工具后下一轮请求被 400 拒绝（消息序列非法）",
                    "移除剪贴板工具，改为本地工作空间：真正建文件、可预览、可导出",
                    "新增「构建」：静态校验 + 内联资源打包成单文件 HTML",
                    "新增工作空间浏览页，支持源码 / 产物筛选"
                )
            ),
            new ChangelogEntry(
                "1.1.0", "2026-10-14",
                CollectionsKt.listOf(
                    "新增本地 Agent：13 个工具 + 多步工具循环，不依赖电脑",
                    "工具审批策略可调：关闭 / 每步都问 / 只读自动 / 全自动",
                    "性能档位修正：4GB 内存不再被误判为低端机",
                    "适配大 R 角屏幕，内容不再被屏幕圆角切掉"
                )
            ),
            new ChangelogEntry(
                "1.0.1", "2026-10-14",
                CollectionsKt.listOf(
                    "修复首次发消息毫无反应（发送流程把自己取消了）",
                    "「测试连接」改为覆盖真实聊天路径，不再测一套发一套",
                    "错误提示带上底层原因，不再只说「网络不可达」",
                    "新增连接诊断页，四步自检 + 一键复制报告"
                )
            ),
            new ChangelogEntry(
                "1.0.0", "2026-10-13",
                CollectionsKt.listOf(
                    "首个版本：双后端（直连 API / DSH 服务器）、MD3 界面",
                    "Token 用量看板：今天 / 近 7 天 / 本月 / 全部",
                    "手表性能分档、无 WebView 的 Markdown 渲染"
                )
            )
    );
}
