package androidx.lifecycle;

import executor.TaskExecutor;

public class d0_2<T> extends LiveData<T> {

    public d0_2() {
        super();
    }

    public d0_2(T value) {
        super(value);
    }

    @Override
    public void j(T value) {
        a("setValue");
        g++;
        this.e = value;
        c(null);
    }

    // Stores the pending value and posts a task only if no value is pending yet.
    public final void k(T value) {
        boolean postTask;
        synchronized (a) {
            postTask = this.f == k;
            this.f = value;
        }
        // A task already queued will deliver this newer value, so only the first pending value
        // posts a task.
        if (!postTask) {
            return;
        }
        TaskExecutor.getInstance().postToMainThread(j);
    }
}
