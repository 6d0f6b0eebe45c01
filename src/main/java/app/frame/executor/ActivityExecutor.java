package app.frame.executor;

/**
 * The type a screen (BaseActivity, BaseFragment) binds as its executor: the presenter or worker
 * that does its requests.
 */
public interface ActivityExecutor {
}
