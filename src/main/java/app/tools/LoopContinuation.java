package app.tools;

import app.agent.tool.AgentContext;
import app.storage.ChatSession;
import java.io.Serializable;
import java.util.Iterator;

/**
 * Holds GrepTool.execute's working values between resumptions, including the regex, iterator and
 * counters.
 */
public final class LoopContinuation extends q2.c_2 {
    public AgentContext input;
    public String query;
    public int index;
    public int count;
    public int label;
    public ChatSession line;
    public Iterator msgs;
    public Object result;
    public C2.m_2 re;
    public w2.w_2 rows;
    public Serializable stream;

    public final GrepTool owner;

    public LoopContinuation(GrepTool grepTool, q2.c_2 $completion) {
        super($completion);
        this.owner = grepTool;
    }

    @Override
    public final Object f(Object $result) {
        this.result = $result;
        // Sets the sign bit and keeps the low state bits intact. For example, 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // The null arguments are passed because the saved fields carry the state.
        return this.owner.execute(null, null, this);
    }
}
