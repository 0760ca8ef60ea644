/*
 * Factory that, on each get call, pulls a task runner and an executor from their providers and
 * pairs them in a new ExecutorBinding. Both providers are queried on every call, so each result
 * reflects whatever instances those providers hand out at that moment.
 */
package dalrotor.hdwallpaper.autowallpaper;

import com.google.common.base.Preconditions;

import java.util.concurrent.Executor;

public final class SchedulerFactory implements InstanceFactory {
    public final InstanceProvider<TaskRunner> taskRunnerProvider;
    public final InstanceProvider<Executor> executorProvider;

    public SchedulerFactory(InstanceProvider<TaskRunner> taskRunnerProvider, InstanceProvider<Executor> executorProvider) {
        this.taskRunnerProvider = taskRunnerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        TaskRunner taskRunner = this.taskRunnerProvider.get();
        Executor executor = this.executorProvider.get();
        ExecutorBinding binding = new ExecutorBinding<>(taskRunner, executor);
        // The binding comes straight from a constructor call, so this check never fails; it keeps
        // the non-null contract of a @Provides method explicit.
        Preconditions.checkNotNull(binding, "Cannot return null from a non-@Nullable @Provides method");
        return binding;
    }
}
