package com.dmm.games.http;

/** Stand-in for the DMM GAMES SDK HTTP layer (outside code): a response's network error and status. */
public final class DmmGamesHttp {
    private DmmGamesHttp() {
    }

    public static class Response {
        private final int httpStatus;
        private final Throwable networkError;

        public Response(int httpStatus, Throwable networkError) {
            this.httpStatus = httpStatus;
            this.networkError = networkError;
        }

        public int getHttpStatus() {
            return httpStatus;
        }

        public Throwable getNetworkError() {
            return networkError;
        }
    }
}
