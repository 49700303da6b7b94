/*
 * Holds a group of settings values as one immutable object with thirty-five fields, and converts
 * it to and from kotlinx.serialization formats. Instances come from the full constructor, from the
 * no-argument constructor that fills in every default, or from copy$default, where bit masks
 * choose, field by field, whether a value comes from an existing instance or from the caller. The
 * nested $serializer writes a field only when the format asks for defaults or the value differs
 * from its default. When reading, it records each element it saw as a bit in two int masks, so the
 * flag constructor can supply defaults for missing fields. The defaults therefore live in three
 * places: the flag constructor, the no-argument constructor and serialize. They must stay equal,
 * or a value will not survive a round trip unchanged.
 */
package com.jalraren.domain.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * The class is final and every field is public final, so no field is reassigned after construction
 * and a changed setting means a new instance. Collections are stored by reference, exactly as
 * passed. Code that keeps a mutable list or set it handed in can still change what this object
 * shows.
 */
@Serializable
public final class AppSettings {

    /**
     * The single Companion instance exposes serializer(), which returns the shared $serializer
     * singleton.
     */
    public static final Companion Companion = new Companion();

    /**
     * Serializers for the fields that are not plain primitives or strings, with null at the other
     * positions. childSerializers, deserialize and serialize all read this array by position, so
     * moving an entry changes which serializer those methods use.
     */
    public static final KSerializer[] serializers;
    /**
     * Default is an empty list. getActiveProvider scans it in order and casts each element to
     * Provider.
     */
    public final List providers;
    /**
     * Compared for equality with each Provider.id in getActiveProvider. The first provider whose
     * id matches wins.
     */
    public final String activeProviderId;
    public final ThemeMode themeMode;
    public final boolean dynamicColor;
    /**
     * Default 0.92f. No constructor checks the range, so any float, including NaN, is stored as
     * given.
     */
    public final float fontScale;
    public final PerfMode perfMode;
    public final int maxRenderedMessagesOverride;
    public final int streamThrottleOverrideMs;
    public final boolean keepScreenOn;
    public final boolean haptics;
    public final boolean foregroundService;
    public final boolean autoScroll;
    public final boolean showReasoning;
    public final boolean showTokenBadge;
    public final String activePresetId;
    public final AgentMode agentMode;
    public final int maxAgentSteps;
    /**
     * Decoded as a linked hash set of strings, so decoded values keep the order they had in the
     * input. Default is the empty set.
     */
    public final Set autoApprovedTools;
    /**
     * Default -1, the only default below zero in this class. The constructors do not check the
     * range.
     */
    public final int cornerInsetDp;
    public final boolean showMascot;
    public final WorkspaceLocation workspaceLocation;
    public final boolean localExecEnabled;
    public final boolean allowShell;
    public final boolean allowJs;
    public final boolean allowPython;
    public final int execTimeoutSec;
    public final int execMaxOutputChars;
    public final boolean cloudBuildEnabled;
    public final String cloudRepo;
    public final String cloudRef;
    public final String cloudWorkflowFile;
    public final int cloudPollTimeoutSec;
    /**
     * Default is the empty set. It is compared with EmptySet by Set equality when serialized.
     */
    public final Set enabledPlugins;
    public final boolean pluginsCustomized;
    /**
     * Default is an empty list. The flag constructor reuses the same EmptyList instance it uses
     * for providers.
     */
    public final List mcpServers;

    static {
        // Local alias so that both string-set positions in the array below share one
        // StringSerializer instance.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Built once in the static initializer. Both $serializer.childSerializers and the
        // encode/decode paths read this shared array.
        serializers = new KSerializer[]{
            new ArrayListSerializer(Provider.Companion.serializer()), null, ThemeMode.Companion.serializer(),
            null, null, PerfMode.Companion.serializer(), null, null, null, null, null, null, null, null,
            null, AgentMode.Companion.serializer(), null, new LinkedHashSetSerializer(stringSerializer),
            null, null, WorkspaceLocation.Companion.serializer(), null, null, null, null, null, null,
            null, null, null, null, null, new LinkedHashSetSerializer(stringSerializer), null,
            new ArrayListSerializer(McpServerConfig.Companion.serializer())};
    }

    // Used by the serializer: bits in flagsA/flagsB mark which fields were present; absent ones get defaults.
    public AppSettings(int flagsA, int flagsB, List providers, String activeProviderId, ThemeMode themeMode,
                       boolean dynamicColor, float fontScale, PerfMode perfMode,
                       int maxRenderedMessagesOverride, int streamThrottleOverrideMs, boolean keepScreenOn,
                       boolean haptics, boolean foregroundService, boolean autoScroll, boolean showReasoning,
                       boolean showTokenBadge, String activePresetId, AgentMode agentMode, int maxAgentSteps,
                       Set autoApprovedTools, int cornerInsetDp, boolean showMascot,
                       WorkspaceLocation workspaceLocation, boolean localExecEnabled, boolean allowShell,
                       boolean allowJs, boolean allowPython, int execTimeoutSec, int execMaxOutputChars,
                       boolean cloudBuildEnabled, String cloudRepo, String cloudRef, String cloudWorkflowFile,
                       int cloudPollTimeoutSec, Set enabledPlugins, boolean pluginsCustomized, List mcpServers) {
        // The EmptyList singleton serves as the default for both providers and mcpServers (see the
        // last assignment below).
        EmptyList defaultProviders = EmptyList.INSTANCE;
        // Bit i of flagsA stands for element i. For example, an input holding only fontScale gives
        // flagsA = 16, so fontScale takes the decoded value while this line, with bit 1 clear,
        // stores the empty list. Locals the decoder never filled (null or 0) are discarded
        // whenever their bit is clear.
        this.providers = (flagsA & 1) == 0 ? defaultProviders : providers;
        this.activeProviderId = (flagsA & 2) == 0 ? "" : activeProviderId;
        // With the bit set, the decoded ThemeMode is stored as is. This constructor runs no null
        // checks of its own.
        this.themeMode = (flagsA & 4) == 0 ? ThemeMode.DARK : themeMode;
        this.dynamicColor = (flagsA & 8) == 0 ? true : dynamicColor;
        // This 0.92f must equal both the no-argument constructor's value and the comparison in
        // serialize. If it does not, a value skipped on write comes back different on read.
        this.fontScale = (flagsA & 16) == 0 ? 0.92f : fontScale;
        this.perfMode = (flagsA & 32) == 0 ? PerfMode.AUTO : perfMode;
        this.maxRenderedMessagesOverride = (flagsA & 64) == 0 ? 0 : maxRenderedMessagesOverride;
        this.streamThrottleOverrideMs = (flagsA & 128) == 0 ? 0 : streamThrottleOverrideMs;
        this.keepScreenOn = (flagsA & 256) == 0 ? false : keepScreenOn;
        this.haptics = (flagsA & 512) == 0 ? true : haptics;
        this.foregroundService = (flagsA & 1024) == 0 ? true : foregroundService;
        this.autoScroll = (flagsA & 2048) == 0 ? true : autoScroll;
        this.showReasoning = (flagsA & 4096) == 0 ? true : showReasoning;
        this.showTokenBadge = (flagsA & 8192) == 0 ? true : showTokenBadge;
        // A missing activePresetId element yields "vibe_coding", the same string serialize
        // compares against before writing it.
        this.activePresetId = (flagsA & 16384) == 0 ? "vibe_coding" : activePresetId;
        this.agentMode = (flagsA & 32768) == 0 ? AgentMode.AUTO_ALL : agentMode;
        this.maxAgentSteps = (flagsA & 65536) == 0 ? 8 : maxAgentSteps;
        // One EmptySet instance is the default for both autoApprovedTools and enabledPlugins.
        EmptySet defaultSet = EmptySet.INSTANCE;
        this.autoApprovedTools = (flagsA & 131072) == 0 ? defaultSet : autoApprovedTools;
        // A missing cornerInsetDp becomes -1, not 0, unlike the other int overrides above.
        this.cornerInsetDp = (flagsA & 262144) == 0 ? -1 : cornerInsetDp;
        this.showMascot = (flagsA & 524288) == 0 ? true : showMascot;
        this.workspaceLocation = (flagsA & 1048576) == 0 ? WorkspaceLocation.EXTERNAL : workspaceLocation;
        this.localExecEnabled = (flagsA & 2097152) == 0 ? false : localExecEnabled;
        this.allowShell = (flagsA & 4194304) == 0 ? true : allowShell;
        this.allowJs = (flagsA & 8388608) == 0 ? true : allowJs;
        this.allowPython = (flagsA & 16777216) == 0 ? true : allowPython;
        // A missing element gives 20 for execTimeoutSec and, on the next line, 20000 for
        // execMaxOutputChars. serialize treats both as defaults and skips them.
        this.execTimeoutSec = (flagsA & 33554432) == 0 ? 20 : execTimeoutSec;
        this.execMaxOutputChars = (flagsA & 67108864) == 0 ? 20000 : execMaxOutputChars;
        this.cloudBuildEnabled = (flagsA & 134217728) == 0 ? false : cloudBuildEnabled;
        this.cloudRepo = (flagsA & 268435456) == 0 ? "" : cloudRepo;
        this.cloudRef = (flagsA & 536870912) == 0 ? "main" : cloudRef;
        this.cloudWorkflowFile = (flagsA & 1073741824) == 0 ? "dsh-run.yml" : cloudWorkflowFile;
        // Integer.MIN_VALUE is 1 << 31, the top bit of flagsA, used for element 31. That uses all
        // 32 bits, so later elements need a second mask.
        this.cloudPollTimeoutSec = (flagsA & Integer.MIN_VALUE) == 0 ? 900 : cloudPollTimeoutSec;
        // flagsB holds elements 32 to 34 as bits 0 to 2: 1 for enabledPlugins, 2 for
        // pluginsCustomized, 4 for mcpServers.
        this.enabledPlugins = (flagsB & 1) == 0 ? defaultSet : enabledPlugins;
        this.pluginsCustomized = (flagsB & 2) == 0 ? false : pluginsCustomized;
        this.mcpServers = (flagsB & 4) == 0 ? defaultProviders : mcpServers;
    }

    /**
     * Passes exactly the defaults that the flag constructor substitutes for missing elements. So
     * new AppSettings() equals what the deserializer produces from an input with no elements at
     * all.
     */
    public AppSettings() {
        this(EmptyList.INSTANCE, "", ThemeMode.DARK, true, 0.92f, PerfMode.AUTO, 0, 0, false,
            true, true, true, true, true, "vibe_coding", AgentMode.AUTO_ALL, 8,
            EmptySet.INSTANCE, -1, true, WorkspaceLocation.EXTERNAL, false, true, true, true, 20,
            20000, false, "", "main", "dsh-run.yml", 900, EmptySet.INSTANCE, false,
            EmptyList.INSTANCE);
    }

    /**
     * The full constructor, used by the no-argument constructor and copy$default. Every reference
     * parameter must be non-null. Primitives are taken without range checks, so values such as a
     * negative maxAgentSteps or execTimeoutSec are stored as given.
     */
    public AppSettings(List providers, String activeProviderId, ThemeMode themeMode, boolean dynamicColor,
                       float fontScale, PerfMode perfMode, int maxRenderedMessagesOverride,
                       int streamThrottleOverrideMs, boolean keepScreenOn, boolean haptics,
                       boolean foregroundService, boolean autoScroll, boolean showReasoning,
                       boolean showTokenBadge, String activePresetId, AgentMode agentMode,
                       int maxAgentSteps, Set autoApprovedTools, int cornerInsetDp, boolean showMascot,
                       WorkspaceLocation workspaceLocation, boolean localExecEnabled, boolean allowShell,
                       boolean allowJs, boolean allowPython, int execTimeoutSec, int execMaxOutputChars,
                       boolean cloudBuildEnabled, String cloudRepo, String cloudRef, String cloudWorkflowFile,
                       int cloudPollTimeoutSec, Set enabledPlugins, boolean pluginsCustomized,
                       List mcpServers) {
        // Each reference argument is checked in turn, and the first null stops construction with
        // an exception naming that parameter. No field is assigned before all thirteen checks
        // pass.
        Intrinsics.checkNotNullParameter(providers, "providers");
        Intrinsics.checkNotNullParameter(activeProviderId, "activeProviderId");
        Intrinsics.checkNotNullParameter(themeMode, "themeMode");
        Intrinsics.checkNotNullParameter(perfMode, "perfMode");
        Intrinsics.checkNotNullParameter(activePresetId, "activePresetId");
        Intrinsics.checkNotNullParameter(agentMode, "agentMode");
        Intrinsics.checkNotNullParameter(autoApprovedTools, "autoApprovedTools");
        Intrinsics.checkNotNullParameter(workspaceLocation, "workspaceLocation");
        Intrinsics.checkNotNullParameter(cloudRepo, "cloudRepo");
        Intrinsics.checkNotNullParameter(cloudRef, "cloudRef");
        Intrinsics.checkNotNullParameter(cloudWorkflowFile, "cloudWorkflowFile");
        Intrinsics.checkNotNullParameter(enabledPlugins, "enabledPlugins");
        Intrinsics.checkNotNullParameter(mcpServers, "mcpServers");
        // References are stored directly. Lists and sets are not copied or wrapped, so the
        // caller's collection becomes this object's collection.
        this.providers = providers;
        this.activeProviderId = activeProviderId;
        this.themeMode = themeMode;
        this.dynamicColor = dynamicColor;
        this.fontScale = fontScale;
        this.perfMode = perfMode;
        this.maxRenderedMessagesOverride = maxRenderedMessagesOverride;
        this.streamThrottleOverrideMs = streamThrottleOverrideMs;
        this.keepScreenOn = keepScreenOn;
        this.haptics = haptics;
        this.foregroundService = foregroundService;
        this.autoScroll = autoScroll;
        this.showReasoning = showReasoning;
        this.showTokenBadge = showTokenBadge;
        this.activePresetId = activePresetId;
        this.agentMode = agentMode;
        this.maxAgentSteps = maxAgentSteps;
        this.autoApprovedTools = autoApprovedTools;
        this.cornerInsetDp = cornerInsetDp;
        this.showMascot = showMascot;
        this.workspaceLocation = workspaceLocation;
        this.localExecEnabled = localExecEnabled;
        this.allowShell = allowShell;
        this.allowJs = allowJs;
        this.allowPython = allowPython;
        this.execTimeoutSec = execTimeoutSec;
        this.execMaxOutputChars = execMaxOutputChars;
        this.cloudBuildEnabled = cloudBuildEnabled;
        this.cloudRepo = cloudRepo;
        this.cloudRef = cloudRef;
        this.cloudWorkflowFile = cloudWorkflowFile;
        this.cloudPollTimeoutSec = cloudPollTimeoutSec;
        this.enabledPlugins = enabledPlugins;
        this.pluginsCustomized = pluginsCustomized;
        this.mcpServers = mcpServers;
    }

    // A set bit in flagsA/flagsB keeps the instance's current value; activePresetId, maxAgentSteps and
    // cloudPollTimeoutSec are always taken from the instance.
    public static AppSettings copy$default(
        AppSettings instance, List providers, String activeProviderId, ThemeMode themeMode,
        boolean dynamicColor, float fontScale, PerfMode perfMode, int maxRenderedMessagesOverride,
        int streamThrottleOverrideMs, boolean keepScreenOn, boolean haptics, boolean foregroundService,
        boolean autoScroll, boolean showReasoning, boolean showTokenBadge, AgentMode agentMode,
        Set autoApprovedTools, int cornerInsetDp, boolean showMascot,
        WorkspaceLocation workspaceLocation, boolean localExecEnabled, boolean allowShell, boolean allowJs,
        boolean allowPython, int execTimeoutSec, int execMaxOutputChars, boolean cloudBuildEnabled,
        String cloudRepo, String cloudRef, String cloudWorkflowFile,
        Set enabledPlugins, boolean pluginsCustomized, List mcpServers, int flagsA, int flagsB) {

        // Each field comes from instance when its bit is set, otherwise from the parameter. For
        // example, to change only themeMode, pass flagsA = -5 (every bit but 4) and flagsB = 7.
        // Every field but themeMode then comes from instance, and the themeMode parameter is used.
        // Parameters whose bit is set are ignored and may be placeholders.
        List providersList = ((flagsA & 1) != 0) ? instance.providers : providers;
        String providerId = ((flagsA & 2) != 0) ? instance.activeProviderId : activeProviderId;
        ThemeMode theme = ((flagsA & 4) != 0) ? instance.themeMode : themeMode;
        boolean dynamic = ((flagsA & 8) != 0) ? instance.dynamicColor : dynamicColor;
        float scale = ((flagsA & 16) != 0) ? instance.fontScale : fontScale;
        PerfMode power = ((flagsA & 32) != 0) ? instance.perfMode : perfMode;
        int renderedOverride = ((flagsA & 64) != 0) ? instance.maxRenderedMessagesOverride : maxRenderedMessagesOverride;
        int throttleOverride = ((flagsA & 128) != 0) ? instance.streamThrottleOverrideMs : streamThrottleOverrideMs;
        boolean screenOn = ((flagsA & 256) != 0) ? instance.keepScreenOn : keepScreenOn;
        boolean haptic = ((flagsA & 512) != 0) ? instance.haptics : haptics;
        boolean fgSvc = ((flagsA & 1024) != 0) ? instance.foregroundService : foregroundService;
        boolean scroll = ((flagsA & 2048) != 0) ? instance.autoScroll : autoScroll;
        boolean reasoning = ((flagsA & 4096) != 0) ? instance.showReasoning : showReasoning;
        boolean tokenBadge = ((flagsA & 8192) != 0) ? instance.showTokenBadge : showTokenBadge;
        String presetId = instance.activePresetId;
        AgentMode agentSrc = ((flagsA & 32768) != 0) ? instance.agentMode : agentMode;
        int agentSteps = instance.maxAgentSteps;
        // Bit 131072 (1 << 17) selects autoApprovedTools. Bits 14, 16 and 31 are never read here,
        // because those three fields come from instance unconditionally.
        Set tools = ((flagsA & 131072) != 0) ? instance.autoApprovedTools : autoApprovedTools;
        int cornerInset = ((flagsA & 262144) != 0) ? instance.cornerInsetDp : cornerInsetDp;
        boolean mascot = ((flagsA & 524288) != 0) ? instance.showMascot : showMascot;
        WorkspaceLocation workspace = ((flagsA & 1048576) != 0) ? instance.workspaceLocation : workspaceLocation;
        boolean execEnabled = ((flagsA & 2097152) != 0) ? instance.localExecEnabled : localExecEnabled;
        boolean shell = ((flagsA & 4194304) != 0) ? instance.allowShell : allowShell;
        boolean js = ((flagsA & 8388608) != 0) ? instance.allowJs : allowJs;
        boolean python = ((flagsA & 16777216) != 0) ? instance.allowPython : allowPython;
        int execTimeout = ((flagsA & 33554432) != 0) ? instance.execTimeoutSec : execTimeoutSec;
        int execMaxOut = ((flagsA & 67108864) != 0) ? instance.execMaxOutputChars : execMaxOutputChars;
        boolean buildEnabled = ((flagsA & 134217728) != 0) ? instance.cloudBuildEnabled : cloudBuildEnabled;
        String repo = ((flagsA & 268435456) != 0) ? instance.cloudRepo : cloudRepo;
        String ref = ((flagsA & 536870912) != 0) ? instance.cloudRef : cloudRef;
        String workflow = ((flagsA & 1073741824) != 0) ? instance.cloudWorkflowFile : cloudWorkflowFile;
        int pollTimeout = instance.cloudPollTimeoutSec;
        // flagsB bits 1, 2 and 4 choose enabledPlugins, pluginsCustomized and mcpServers,
        // mirroring the flagsB layout the flag constructor uses.
        Set plugins = ((flagsB & 1) != 0) ? instance.enabledPlugins : enabledPlugins;
        boolean customized = ((flagsB & 2) != 0) ? instance.pluginsCustomized : pluginsCustomized;
        List mcp = ((flagsB & 4) != 0) ? instance.mcpServers : mcpServers;

        instance.getClass();
        // A null parameter taken because its bit was clear fails here, naming the field. The
        // constructor below then repeats the same checks on these values.
        Intrinsics.checkNotNullParameter(providersList, "providers");
        Intrinsics.checkNotNullParameter(providerId, "activeProviderId");
        Intrinsics.checkNotNullParameter(theme, "themeMode");
        Intrinsics.checkNotNullParameter(power, "perfMode");
        Intrinsics.checkNotNullParameter(presetId, "activePresetId");
        Intrinsics.checkNotNullParameter(agentSrc, "agentMode");
        Intrinsics.checkNotNullParameter(tools, "autoApprovedTools");
        Intrinsics.checkNotNullParameter(workspace, "workspaceLocation");
        Intrinsics.checkNotNullParameter(repo, "cloudRepo");
        Intrinsics.checkNotNullParameter(ref, "cloudRef");
        Intrinsics.checkNotNullParameter(workflow, "cloudWorkflowFile");
        Intrinsics.checkNotNullParameter(plugins, "enabledPlugins");
        Intrinsics.checkNotNullParameter(mcp, "mcpServers");
        // Always builds a new object and leaves instance untouched. Fields taken from instance
        // share its list and set references with the result.
        return new AppSettings(providersList, providerId, theme, dynamic, scale, power,
            renderedOverride, throttleOverride, screenOn, haptic, fgSvc, scroll, reasoning,
            tokenBadge, presetId, agentSrc, agentSteps, tools, cornerInset, mascot,
            workspace, execEnabled, shell, js, python, execTimeout, execMaxOut,
            buildEnabled, repo, ref, workflow, pollTimeout,
            plugins, customized, mcp);
    }

    // Provider whose id matches activeProviderId, otherwise the fallback picked from the list.
    public final Provider getActiveProvider() {
        // The loop returns as soon as an id matches, so if ids repeat, the earliest provider wins.
        // With an empty list the loop does not run and firstOrNull returns null, so callers must
        // handle a null result.
        List list = this.providers;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Provider provider = (Provider) it.next();
            // areEqual handles a null on either side, so a provider with a null id matches only a
            // null activeProviderId.
            if (Intrinsics.areEqual(provider.id, activeProviderId)) {
                return provider;
            }
        }
        // No id matched, or activeProviderId is empty while the ids are not. The result then falls
        // back to the first provider in the list.
        return (Provider) CollectionsKt.firstOrNull(list);
    }

    /**
     * Plain field accessors, each returning the stored value unchanged.
     */
    public final AgentMode getAgentMode() {
        return agentMode;
    }

    public final boolean getCloudBuildEnabled() {
        return cloudBuildEnabled;
    }

    public final int getCloudPollTimeoutSec() {
        return cloudPollTimeoutSec;
    }

    /**
     * Compares all thirty-five fields in declaration order and stops at the first difference.
     * Enums are compared by identity, collections and strings by their own equals.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppSettings)) return false;
        AppSettings settings = (AppSettings) o;
        // By List equality, an empty ArrayList equals the EmptyList default, so two instances can
        // be equal while holding different list classes.
        if (!Intrinsics.areEqual(providers, settings.providers)) return false;
        if (!Intrinsics.areEqual(activeProviderId, settings.activeProviderId)) return false;
        if (themeMode != settings.themeMode) return false;
        if (dynamicColor != settings.dynamicColor) return false;
        // Float.compare, not ==, so NaN equals NaN while 0.0f and -0.0f count as different. This
        // matches Float.hashCode in hashCode and keeps the equals/hashCode contract.
        if (Float.compare(fontScale, settings.fontScale) != 0) return false;
        if (perfMode != settings.perfMode) return false;
        if (maxRenderedMessagesOverride != settings.maxRenderedMessagesOverride) return false;
        if (streamThrottleOverrideMs != settings.streamThrottleOverrideMs) return false;
        if (keepScreenOn != settings.keepScreenOn) return false;
        if (haptics != settings.haptics) return false;
        if (foregroundService != settings.foregroundService) return false;
        if (autoScroll != settings.autoScroll) return false;
        if (showReasoning != settings.showReasoning) return false;
        if (showTokenBadge != settings.showTokenBadge) return false;
        if (!Intrinsics.areEqual(activePresetId, settings.activePresetId)) return false;
        if (agentMode != settings.agentMode) return false;
        if (maxAgentSteps != settings.maxAgentSteps) return false;
        if (!Intrinsics.areEqual(autoApprovedTools, settings.autoApprovedTools)) return false;
        if (cornerInsetDp != settings.cornerInsetDp) return false;
        if (showMascot != settings.showMascot) return false;
        if (workspaceLocation != settings.workspaceLocation) return false;
        if (localExecEnabled != settings.localExecEnabled) return false;
        if (allowShell != settings.allowShell) return false;
        if (allowJs != settings.allowJs) return false;
        if (allowPython != settings.allowPython) return false;
        if (execTimeoutSec != settings.execTimeoutSec) return false;
        if (execMaxOutputChars != settings.execMaxOutputChars) return false;
        if (cloudBuildEnabled != settings.cloudBuildEnabled) return false;
        if (!Intrinsics.areEqual(cloudRepo, settings.cloudRepo)) return false;
        if (!Intrinsics.areEqual(cloudRef, settings.cloudRef)) return false;
        if (!Intrinsics.areEqual(cloudWorkflowFile, settings.cloudWorkflowFile)) return false;
        if (cloudPollTimeoutSec != settings.cloudPollTimeoutSec) return false;
        if (!Intrinsics.areEqual(enabledPlugins, settings.enabledPlugins)) return false;
        if (pluginsCustomized != settings.pluginsCustomized) return false;
        if (!Intrinsics.areEqual(mcpServers, settings.mcpServers)) return false;
        return true;
    }

    public final String getCloudRef() {
        return cloudRef;
    }

    public final String getCloudWorkflowFile() {
        return cloudWorkflowFile;
    }

    public final boolean getForegroundService() {
        return foregroundService;
    }

    /**
     * Combines every field in the same order as equals with the usual multiply-by-31 step. Int
     * overflow wraps silently, as Java defines. Enum hash codes are identity hashes, so the result
     * can differ between runs and should not be stored.
     */
    @Override
    public final int hashCode() {
        // Example: with an empty provider list (List hash 1) and an empty activeProviderId (String
        // hash 0), h1 = (1 * 31 + 0) * 31 = 961 before themeMode is added.
        int h1 = (providers.hashCode() * 31 + activeProviderId.hashCode()) * 31;
        int h3 = themeMode.hashCode();
        int r1 = (h3 + h1) * 31;
        int h4 = (r1 + Boolean.hashCode(dynamicColor)) * 31;
        // Float.hashCode works from the float's bit pattern, consistent with the Float.compare
        // test in equals.
        int h5 = (h4 + Float.hashCode(fontScale)) * 31;
        int h6 = perfMode.hashCode();
        int r2 = ((h5 + h6) * 31 + Integer.hashCode(maxRenderedMessagesOverride)) * 31;
        int r3 = (r2 + Integer.hashCode(streamThrottleOverrideMs)) * 31;
        r3 = (r3 + Boolean.hashCode(keepScreenOn)) * 31;
        r3 = (r3 + Boolean.hashCode(haptics)) * 31;
        r3 = (r3 + Boolean.hashCode(foregroundService)) * 31;
        r3 = (r3 + Boolean.hashCode(autoScroll)) * 31;
        r3 = (r3 + Boolean.hashCode(showReasoning)) * 31;
        r3 = (r3 + Boolean.hashCode(showTokenBadge)) * 31;
        int h7 = (r3 + activePresetId.hashCode()) * 31;
        int h8 = agentMode.hashCode();
        int r4 = ((h7 + h8) * 31 + Integer.hashCode(maxAgentSteps)) * 31;
        int h9 = autoApprovedTools.hashCode();
        int r5 = ((r4 + h9) * 31 + Integer.hashCode(cornerInsetDp)) * 31;
        r5 = (r5 + Boolean.hashCode(showMascot)) * 31;
        int h10 = workspaceLocation.hashCode();
        r5 = ((r5 + h10) * 31 + Boolean.hashCode(localExecEnabled)) * 31;
        r5 = (r5 + Boolean.hashCode(allowShell)) * 31;
        r5 = (r5 + Boolean.hashCode(allowJs)) * 31;
        r5 = (r5 + Boolean.hashCode(allowPython)) * 31;
        int r6 = (r5 + Integer.hashCode(execTimeoutSec)) * 31;
        r6 = (r6 + Integer.hashCode(execMaxOutputChars)) * 31;
        r6 = (r6 + Boolean.hashCode(cloudBuildEnabled)) * 31;
        r6 = (r6 + cloudRepo.hashCode()) * 31;
        r6 = (r6 + cloudRef.hashCode()) * 31;
        r6 = (r6 + cloudWorkflowFile.hashCode()) * 31;
        int r7 = (r6 + Integer.hashCode(cloudPollTimeoutSec)) * 31;
        int h11 = enabledPlugins.hashCode();
        int r8 = ((r7 + h11) * 31 + Boolean.hashCode(pluginsCustomized)) * 31;
        int h12 = mcpServers.hashCode();
        return r8 + h12;
    }

    /**
     * Lists every field as name=value in declaration order, using each value's own toString, so
     * collection contents and cloud strings appear in full.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AppSettings(providers=");
        sb.append(providers);
        sb.append(", activeProviderId=");
        sb.append(activeProviderId);
        sb.append(", themeMode=");
        sb.append(themeMode);
        sb.append(", dynamicColor=");
        sb.append(dynamicColor);
        sb.append(", fontScale=");
        sb.append(fontScale);
        sb.append(", perfMode=");
        sb.append(perfMode);
        sb.append(", maxRenderedMessagesOverride=");
        sb.append(maxRenderedMessagesOverride);
        sb.append(", streamThrottleOverrideMs=");
        sb.append(streamThrottleOverrideMs);
        sb.append(", keepScreenOn=");
        sb.append(keepScreenOn);
        sb.append(", haptics=");
        sb.append(haptics);
        sb.append(", foregroundService=");
        sb.append(foregroundService);
        sb.append(", autoScroll=");
        sb.append(autoScroll);
        sb.append(", showReasoning=");
        sb.append(showReasoning);
        sb.append(", showTokenBadge=");
        sb.append(showTokenBadge);
        sb.append(", activePresetId=");
        sb.append(activePresetId);
        sb.append(", agentMode=");
        sb.append(agentMode);
        sb.append(", maxAgentSteps=");
        sb.append(maxAgentSteps);
        sb.append(", autoApprovedTools=");
        sb.append(autoApprovedTools);
        sb.append(", cornerInsetDp=");
        sb.append(cornerInsetDp);
        sb.append(", showMascot=");
        sb.append(showMascot);
        sb.append(", workspaceLocation=");
        sb.append(workspaceLocation);
        sb.append(", localExecEnabled=");
        sb.append(localExecEnabled);
        sb.append(", allowShell=");
        sb.append(allowShell);
        sb.append(", allowJs=");
        sb.append(allowJs);
        sb.append(", allowPython=");
        sb.append(allowPython);
        sb.append(", execTimeoutSec=");
        sb.append(execTimeoutSec);
        sb.append(", execMaxOutputChars=");
        sb.append(execMaxOutputChars);
        sb.append(", cloudBuildEnabled=");
        sb.append(cloudBuildEnabled);
        sb.append(", cloudRepo=");
        sb.append(cloudRepo);
        sb.append(", cloudRef=");
        sb.append(cloudRef);
        sb.append(", cloudWorkflowFile=");
        sb.append(cloudWorkflowFile);
        sb.append(", cloudPollTimeoutSec=");
        sb.append(cloudPollTimeoutSec);
        sb.append(", enabledPlugins=");
        sb.append(enabledPlugins);
        sb.append(", pluginsCustomized=");
        sb.append(pluginsCustomized);
        sb.append(", mcpServers=");
        sb.append(mcpServers);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Serializer for AppSettings, shared through INSTANCE. It describes 35 elements, decodes them
     * in any order into locals plus presence masks, and encodes only fields that differ from their
     * defaults unless the format asks for defaults.
     */
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;

        static {
            // The descriptor is built in the same static block that creates INSTANCE, so
            // getDescriptor never sees it unset.
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The serial name is the fully qualified class name and 35 is the element count. The
            // addElement calls must follow field order, since their positions are the indices that
            // deserialize switches on and serialize writes.
            PluginGeneratedSerialDescriptor pluginDescriptor =
                    new PluginGeneratedSerialDescriptor("com.jalraren.domain.model.AppSettings", serializer, 35);
            // The true flag marks the element optional, so input may leave it out. Every element
            // here is marked optional, and the flag constructor supplies the default.
            pluginDescriptor.addElement("providers", true);
            pluginDescriptor.addElement("activeProviderId", true);
            pluginDescriptor.addElement("themeMode", true);
            pluginDescriptor.addElement("dynamicColor", true);
            pluginDescriptor.addElement("fontScale", true);
            pluginDescriptor.addElement("perfMode", true);
            pluginDescriptor.addElement("maxRenderedMessagesOverride", true);
            pluginDescriptor.addElement("streamThrottleOverrideMs", true);
            pluginDescriptor.addElement("keepScreenOn", true);
            pluginDescriptor.addElement("haptics", true);
            pluginDescriptor.addElement("foregroundService", true);
            pluginDescriptor.addElement("autoScroll", true);
            pluginDescriptor.addElement("showReasoning", true);
            pluginDescriptor.addElement("showTokenBadge", true);
            pluginDescriptor.addElement("activePresetId", true);
            pluginDescriptor.addElement("agentMode", true);
            pluginDescriptor.addElement("maxAgentSteps", true);
            pluginDescriptor.addElement("autoApprovedTools", true);
            pluginDescriptor.addElement("cornerInsetDp", true);
            pluginDescriptor.addElement("showMascot", true);
            pluginDescriptor.addElement("workspaceLocation", true);
            pluginDescriptor.addElement("localExecEnabled", true);
            pluginDescriptor.addElement("allowShell", true);
            pluginDescriptor.addElement("allowJs", true);
            pluginDescriptor.addElement("allowPython", true);
            pluginDescriptor.addElement("execTimeoutSec", true);
            pluginDescriptor.addElement("execMaxOutputChars", true);
            pluginDescriptor.addElement("cloudBuildEnabled", true);
            pluginDescriptor.addElement("cloudRepo", true);
            pluginDescriptor.addElement("cloudRef", true);
            pluginDescriptor.addElement("cloudWorkflowFile", true);
            pluginDescriptor.addElement("cloudPollTimeoutSec", true);
            pluginDescriptor.addElement("enabledPlugins", true);
            pluginDescriptor.addElement("pluginsCustomized", true);
            pluginDescriptor.addElement("mcpServers", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {
        }

        /**
         * One serializer per element, in descriptor order. Primitive and string elements use the
         * built-in instances, and the rest are read from AppSettings.serializers by position.
         */
        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = AppSettings.serializers;
            return new KSerializer[]{
                serializers[0], StringSerializer.INSTANCE, serializers[2], BooleanSerializer.INSTANCE,
                FloatSerializer.INSTANCE, serializers[5], IntSerializer.INSTANCE, IntSerializer.INSTANCE,
                BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE,
                StringSerializer.INSTANCE, serializers[15], IntSerializer.INSTANCE, serializers[17],
                IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, serializers[20], BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE,
                IntSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE,
                StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE,
                IntSerializer.INSTANCE, serializers[32], BooleanSerializer.INSTANCE, serializers[34]};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * AppSettings has no type parameters, so this returns the library's shared empty array.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Reads elements until the decoder signals the end, keeps each value in a local and sets
         * its presence bit, then hands both masks to the flag constructor. Input with no elements
         * yields an object equal to new AppSettings().
         */
        @Override
        public final AppSettings deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            // Every beginStructure must be matched by the endStructure after the loop. The decoder
            // may rely on that to finish reading the object.
            CompositeDecoder decoderStructure = decoder.beginStructure(descriptor);
            KSerializer[] serializers = AppSettings.serializers;

            // Initial nulls, zeros and false values are placeholders only. The flag constructor
            // drops any whose presence bit stays clear.
            List providers = null;
            String activeProviderId = null;
            ThemeMode themeMode = null;
            PerfMode powerMode = null;
            String cloudRepo = null;
            String cloudRef = null;
            String cloudWorkflowFile = null;
            String activePresetId = null;
            AgentMode messageSource = null;
            Set autoApprovedTools = null;
            WorkspaceLocation providerConfig = null;
            List mcpServers = null;
            Set enabledPlugins = null;

            int maxRenderedMessagesOverride = 0;
            int streamThrottleOverrideMs = 0;
            int maxAgentSteps = 0;
            int cornerInsetDp = 0;
            float fontScale = 0.0f;
            int execTimeoutSec = 0;
            int execMaxOutputChars = 0;
            int cloudPollTimeoutSec = 0;
            boolean dynamicColor = false, keepScreenOn = false, haptics = false,
                    foregroundService = false, autoScroll = false, showReasoning = false,
                    showTokenBadge = false, showMascot = false, localExecEnabled = false,
                    allowShell = false, allowJs = false, allowPython = false,
                    cloudBuildEnabled = false, pluginsCustomized = false;

            // Despite its name, fDone stays true while decoding continues and becomes false on the
            // end signal.
            boolean fDone = true;
            int flagsA = 0;
            int flagsB = 0;
            while (fDone) {
                // Returns the index of the next element in input order, which need not be 0..34 in
                // sequence, or -1 (CompositeDecoder.DECODE_DONE) when the object ends.
                int index = decoderStructure.decodeElementIndex(descriptor);
                switch (index) {
                    case -1: fDone = false; break;
                    case 0:
                        // The current local is passed as the previous value. If the same element
                        // occurs twice, a later read replaces the local and the bit is set again;
                        // for primitives and strings the last occurrence wins.
                        providers = (List) decoderStructure.decodeSerializableElement(descriptor, 0, serializers[0], providers);
                        flagsA |= 1; break;
                    case 1:
                        // The presence bit goes on only after a successful decode, so a decoder
                        // exception leaves the mask unchanged and aborts the whole call.
                        activeProviderId = decoderStructure.decodeStringElement(descriptor, 1);
                        flagsA |= 2; break;
                    case 2:
                        themeMode = (ThemeMode) decoderStructure.decodeSerializableElement(descriptor, 2, serializers[2], themeMode);
                        flagsA |= 4; break;
                    case 3: dynamicColor = decoderStructure.decodeBooleanElement(descriptor, 3); flagsA |= 8; break;
                    case 4: fontScale = decoderStructure.decodeFloatElement(descriptor, 4); flagsA |= 16; break;
                    // The local named powerMode holds the decoded PerfMode and is passed as the
                    // perfMode argument below.
                    case 5: powerMode = (PerfMode) decoderStructure.decodeSerializableElement(descriptor, 5, serializers[5], powerMode); flagsA |= 32; break;
                    case 6: maxRenderedMessagesOverride = decoderStructure.decodeIntElement(descriptor, 6); flagsA |= 64; break;
                    case 7: streamThrottleOverrideMs = decoderStructure.decodeIntElement(descriptor, 7); flagsA |= 128; break;
                    case 8: keepScreenOn = decoderStructure.decodeBooleanElement(descriptor, 8); flagsA |= 256; break;
                    case 9: haptics = decoderStructure.decodeBooleanElement(descriptor, 9); flagsA |= 512; break;
                    case 10: foregroundService = decoderStructure.decodeBooleanElement(descriptor, 10); flagsA |= 1024; break;
                    case 11: autoScroll = decoderStructure.decodeBooleanElement(descriptor, 11); flagsA |= 2048; break;
                    case 12: showReasoning = decoderStructure.decodeBooleanElement(descriptor, 12); flagsA |= 4096; break;
                    case 13: showTokenBadge = decoderStructure.decodeBooleanElement(descriptor, 13); flagsA |= 8192; break;
                    case 14: activePresetId = decoderStructure.decodeStringElement(descriptor, 14); flagsA |= 16384; break;
                    case 15:
                        // The local named messageSource holds the AgentMode for element 15. Its
                        // bit is 1 << 15 = 32768.
                        messageSource = (AgentMode) decoderStructure.decodeSerializableElement(descriptor, 15, serializers[15], messageSource);
                        flagsA |= 32768; break;
                    case 16: maxAgentSteps = decoderStructure.decodeIntElement(descriptor, 16); flagsA |= 65536; break;
                    case 17:
                        autoApprovedTools = (Set) decoderStructure.decodeSerializableElement(descriptor, 17, serializers[17], autoApprovedTools);
                        flagsA |= 131072; break;
                    case 18: cornerInsetDp = decoderStructure.decodeIntElement(descriptor, 18); flagsA |= 262144; break;
                    case 19: showMascot = decoderStructure.decodeBooleanElement(descriptor, 19); flagsA |= 524288; break;
                    case 20:
                        // The local named providerConfig holds the WorkspaceLocation for element
                        // 20. Its bit is 1 << 20 = 1048576.
                        providerConfig = (WorkspaceLocation) decoderStructure.decodeSerializableElement(descriptor, 20, serializers[20], providerConfig);
                        flagsA |= 1048576; break;
                    case 21: localExecEnabled = decoderStructure.decodeBooleanElement(descriptor, 21); flagsA |= 2097152; break;
                    case 22: allowShell = decoderStructure.decodeBooleanElement(descriptor, 22); flagsA |= 4194304; break;
                    case 23: allowJs = decoderStructure.decodeBooleanElement(descriptor, 23); flagsA |= 8388608; break;
                    case 24: allowPython = decoderStructure.decodeBooleanElement(descriptor, 24); flagsA |= 16777216; break;
                    case 25: execTimeoutSec = decoderStructure.decodeIntElement(descriptor, 25); flagsA |= 33554432; break;
                    case 26: execMaxOutputChars = decoderStructure.decodeIntElement(descriptor, 26); flagsA |= 67108864; break;
                    case 27: cloudBuildEnabled = decoderStructure.decodeBooleanElement(descriptor, 27); flagsA |= 134217728; break;
                    case 28: cloudRepo = decoderStructure.decodeStringElement(descriptor, 28); flagsA |= 268435456; break;
                    case 29: cloudRef = decoderStructure.decodeStringElement(descriptor, 29); flagsA |= 536870912; break;
                    case 30: cloudWorkflowFile = decoderStructure.decodeStringElement(descriptor, 30); flagsA |= 1073741824; break;
                    // Element 31 uses the sign bit, so after this flagsA is negative. That is
                    // expected, since only individual bits are tested later.
                    case 31: cloudPollTimeoutSec = decoderStructure.decodeIntElement(descriptor, 31); flagsA |= Integer.MIN_VALUE; break;
                    case 32:
                        enabledPlugins = (Set) decoderStructure.decodeSerializableElement(descriptor, 32, serializers[32], enabledPlugins);
                        // From element 32 on, bits go into flagsB, starting again at 1.
                        flagsB |= 1; break;
                    case 33: pluginsCustomized = decoderStructure.decodeBooleanElement(descriptor, 33); flagsB |= 2; break;
                    case 34: mcpServers = (List) decoderStructure.decodeSerializableElement(descriptor, 34, serializers[34], mcpServers); flagsB |= 4; break;
                    // Any index the switch does not handle, including a negative one other than
                    // -1, stops decoding with UnknownFieldException carrying that index.
                    default: throw new UnknownFieldException(index);
                }
            }

            // Called only after the loop has seen -1. An exception thrown inside the loop skips
            // it.
            decoderStructure.endStructure(descriptor);
            // Example: input holding only maxAgentSteps = 12 gives flagsA = 65536 and flagsB = 0.
            // The result has maxAgentSteps 12 and every other field at its default, such as
            // themeMode DARK and cloudRef "main".
            return new AppSettings(flagsA, flagsB, providers, activeProviderId, themeMode, dynamicColor, fontScale,
                powerMode, maxRenderedMessagesOverride, streamThrottleOverrideMs, keepScreenOn, haptics,
                foregroundService, autoScroll, showReasoning, showTokenBadge, activePresetId, messageSource,
                maxAgentSteps, autoApprovedTools, cornerInsetDp, showMascot, providerConfig,
                localExecEnabled, allowShell, allowJs, allowPython, execTimeoutSec,
                execMaxOutputChars, cloudBuildEnabled, cloudRepo, cloudRef, cloudWorkflowFile, cloudPollTimeoutSec,
                enabledPlugins, pluginsCustomized, mcpServers);
        }

        /**
         * Writes elements in index order 0 to 34. Each one is written only if
         * shouldEncodeElementDefault is true for it or the value differs from the default the flag
         * constructor restores. A skipped field therefore decodes back to the same value.
         */
        public final void serialize(Encoder encoder, AppSettings value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder ksEncoder = encoder.beginStructure(descriptor);
            Companion companion = AppSettings.Companion;

            // shouldEncodeElementDefault lets the format ask for defaults to be written, as Json
            // does with encodeDefaults. Otherwise an empty providers list, of any List class,
            // equals EmptyList and is omitted.
            boolean hasProviders = ksEncoder.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(value.providers, EmptyList.INSTANCE);
            if (hasProviders) {
                ksEncoder.encodeSerializableElement(descriptor, 0, AppSettings.serializers[0], value.providers);
            }

            // An activeProviderId equal to the default is left out; on reading, the missing
            // element gets that same default back.
            boolean hasActiveId = ksEncoder.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(value.activeProviderId, "");
            if (hasActiveId) {
                ksEncoder.encodeStringElement(descriptor, 1, value.activeProviderId);
            }

            // Enum defaults are compared by identity, so only a themeMode other than DARK is
            // written when the format skips defaults.
            boolean hasTheme = ksEncoder.shouldEncodeElementDefault(descriptor, 2) || value.themeMode != ThemeMode.DARK;
            if (hasTheme) {
                ksEncoder.encodeSerializableElement(descriptor, 2, AppSettings.serializers[2], value.themeMode);
            }

            // For a field whose default is true, the value is written only when it is false;
            // fields defaulting to false, such as keepScreenOn, are written only when true.
            boolean hasDynamicColor = ksEncoder.shouldEncodeElementDefault(descriptor, 3) || !value.dynamicColor;
            if (hasDynamicColor) {
                ksEncoder.encodeBooleanElement(descriptor, 3, value.dynamicColor);
            }

            // Float.compare against exactly 0.92f. A nearby value such as 0.9200001f counts as
            // different and is written, and NaN is always written.
            boolean hasFontScale = ksEncoder.shouldEncodeElementDefault(descriptor, 4) || Float.compare(value.fontScale, 0.92f) != 0;
            if (hasFontScale) {
                ksEncoder.encodeFloatElement(descriptor, 4, value.fontScale);
            }

            boolean hasPerfMode = ksEncoder.shouldEncodeElementDefault(descriptor, 5) || value.perfMode != PerfMode.AUTO;
            if (hasPerfMode) {
                ksEncoder.encodeSerializableElement(descriptor, 5, AppSettings.serializers[5], value.perfMode);
            }

            boolean hasMaxRendered = ksEncoder.shouldEncodeElementDefault(descriptor, 6) || value.maxRenderedMessagesOverride != 0;
            if (hasMaxRendered) {
                ksEncoder.encodeIntElement(descriptor, 6, value.maxRenderedMessagesOverride);
            }

            boolean hasThrottleMs = ksEncoder.shouldEncodeElementDefault(descriptor, 7) || value.streamThrottleOverrideMs != 0;
            if (hasThrottleMs) {
                ksEncoder.encodeIntElement(descriptor, 7, value.streamThrottleOverrideMs);
            }

            // keepScreenOn defaults to false, so only a true value is written unless defaults are
            // requested.
            boolean hasKeepScreenOn = ksEncoder.shouldEncodeElementDefault(descriptor, 8) || value.keepScreenOn;
            if (hasKeepScreenOn) {
                ksEncoder.encodeBooleanElement(descriptor, 8, value.keepScreenOn);
            }

            boolean hasHaptics = ksEncoder.shouldEncodeElementDefault(descriptor, 9) || !value.haptics;
            if (hasHaptics) {
                ksEncoder.encodeBooleanElement(descriptor, 9, value.haptics);
            }

            boolean hasForegroundService = ksEncoder.shouldEncodeElementDefault(descriptor, 10) || !value.foregroundService;
            if (hasForegroundService) {
                ksEncoder.encodeBooleanElement(descriptor, 10, value.foregroundService);
            }

            boolean hasAutoScroll = ksEncoder.shouldEncodeElementDefault(descriptor, 11) || !value.autoScroll;
            if (hasAutoScroll) {
                ksEncoder.encodeBooleanElement(descriptor, 11, value.autoScroll);
            }

            boolean hasShowReasoning = ksEncoder.shouldEncodeElementDefault(descriptor, 12) || !value.showReasoning;
            if (hasShowReasoning) {
                ksEncoder.encodeBooleanElement(descriptor, 12, value.showReasoning);
            }

            boolean hasShowTokenBadge = ksEncoder.shouldEncodeElementDefault(descriptor, 13) || !value.showTokenBadge;
            if (hasShowTokenBadge) {
                ksEncoder.encodeBooleanElement(descriptor, 13, value.showTokenBadge);
            }

            // The comparison string must stay identical to the default in the flag and no-argument
            // constructors. Otherwise an omitted preset id would decode to a different string.
            boolean hasPresetId = ksEncoder.shouldEncodeElementDefault(descriptor, 14) || !Intrinsics.areEqual(value.activePresetId, "vibe_coding");
            if (hasPresetId) {
                ksEncoder.encodeStringElement(descriptor, 14, value.activePresetId);
            }

            boolean hasAgentMode = ksEncoder.shouldEncodeElementDefault(descriptor, 15) || value.agentMode != AgentMode.AUTO_ALL;
            if (hasAgentMode) {
                ksEncoder.encodeSerializableElement(descriptor, 15, AppSettings.serializers[15], value.agentMode);
            }

            boolean hasMaxAgentSteps = ksEncoder.shouldEncodeElementDefault(descriptor, 16) || value.maxAgentSteps != 8;
            if (hasMaxAgentSteps) {
                ksEncoder.encodeIntElement(descriptor, 16, value.maxAgentSteps);
            }

            // By Set equality, any empty set, including an empty LinkedHashSet from an earlier
            // decode, matches EmptySet and is omitted.
            boolean hasAutoApprovedTools = ksEncoder.shouldEncodeElementDefault(descriptor, 17) || !Intrinsics.areEqual(value.autoApprovedTools, EmptySet.INSTANCE);
            if (hasAutoApprovedTools) {
                ksEncoder.encodeSerializableElement(descriptor, 17, AppSettings.serializers[17], value.autoApprovedTools);
            }

            // cornerInsetDp is omitted only when it is exactly -1, so a value of 0 is written.
            boolean hasCornerInsetDp = ksEncoder.shouldEncodeElementDefault(descriptor, 18) || value.cornerInsetDp != -1;
            if (hasCornerInsetDp) {
                ksEncoder.encodeIntElement(descriptor, 18, value.cornerInsetDp);
            }

            boolean hasShowMascot = ksEncoder.shouldEncodeElementDefault(descriptor, 19) || !value.showMascot;
            if (hasShowMascot) {
                ksEncoder.encodeBooleanElement(descriptor, 19, value.showMascot);
            }

            boolean hasWorkspaceLocation = ksEncoder.shouldEncodeElementDefault(descriptor, 20) || value.workspaceLocation != WorkspaceLocation.EXTERNAL;
            if (hasWorkspaceLocation) {
                ksEncoder.encodeSerializableElement(descriptor, 20, AppSettings.serializers[20], value.workspaceLocation);
            }

            boolean hasLocalExecEnabled = ksEncoder.shouldEncodeElementDefault(descriptor, 21) || value.localExecEnabled;
            if (hasLocalExecEnabled) {
                ksEncoder.encodeBooleanElement(descriptor, 21, value.localExecEnabled);
            }

            boolean hasAllowShell = ksEncoder.shouldEncodeElementDefault(descriptor, 22) || !value.allowShell;
            if (hasAllowShell) {
                ksEncoder.encodeBooleanElement(descriptor, 22, value.allowShell);
            }

            boolean hasAllowJs = ksEncoder.shouldEncodeElementDefault(descriptor, 23) || !value.allowJs;
            if (hasAllowJs) {
                ksEncoder.encodeBooleanElement(descriptor, 23, value.allowJs);
            }

            boolean hasAllowPython = ksEncoder.shouldEncodeElementDefault(descriptor, 24) || !value.allowPython;
            if (hasAllowPython) {
                ksEncoder.encodeBooleanElement(descriptor, 24, value.allowPython);
            }

            // 20 and, two checks below, 20000 must match the flag constructor, or an omitted exec
            // limit would decode to a different number.
            boolean hasExecTimeout = ksEncoder.shouldEncodeElementDefault(descriptor, 25) || value.execTimeoutSec != 20;
            if (hasExecTimeout) {
                ksEncoder.encodeIntElement(descriptor, 25, value.execTimeoutSec);
            }

            boolean hasExecMaxOutputChars = ksEncoder.shouldEncodeElementDefault(descriptor, 26) || value.execMaxOutputChars != 20000;
            if (hasExecMaxOutputChars) {
                ksEncoder.encodeIntElement(descriptor, 26, value.execMaxOutputChars);
            }

            boolean hasCloudBuildEnabled = ksEncoder.shouldEncodeElementDefault(descriptor, 27) || value.cloudBuildEnabled;
            if (hasCloudBuildEnabled) {
                ksEncoder.encodeBooleanElement(descriptor, 27, value.cloudBuildEnabled);
            }

            boolean hasCloudRepo = ksEncoder.shouldEncodeElementDefault(descriptor, 28) || !Intrinsics.areEqual(value.cloudRepo, "");
            if (hasCloudRepo) {
                ksEncoder.encodeStringElement(descriptor, 28, value.cloudRepo);
            }

            boolean hasCloudRef = ksEncoder.shouldEncodeElementDefault(descriptor, 29) || !Intrinsics.areEqual(value.cloudRef, "main");
            if (hasCloudRef) {
                ksEncoder.encodeStringElement(descriptor, 29, value.cloudRef);
            }

            boolean hasCloudWorkflowFile = ksEncoder.shouldEncodeElementDefault(descriptor, 30) || !Intrinsics.areEqual(value.cloudWorkflowFile, "dsh-run.yml");
            if (hasCloudWorkflowFile) {
                ksEncoder.encodeStringElement(descriptor, 30, value.cloudWorkflowFile);
            }

            // cloudPollTimeoutSec is skipped only at 900, the value element 31 gets when its
            // presence bit is clear.
            boolean hasCloudPollTimeout = ksEncoder.shouldEncodeElementDefault(descriptor, 31) || value.cloudPollTimeoutSec != 900;
            if (hasCloudPollTimeout) {
                ksEncoder.encodeIntElement(descriptor, 31, value.cloudPollTimeoutSec);
            }

            boolean hasEnabledPlugins = ksEncoder.shouldEncodeElementDefault(descriptor, 32) || !Intrinsics.areEqual(value.enabledPlugins, EmptySet.INSTANCE);
            if (hasEnabledPlugins) {
                ksEncoder.encodeSerializableElement(descriptor, 32, AppSettings.serializers[32], value.enabledPlugins);
            }

            boolean hasPluginsCustomized = ksEncoder.shouldEncodeElementDefault(descriptor, 33) || value.pluginsCustomized;
            if (hasPluginsCustomized) {
                ksEncoder.encodeBooleanElement(descriptor, 33, value.pluginsCustomized);
            }

            // mcpServers is the last element (index 34). Like providers, an empty list of any
            // class counts as the default.
            boolean hasMcpServers = ksEncoder.shouldEncodeElementDefault(descriptor, 34) || !Intrinsics.areEqual(value.mcpServers, EmptyList.INSTANCE);
            if (hasMcpServers) {
                ksEncoder.encodeSerializableElement(descriptor, 34, AppSettings.serializers[34], value.mcpServers);
            }

            // Closes the structure opened by beginStructure, after all thirty-five optional
            // writes.
            ksEncoder.endStructure(descriptor);
        }

        /**
         * Untyped entry point required by the interface. It casts to AppSettings, so any other
         * object type fails with ClassCastException before anything is written.
         */
        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (AppSettings) o);
        }
    }

    /**
     * Returns the shared $serializer singleton rather than creating a new serializer on each call.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
