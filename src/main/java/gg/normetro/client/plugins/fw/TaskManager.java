/*
 * Builds the registered tasks through the injector and runs them highest priority first, one pass
 * per call to run. Every pass counts down each sleeping task, even after another has acted, but
 * only the first awake task that returns true acts. The name of the last task that acted is kept
 * for callers.
 */
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager {

    private final List<Task> tasks = new ArrayList<>();
    private String currentTask;
    private boolean blocked;

    @SafeVarargs
    public TaskManager(Injector injector, Class<? extends Task>... taskClasses) {
        for (Class<? extends Task> taskClass : taskClasses) {
            if (taskClass.getAnnotation(TaskDesc.class).register()) {
                tasks.add(injector.getInstance(taskClass));
            }
        }
        tasks.sort(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed());
    }

    // One pass a game tick: the first awake task that acts ends it
    public void run() {
        boolean acted = false;
        for (Task task : tasks) {
            if (task.sleeping > 0) {
                task.sleeping--;
            } else if (!acted) {
                TaskDesc desc = desc(task);
                acted = task.run();
                if (desc.blocking()) {
                    // Only a blocking task that is reached updates this, so the flag keeps its
                    // value while a higher task acts or this one sleeps.
                    blocked = acted;
                }
                if (acted) {
                    currentTask = desc.name();
                }
            }
        }
    }

    public String getCurrentTask() {
        return currentTask;
    }

    public boolean isBlocked() {
        return blocked;
    }

    private static TaskDesc desc(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
