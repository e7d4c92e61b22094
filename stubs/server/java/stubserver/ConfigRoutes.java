/* Stand-in backend: the app's start-up paths (config, version check). */
package stubserver;

public class ConfigRoutes {
    static void register(StubServer server) {
    }
}
