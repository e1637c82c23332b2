package lib.common.sdk.pay.channel;

/** Pay providers whose orders the server settles itself (from the user's balance): their page only queries. */
public class PayProviderUtil {

    public static final String BALANCE = "balance";

    public static boolean isQueryProvider(String providerCode) {
        return BALANCE.equalsIgnoreCase(providerCode);
    }
}
