package app.common.base.ui.listener;

/** A page that loads again when asked (retry on its load-wait view). */
public interface ReloadListener {

    void onLoadRequested();

    void onReload();
}
