/*
 * Continuation object for the suspending SiteBuilder.bundleSite; its fields keep that method's
 * values between suspensions, and invokeSuspend resumes it.
 */
package app.build;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class InlineAssetsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Serializable L$2;
    public Serializable L$3;
    public Serializable L$4;
    public String L$5;
    public String L$6;
    public Serializable L$7;
    public Serializable L$8;
    public ArrayList processed;
    public Object manifestRead;
    public HashMap store;
    public Iterator iterator;
    public String text;
    public Object arg;
    public int label;
    public final SiteBuilder this$0;

    public InlineAssetsContinuation(SiteBuilder siteBuilder, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = siteBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resume value in arg, sets the sign bit of label, then calls bundleSite again
        // with null for each other argument and this object as the continuation.
        this.arg = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.bundleSite(null, null, null, null, null, this);
    }
}
