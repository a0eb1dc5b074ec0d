// Stand-in for the XOL web service (account, services and licences, the Hortibox file store and
// the webshop catalogue), which can't be had here. It answers what the app's XolService declares,
// from the files under DATA_DIR, on 127.0.0.1 only. The licence part always refuses: no account
// is subscribed to any service and no device has a licence.
//
//   java stubs/xol/XolServer.java PORT DATA_DIR
//
// Hortibox folders are folders of DATA_DIR; published webshop catalogues are recorded as files
// under DATA_DIR/webshop.
package xol;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Runs one HTTP context on the loopback address and routes each request by method and path. GET
 * /files/... sends back a file under DATA_DIR. Each /api/ call first needs a Basic header carrying
 * a login and a password, and is then dispatched on the method and resource name. Hortibox calls
 * list, write or delete files at the path given in the chemin query value, and resolve keeps that
 * path inside DATA_DIR. Catalogue calls list the files of DATA_DIR/webshop, or store a posted
 * catalogue under its numeroExterne. Any RuntimeException or IOException from a handler becomes a
 * 500 carrying its message, and the exchange is closed in every case.
 */
public class XolServer {
    private static final String API = "/api/";
    private static final String FILES = "/files/";
    private static final Pattern NUMERO_EXTERNE = Pattern.compile("<catalogue>\\s*<numeroExterne>([^<]*)</numeroExterne>");

    private final Path dataDir;

    private XolServer(Path dataDir) {
        this.dataDir = dataDir.toAbsolutePath().normalize();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("XOL stand-in on http://127.0.0.1:" + server.getAddress().getPort() + API);
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 takes a free port) and returns it.
     */
    public static HttpServer start(int port, Path dataDir) throws IOException {
        XolServer xol = new XolServer(dataDir);
        Files.createDirectories(xol.dataDir);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                xol.handle(exchange);
            } catch (RuntimeException | IOException e) {
                send(exchange, 500, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        if (path.startsWith(FILES) && method.equals("GET")) {
            Path file = resolve(decode(path.substring(FILES.length())));
            if (file == null || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
            }
            return;
        }
        if (!path.startsWith(API)) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String login = login(exchange.getRequestHeaders().getFirst("Authorization"));
        if (login == null) {
            send(exchange, 401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String resource = method + " " + path.substring(API.length());
        switch (resource) {
            case "GET Compte":
                send(exchange, 200, "text/plain", String.valueOf(Math.abs(login.hashCode())).getBytes(StandardCharsets.UTF_8));
                break;
            case "GET Service":
                sendXml(exchange, "<ListeServiceWS><listeService></listeService></ListeServiceWS>");
                break;
            case "GET LicenceDeviceService":
                sendXml(exchange, "<ListeLicenceDeviceServiceWS><LicencesDeviceServiceWS></LicencesDeviceServiceWS></ListeLicenceDeviceServiceWS>");
                break;
            case "GET Hortibox":
                listFolder(exchange, query.get("chemin"));
                break;
            case "PUT Hortibox":
                storeFile(exchange, query.get("chemin"));
                break;
            case "DELETE Hortibox":
                deleteFile(exchange, query.get("chemin"));
                break;
            case "GET Catalogue":
                listCatalogues(exchange);
                break;
            case "PUT Catalogue":
                storeCatalogue(exchange);
                break;
            default:
                send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /**
     * The login of a Basic Authorization header that carries a login and a password, else null.
     */
    private static String login(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String encoded = authorization.substring("Basic ".length()).trim();
        String credentials;
        try {
            credentials = new String(Base64.getUrlDecoder().decode(encoded), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            try {
                credentials = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e2) {
                return null;
            }
        }
        // The password is never compared with anything: any login followed by a colon and a
        // non-empty password passes, so "a:b" yields "a", while ":b" and "a:" yield null.
        int colon = credentials.indexOf(':');
        if (colon <= 0 || colon == credentials.length() - 1) {
            return null;
        }
        return credentials.substring(0, colon);
    }

    /**
     * An empty or missing folder is answered with an empty body, which the client's XML reader
     * rejects as an empty document.
     */
    private void listFolder(HttpExchange exchange, String folder) throws IOException {
        Path dir = resolve(folder);
        StringBuilder xml = new StringBuilder();
        if (dir != null && Files.isDirectory(dir)) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            String relative = dataDir.relativize(dir).toString().replace('\\', '/');
            String webPath = "http://" + host + FILES + (relative.isEmpty() ? "" : relative + "/");
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.FRANCE);
            try (Stream<Path> files = Files.list(dir)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                    BasicFileAttributes attributes = Files.readAttributes(file, BasicFileAttributes.class);
                    xml.append("<unElement>")
                            .append("<nom>").append(escape(file.getFileName().toString())).append("</nom>")
                            .append("<cheminWEB>").append(escape(webPath)).append("</cheminWEB>")
                            .append("<dateCreation>").append(format.format(new Date(attributes.creationTime().toMillis()))).append("</dateCreation>")
                            .append("<dateModification>").append(format.format(new Date(attributes.lastModifiedTime().toMillis()))).append("</dateModification>")
                            .append("</unElement>");
                }
            }
        }
        if (xml.length() == 0) {
            send(exchange, 200, "application/xml", new byte[0]);
        } else {
            sendXml(exchange, "<ArrayOfunElement>" + xml + "</ArrayOfunElement>");
        }
    }

    private void storeFile(HttpExchange exchange, String chemin) throws IOException {
        Path file = resolve(chemin);
        if (file == null || file.equals(dataDir)) {
            send(exchange, 400, "text/plain", new byte[0]);
            return;
        }
        Files.createDirectories(file.getParent());
        try (InputStream body = exchange.getRequestBody()) {
            Files.write(file, readAll(body));
        }
        exchange.getResponseHeaders().add("chemin", dataDir.relativize(file).toString().replace('\\', '/'));
        send(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
    }

    private void deleteFile(HttpExchange exchange, String chemin) throws IOException {
        Path file = resolve(chemin);
        if (file == null || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        Files.delete(file);
        send(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
    }

    private void listCatalogues(HttpExchange exchange) throws IOException {
        StringBuilder xml = new StringBuilder("<CatalogueARecupererWS><listeCatalogue>");
        Path webshop = dataDir.resolve("webshop");
        if (Files.isDirectory(webshop)) {
            try (Stream<Path> files = Files.list(webshop)) {
                for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                    String name = file.getFileName().toString().replaceFirst("\\.xml$", "");
                    xml.append("<Catalogue><numeroExterne>").append(escape(name)).append("</numeroExterne></Catalogue>");
                }
            }
        }
        sendXml(exchange, xml.append("</listeCatalogue></CatalogueARecupererWS>").toString());
    }

    private void storeCatalogue(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = readAll(in);
        }
        Matcher matcher = NUMERO_EXTERNE.matcher(new String(body, StandardCharsets.UTF_8));
        Path file = matcher.find() ? resolve("webshop/" + matcher.group(1).trim() + ".xml") : null;
        if (file == null || !file.getParent().equals(dataDir.resolve("webshop"))) {
            send(exchange, 400, "text/plain", "no catalogue".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Files.createDirectories(file.getParent());
        Files.write(file, body);
        send(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The path under DATA_DIR, or null for one that leaves it.
     */
    private Path resolve(String relative) {
        if (relative == null) {
            return null;
        }
        Path path = dataDir.resolve(relative.replaceFirst("^/+", "")).normalize();
        return path.startsWith(dataDir) ? path : null;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
                }
            }
        }
        return values;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value.replace("+", "%2B"), "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void sendXml(HttpExchange exchange, String xml) throws IOException {
        send(exchange, 200, "application/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + xml).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
