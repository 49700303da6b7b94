/*
 * Continuation object for the suspending SiteBuilder.buildEntry, keeping its values in named
 * fields between suspensions.
 */
package app.build;

import app.storage.WorkspaceFiles;

public final class InlineHtmlContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SiteBuilder site;
    public WorkspaceFiles files;
    public String htmlPath;
    public String html;
    public String scopeHint;
    public String entry;
    public int index;
    public Object result;
    public int label;
    public final SiteBuilder this$0;

    public InlineHtmlContinuation(SiteBuilder siteBuilder, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = siteBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resume value, sets the sign bit of label and re-enters buildEntry with this
        // object as its continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildEntry(null, null, null, null, null, this);
    }
}
