/*
 * Supplies every user-visible text in the app in two languages. Each instance holds a single
 * integer, and every interface method switches on it: 0 returns the English literal and any other
 * value returns the Chinese literal. The two shared constants cover the usual cases, so a caller
 * changes language by switching which instance it holds; nothing is changed inside an instance.
 * Results depend only on that integer and, for the three keyed lookups, on the string argument.
 * Known keys map to display text, and unknown keys fall back to the key itself or to an empty
 * string.
 */
package app.strings;

public final class LocalizedUiStrings implements AgentViewModel {

    /**
     * Index 0 is the only value that selects English, because each case 0 branch tests for exactly
     * this number.
     */
    public static final LocalizedUiStrings ENGLISH = new LocalizedUiStrings(0);

    /**
     * Any nonzero index gives this same text. For example, new LocalizedUiStrings(2) returns the
     * Chinese strings but is not == to this constant, so a reference comparison with CHINESE would
     * treat it as a different language.
     */
    public static final LocalizedUiStrings CHINESE = new LocalizedUiStrings(1);

    // 0 selects English, any other value selects Chinese
    public final int languageIndex;

    /**
     * Stores the index without a range check. Negative and large values are accepted and all land
     * in the default branches, so new LocalizedUiStrings(-1) behaves as Chinese. The field is
     * final and is the only state, so an instance never changes after construction and one object
     * can serve every screen at once.
     */
    public LocalizedUiStrings(int i) {
        this.languageIndex = i;
    }

    /**
     * Each no-argument method in this class has the same two-branch shape as this one, so the
     * branching notes here apply to every plain label below.
     */
    @Override
    public final String byModelLabel() {
        // The switch reads only the final index field. Both branches return string literals, so no
        // path yields null or throws because of the index value.
        switch (this.languageIndex) {
            case 0:
                return "By model";
            // Using default instead of case 1 gives every int a branch. Without it, the method
            // would need a return after the switch, and an unexpected index would have no text.
            default:
                return "\u6309\u6a21\u578b";
        }
    }

    /**
     * Pairs with byModelLabel as the two groupings; featureSummary's usage line names the same two
     * groupings in its own literal, so rewording one may call for matching wording in the other.
     */
    @Override
    public final String byDayLabel() {
        switch (this.languageIndex) {
            case 0:
                return "By day";
            default:
                return "\u6309\u5929";
        }
    }

    /**
     * Its English text says that files will appear "here". workspaceEmptyLabel is a shorter
     * separate literal for an empty workspace, so the two are edited independently.
     */
    @Override
    public final String emptyWorkspaceHint() {
        switch (this.languageIndex) {
            case 0:
                return "Ask the AI to build something \u2014 files will appear here";
            default:
                return "\u8ba9 AI \u5199\u70b9\u4e1c\u897f\uff0c\u5b83\u4f1a\u5728\u8fd9\u91cc\u521b\u5efa\u6587\u4ef6\u5e76\u6784\u5efa\u51fa\u53ef\u9884\u89c8\u7684\u4ea7\u7269";
        }
    }

    /**
     * The English text promises a raw error for each step. The step order itself is spelled out
     * only in testConnectionHint's literal (config, models, chat endpoint, streaming), so adding a
     * step means updating that text as well.
     */
    @Override
    public final String runFirstDiagnosticsHint() {
        switch (this.languageIndex) {
            case 0:
                return "Run this first when it fails; shows the raw error at each step";
            default:
                return "\u8fde\u4e0d\u4e0a\u65f6\u5148\u8dd1\u8fd9\u4e2a\uff0c\u80fd\u770b\u5230\u6bcf\u4e00\u6b65\u7684\u539f\u59cb\u62a5\u9519";
        }
    }

    /**
     * Both branches end with the same single escaped trailing character. fetchingLabel,
     * loadingLabel, testingLabel and pairingInProgressLabel end with it too, so a field sized for
     * one of them has room for that extra glyph in either language.
     */
    @Override
    public final String sayingSomethingHint() {
        switch (this.languageIndex) {
            case 0:
                return "Say something\u2026";
            default:
                return "\u8bf4\u70b9\u4ec0\u4e48\u2026";
        }
    }

    /**
     * A bare verb. addProviderLabel and addServerLabel are full separate phrases, not this word
     * joined with a noun at runtime.
     */
    @Override
    public final String addLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Add";
            default:
                return "\u65b0\u589e";
        }
    }

    /**
     * Its English literal ends with the same escaped character as sayingSomethingHint in both
     * branches, so the two read alike as input placeholders.
     */
    @Override
    public final String orTypeOwnLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Or type your own\u2026";
            default:
                return "\u4e5f\u53ef\u4ee5\u81ea\u5df1\u8f93\u5165\u2026";
        }
    }

    @Override
    public final String regenerateLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Regenerate";
            default:
                return "\u91cd\u65b0\u751f\u6210";
        }
    }

    /**
     * Returns the same literal in both languages as exportActionLabel. The two are independent, so
     * changing the wording of one leaves the other as it was.
     */
    @Override
    public final String exportLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Export";
            default:
                return "\u5bfc\u51fa";
        }
    }

    /**
     * Carries the long product name, while connectDshHint carries the abbreviation for the same
     * kind of connection. The two are separate literals, so renaming the product means editing
     * both, along with dshServerLabel, pairDshServerLabel and appTitle.
     */
    @Override
    public final String connectHarnessHint() {
        switch (this.languageIndex) {
            case 0:
                return "Connect to DeepSeek Harness on your computer";
            default:
                return "\u8fde\u63a5\u7535\u8111\u4e0a\u8fd0\u884c\u7684 DeepSeek Harness";
        }
    }

    /**
     * cloudBuildLabel holds the feature name on its own. This method adds an enabling verb in each
     * language, and the two are separate literals.
     */
    @Override
    public final String enableCloudBuildLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Enable cloud build";
            default:
                return "\u542f\u7528\u4e91\u7aef\u7f16\u8bd1";
        }
    }

    /**
     * Its English text matches fileLocationLabel exactly, but the Chinese literals of the two
     * differ. Code that picks one over the other shows the same text in English and different text
     * in Chinese.
     */
    @Override
    public final String fileStorageLocationLabel() {
        switch (this.languageIndex) {
            case 0:
                return "File location";
            default:
                return "\u6587\u4ef6\u5b58\u653e\u4f4d\u7f6e";
        }
    }

    /**
     * A short action phrase. removeKeyConfirmMessage holds the follow-up question, so the confirm
     * text is not built from this label.
     */
    @Override
    public final String deleteProviderLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Delete provider";
            default:
                return "\u5220\u9664\u4f9b\u5e94\u5546";
        }
    }

    /**
     * A fixed unit text; no currency or scale is read from any setting, so it reads the same
     * whatever provider is set. Under this unit, a price of 2 means 2 per 1,000,000 tokens, so
     * 250,000 tokens cost 0.5.
     */
    @Override
    public final String currencyPerMillionHint() {
        switch (this.languageIndex) {
            case 0:
                return "CNY / 1M tokens";
            default:
                return "\u5143 / \u767e\u4e07 tokens";
        }
    }

    /**
     * A descriptive line that mentions both tokens and cost. tokenUsageLabel and
     * estimatedCostLabel hold the short headings separately.
     */
    @Override
    public final String tokenUsageCostHint() {
        switch (this.languageIndex) {
            case 0:
                return "Token usage and estimated cost";
            default:
                return "token \u6d88\u8017\u4e0e\u4f30\u7b97\u82b1\u8d39";
        }
    }

    /**
     * Returns only the heading. The tier names are separate methods (lowPowerWatchLabel,
     * midRangeLabel, highEndLabel), and nothing here selects a tier.
     */
    @Override
    public final String detectedTierLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Detected tier";
            default:
                return "\u8bc6\u522b\u5230\u7684\u8bbe\u5907\u6863\u4f4d";
        }
    }

    /**
     * The English literal escapes its double quotes, so the quote marks appear in the output. The
     * quoted phrase is in lower case, while alwaysAllowLabel is capitalised, and
     * onDeviceExecutionWarning quotes the same phrase in its own literal; rewording the button
     * means updating both quotes by hand.
     */
    @Override
    public final String clearAlwaysAllowHint() {
        switch (this.languageIndex) {
            case 0:
                return "Clear \"always allow\" list";
            default:
                return "\u6e05\u9664\u300c\u603b\u662f\u5141\u8bb8\u300d\u8bb0\u5f55";
        }
    }

    @Override
    public final String pairingCodeLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Pairing code";
            default:
                return "\u914d\u5bf9\u7801";
        }
    }

    /**
     * Like deleteConfirmMessage, deleteLocalHistoryMessage and removeKeyConfirmMessage, the
     * English text ends in the same question. A dialog can use any of them as its body without
     * adding a question of its own.
     */
    @Override
    public final String clearStatsMessage() {
        switch (this.languageIndex) {
            case 0:
                return "Only statistics are removed. Continue?";
            default:
                return "\u53ea\u6e05\u9664\u7edf\u8ba1\uff0c\u4e0d\u5f71\u54cd\u4f1a\u8bdd\u5185\u5bb9\u3002\u786e\u5b9a\u5417\uff1f";
        }
    }

    /**
     * Returns a fixed word. It does not read the system theme or any setting.
     */
    @Override
    public final String systemLabel() {
        switch (this.languageIndex) {
            case 0:
                return "System";
            default:
                return "\u8ddf\u968f\u7cfb\u7edf";
        }
    }

    @Override
    public final String temperatureLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Temperature";
            default:
                return "\u6e29\u5ea6";
        }
    }

    /**
     * wallpaperColorHint names the required Android version in its text. That number is a literal,
     * so no platform version check happens here.
     */
    @Override
    public final String dynamicColorLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Dynamic color";
            default:
                return "\u52a8\u6001\u53d6\u8272";
        }
    }

    /**
     * One of four permission choices, together with allowSessionLabel, alwaysAllowLabel and
     * denyLabel. Each is an independent literal, so their wording has to be kept consistent by
     * hand.
     */
    @Override
    public final String allowOnceLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Allow once";
            default:
                return "\u5141\u8bb8\u4e00\u6b21";
        }
    }

    /**
     * Despite the name, this returns only the word used as a heading. No version number or build
     * value is produced or read here.
     */
    @Override
    public final String getVersion() {
        switch (this.languageIndex) {
            case 0:
                return "Version";
            default:
                return "\u7248\u672c";
        }
    }

    /**
     * A single long line with no newline escapes, unlike dshIntroText. Any wrapping is left to
     * whatever view shows it, which matters on a narrow screen.
     */
    @Override
    public final String mcpDescription() {
        switch (this.languageIndex) {
            case 0:
                return "MCP connects the watch to external services (GitHub, databases, search\u2026). Their tool descriptions go into the model context, so the first connection shows you the list first.";
            default:
                return "MCP \u80fd\u628a\u624b\u8868\u63a5\u4e0a\u5916\u90e8\u670d\u52a1\uff08GitHub\u3001\u6570\u636e\u5e93\u3001\u641c\u7d22\u2026\u2026\uff09\u3002\u5bf9\u65b9\u7684\u5de5\u5177\u63cf\u8ff0\u4f1a\u8fdb\u5165\u6a21\u578b\u4e0a\u4e0b\u6587\uff0c\u6240\u4ee5\u7b2c\u4e00\u6b21\u8fde\u63a5\u4f1a\u5148\u8ba9\u4f60\u770b\u6e05\u6e05\u5355\u3002";
        }
    }

    @Override
    public final String alwaysAllowLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Always allow";
            default:
                return "\u603b\u662f\u5141\u8bb8";
        }
    }

    /**
     * Its English literal equals the English display text for the get_token_usage key in
     * toolDisplayName, but the two are separate literals. The Chinese texts of the two are also
     * different literals.
     */
    @Override
    public final String tokenUsageLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Token usage";
            default:
                return "Token \u7528\u91cf";
        }
    }

    @Override
    public final String dshServerLabel() {
        switch (this.languageIndex) {
            case 0:
                return "DSH server";
            default:
                return "DSH \u670d\u52a1\u5668";
        }
    }

    /**
     * Three separate notices cover related ground: this one, unofficialClientNotice and
     * dshIntroText. None of them is built from another, so a change in wording has to be made in
     * each of them.
     */
    @Override
    public final String basedOnCommunityNotice() {
        switch (this.languageIndex) {
            case 0:
                return "Rewritten from community DSH client ideas. Not affiliated with DeepSeek.";
            default:
                return "\u672c\u9879\u76ee\u57fa\u4e8e\u5f00\u6e90\u793e\u533a\u7684 DeepSeek Harness \u5ba2\u6237\u7aef\u601d\u8def\u91cd\u5199\uff0c\u4e0e DeepSeek \u5b98\u65b9\u65e0\u5173\u3002";
        }
    }

    /**
     * The generic confirm text. deleteLocalHistoryMessage is a longer literal of its own, not this
     * one with extra words added.
     */
    @Override
    public final String deleteConfirmMessage() {
        switch (this.languageIndex) {
            case 0:
                return "This cannot be undone. Continue?";
            default:
                return "\u5220\u9664\u540e\u4e0d\u53ef\u6062\u590d\uff0c\u786e\u5b9a\u5417\uff1f";
        }
    }

    /**
     * Returned without any check for a Python engine. liteBuildHint is its counterpart for the
     * other build, and choosing between the two is left to the caller.
     */
    @Override
    public final String localPythonRunNotice() {
        switch (this.languageIndex) {
            case 0:
                return "Python engine available (full build)";
            default:
                return "Python \u5f15\u64ce\u53ef\u7528\uff08full \u7248\uff09";
        }
    }

    @Override
    public final String fetchingLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Fetching\u2026";
            default:
                return "\u62c9\u53d6\u4e2d\u2026";
        }
    }

    /**
     * Returns the same literals in both languages as autoModeLabel. They are independent methods,
     * so one can be reworded without changing the other.
     */
    @Override
    public final String autoLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Auto";
            default:
                return "\u81ea\u52a8";
        }
    }

    /**
     * The platform version is written into both literals. Changing the minimum version elsewhere
     * will not update this text.
     */
    @Override
    public final String wallpaperColorHint() {
        switch (this.languageIndex) {
            case 0:
                return "Follow wallpaper on Android 12+";
            default:
                return "Android 12+ \u8ddf\u968f\u58c1\u7eb8\u53d6\u8272";
        }
    }

    @Override
    public final String unofficialClientNotice() {
        switch (this.languageIndex) {
            case 0:
                return "Unofficial third-party DSH client, tuned for small square watch screens.";
            default:
                return "\u975e\u5b98\u65b9\u7b2c\u4e09\u65b9 DSH \u5ba2\u6237\u7aef\uff0c\u4e3a\u65b9\u5f62\u5c0f\u5c4f\u624b\u8868\u505a\u4e86\u6e32\u67d3\u4e0e\u5185\u5b58\u4f18\u5316\u3002";
        }
    }

    /**
     * aboutAppLabel and connectionAndAboutLabel are longer, separate headings. aboutHint lists the
     * three items (version, changelog, author) whose headings are getVersion, changelogLabel and
     * authorLabel.
     */
    @Override
    public final String aboutLabel() {
        switch (this.languageIndex) {
            case 0:
                return "About";
            default:
                return "\u5173\u4e8e";
        }
    }

    /**
     * repoFormatHint gives the expected owner/repo form. Neither method checks input; they only
     * supply text.
     */
    @Override
    public final String targetRepoLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Target repository";
            default:
                return "\u76ee\u6807\u4ed3\u5e93";
        }
    }

    /**
     * Returns the same literals in both languages as settingsTabLabel. The pair is independent, so
     * editing one does not change the other.
     */
    @Override
    public final String settingsLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Settings";
            default:
                return "\u8bbe\u7f6e";
        }
    }

    /**
     * Both literals use three \n escapes, giving four lines in each language. A text view that
     * shows only one line would cut off everything after the first break.
     */
    @Override
    public final String dshIntroText() {
        switch (this.languageIndex) {
            case 0:
                return "The DSH server mode follows the pairing protocol shape of dsh-workspace;\nthe product concept draws on community DSH clients (e.g. dsh-android-app).\nThis project is an independent implementation and reuses none of their code;\nthe UI and engineering are built from scratch for watch-sized screens.";
            default:
                return "DSH \u670d\u52a1\u5668\u6a21\u5f0f\u53c2\u8003 dsh-workspace \u7684\u914d\u5bf9\u534f\u8bae\u5f62\u6001\uff1b\n\u4ea7\u54c1\u5f62\u6001\u53c2\u8003\u793e\u533a DSH \u5ba2\u6237\u7aef\uff08\u5982 dsh-android-app\uff09\u7684\u601d\u8def\u3002\n\u672c\u9879\u76ee\u4e3a\u72ec\u7acb\u5b9e\u73b0\uff0c\u672a\u590d\u7528\u4e0a\u8ff0\u9879\u76ee\u7684\u4ee3\u7801\uff1b\n\u754c\u9762\u4e0e\u5de5\u7a0b\u5168\u90e8\u81ea\u7814\uff0c\u9488\u5bf9\u624b\u8868\u5c4f\u5e55\u4ece\u96f6\u8bbe\u8ba1\u3002";
        }
    }

    @Override
    public final String pairedDeviceLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Paired device";
            default:
                return "\u5df2\u914d\u5bf9\u8bbe\u5907";
        }
    }

    /**
     * A short heading. localWorkspaceLabel is a longer separate literal, and workspaceEmptyLabel
     * holds the empty-state sentence.
     */
    @Override
    public final String workspaceLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Workspace";
            default:
                return "\u5de5\u4f5c\u7a7a\u95f4";
        }
    }

    @Override
    public final String themeLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Theme";
            default:
                return "\u4e3b\u9898";
        }
    }

    /**
     * Returns a label only. The action that jumps to the newest message has its own text in
     * jumpToLatestLabel.
     */
    @Override
    public final String autoScrollLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Auto scroll";
            default:
                return "\u81ea\u52a8\u6eda\u52a8\u5230\u6700\u65b0";
        }
    }

    /**
     * contextLabel holds the single word. This literal adds a second noun, and the two are
     * maintained separately.
     */
    @Override
    public final String contextWindowLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Context window";
            default:
                return "\u4e0a\u4e0b\u6587\u7a97\u53e3";
        }
    }

    /**
     * The English text gives the form owner/repo with one slash and no host part. It is guidance
     * text only: this class does no parsing or checking of what the user types.
     */
    @Override
    public final String repoFormatHint() {
        switch (this.languageIndex) {
            case 0:
                return "owner/repo only, e.g. example-user/DSH-Watch";
            default:
                return "\u53ea\u5199 owner/repo\uff0c\u5982 example-user/DSH-Watch";
        }
    }

    @Override
    public final String unpairLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Unpair";
            default:
                return "\u89e3\u9664\u914d\u5bf9";
        }
    }

    /**
     * One of a set of pairing-state texts, with pairingInProgressLabel, pairedLabel and
     * pairAndConnectLabel. Each is its own literal in each language.
     */
    @Override
    public final String pairingFailedLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Pairing failed";
            default:
                return "\u914d\u5bf9\u5931\u8d25";
        }
    }

    @Override
    public final String aiCapabilityLabel() {
        switch (this.languageIndex) {
            case 0:
                return "AI capability";
            default:
                return "AI \u80fd\u529b";
        }
    }

    @Override
    public final String pairAndConnectLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Pair and connect";
            default:
                return "\u914d\u5bf9\u5e76\u8fde\u63a5";
        }
    }

    @Override
    public final String filesAndStorageLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Files & storage";
            default:
                return "\u6587\u4ef6\u4e0e\u5b58\u50a8";
        }
    }

    /**
     * A status word. setActiveLabel is the matching action text and is a separate literal.
     */
    @Override
    public final String activeLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Active";
            default:
                return "\u5f53\u524d\u4f7f\u7528";
        }
    }

    /**
     * Lists three script kinds in its text. onDeviceExecutionWarning describes the same feature at
     * length, so adding or removing a script kind would leave that warning out of step unless it
     * is edited too.
     */
    @Override
    public final String scriptPermissionHint() {
        switch (this.languageIndex) {
            case 0:
                return "Let the AI run shell / JS / Python scripts on this device";
            default:
                return "\u5141\u8bb8 AI \u5728\u672c\u673a\u8fd0\u884c shell / JS / Python \u811a\u672c";
        }
    }

    @Override
    public final String enableOnDeviceLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Enable on-device execution";
            default:
                return "\u542f\u7528\u672c\u5730\u6267\u884c";
        }
    }

    /**
     * noRoundLimitHint says there is no round limit. Both texts exist side by side, and nothing
     * here decides which one applies.
     */
    @Override
    public final String stepLimitLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Step limit";
            default:
                return "\u6b65\u6570\u9650\u5236";
        }
    }

    @Override
    public final String appearanceLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Appearance";
            default:
                return "\u5916\u89c2";
        }
    }

    /**
     * Capitalised, while doneLabel returns the same English word in lower case. The two are
     * separate methods with different Chinese literals, so they are not interchangeable.
     */
    @Override
    public final String confirmDoneLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Done";
            default:
                return "\u5b8c\u6210";
        }
    }

    @Override
    public final String deleteLocalHistoryMessage() {
        switch (this.languageIndex) {
            case 0:
                return "Local history cannot be recovered. Continue?";
            default:
                return "\u5220\u9664\u540e\u672c\u5730\u8bb0\u5f55\u4e0d\u53ef\u6062\u590d\uff0c\u786e\u5b9a\u5417\uff1f";
        }
    }

    /**
     * backgroundGenerationHint is a separate explanatory literal. Its Chinese text is longer than
     * its English text, so the two languages do not carry the same amount of detail.
     */
    @Override
    public final String keepBackgroundLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Keep connection in background";
            default:
                return "\u540e\u53f0\u4fdd\u6301\u8fde\u63a5";
        }
    }

    /**
     * modelLabel holds the singular heading and modelsHint the descriptive line. All three are
     * independent literals.
     */
    @Override
    public final String modelsLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Models";
            default:
                return "\u6a21\u578b\u5217\u8868";
        }
    }

    /**
     * estimatedUnitLabel is an abbreviated form. Its English text ends in a period, so a caller
     * that adds punctuation after it would produce a doubled mark.
     */
    @Override
    public final String estimatedCostLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Est. cost";
            default:
                return "\u4f30\u7b97\u82b1\u8d39";
        }
    }

    /**
     * The abbreviated counterpart of connectHarnessHint. See that method for why both need editing
     * when the product name changes.
     */
    @Override
    public final String connectDshHint() {
        switch (this.languageIndex) {
            case 0:
                return "Connect to DSH on your computer";
            default:
                return "\u8fde\u63a5\u7535\u8111\u4e0a\u7684 DSH";
        }
    }

    @Override
    public final String screenLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Screen";
            default:
                return "\u5c4f\u5e55";
        }
    }

    /**
     * Returns the same literals in both languages as nameFieldLabel. Each can be reworded on its
     * own.
     */
    @Override
    public final String nameLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Name";
            default:
                return "\u540d\u79f0";
        }
    }

    @Override
    public final String autoModeLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Auto";
            default:
                return "\u81ea\u52a8";
        }
    }

    /**
     * A fixed message about falling back to internal storage. This class does not detect whether
     * external storage is present.
     */
    @Override
    public final String externalDirFallbackNotice() {
        switch (this.languageIndex) {
            case 0:
                return "No external files dir on this device; falling back to internal";
            default:
                return "\u8be5\u8bbe\u5907\u6ca1\u6709\u5916\u90e8\u79c1\u6709\u76ee\u5f55\uff0c\u5df2\u56de\u9000\u5230\u5e94\u7528\u5185\u90e8";
        }
    }

    /**
     * The single-word form; contextWindowLabel holds the longer heading.
     */
    @Override
    public final String contextLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Context";
            default:
                return "\u4e0a\u4e0b\u6587";
        }
    }

    /**
     * The English text is lower case with a trailing period, so it suits being placed after a
     * number, as in "1.20 est.". Any spacing between the number and this text is added by the
     * caller.
     */
    @Override
    public final String estimatedUnitLabel() {
        switch (this.languageIndex) {
            case 0:
                return "est.";
            default:
                return "\u4f30\u7b97";
        }
    }

    @Override
    public final String inspiredByLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Inspired by";
            default:
                return "\u501f\u9274\u9879\u76ee";
        }
    }

    /**
     * The heading only. The feature list itself is the multi-line featureSummary text.
     */
    @Override
    public final String featuresLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Features";
            default:
                return "\u529f\u80fd";
        }
    }

    /**
     * Its Chinese literal is the same escape sequence as addLabel's Chinese text followed by
     * providersLabel's Chinese text. It is stored whole, not joined at runtime, so renaming the
     * provider noun means editing this literal, deleteProviderLabel, newProviderLabel and
     * editProviderLabel one by one.
     */
    @Override
    public final String addProviderLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Add provider";
            default:
                return "\u65b0\u589e\u4f9b\u5e94\u5546";
        }
    }

    @Override
    public final String refreshLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Refresh";
            default:
                return "\u5237\u65b0";
        }
    }

    /**
     * successLabel also returns the English text "OK", but its Chinese literal differs from this
     * one. Swapping one for the other changes only the Chinese text.
     */
    @Override
    public final String okLabel() {
        switch (this.languageIndex) {
            case 0:
                return "OK";
            default:
                return "\u786e\u5b9a";
        }
    }

    @Override
    public final String pairingInProgressLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Pairing\u2026";
            default:
                return "\u914d\u5bf9\u4e2d\u2026";
        }
    }

    @Override
    public final String typeLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Type";
            default:
                return "\u7c7b\u578b";
        }
    }

    /**
     * One of the run-state words, with pendingLabel, runningStatusLabel, failedLabel,
     * skippedLabel, deniedLabel, timeoutLabel and awaitingApprovalLabel. All are capitalised in
     * English except doneLabel, which is lower case.
     */
    @Override
    public final String stoppedLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Stopped";
            default:
                return "\u5df2\u505c\u6b62";
        }
    }

    @Override
    public final String newChatLabel() {
        switch (this.languageIndex) {
            case 0:
                return "New chat";
            default:
                return "\u65b0\u5bf9\u8bdd";
        }
    }

    /**
     * Its English text has no trailing character, while diagnosingLabel returns the same English
     * word followed by the escaped trailing character. Their Chinese literals differ entirely.
     */
    @Override
    public final String runningStatusLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Running";
            default:
                return "\u6267\u884c\u4e2d";
        }
    }

    /**
     * Sits with askUserTitle and skipLabel. The texts for a question from the model, its answer
     * and its skip action are three separate literals.
     */
    @Override
    public final String answerContinueLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Answer & continue";
            default:
                return "\u56de\u7b54\u5e76\u7ee7\u7eed";
        }
    }

    /**
     * Returns the same literals in both languages as chatsTabLabel. They are independent methods.
     */
    @Override
    public final String chatsLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Chats";
            default:
                return "\u4f1a\u8bdd";
        }
    }

    /**
     * The product name appears in both literals, and in English the abbreviation is kept. Several
     * other strings in this class repeat the same abbreviation in their own literals.
     */
    @Override
    public final String appTitle() {
        switch (this.languageIndex) {
            case 0:
                return "DSH Watch";
            default:
                return "DSH \u624b\u8868";
        }
    }

    @Override
    public final String sourceLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Source";
            default:
                return "\u6e90\u7801";
        }
    }

    /**
     * The price ratio is fixed in the text of both branches. No rate is computed here, so a change
     * in the actual pricing will not update this text.
     */
    @Override
    public final String offPeakHint() {
        switch (this.languageIndex) {
            case 0:
                return "Off-peak \u00b7 about half price";
            default:
                return "\u7a7a\u95f2\u65f6\u6bb5 \u00b7 \u7ea6\u4e3a\u9ad8\u5cf0\u534a\u4ef7";
        }
    }

    @Override
    public final String cachedLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Cached";
            default:
                return "\u547d\u4e2d\u7f13\u5b58";
        }
    }

    /**
     * The size choices are separate methods. In English they are the single letters S, M and L
     * (sizeSmall, sizeMedium, sizeLarge), and their Chinese literals are not single letters.
     */
    @Override
    public final String fontSizeLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Font size";
            default:
                return "\u5b57\u53f7";
        }
    }

    @Override
    public final String batterySaverLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Battery saver";
            default:
                return "\u7701\u7535";
        }
    }

    /**
     * The English word differs from the English display text for get_device_info in
     * toolDisplayName ("Device" versus "Device info"), so the two are not meant to be shared.
     */
    @Override
    public final String deviceInfoLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Device";
            default:
                return "\u8bbe\u5907\u4fe1\u606f";
        }
    }

    @Override
    public final String inputHintTap() {
        switch (this.languageIndex) {
            case 0:
                return "Tap the input below \u2014 you get runnable code, not small talk";
            default:
                return "\u70b9\u4e0b\u65b9\u8f93\u5165\u6846\u8bf4\u8bdd\uff0c\u6a21\u578b\u4f1a\u76f4\u63a5\u7ed9\u53ef\u8fd0\u884c\u7684\u4ee3\u7801";
        }
    }

    @Override
    public final String sendFailedLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Send failed";
            default:
                return "\u53d1\u9001\u5931\u8d25";
        }
    }

    /**
     * One of the period choices, with last7DaysLabel, thisMonthLabel and allTimeLabel. The day
     * count in last7DaysLabel is written into its literal and is not read from a parameter.
     */
    @Override
    public final String todayLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Today";
            default:
                return "\u4eca\u5929";
        }
    }

    /**
     * Begins with a space in both languages, so the caller appends it directly: 12 followed by
     * this text gives "12 s". Adding a second space would print two.
     */
    @Override
    public final String secondsSuffix() {
        switch (this.languageIndex) {
            case 0:
                return " s";
            default:
                return " \u79d2";
        }
    }

    /**
     * inputLabel is the matching heading for the other side. Both are separate literals.
     */
    @Override
    public final String outputLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Output";
            default:
                return "\u8f93\u51fa";
        }
    }

    @Override
    public final String failedLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Failed";
            default:
                return "\u5931\u8d25";
        }
    }

    /**
     * Covers removing a stored key. deleteConfirmMessage is the generic version, and this method's
     * English text also ends in the shared question.
     */
    @Override
    public final String removeKeyConfirmMessage() {
        switch (this.languageIndex) {
            case 0:
                return "The stored key will be removed too. Continue?";
            default:
                return "\u540c\u65f6\u4f1a\u6e05\u9664\u672c\u673a\u4fdd\u5b58\u7684 Key\uff0c\u786e\u5b9a\u5417\uff1f";
        }
    }

    @Override
    public final String lowPowerWatchLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Low-power watch";
            default:
                return "\u4f4e\u529f\u8017\u624b\u8868";
        }
    }

    /**
     * Returns a label only. The setting that controls automatic scrolling has its own text in
     * autoScrollLabel.
     */
    @Override
    public final String jumpToLatestLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Jump to latest";
            default:
                return "\u56de\u5230\u6700\u65b0";
        }
    }

    @Override
    public final String requestsLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Requests";
            default:
                return "\u8bf7\u6c42\u6570";
        }
    }

    /**
     * Returns a label only. Inset values are not read or computed here.
     */
    @Override
    public final String screenCornerSafeInsetLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Screen corner safe inset";
            default:
                return "\u5c4f\u5e55\u5706\u89d2\u5b89\u5168\u8fb9\u8ddd";
        }
    }

    @Override
    public final String addServerLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Add server";
            default:
                return "\u6dfb\u52a0\u670d\u52a1\u5668";
        }
    }

    @Override
    public final String resultLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Result";
            default:
                return "\u7ed3\u679c";
        }
    }

    @Override
    public final String forceReleaseGateLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Force release the run gate";
            default:
                return "\u5f3a\u5236\u91ca\u653e\u6267\u884c\u95f8\u95e8";
        }
    }

    /**
     * Returns the same literals in both languages as runAndBuild further down. The two names
     * differ only by the Label suffix, so a caller may use either, and both must be edited to
     * reword it.
     */
    @Override
    public final String runAndBuildLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Run & build";
            default:
                return "\u6267\u884c\u4e0e\u7f16\u8bd1";
        }
    }

    @Override
    public final String pendingLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Pending";
            default:
                return "\u5f85\u6267\u884c";
        }
    }

    @Override
    public final String authorLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Author";
            default:
                return "\u5173\u4e8e\u4f5c\u8005";
        }
    }

    /**
     * A short heading. cannotPreviewMessage holds the longer message for types that cannot be
     * previewed.
     */
    @Override
    public final String previewLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Preview";
            default:
                return "\u9884\u89c8";
        }
    }

    /**
     * Its Chinese literal is the same escape sequence as allLabel's Chinese text, while the
     * English texts differ ("All time" versus "All"). In Chinese the two choices look the same
     * even though the English shows them apart.
     */
    @Override
    public final String allTimeLabel() {
        switch (this.languageIndex) {
            case 0:
                return "All time";
            default:
                return "\u5168\u90e8";
        }
    }

    /**
     * The minute range is written into both literals. Changing real build times elsewhere will not
     * update this text.
     */
    @Override
    public final String cloudBuildDurationHint() {
        switch (this.languageIndex) {
            case 0:
                return "Cloud builds usually take 3\u20138 min; the first run is slower";
            default:
                return "\u4e91\u7aef\u6784\u5efa\u901a\u5e38 3\u20138 \u5206\u949f\uff0c\u9996\u6b21\u8981\u4e0b\u4f9d\u8d56\u4f1a\u66f4\u4e45";
        }
    }

    @Override
    public final String deleteChatLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Delete chat";
            default:
                return "\u5220\u9664\u4f1a\u8bdd";
        }
    }

    /**
     * A setting label. The preset headings themselves are presetLabel and performancePresetLabel.
     */
    @Override
    public final String followPresetLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Follow preset";
            default:
                return "\u8ddf\u968f\u6863\u4f4d";
        }
    }

    @Override
    public final String localWorkspaceLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Local workspace";
            default:
                return "\u672c\u5730\u5de5\u4f5c\u7a7a\u95f4";
        }
    }

    /**
     * The past-tense state. skipLabel is the action, and in Chinese it is a longer literal than
     * this word.
     */
    @Override
    public final String skippedLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Skipped";
            default:
                return "\u5df2\u8df3\u8fc7";
        }
    }

    @Override
    public final String keepScreenOnHint() {
        switch (this.languageIndex) {
            case 0:
                return "Keep screen on while generating";
            default:
                return "\u751f\u6210\u65f6\u4fdd\u6301\u4eae\u5c4f";
        }
    }

    @Override
    public final String testingLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Testing\u2026";
            default:
                return "\u6d4b\u8bd5\u4e2d\u2026";
        }
    }

    @Override
    public final String diagnosticsLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Diagnostics";
            default:
                return "\u8bca\u65ad";
        }
    }

    @Override
    public final String deleteMessageLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Delete message";
            default:
                return "\u5220\u9664\u8fd9\u6761";
        }
    }

    /**
     * pluginsHint explains the feature. Plugin names and descriptions come from the keyed lookups
     * pluginName and pluginDescription.
     */
    @Override
    public final String pluginsLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Plugins";
            default:
                return "\u63d2\u4ef6";
        }
    }

    @Override
    public final String lightLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Light";
            default:
                return "\u6d45\u8272";
        }
    }

    /**
     * workflowLabel, showWorkflowLabel and defaultWorkflowHint share the same word in English but
     * are stored as separate literals in each language.
     */
    @Override
    public final String installWorkflowHint() {
        switch (this.languageIndex) {
            case 0:
                return "Install workflow templates into the repo";
            default:
                return "\u5b89\u88c5 workflow \u6a21\u677f\u5230\u4ed3\u5e93";
        }
    }

    @Override
    public final String aboutAppLabel() {
        switch (this.languageIndex) {
            case 0:
                return "About this app";
            default:
                return "\u5e94\u7528\u4ecb\u7ecd";
        }
    }

    @Override
    public final String workflowLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Workflow";
            default:
                return "\u5de5\u4f5c\u6d41\u7a0b";
        }
    }

    @Override
    public final String streamingLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Streaming";
            default:
                return "\u6d41\u5f0f\u8f93\u51fa";
        }
    }

    @Override
    public final String awaitingApprovalLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Awaiting approval";
            default:
                return "\u7b49\u5f85\u786e\u8ba4";
        }
    }

    /**
     * Its English text equals showReasoningExpandLabel's English text, but the two have different
     * Chinese literals. Which method is called changes only the Chinese output.
     */
    @Override
    public final String showReasoningLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Show reasoning";
            default:
                return "\u663e\u793a\u601d\u7ef4\u94fe";
        }
    }

    @Override
    public final String useWorkspaceRootLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Use workspace root";
            default:
                return "\u653e\u5230\u5de5\u4f5c\u7a7a\u95f4\u6839\u76ee\u5f55";
        }
    }

    /**
     * outputPriceLabel is its counterpart. Both texts are shown alongside currencyPerMillionHint's
     * unit, which is fixed.
     */
    @Override
    public final String inputPriceLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Input price";
            default:
                return "\u8f93\u5165\u5355\u4ef7";
        }
    }

    @Override
    public final String totalTokensLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Total tokens";
            default:
                return "\u603b tokens";
        }
    }

    @Override
    public final String resetLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Reset";
            default:
                return "\u6062\u590d\u9ed8\u8ba4";
        }
    }

    @Override
    public final String reasoningEffortLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Reasoning effort";
            default:
                return "\u601d\u8003\u5f3a\u5ea6";
        }
    }

    @Override
    public final String allowSessionLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Allow this session";
            default:
                return "\u672c\u4f1a\u8bdd\u5141\u8bb8";
        }
    }

    /**
     * A heading, distinct from addProviderLabel, which is the action text. editProviderLabel
     * covers the edit case.
     */
    @Override
    public final String newProviderLabel() {
        switch (this.languageIndex) {
            case 0:
                return "New provider";
            default:
                return "\u65b0\u4f9b\u5e94\u5546";
        }
    }

    @Override
    public final String sendLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Send";
            default:
                return "\u53d1\u9001";
        }
    }

    /**
     * A status text. pairedDeviceLabel is a separate heading for the paired device.
     */
    @Override
    public final String pairedLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Paired";
            default:
                return "\u914d\u5bf9\u6210\u529f";
        }
    }

    /**
     * One of the three tier texts, with midRangeLabel and lowPowerWatchLabel. detectedTierLabel is
     * their heading.
     */
    @Override
    public final String highEndLabel() {
        switch (this.languageIndex) {
            case 0:
                return "High end";
            default:
                return "\u9ad8\u914d\u7f6e";
        }
    }

    @Override
    public final String deviceNameLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Device name";
            default:
                return "\u8bbe\u5907\u540d\u79f0";
        }
    }

    /**
     * Its Chinese literal is identical to allTimeLabel's Chinese text; see that method.
     */
    @Override
    public final String allLabel() {
        switch (this.languageIndex) {
            case 0:
                return "All";
            default:
                return "\u5168\u90e8";
        }
    }

    @Override
    public final String noFoldersLabel() {
        switch (this.languageIndex) {
            case 0:
                return "No folders yet";
            default:
                return "\u8fd8\u6ca1\u6709\u4efb\u4f55\u6587\u4ef6\u5939";
        }
    }

    @Override
    public final String mcpUrlLabel() {
        switch (this.languageIndex) {
            case 0:
                return "MCP URL";
            default:
                return "MCP \u5730\u5740";
        }
    }

    @Override
    public final String backLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Back";
            default:
                return "\u8fd4\u56de";
        }
    }

    /**
     * The English literal is one sentence, while the Chinese literal carries additional clauses
     * after it. The two branches do not have the same content, so a translation check that
     * compares their length would flag them.
     */
    @Override
    public final String chatEndpointHint() {
        switch (this.languageIndex) {
            case 0:
                return "The chat endpoint and streaming steps are what sending a message actually uses.";
            default:
                return "\u300c\u5bf9\u8bdd\u63a5\u53e3\u300d\u548c\u300c\u6d41\u5f0f\u8f93\u51fa\u300d\u624d\u662f\u53d1\u6d88\u606f\u771f\u6b63\u8d70\u7684\u8def\u5f84\u3002\u54ea\u4e00\u6b65\u7ea2\u5c31\u8bf4\u660e\u95ee\u9898\u5728\u54ea\u4e00\u5c42\uff0c\u628a\u8fd9\u91cc\u7684\u539f\u6587\u590d\u5236\u51fa\u6765\u5373\u53ef\u5b9a\u4f4d\u3002";
        }
    }

    @Override
    public final String saveAndConnectLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Save and connect";
            default:
                return "\u4fdd\u5b58\u5e76\u8fde\u63a5";
        }
    }

    @Override
    public final String noServersLabel() {
        switch (this.languageIndex) {
            case 0:
                return "No servers yet";
            default:
                return "\u8fd8\u6ca1\u6709\u6dfb\u52a0\u670d\u52a1\u5668";
        }
    }

    @Override
    public final String noneLabel() {
        switch (this.languageIndex) {
            case 0:
                return "None";
            default:
                return "\u65e0";
        }
    }

    /**
     * Its English text mentions only that preview is unavailable, while the Chinese literal is
     * longer. The two branches differ in how much they say.
     */
    @Override
    public final String cannotPreviewMessage() {
        switch (this.languageIndex) {
            case 0:
                return "This type cannot be previewed";
            default:
                return "\u8fd9\u4e2a\u7c7b\u578b\u4e0d\u80fd\u9884\u89c8\uff0c\u53ea\u80fd\u5bfc\u51fa";
        }
    }

    @Override
    public final String fetchFromServerLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Fetch from server";
            default:
                return "\u4ece\u670d\u52a1\u7aef\u62c9\u53d6";
        }
    }

    @Override
    public final String connectionFailedLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Connection failed";
            default:
                return "\u8fde\u63a5\u5931\u8d25";
        }
    }

    /**
     * In English a single letter; see fontSizeLabel for the set.
     */
    @Override
    public final String sizeMedium() {
        switch (this.languageIndex) {
            case 0:
                return "M";
            default:
                return "\u6807\u51c6";
        }
    }

    /**
     * Describes stopping when progress stalls. No threshold is defined or read here.
     */
    @Override
    public final String noRoundLimitHint() {
        switch (this.languageIndex) {
            case 0:
                return "No round limit; stops when stalled";
            default:
                return "\u4e0d\u518d\u6309\u8f6e\u6570\u9650\u5236\uff0c\u505c\u6ede\u65f6\u81ea\u52a8\u505c\u4e0b";
        }
    }

    /**
     * outputCapLabel is a shorter, separate heading for a similar idea. The two are not derived
     * from each other.
     */
    @Override
    public final String maxOutputTokensLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Max output tokens";
            default:
                return "\u6700\u5927\u8f93\u51fa tokens";
        }
    }

    @Override
    public final String exportFailedLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Export failed";
            default:
                return "\u5bfc\u51fa\u5931\u8d25";
        }
    }

    /**
     * modelIdHint supplies the placeholder text for the model id. The example model name is
     * written into both of its literals.
     */
    @Override
    public final String addModelManuallyLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Add model manually";
            default:
                return "\u624b\u52a8\u6dfb\u52a0\u6a21\u578b";
        }
    }

    @Override
    public final String clearUsageLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Clear usage";
            default:
                return "\u6e05\u7a7a\u7528\u91cf\u8bb0\u5f55";
        }
    }

    @Override
    public final String runDiagnosticsLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Run diagnostics";
            default:
                return "\u5f00\u59cb\u8bca\u65ad";
        }
    }

    /**
     * The counterpart of localPythonRunNotice. Neither method checks which build is installed.
     */
    @Override
    public final String liteBuildHint() {
        switch (this.languageIndex) {
            case 0:
                return "This build has no Python engine (lite)";
            default:
                return "\u6b64\u5b89\u88c5\u4e0d\u542b Python \u5f15\u64ce\uff08lite \u7248\uff09";
        }
    }

    @Override
    public final String balancedLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Balanced";
            default:
                return "\u5747\u8861";
        }
    }

    @Override
    public final String midRangeLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Mid range";
            default:
                return "\u4e2d\u7b49\u914d\u7f6e";
        }
    }

    /**
     * Its English text equals copiedDeveloperNotice's English text, but copiedDeveloperNotice's
     * Chinese literal is longer. The two are not interchangeable in Chinese.
     */
    @Override
    public final String copiedLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Copied";
            default:
                return "\u5df2\u590d\u5236";
        }
    }

    @Override
    public final String deleteLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Delete";
            default:
                return "\u5220\u9664";
        }
    }

    @Override
    public final String buildLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Build";
            default:
                return "\u6784\u5efa";
        }
    }

    /**
     * Returns the same literals in both languages as exportLabel.
     */
    @Override
    public final String exportActionLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Export";
            default:
                return "\u5bfc\u51fa";
        }
    }

    /**
     * Its Chinese literal is identical to builtLabel's Chinese text, while the English words
     * differ.
     */
    @Override
    public final String artifactLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Artifact";
            default:
                return "\u4ea7\u7269";
        }
    }

    @Override
    public final String saveLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Save";
            default:
                return "\u4fdd\u5b58";
        }
    }

    /**
     * A single hint line in each language. Both branches name the same API style in their
     * literals.
     */
    @Override
    public final String openAiCompatibleHint() {
        switch (this.languageIndex) {
            case 0:
                return "OpenAI compatible, bring your own key";
            default:
                return "OpenAI \u517c\u5bb9\uff0c\u76f4\u63a5\u7528\u81ea\u5df1\u7684 API Key";
        }
    }

    @Override
    public final String modelIdHint() {
        switch (this.languageIndex) {
            case 0:
                return "Model id, e.g. deepseek-chat";
            default:
                return "\u6a21\u578b\u540d\uff0c\u5982 deepseek-chat";
        }
    }

    /**
     * availableToolsLabel and toolsModelHint are separate literals. Individual tool names come
     * from toolDisplayName.
     */
    @Override
    public final String toolsLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Tools";
            default:
                return "\u5de5\u5177\u6e05\u5355";
        }
    }

    /**
     * A short word. The Chinese branch has its own literal, which is not shared with
     * runningStatusLabel or generatingLabel.
     */
    @Override
    public final String nowLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Now";
            default:
                return "\u6b63\u5728";
        }
    }

    /**
     * Returns the same literals in both languages as collapseSectionLabel.
     */
    @Override
    public final String collapseLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Collapse";
            default:
                return "\u6536\u8d77";
        }
    }

    /**
     * Returns the same word whatever the count, so in English a count of 1 and a count of 5 are
     * followed by the same plural text. The caller adds any space before it.
     */
    @Override
    public final String messagesUnitLabel() {
        switch (this.languageIndex) {
            case 0:
                return "messages";
            default:
                return "\u6761\u6d88\u606f";
        }
    }

    @Override
    public final String thisMonthLabel() {
        switch (this.languageIndex) {
            case 0:
                return "This month";
            default:
                return "\u672c\u6708";
        }
    }

    @Override
    public final String modelLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Model";
            default:
                return "\u6a21\u578b";
        }
    }

    @Override
    public final String noChatsLabel() {
        switch (this.languageIndex) {
            case 0:
                return "No chats yet";
            default:
                return "\u8fd8\u6ca1\u6709\u4f1a\u8bdd";
        }
    }

    @Override
    public final String inputLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Input";
            default:
                return "\u8f93\u5165";
        }
    }

    @Override
    public final String connectionDiagnosticsLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Connection diagnostics";
            default:
                return "\u8fde\u63a5\u8bca\u65ad";
        }
    }

    @Override
    public final String collapseSectionLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Collapse";
            default:
                return "\u6536\u8d77";
        }
    }

    /**
     * Both literals hold five lines joined by four \n escapes. The tool count is written into the
     * text, so it is not derived from the number of keys that toolDisplayName maps.
     */
    @Override
    public final String featureSummary() {
        switch (this.languageIndex) {
            case 0:
                return "Two backends: your own API (DeepSeek / gateways / local Ollama) or a DSH server on your computer\nAI Agent: 13 on-device tools with a multi-step loop, no computer required\nLocal workspace: real files -> validation -> bundled single-file HTML, preview & export\nToken dashboard: by day / by model, with estimated cost\nWatch tuning: performance tiers, rounded-corner safe insets, stream throttling";
            default:
                return "\u53cc\u540e\u7aef\uff1a\u76f4\u8fde\u81ea\u5df1\u7684 API\uff08DeepSeek / \u4e2d\u8f6c\u7ad9 / \u672c\u5730 Ollama\uff09\uff0c\u6216\u8fde\u7535\u8111\u4e0a\u7684 DSH \u670d\u52a1\u5668\nAI Agent\uff1a13 \u4e2a\u672c\u5730\u5de5\u5177 + \u591a\u6b65\u5de5\u5177\u5faa\u73af\uff0c\u4e0d\u4f9d\u8d56\u7535\u8111\n\u672c\u5730\u5de5\u4f5c\u7a7a\u95f4\uff1a\u771f\u6b63\u5efa\u6587\u4ef6 \u2192 \u6821\u9a8c \u2192 \u6253\u5305\u6210\u5355\u6587\u4ef6 HTML\uff0c\u53ef\u9884\u89c8\u53ef\u5bfc\u51fa\nToken \u7528\u91cf\u770b\u677f\uff1a\u6309\u5929 / \u6309\u6a21\u578b\u7edf\u8ba1\uff0c\u4f30\u7b97\u82b1\u8d39\n\u624b\u8868\u9002\u914d\uff1a\u6027\u80fd\u5206\u6863\u3001\u5927 R \u89d2\u5b89\u5168\u8fb9\u8ddd\u3001\u6d41\u5f0f\u8282\u6d41";
        }
    }

    @Override
    public final String setActiveLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Set active";
            default:
                return "\u8bbe\u4e3a\u5f53\u524d";
        }
    }

    /**
     * mascotHint describes what this toggle covers, in a literal of its own.
     */
    @Override
    public final String showMascotLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Show mascot";
            default:
                return "\u663e\u793a\u770b\u677f\u5a18";
        }
    }

    /**
     * baseUrlExample supplies the sample value in both languages; this method returns only the
     * field heading.
     */
    @Override
    public final String baseUrlLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Base URL";
            default:
                return "\u63a5\u53e3\u5730\u5740";
        }
    }

    @Override
    public final String denyLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Deny";
            default:
                return "\u62d2\u7edd";
        }
    }

    @Override
    public final String closeLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Close";
            default:
                return "\u5173\u95ed";
        }
    }

    /**
     * generatingLabel and streamingLabel are separate state words; see also reasoningLabel for the
     * heading form.
     */
    @Override
    public final String thinkingLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Thinking";
            default:
                return "\u601d\u8003\u4e2d";
        }
    }

    /**
     * A per-chat description. workspaceEmptyLabel and emptyWorkspaceHint are the empty-state texts
     * and are not derived from this one.
     */
    @Override
    public final String filesHint() {
        switch (this.languageIndex) {
            case 0:
                return "Files the AI creates in this chat live here";
            default:
                return "\u8fd9\u4e2a\u4f1a\u8bdd\u91cc AI \u751f\u6210\u7684\u6587\u4ef6\u90fd\u653e\u5728\u8fd9\u91cc\uff0c\u4e92\u4e0d\u5e72\u6270";
        }
    }

    @Override
    public final String hapticsLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Haptics";
            default:
                return "\u89e6\u611f\u53cd\u9988";
        }
    }

    /**
     * The short empty-state line. emptyWorkspaceHint holds the longer prompt.
     */
    @Override
    public final String workspaceEmptyLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Workspace is empty";
            default:
                return "\u5de5\u4f5c\u7a7a\u95f4\u8fd8\u662f\u7a7a\u7684";
        }
    }

    @Override
    public final String reasoningLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Reasoning";
            default:
                return "\u601d\u7ef4\u94fe";
        }
    }

    @Override
    public final String clearLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Clear";
            default:
                return "\u6e05\u7a7a";
        }
    }

    @Override
    public final String outputCapLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Output cap";
            default:
                return "\u8f93\u51fa\u4e0a\u9650";
        }
    }

    @Override
    public final String providersLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Providers";
            default:
                return "\u4f9b\u5e94\u5546";
        }
    }

    /**
     * Like messagesUnitLabel, it is a fixed lower-case word with no count handling and no leading
     * space.
     */
    @Override
    public final String filesUnitLabel() {
        switch (this.languageIndex) {
            case 0:
                return "files";
            default:
                return "\u4e2a\u6587\u4ef6";
        }
    }

    @Override
    public final String maxRenderedMessagesLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Max rendered messages";
            default:
                return "\u5217\u8868\u6e32\u67d3\u4e0a\u9650";
        }
    }

    /**
     * Identical in both languages to runAndBuildLabel; see that method.
     */
    @Override
    public final String runAndBuild() {
        switch (this.languageIndex) {
            case 0:
                return "Run & build";
            default:
                return "\u6267\u884c\u4e0e\u7f16\u8bd1";
        }
    }

    @Override
    public final String copyLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Copy";
            default:
                return "\u590d\u5236";
        }
    }

    /**
     * Returns a label only. The interval value and its unit are supplied elsewhere.
     */
    @Override
    public final String streamRefreshIntervalLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Stream refresh interval";
            default:
                return "\u6d41\u5f0f\u5237\u65b0\u95f4\u9694";
        }
    }

    @Override
    public final String serverAddressLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Server address";
            default:
                return "\u670d\u52a1\u5668\u5730\u5740";
        }
    }

    /**
     * The counterpart of offPeakHint. untilPeakSuffix and untilOffPeakSuffix hold the countdown
     * endings.
     */
    @Override
    public final String peakHoursHint() {
        switch (this.languageIndex) {
            case 0:
                return "Peak hours \u00b7 higher price";
            default:
                return "\u9ad8\u5cf0\u65f6\u6bb5 \u00b7 \u4ef7\u683c\u8f83\u9ad8";
        }
    }

    @Override
    public final String switchModelLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Switch model";
            default:
                return "\u5207\u6362\u6a21\u578b";
        }
    }

    /**
     * The example is a full endpoint ending in a version path segment with no trailing slash. The
     * same address appears in both literals, so changing the example means editing both branches.
     */
    @Override
    public final String baseUrlExample() {
        switch (this.languageIndex) {
            case 0:
                return "e.g. https://api.deepseek.com/v1";
            default:
                return "\u5982 https://api.deepseek.com/v1";
        }
    }

    @Override
    public final String notConfiguredLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Not configured";
            default:
                return "\u672a\u914d\u7f6e";
        }
    }

    /**
     * Shares English text with copiedLabel; see that method for the Chinese difference.
     */
    @Override
    public final String copiedDeveloperNotice() {
        switch (this.languageIndex) {
            case 0:
                return "Copied";
            default:
                return "\u5df2\u590d\u5236\uff0c\u53ef\u4ee5\u53d1\u7ed9\u5f00\u53d1\u8005";
        }
    }

    /**
     * The action text. skippedLabel is the state word.
     */
    @Override
    public final String skipLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Skip";
            default:
                return "\u8df3\u8fc7\u8fd9\u9898";
        }
    }

    /**
     * Returns the same literals in both languages as testConnectionButtonLabel.
     */
    @Override
    public final String testConnectionLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Test connection";
            default:
                return "\u6d4b\u8bd5\u8fde\u63a5";
        }
    }

    @Override
    public final String runOnDeviceHint() {
        switch (this.languageIndex) {
            case 0:
                return "Run code on the device, or compile it in the cloud";
            default:
                return "\u5728\u8bbe\u5907\u4e0a\u771f\u7684\u8dd1\u4ee3\u7801\uff0c\u6216\u4ea4\u7ed9\u4e91\u7aef\u7f16\u8bd1";
        }
    }

    /**
     * Lower case in English, unlike confirmDoneLabel and the other run-state words, so it fits
     * being placed inside a sentence or after a count.
     */
    @Override
    public final String doneLabel() {
        switch (this.languageIndex) {
            case 0:
                return "done";
            default:
                return "\u5df2\u5b8c\u6210";
        }
    }

    @Override
    public final String toolCallLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Tool call";
            default:
                return "\u5de5\u5177\u8c03\u7528";
        }
    }

    @Override
    public final String directApiLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Direct API";
            default:
                return "\u76f4\u8fde API";
        }
    }

    /**
     * Its English text is the same word as runningStatusLabel plus the escaped trailing character.
     * In Chinese it is a different word altogether.
     */
    @Override
    public final String diagnosingLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Running\u2026";
            default:
                return "\u8bca\u65ad\u4e2d\u2026";
        }
    }

    @Override
    public final String defaultWorkflowHint() {
        switch (this.languageIndex) {
            case 0:
                return "Default workflow (file name)";
            default:
                return "\u9ed8\u8ba4 workflow\uff08\u6587\u4ef6\u540d\uff09";
        }
    }

    /**
     * A hint placed under a tools heading. toolDescriptionsHint is the longer warning about
     * descriptions being sent to the model.
     */
    @Override
    public final String toolsModelHint() {
        switch (this.languageIndex) {
            case 0:
                return "Tools the model may call";
            default:
                return "\u6a21\u578b\u53ef\u4ee5\u81ea\u4e3b\u8c03\u7528\u8fd9\u4e9b\u5de5\u5177";
        }
    }

    @Override
    public final String copyAllResultsLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Copy all results";
            default:
                return "\u590d\u5236\u5168\u90e8\u7ed3\u679c";
        }
    }

    /**
     * In English a single letter; see fontSizeLabel for the set.
     */
    @Override
    public final String sizeSmall() {
        switch (this.languageIndex) {
            case 0:
                return "S";
            default:
                return "\u5c0f";
        }
    }

    @Override
    public final String stepResultsLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Step results";
            default:
                return "\u5206\u6b65\u7ed3\u679c";
        }
    }

    @Override
    public final String cancelLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Cancel";
            default:
                return "\u53d6\u6d88";
        }
    }

    /**
     * Returns the same literals in both languages as settingsLabel.
     */
    @Override
    public final String settingsTabLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Settings";
            default:
                return "\u8bbe\u7f6e";
        }
    }

    /**
     * See showReasoningLabel: the English texts match and the Chinese literals differ.
     */
    @Override
    public final String showReasoningExpandLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Show reasoning";
            default:
                return "\u5c55\u5f00\u601d\u7ef4\u94fe";
        }
    }

    /**
     * Singular in English, unlike messagesUnitLabel and filesUnitLabel. The caller adds any plural
     * form and any space.
     */
    @Override
    public final String stepUnitLabel() {
        switch (this.languageIndex) {
            case 0:
                return "step";
            default:
                return "\u6b65";
        }
    }

    @Override
    public final String renameLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Rename";
            default:
                return "\u91cd\u547d\u540d";
        }
    }

    @Override
    public final String editProviderLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Edit provider";
            default:
                return "\u7f16\u8f91\u4f9b\u5e94\u5546";
        }
    }

    /**
     * githubTokenLabel is the more specific heading, and githubTokenHint states the required
     * permission and how the token is stored. All three are separate literals.
     */
    @Override
    public final String accessTokenLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Access token";
            default:
                return "\u8bbf\u95ee\u4ee4\u724c";
        }
    }

    /**
     * unpinLabel is the opposite action. The two methods do not share text.
     */
    @Override
    public final String pinLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Pin";
            default:
                return "\u7f6e\u9876";
        }
    }

    @Override
    public final String unpinLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Unpin";
            default:
                return "\u53d6\u6d88\u7f6e\u9876";
        }
    }

    @Override
    public final String githubTokenLabel() {
        switch (this.languageIndex) {
            case 0:
                return "GitHub token";
            default:
                return "GitHub \u4ee4\u724c";
        }
    }

    /**
     * Its English text promises that turning a plugin off restores default behaviour. The claim
     * lives only in these literals and is not checked here.
     */
    @Override
    public final String pluginsHint() {
        switch (this.languageIndex) {
            case 0:
                return "Plugins change what the model sees or writes. Turning one off restores the default behaviour.";
            default:
                return "\u63d2\u4ef6\u6539\u53d8\u6a21\u578b\u770b\u5230\u6216\u5199\u51fa\u7684\u5185\u5bb9\u3002\u5173\u6389\u5c31\u5b8c\u5168\u56de\u5230\u9ed8\u8ba4\u884c\u4e3a\u3002";
        }
    }

    @Override
    public final String githubActionsHint() {
        switch (this.languageIndex) {
            case 0:
                return "Hand tasks a watch cannot do (APK, gradle) to GitHub Actions";
            default:
                return "\u628a\u624b\u8868\u505a\u4e0d\u4e86\u7684\u4e8b\uff08\u7f16 apk\u3001\u8dd1 gradle\uff09\u4ea4\u7ed9 GitHub Actions";
        }
    }

    /**
     * Spells out four steps, with escaped arrows between them in both languages.
     * runFirstDiagnosticsHint and chatEndpointHint refer to these steps by name, so changing the
     * step list means changing all three texts.
     */
    @Override
    public final String testConnectionHint() {
        switch (this.languageIndex) {
            case 0:
                return "Tap the button above. It checks: config \u2192 models \u2192 chat endpoint \u2192 streaming.";
            default:
                return "\u70b9\u4e0a\u9762\u7684\u6309\u94ae\u5f00\u59cb\u3002\u4f1a\u4f9d\u6b21\u9a8c\u8bc1\uff1a\u914d\u7f6e \u2192 \u6a21\u578b\u5217\u8868 \u2192 \u5bf9\u8bdd\u63a5\u53e3 \u2192 \u6d41\u5f0f\u8f93\u51fa\u3002";
        }
    }

    /**
     * Maps a tool key to its display text. Each branch matches the same 31 keys, and any other key
     * comes back unchanged. For example, "grep" gives "Search content" in English, while "my_tool"
     * returns "my_tool" in either language.
     */
    @Override
    public final String toolDisplayName(String tool) {
        switch (this.languageIndex) {
            case 0:
                // A switch on a String compares with equals, so matching is exact and
                // case-sensitive: "Read_File" does not match. A null tool throws
                // NullPointerException when the switch is entered.
                switch (tool) {
                    case "read_file":
                        return "Read file";
                    case "list_files":
                        return "List files";
                    case "grep":
                        return "Search content";
                    case "glob":
                        return "Find files";
                    case "write_file":
                        return "Create file";
                    case "edit_file":
                        return "Edit file";
                    case "append_file":
                        return "Append to file";
                    case "make_dir":
                        return "New folder";
                    case "delete_file":
                        return "Delete file";
                    case "move_file":
                        return "Move file";
                    case "run_script":
                        return "Run script";
                    case "http_fetch":
                        return "Fetch URL";
                    case "cloud_build":
                        return "Cloud build";
                    case "cloud_job":
                        return "Cloud job";
                    case "build_project":
                        return "Verify & build";
                    case "todo_write":
                        return "Update todos";
                    case "ask_user":
                        return "Ask you";
                    case "open_file":
                        return "Open file";
                    case "open_screen":
                        return "Open screen";
                    case "get_clipboard":
                        return "Read clipboard";
                    case "get_datetime":
                        return "Check time";
                    case "vibrate":
                        return "Vibrate";
                    case "get_device_info":
                        return "Device info";
                    case "set_alarm":
                        return "Set alarm";
                    case "list_alarms":
                        return "List alarms";
                    case "cancel_alarm":
                        return "Cancel alarm";
                    case "create_event":
                        return "New event";
                    case "calculate":
                        return "Calculate";
                    case "unit_convert":
                        return "Convert units";
                    case "get_token_usage":
                        return "Token usage";
                    case "web_search":
                        return "Web search";
                }
                // The fallback returns the key unchanged, so a tool added without a case here
                // still shows its raw name instead of nothing.
                return tool;
            default:
                // Must list the same 31 keys as the English switch. If a key is missing here,
                // Chinese falls back to the raw key while English shows a readable name.
                switch (tool) {
                    case "read_file":
                        // From here the literals are written as characters directly instead of
                        // escapes. They depend on javac reading the file with the right source
                        // encoding (for example -encoding UTF-8), while the escaped literals
                        // elsewhere do not.
                        return "读取文件";
                    case "list_files":
                        return "查看文件列表";
                    case "grep":
                        return "搜索内容";
                    case "glob":
                        return "查找文件";
                    case "write_file":
                        return "创建文件";
                    case "edit_file":
                        return "编辑文件";
                    case "append_file":
                        return "追加内容";
                    case "make_dir":
                        return "新建文件夹";
                    case "delete_file":
                        return "删除文件";
                    case "move_file":
                        return "移动文件";
                    case "run_script":
                        return "运行脚本";
                    case "http_fetch":
                        return "联网获取";
                    case "cloud_build":
                        return "云端编译";
                    case "cloud_job":
                        return "云端任务";
                    case "build_project":
                        return "校验构建";
                    case "todo_write":
                        return "更新任务清单";
                    case "ask_user":
                        return "向你提问";
                    case "open_file":
                        return "打开文件";
                    case "open_screen":
                        return "打开页面";
                    case "get_clipboard":
                        return "读取剪贴板";
                    case "get_datetime":
                        return "查看时间";
                    case "vibrate":
                        return "震动提醒";
                    case "get_device_info":
                        return "查看设备信息";
                    case "set_alarm":
                        return "设置闹钟";
                    case "list_alarms":
                        return "查看闹钟";
                    case "cancel_alarm":
                        return "取消闹钟";
                    case "create_event":
                        return "新建日程";
                    case "calculate":
                        return "计算";
                    case "unit_convert":
                        return "单位换算";
                    case "get_token_usage":
                        return "查询用量";
                    case "web_search":
                        return "联网搜索";
                }
                return tool;
        }
    }

    @Override
    public final String generatingLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Generating";
            default:
                return "\u751f\u6210\u4e2d";
        }
    }

    /**
     * The English text is shorter than the Chinese: the Chinese literal adds an instruction to
     * enter the address and code, which the English omits.
     */
    @Override
    public final String remoteAccessHint() {
        switch (this.languageIndex) {
            case 0:
                return "On your computer open dsh-workspace \u2192 Remote access, enable and create a pairing code.";
            default:
                return "\u5728\u7535\u8111\u7aef DSH \u6253\u5f00 dsh-workspace \u7684\u300c\u8fdc\u7a0b\u8bbf\u95ee\u300d\uff0c\u542f\u7528\u5e76\u521b\u5efa\u914d\u5bf9\uff0c\u628a\u5730\u5740\u548c\u4e00\u6b21\u6027\u914d\u5bf9\u7801\u586b\u5230\u8fd9\u91cc\u3002";
        }
    }

    /**
     * Shares its English text with fileStorageLocationLabel; see that method for the Chinese
     * difference.
     */
    @Override
    public final String fileLocationLabel() {
        switch (this.languageIndex) {
            case 0:
                return "File location";
            default:
                return "\u6587\u4ef6\u4f4d\u7f6e";
        }
    }

    @Override
    public final String currentConfigLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Current config";
            default:
                return "\u5f53\u524d\u914d\u7f6e";
        }
    }

    @Override
    public final String changelogLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Changelog";
            default:
                return "\u66f4\u65b0\u65e5\u5fd7";
        }
    }

    /**
     * Both literals hold six lines joined by five \n escapes. The size and memory figures are
     * fixed text, so they do not follow changes to the real build.
     */
    @Override
    public final String techStackDescription() {
        switch (this.languageIndex) {
            case 0:
                return "Kotlin 2.0 + Jetpack Compose (Material 3)\nCustom Markdown renderer, no WebView (saves 30-60MB RSS)\nHand-written SSE parser \u00b7 custom recursive-descent expression evaluator\nOkHttp + kotlinx.serialization\nDataStore + Keystore encryption \u00b7 file-backed conversation storage\nSingle module, ~4.8MB after full R8 shrinking";
            default:
                return "Kotlin 2.0 + Jetpack Compose\uff08Material 3\uff09\n\u81ea\u7814 Markdown \u6e32\u67d3\uff0c\u4e0d\u7528 WebView\uff08\u7701 30\u201360MB \u5e38\u9a7b\u5185\u5b58\uff09\n\u624b\u5199 SSE \u6d41\u5f0f\u89e3\u6790 \u00b7 \u81ea\u7814\u9012\u5f52\u4e0b\u964d\u8868\u8fbe\u5f0f\u6c42\u503c\nOkHttp + kotlinx.serialization\nDataStore + Keystore \u52a0\u5bc6\u5b58\u50a8 \u00b7 \u6587\u4ef6\u7ea7\u4f1a\u8bdd\u6301\u4e45\u5316\n\u5355\u6a21\u5757\uff0cR8 \u5168\u91cf\u6df7\u6dc6\u540e\u7ea6 4.8MB";
        }
    }

    @Override
    public final String showTokenBadgeLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Show token badge";
            default:
                return "\u663e\u793a token \u89d2\u6807";
        }
    }

    /**
     * A call to action. The English and Chinese literals each name the activity in their own way.
     */
    @Override
    public final String startVibeCodingLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Start vibe coding";
            default:
                return "\u5f00\u59cb\u4e00\u6bb5 vibe coding";
        }
    }

    @Override
    public final String deniedLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Denied";
            default:
                return "\u5df2\u62d2\u7edd";
        }
    }

    /**
     * One of the run-state words; see stoppedLabel for the full set.
     */
    @Override
    public final String timeoutLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Timeout";
            default:
                return "\u6267\u884c\u8d85\u65f6";
        }
    }

    /**
     * Returns the same literals in both languages as chatsLabel.
     */
    @Override
    public final String chatsTabLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Chats";
            default:
                return "\u4f1a\u8bdd";
        }
    }

    @Override
    public final String pairDshServerLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Pair DSH server";
            default:
                return "\u914d\u5bf9 DSH \u670d\u52a1\u5668";
        }
    }

    /**
     * In English a single letter; see fontSizeLabel for the set.
     */
    @Override
    public final String sizeLarge() {
        switch (this.languageIndex) {
            case 0:
                return "L";
            default:
                return "\u5927";
        }
    }

    /**
     * modelsHint describes the per-provider default in a separate literal.
     */
    @Override
    public final String defaultModelLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Default model";
            default:
                return "\u9ed8\u8ba4\u6a21\u578b";
        }
    }

    /**
     * extraInstructionHint says custom text is appended after the preset. That order is stated
     * only in the hint text; nothing here enforces it.
     */
    @Override
    public final String presetLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Preset";
            default:
                return "\u9884\u8bbe";
        }
    }

    @Override
    public final String existingFoldersLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Existing folders";
            default:
                return "\u9009\u62e9\u5df2\u6709\u6587\u4ef6\u5939";
        }
    }

    /**
     * localStorageHint names what the figure combines. No size is computed here.
     */
    @Override
    public final String localStorageLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Local storage";
            default:
                return "\u672c\u5730\u5360\u7528";
        }
    }

    @Override
    public final String aboutHint() {
        switch (this.languageIndex) {
            case 0:
                return "Version, changelog and author";
            default:
                return "\u7248\u672c\u3001\u66f4\u65b0\u65e5\u5fd7\u4e0e\u4f5c\u8005";
        }
    }

    /**
     * The day count is written into both literals. Changing the period means editing both texts
     * and whatever computes the range.
     */
    @Override
    public final String last7DaysLabel() {
        switch (this.languageIndex) {
            case 0:
                return "7 days";
            default:
                return "\u8fd1 7 \u5929";
        }
    }

    @Override
    public final String performanceAndRuntimeLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Performance & runtime";
            default:
                return "\u6027\u80fd\u4e0e\u8fd0\u884c";
        }
    }

    @Override
    public final String mascotHint() {
        switch (this.languageIndex) {
            case 0:
                return "Illustration and AI reply avatar";
            default:
                return "\u804a\u5929\u7a7a\u6001\u63d2\u56fe\u4e0e AI \u56de\u590d\u5934\u50cf";
        }
    }

    /**
     * performancePresetLabel and performanceAndRuntimeLabel are longer, separate headings.
     */
    @Override
    public final String performanceLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Performance";
            default:
                return "\u6027\u80fd";
        }
    }

    @Override
    public final String moreLabel() {
        switch (this.languageIndex) {
            case 0:
                return "More";
            default:
                return "\u66f4\u591a";
        }
    }

    @Override
    public final String darkLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Dark";
            default:
                return "\u6df1\u8272";
        }
    }

    /**
     * Has no leading space, unlike secondsSuffix, so the caller must put a separator between a
     * time value and this text.
     */
    @Override
    public final String untilPeakSuffix() {
        switch (this.languageIndex) {
            case 0:
                return "until peak";
            default:
                return "\u540e\u8f6c\u9ad8\u5cf0";
        }
    }

    @Override
    public final String performancePresetLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Performance preset";
            default:
                return "\u6027\u80fd\u6863\u4f4d";
        }
    }

    @Override
    public final String githubTokenHint() {
        switch (this.languageIndex) {
            case 0:
                return "Needs Actions read/write; stored encrypted on this device";
            default:
                return "\u9700\u8981 Actions \u8bfb\u5199\u6743\u9650\uff1b\u53ea\u52a0\u5bc6\u5b58\u5728\u672c\u673a";
        }
    }

    @Override
    public final String outputPriceLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Output price";
            default:
                return "\u8f93\u51fa\u5355\u4ef7";
        }
    }

    @Override
    public final String localStorageHint() {
        switch (this.languageIndex) {
            case 0:
                return "Sessions, workspace and cache combined";
            default:
                return "\u4f1a\u8bdd\u3001\u5de5\u4f5c\u7a7a\u95f4\u4e0e\u7f13\u5b58\u5408\u8ba1";
        }
    }

    /**
     * The duration is fixed text in both branches. If the real validity period changes, this
     * string will not follow it.
     */
    @Override
    public final String pairingCodeValidityHint() {
        switch (this.languageIndex) {
            case 0:
                return "Valid for 10 minutes";
            default:
                return "10 \u5206\u949f\u5185\u6709\u6548";
        }
    }

    @Override
    public final String connectionAndAboutLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Connection & about";
            default:
                return "\u8fde\u63a5\u4e0e\u5173\u4e8e";
        }
    }

    @Override
    public final String chatLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Chat";
            default:
                return "\u5bf9\u8bdd";
        }
    }

    /**
     * Its English text equals toolDisplayName's English text for the make_dir key, but its Chinese
     * literal is a separate one.
     */
    @Override
    public final String newFolderLabel() {
        switch (this.languageIndex) {
            case 0:
                return "New folder";
            default:
                return "\u65b0\u5efa\u6587\u4ef6\u5939";
        }
    }

    /**
     * Maps a plugin id to a description. Any id other than the four listed returns an empty
     * string, not the id, so a caller can test isEmpty() to hide the description line. A null id
     * throws NullPointerException at the switch.
     */
    @Override
    public final String pluginDescription(String id) {
        switch (this.languageIndex) {
            case 0:
                switch (id) {
                    case "dsh-plugin-save-token":
                        return "Re-encode JSON results as tables; the original is saved in the workspace (saves more, changes shape)";
                    case "dsh-token-saver":
                        return "Keep head and tail of long tool results, fold the middle. Meaning preserved";
                    case "dsh-fengshen":
                        return "First turn decides bug-fix vs build, exposes only 4 file/exec tools (cloud tools return next turn)";
                    case "dsh-whale":
                        return "No restating, no preamble, no summary \u2014 saves output tokens";
                }
                // An unknown id yields "" here, whereas pluginName returns the id. That lets a
                // list still show a name for a plugin that has no description.
                return "";
            default:
                // Must list the same four ids as the English switch. If one is missing, its
                // Chinese description is empty while its English description is present.
                switch (id) {
                    case "dsh-plugin-save-token":
                        return "\u628a JSON \u7ed3\u679c\u538b\u6210\u8868\u683c\u5f62\u6001\uff0c\u539f\u6587\u5b58\u8fdb\u5de5\u4f5c\u7a7a\u95f4\u53ef\u968f\u65f6\u53d6\u56de\uff08\u7701\u5f97\u66f4\u591a\uff0c\u4f46\u6362\u4e86\u5f62\u6001\uff09";
                    case "dsh-token-saver":
                        return "\u5de5\u5177\u7ed3\u679c\u592a\u957f\u65f6\u4fdd\u7559\u5934\u5c3e\u3001\u6298\u53e0\u4e2d\u95f4\u3002\u4e0d\u6539\u542b\u4e49\uff0c\u53ea\u5220\u5197\u4f59";
                    case "dsh-fengshen":
                        return "\u9996\u8f6e\u5224\u65ad\u662f\u4fee bug \u8fd8\u662f\u5efa\u529f\u80fd\uff0c\u53ea\u7ed9\u8bfb\u5199\u6267\u884c 4 \u4e2a\u5de5\u5177\uff08\u4e91\u7aef\u7f16\u8bd1\u7b49\u4e0b\u4e00\u8f6e\u624d\u51fa\u73b0\uff09";
                    case "dsh-whale":
                        return "\u56de\u590d\u4e0d\u590d\u8ff0\u3001\u4e0d\u9884\u544a\u3001\u4e0d\u603b\u7ed3\uff0c\u7701\u8f93\u51fa token";
                }
                return "";
        }
    }

    @Override
    public final String availableToolsLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Available tools";
            default:
                return "\u53ef\u7528\u5de5\u5177";
        }
    }

    /**
     * Has no leading space, just like untilPeakSuffix, so the caller supplies the separator.
     */
    @Override
    public final String untilOffPeakSuffix() {
        switch (this.languageIndex) {
            case 0:
                return "until off-peak";
            default:
                return "\u540e\u8f6c\u7a7a\u95f2";
        }
    }

    @Override
    public final String argsLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Args";
            default:
                return "\u53c2\u6570";
        }
    }

    /**
     * extraInstructionHint gives the placement rule, and this method is only the heading.
     */
    @Override
    public final String extraInstructionLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Extra instruction";
            default:
                return "\u8ffd\u52a0\u6307\u4ee4";
        }
    }

    @Override
    public final String requestExactUsageLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Request exact usage";
            default:
                return "\u8bf7\u6c42\u7cbe\u786e\u7528\u91cf";
        }
    }

    /**
     * The key prefix shown is a placeholder in both literals. This class does not check the format
     * of a key.
     */
    @Override
    public final String apiKeyHint() {
        switch (this.languageIndex) {
            case 0:
                return "sk-\u2026 (stored encrypted on device)";
            default:
                return "sk-\u2026\uff08\u53ea\u4fdd\u5b58\u5728\u672c\u673a\u52a0\u5bc6\u5b58\u50a8\uff09";
        }
    }

    /**
     * Its Chinese literal is identical to artifactLabel's Chinese text, while the English words
     * differ ("Built" versus "Artifact").
     */
    @Override
    public final String builtLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Built";
            default:
                return "\u4ea7\u7269";
        }
    }

    @Override
    public final String currentPathLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Current path";
            default:
                return "\u5f53\u524d\u5b9e\u9645\u8def\u5f84";
        }
    }

    /**
     * The Chinese literal includes a clause about stopping from the notification bar that the
     * English literal leaves out.
     */
    @Override
    public final String backgroundGenerationHint() {
        switch (this.languageIndex) {
            case 0:
                return "Keeps generating when screen off";
            default:
                return "\u7184\u5c4f\u540e\u7ee7\u7eed\u751f\u6210\uff0c\u901a\u77e5\u680f\u53ef\u505c\u6b62";
        }
    }

    /**
     * The English literal escapes its quotation marks, and the quoted phrase matches the one in
     * clearAlwaysAllowHint. Rewording alwaysAllowLabel means updating both quoted copies.
     */
    @Override
    public final String onDeviceExecutionWarning() {
        switch (this.languageIndex) {
            case 0:
                return "On-device execution is powerful: scripts can read and write the current work directory and use the network. Even when enabled, every run asks for confirmation again \u2014 an \"always allow\" tap never unlocks it permanently.";
            default:
                return "\u672c\u5730\u6267\u884c\u6743\u9650\u5f88\u5927\uff1a\u811a\u672c\u80fd\u8bfb\u5199\u5f53\u524d\u5de5\u4f5c\u76ee\u5f55\u3001\u80fd\u8054\u7f51\u3002\u5f00\u542f\u540e\u6bcf\u6b21\u6267\u884c\u4ecd\u4f1a\u5355\u72ec\u786e\u8ba4\u4e00\u6b21\uff0c\u4e0d\u4f1a\u56e0\u4e3a\u4f60\u70b9\u8fc7\u300c\u603b\u662f\u5141\u8bb8\u300d\u5c31\u6c38\u4e45\u653e\u884c\u3002";
        }
    }

    @Override
    public final String noUsageLabel() {
        switch (this.languageIndex) {
            case 0:
                return "No usage yet";
            default:
                return "\u8fd8\u6ca1\u6709\u7528\u91cf\u8bb0\u5f55";
        }
    }

    /**
     * Heads a question from the model. answerContinueLabel and skipLabel are the reply actions,
     * each with its own literal.
     */
    @Override
    public final String askUserTitle() {
        switch (this.languageIndex) {
            case 0:
                return "The AI wants to check";
            default:
                return "AI \u60f3\u786e\u8ba4\u4e00\u4e0b";
        }
    }

    @Override
    public final String showWorkflowLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Show workflow";
            default:
                return "\u5c55\u5f00\u5de5\u4f5c\u6d41\u7a0b";
        }
    }

    /**
     * The example folder name is the same plain literal in both branches.
     */
    @Override
    public final String folderNameHint() {
        switch (this.languageIndex) {
            case 0:
                return "Folder name, e.g. my-site";
            default:
                return "\u6587\u4ef6\u5939\u540d\uff0c\u4f8b\u5982 my-site";
        }
    }

    /**
     * Maps a plugin id to a display name. Unknown ids come back unchanged, for example "x-plugin"
     * returns "x-plugin", so a plugin with no case here still shows something. The same four ids
     * are handled as in pluginDescription.
     */
    @Override
    public final String pluginName(String id) {
        switch (this.languageIndex) {
            case 0:
                switch (id) {
                    case "dsh-plugin-save-token":
                        return "TOON encoding";
                    case "dsh-token-saver":
                        return "Result trimming";
                    case "dsh-fengshen":
                        return "First-turn routing";
                    case "dsh-whale":
                        return "Terse replies";
                }
                // Falls back to the raw id, unlike pluginDescription, which falls back to "".
                return id;
            default:
                // Must list the same four ids as the English switch, or Chinese shows the raw id
                // while English shows a name.
                switch (id) {
                    case "dsh-plugin-save-token":
                        return "TOON \u7f16\u7801";
                    case "dsh-token-saver":
                        return "\u7ed3\u679c\u88c1\u526a";
                    case "dsh-fengshen":
                        return "\u9996\u8f6e\u8def\u7531";
                    case "dsh-whale":
                        return "\u6781\u7b80\u56de\u590d";
                }
                return id;
        }
    }

    @Override
    public final String loadingLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Loading\u2026";
            default:
                return "\u52a0\u8f7d\u4e2d\u2026";
        }
    }

    /**
     * Shares its English text with okLabel; see that method.
     */
    @Override
    public final String successLabel() {
        switch (this.languageIndex) {
            case 0:
                return "OK";
            default:
                return "\u6210\u529f";
        }
    }

    @Override
    public final String toolDescriptionsHint() {
        switch (this.languageIndex) {
            case 0:
                return "These descriptions go to the model. Turn off anything you do not recognise.";
            default:
                return "\u8fd9\u4e9b\u63cf\u8ff0\u4f1a\u53d1\u7ed9\u6a21\u578b\u3002\u4e0d\u8ba4\u8bc6\u7684\u9879\u5173\u6389\u5373\u53ef\uff0c\u5173\u6389\u7684\u4e0d\u4f1a\u51fa\u73b0\u3002";
        }
    }

    @Override
    public final String branchLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Branch";
            default:
                return "\u5206\u652f";
        }
    }

    @Override
    public final String techStackLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Tech stack";
            default:
                return "\u5f00\u53d1\u6280\u672f\u6808";
        }
    }

    /**
     * Lower case in English, so it suits being appended to another phrase. The caller supplies the
     * separator.
     */
    @Override
    public final String hasFailuresLabel() {
        switch (this.languageIndex) {
            case 0:
                return "has failures";
            default:
                return "\u6709\u5931\u8d25";
        }
    }

    @Override
    public final String extraInstructionHint() {
        switch (this.languageIndex) {
            case 0:
                return "Appended after the preset";
            default:
                return "\u5728\u9884\u8bbe\u4e4b\u540e\u8ffd\u52a0\u7684\u81ea\u5b9a\u4e49\u8981\u6c42";
        }
    }

    @Override
    public final String toolPolicyLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Tool policy";
            default:
                return "\u5de5\u5177\u8c03\u7528\u7b56\u7565";
        }
    }

    @Override
    public final String mcpServersLabel() {
        switch (this.languageIndex) {
            case 0:
                return "MCP servers";
            default:
                return "MCP \u670d\u52a1\u5668";
        }
    }

    /**
     * Returns the same literals in both languages as testConnectionLabel.
     */
    @Override
    public final String testConnectionButtonLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Test connection";
            default:
                return "\u6d4b\u8bd5\u8fde\u63a5";
        }
    }

    /**
     * Returns the same literals in both languages as nameLabel.
     */
    @Override
    public final String nameFieldLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Name";
            default:
                return "\u540d\u79f0";
        }
    }

    /**
     * From here the Chinese literals are written as characters directly, so they rely on the same
     * source-encoding setting noted in toolDisplayName.
     */
    @Override
    public final String executionDisabledSummary() {
        switch (this.languageIndex) {
            case 0:
                return "Off";
            default:
                return "未开启";
        }
    }

    /**
     * Matches toolDisplayName's text for the cloud_build key in both languages, but as separate
     * literals. Renaming one leaves the other as it is.
     */
    @Override
    public final String cloudBuildLabel() {
        switch (this.languageIndex) {
            case 0:
                return "Cloud build";
            default:
                return "云端编译";
        }
    }

    @Override
    public final String providersHint() {
        switch (this.languageIndex) {
            case 0:
                return "API endpoints and keys";
            default:
                return "接口地址与密钥";
        }
    }

    /**
     * defaultModelLabel is the matching heading. This literal is the descriptive line under it.
     */
    @Override
    public final String modelsHint() {
        switch (this.languageIndex) {
            case 0:
                return "Default model of each provider";
            default:
                return "各供应商的默认模型";
        }
    }
}
