package app.navigation;

/**
 * A screen on the back stack. Routes with arguments are value classes; the others are singletons.
 * RouteParser reads the saved form back, RouteSaver writes it.
 */
public interface Route {
}
