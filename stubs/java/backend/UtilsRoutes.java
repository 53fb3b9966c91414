package backend;

/** Back end stand-in routes for com.android.utils jobs without screens (OAID certificate, ...). */
final class UtilsRoutes implements BackendServer.Route {
    @Override
    public BackendServer.Answer answer(BackendServer.Request request) {
        return null;
    }
}
