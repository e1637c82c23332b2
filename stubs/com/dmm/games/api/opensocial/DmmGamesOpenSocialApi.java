package com.dmm.games.api.opensocial;

import com.dmm.games.http.DmmGamesHttp;

/** Stand-in for the DMM GAMES OpenSocial API base (outside code): a response with its parsed model. */
public final class DmmGamesOpenSocialApi {
    private DmmGamesOpenSocialApi() {
    }

    public static class Response<T> extends DmmGamesHttp.Response {
        private final T model;
        private final String rawBody;

        public Response(T model, String rawBody) {
            super(200, null);
            this.model = model;
            this.rawBody = rawBody;
        }

        public T get() {
            return model;
        }

        public String getRawBody() {
            return rawBody;
        }
    }
}
