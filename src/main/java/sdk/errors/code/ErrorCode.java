package sdk.errors.code;

/** Why a request failed: no answer (network), an error answer of the server, or a body that could not be read. */
public enum ErrorCode {
    NETWORK, SERVER, PARSE
}
