package core.net.http.request.base;

import java.util.LinkedHashMap;
import java.util.Map;

import core.net.http.request.api.RequestOptions;

/** A Squirrel request's parameters: a type code and a mutable map of form parameters. */
public abstract class AbstractRequest implements RequestOptions {

    public int getType() {
        return 0;
    }

    public Map<String, String> getParams() {
        return new LinkedHashMap<>();
    }
}
