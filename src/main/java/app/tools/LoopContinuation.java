/*
 * Carries GrepTool.execute's state across suspensions. The fields keep its locals alive, among
 * them the compiled regex, the iterator being walked, the current FileInfo and the counters.
 */
package app.tools;

import app.agent.tool.AgentContext;
import app.storage.FileInfo;
import java.io.Serializable;
import java.util.Iterator;

public final class LoopContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AgentContext input;
    public String query;
    public int index;
    public int count;
    public int label;
    public FileInfo line;
    public Iterator msgs;
    public Object result;
    public kotlin.text.Regex re;
    /**
     * A Ref box, so the value stays shared between execute and any lambda that captured it.
     */
    public kotlin.jvm.internal.Ref.ObjectRef rows;
    public Serializable stream;

    public final GrepTool owner;

    public LoopContinuation(GrepTool grepTool, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        super($completion);
        this.owner = grepTool;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The flagged label makes execute resume from the saved step; the null arguments are
        // ignored because the state lives in these fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
