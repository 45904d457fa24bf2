import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the ad server, for the README's start: serves the lists top_apps and
 * features_apps from the JSON files beside this one, on a free port of this machine.
 */
public class AdServer {

    /** Starts the server and returns the base URL that Ads_Static_Data.HOST_URL takes. */
    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (final String list : new String[]{"top_apps", "features_apps"}) {
            server.createContext("/" + list, new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    byte[] body = Files.readAllBytes(Paths.get("stubs/adserver/" + list + ".json"));
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                    exchange.close();
                }
            });
        }
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }
}
