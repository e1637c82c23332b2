package lib.core.base.net.callback;

/** Base of the listeners a request task reports to. */
public interface RequestListener {
}
