/*
 * Declares every user-facing text as a getter so that screens ask one object for their wording
 * instead of holding literals. Three getters take a tool or plugin identifier; all the others take
 * no arguments. The composables here call uiStrings() and pass that same instance down into the
 * Java content classes, so one object answers all the labels on a screen. Because this is an
 * interface, adding a getter forces every implementation to supply a text for it. Removing one
 * breaks every caller that still asks for it.
 */
package app.strings;

/**
 * The UI strings of the app, one getter per string. LocalizedUiStrings implements it for English
 * and Chinese; ChatStringsLocal provides the current set to the composables.
 */
public interface AgentViewModel {
    /**
     * Names one of the two groupings, alongside byDayLabel, for the usage totals.
     * UsageBreakdownPanel only prints the rows of the map it is given, so any heading naming the
     * grouping has to come from its caller.
     */
    String byModelLabel();

    String byDayLabel();

    String emptyWorkspaceHint();

    String runFirstDiagnosticsHint();

    String sayingSomethingHint();

    String addLabel();

    String orTypeOwnLabel();

    String regenerateLabel();

    String exportLabel();

    String connectHarnessHint();

    String enableCloudBuildLabel();

    String fileStorageLocationLabel();

    /**
     * Title of the delete dialog in ProviderEditScreen. That dialog appears only when the
     * pending-delete flag is set and a saved provider matched the id, and deleteConfirmMessage is
     * its body text.
     */
    String deleteProviderLabel();

    String currencyPerMillionHint();

    String tokenUsageCostHint();

    String detectedTierLabel();

    String clearAlwaysAllowHint();

    String pairingCodeLabel();

    /**
     * Used twice. UsageMaintenancePanel shows it as the small outline-coloured note under the
     * clear row, and UsageScreen uses it as the body of the confirmation dialog. Its wording has
     * to read well in both places.
     */
    String clearStatsMessage();

    String systemLabel();

    String temperatureLabel();

    String dynamicColorLabel();

    String allowOnceLabel();

    String getVersion();

    String mcpDescription();

    String alwaysAllowLabel();

    /**
     * Title that UsageScreen hands to TitledSection; the back action beside it pops the BackStack.
     */
    String tokenUsageLabel();

    String dshServerLabel();

    String basedOnCommunityNotice();

    String deleteConfirmMessage();

    String localPythonRunNotice();

    String fetchingLabel();

    String autoLabel();

    String wallpaperColorHint();

    String unofficialClientNotice();

    String aboutLabel();

    String targetRepoLabel();

    String settingsLabel();

    String dshIntroText();

    String pairedDeviceLabel();

    String workspaceLabel();

    String themeLabel();

    String autoScrollLabel();

    String contextWindowLabel();

    String repoFormatHint();

    String unpairLabel();

    String pairingFailedLabel();

    String aiCapabilityLabel();

    String pairAndConnectLabel();

    String filesAndStorageLabel();

    String activeLabel();

    String scriptPermissionHint();

    String enableOnDeviceLabel();

    String stepLimitLabel();

    String appearanceLabel();

    String confirmDoneLabel();

    String deleteLocalHistoryMessage();

    String keepBackgroundLabel();

    String modelsLabel();

    String estimatedCostLabel();

    String connectDshHint();

    String screenLabel();

    String nameLabel();

    String autoModeLabel();

    String externalDirFallbackNotice();

    String contextLabel();

    String estimatedUnitLabel();

    String inspiredByLabel();

    String featuresLabel();

    String addProviderLabel();

    String refreshLabel();

    String okLabel();

    String pairingInProgressLabel();

    String typeLabel();

    String stoppedLabel();

    String newChatLabel();

    String runningStatusLabel();

    String answerContinueLabel();

    String chatsLabel();

    String appTitle();

    String sourceLabel();

    String offPeakHint();

    String cachedLabel();

    String fontSizeLabel();

    String batterySaverLabel();

    String deviceInfoLabel();

    String inputHintTap();

    String sendFailedLabel();

    String todayLabel();

    String secondsSuffix();

    String outputLabel();

    String failedLabel();

    String removeKeyConfirmMessage();

    String lowPowerWatchLabel();

    String jumpToLatestLabel();

    String requestsLabel();

    String screenCornerSafeInsetLabel();

    String addServerLabel();

    String resultLabel();

    String forceReleaseGateLabel();

    /**
     * Title of ExecScreen's TitledSection. runAndBuild further down is a separate getter, so
     * changing the text of one leaves the other as it was.
     */
    String runAndBuildLabel();

    String pendingLabel();

    String authorLabel();

    String previewLabel();

    String allTimeLabel();

    String cloudBuildDurationHint();

    String deleteChatLabel();

    String followPresetLabel();

    String localWorkspaceLabel();

    String skippedLabel();

    String keepScreenOnHint();

    String testingLabel();

    String diagnosticsLabel();

    String deleteMessageLabel();

    String pluginsLabel();

    String lightLabel();

    String installWorkflowHint();

    String aboutAppLabel();

    String workflowLabel();

    String streamingLabel();

    String awaitingApprovalLabel();

    String showReasoningLabel();

    String useWorkspaceRootLabel();

    String inputPriceLabel();

    String totalTokensLabel();

    String resetLabel();

    String reasoningEffortLabel();

    String allowSessionLabel();

    /**
     * ProviderEditScreen picks this title when no saved provider has the given id, which includes
     * a null id. When one matches, it uses editProviderLabel instead.
     */
    String newProviderLabel();

    String sendLabel();

    String pairedLabel();

    String highEndLabel();

    String deviceNameLabel();

    String allLabel();

    String noFoldersLabel();

    String mcpUrlLabel();

    String backLabel();

    String chatEndpointHint();

    String saveAndConnectLabel();

    String noServersLabel();

    String noneLabel();

    String cannotPreviewMessage();

    String fetchFromServerLabel();

    String connectionFailedLabel();

    String sizeMedium();

    String noRoundLimitHint();

    String maxOutputTokensLabel();

    String exportFailedLabel();

    String addModelManuallyLabel();

    /**
     * Also used in two places: as the label of the action row that only sets the confirmation flag
     * to true, and as the title of the dialog that flag then shows. The usage store is cleared
     * only from that dialog's confirm action, never by the row itself.
     */
    String clearUsageLabel();

    String runDiagnosticsLabel();

    String liteBuildHint();

    String balancedLabel();

    String midRangeLabel();

    String copiedLabel();

    String deleteLabel();

    String buildLabel();

    String exportActionLabel();

    String artifactLabel();

    String saveLabel();

    String openAiCompatibleHint();

    String modelIdHint();

    String toolsLabel();

    String nowLabel();

    String collapseLabel();

    String messagesUnitLabel();

    String thisMonthLabel();

    String modelLabel();

    String noChatsLabel();

    String inputLabel();

    String connectionDiagnosticsLabel();

    String collapseSectionLabel();

    String featureSummary();

    String setActiveLabel();

    String showMascotLabel();

    String baseUrlLabel();

    String denyLabel();

    String closeLabel();

    String thinkingLabel();

    String filesHint();

    String hapticsLabel();

    String workspaceEmptyLabel();

    String reasoningLabel();

    String clearLabel();

    String outputCapLabel();

    String providersLabel();

    String filesUnitLabel();

    String maxRenderedMessagesLabel();

    String runAndBuild();

    String copyLabel();

    String streamRefreshIntervalLabel();

    String serverAddressLabel();

    String peakHoursHint();

    String switchModelLabel();

    String baseUrlExample();

    String notConfiguredLabel();

    String copiedDeveloperNotice();

    String skipLabel();

    String testConnectionLabel();

    String runOnDeviceHint();

    String doneLabel();

    String toolCallLabel();

    String directApiLabel();

    String diagnosingLabel();

    String defaultWorkflowHint();

    String toolsModelHint();

    String copyAllResultsLabel();

    String sizeSmall();

    String stepResultsLabel();

    /**
     * Passed to ShareDialogContent as the text of the preset picker's only button, which just sets
     * the picker flag back to false.
     */
    String cancelLabel();

    String settingsTabLabel();

    String showReasoningExpandLabel();

    String stepUnitLabel();

    String renameLabel();

    String editProviderLabel();

    String accessTokenLabel();

    String pinLabel();

    String unpinLabel();

    String githubTokenLabel();

    String pluginsHint();

    String githubActionsHint();

    String testConnectionHint();

    /**
     * Takes the tool as an argument rather than having one getter per tool, so tools can be added
     * without changing this interface. What comes back for a name the implementation does not know
     * is up to that implementation.
     */
    String toolDisplayName(String tool);

    String generatingLabel();

    String remoteAccessHint();

    String fileLocationLabel();

    String currentConfigLabel();

    String changelogLabel();

    String techStackDescription();

    String showTokenBadgeLabel();

    String startVibeCodingLabel();

    String deniedLabel();

    String timeoutLabel();

    String chatsTabLabel();

    String pairDshServerLabel();

    String sizeLarge();

    String defaultModelLabel();

    /**
     * Title of the AlertDialog that lists the presets in ProviderEditScreen. Dismissing the dialog
     * and choosing a preset both close it.
     */
    String presetLabel();

    String existingFoldersLabel();

    String localStorageLabel();

    String aboutHint();

    String last7DaysLabel();

    String performanceAndRuntimeLabel();

    String mascotHint();

    String performanceLabel();

    String moreLabel();

    String darkLabel();

    String untilPeakSuffix();

    String performancePresetLabel();

    String githubTokenHint();

    String outputPriceLabel();

    String localStorageHint();

    String pairingCodeValidityHint();

    String connectionAndAboutLabel();

    String chatLabel();

    String newFolderLabel();

    /**
     * Keyed by plugin id, like pluginName. Both depend on the implementation recognising the id it
     * is given.
     */
    String pluginDescription(String id);

    String availableToolsLabel();

    String untilOffPeakSuffix();

    String argsLabel();

    String extraInstructionLabel();

    String requestExactUsageLabel();

    String apiKeyHint();

    String builtLabel();

    String currentPathLabel();

    String backgroundGenerationHint();

    String onDeviceExecutionWarning();

    String noUsageLabel();

    String askUserTitle();

    String showWorkflowLabel();

    String folderNameHint();

    /**
     * Paired with pluginDescription for the same id; a caller showing a plugin normally asks for
     * both with one identifier.
     */
    String pluginName(String id);

    String loadingLabel();

    String successLabel();

    String toolDescriptionsHint();

    String branchLabel();

    String techStackLabel();

    String hasFailuresLabel();

    String extraInstructionHint();

    String toolPolicyLabel();

    String mcpServersLabel();

    String testConnectionButtonLabel();

    String nameFieldLabel();

    String executionDisabledSummary();

    String cloudBuildLabel();

    String providersHint();

    String modelsHint();
}
