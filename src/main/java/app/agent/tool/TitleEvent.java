package app.agent.tool;

/** Outcome of one agent step for stall detection: Progress, NoProgress or Stalled. */
public interface TitleEvent {
}
