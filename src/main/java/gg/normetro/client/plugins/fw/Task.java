package gg.normetro.client.plugins.fw;

public abstract class Task {

    // Game ticks left for which the manager skips this task
    int sleeping;

    /**
     * @return true when the task acted this tick, which ends the manager's pass
     */
    public abstract boolean run();

    /**
     * Overwrites any sleep left: sleep(2) makes the manager skip the next two passes.
     */
    protected void sleep(int ticks) {
        sleeping = ticks;
    }
}
