package backend;

/** Back end stand-in routes for com.android.utils jobs with screens (remote config, update check, the update download). */
final class ScreenRoutes implements BackendServer.Route {
    @Override
    public BackendServer.Answer answer(BackendServer.Request request) {
        return null;
    }
}
