package paysdk.core.internal.pay.factory;

import paysdk.core.internal.pay.loader.WebPayLoader;

/** The loader of a web pay page; every provider's page is followed the same way. */
public final class WebPayLoaderFactory {
    public static WebPayLoader create(String providerCode, int payMode) {
        return new WebPayLoader();
    }
}
