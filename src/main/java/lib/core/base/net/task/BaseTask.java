package lib.core.base.net.task;

/** A task bound to a target (the screen it works for) that reports to one listener. */
public class BaseTask<L> {
    protected L listener;
    private final Object target;

    public BaseTask(Object target) {
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }
}
