package lib.core.base.net.callback;

/** Handles a message the server pushes inside an answer; a consumed message goes to no later handler. */
public interface PushHandler {
    PushHandler getHandler();

    boolean canHandle(String payload);

    void handle(String payload);

    boolean isConsumed();
}
