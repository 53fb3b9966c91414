package backend;

/** Back end stand-in routes for the own ad exchange (config, app control, bids, log credentials). */
final class AdxRoutes implements BackendServer.Route {
    @Override
    public BackendServer.Answer answer(BackendServer.Request request) {
        return null;
    }
}
