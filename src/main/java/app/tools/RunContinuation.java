package app.tools;

import app.agent.tool.AgentContext;

public final class RunContinuation extends q2.c_2 {
    public AgentContext input;
    public String name;
    public C2.m_2 pattern;
    public int index;
    public Object result;
    public int label;

    public final RunCodeTool owner;

    public RunContinuation(RunCodeTool runCodeTool, q2.c_2 $completion) {
        super($completion);
        this.owner = runCodeTool;
    }

    @Override
    public final Object f(Object $result) {
        this.result = $result;
        // Sets the sign bit and keeps the low bits. For example, label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // Re-enters execute with this object instead of the original arguments.
        return this.owner.execute(null, null, this);
    }
}
