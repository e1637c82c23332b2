package core.platform.internal.sdk.manager.listener.callback.host;

/** Marker of a page that the SDK UI hosts (it declares no methods of its own). */
public interface HostCallback {
}
