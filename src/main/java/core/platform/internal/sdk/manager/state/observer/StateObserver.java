package core.platform.internal.sdk.manager.state.observer;

/** Marker of a page that follows the SDK state (it declares no methods of its own). */
public interface StateObserver {
}
