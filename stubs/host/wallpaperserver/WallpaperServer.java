// Stands in for the wallpaper server: serves the remote settings, the category list, the paged image
// lists and the image files from a small data folder (system property wallpaper.data, default stubs/data).
// Run alone with: java stubs/host/wallpaperserver/WallpaperServer.java [port]
package wallpaperserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WallpaperServer {
    public static final int PAGE_SIZE = 6;
    /** One "key":"value" or "key":number pair of the flat data files. */
    static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"?([^\",}]*)");
    static final Pattern IMAGE = Pattern.compile("/wallpaper/(?:thumb/(\\w+/\\w+)_thb|hd/(\\w+/\\w+)_hd|4k/(\\w+/\\w+)_uhd)\\.png");

    public final File data = new File(System.getProperty("wallpaper.data", "stubs/data"));
    public HttpServer server;

    /** Starts serving on 127.0.0.1; port 0 takes a free port. */
    public static WallpaperServer start(int port) throws IOException {
        WallpaperServer s = new WallpaperServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).base());
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = "application/json";
        byte[] body = null;
        if (path.equals("/settings")) {
            String settings = new String(read("settings.json"), StandardCharsets.UTF_8).trim();
            body = ("{\"wall_ap\":\"" + base() + "public/\",\"wallpaper\":\"" + base() + "wallpaper/\","
                    + settings.substring(1)).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/wallpaper.php")) {
            body = read("categories.json");
        } else if (path.startsWith("/public/")) {
            body = page(path.substring(8), ex.getRequestURI().getQuery());
        } else {
            Matcher m = IMAGE.matcher(path);
            if (m.matches()) {
                String name = m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3);
                File file = new File(data, "images/" + name + ".png");
                if (file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                    type = "image/png";
                }
            }
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    byte[] read(String name) throws IOException {
        return Files.readAllBytes(new File(data, name).toPath());
    }

    /**
     * One page of a category: "latest" is every image by ID descending, "trending" every image by
     * views descending, any other name the images of that folder in ID order; null when none.
     */
    byte[] page(String category, String query) throws IOException {
        boolean all = category.equals("latest") || category.equals("trending");
        List<Map<String, String>> images = new ArrayList<>();
        for (String line : Files.readAllLines(new File(data, "images.json").toPath())) {
            Map<String, String> image = new HashMap<>();
            Matcher m = FIELD.matcher(line);
            while (m.find()) {
                image.put(m.group(1), m.group(2));
            }
            if (image.containsKey("Image") && (all || image.get("Image").startsWith(category + "/"))) {
                images.add(image);
            }
        }
        if (images.isEmpty() && !all) {
            return null;
        }
        Comparator<Map<String, String>> byId = Comparator.comparingInt(i -> Integer.parseInt(i.get("ID")));
        Comparator<Map<String, String>> byViews = Comparator.comparingInt(i -> Integer.parseInt(i.get("views")));
        images.sort(category.equals("latest") ? byId.reversed() : category.equals("trending") ? byViews.reversed() : byId);
        Matcher m = Pattern.compile("page=(\\d+)").matcher(query == null ? "" : query);
        int page = m.find() ? Integer.parseInt(m.group(1)) : 1;
        StringBuilder list = new StringBuilder();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(images.size(), page * PAGE_SIZE); i++) {
            list.append(list.length() == 0 ? "" : ",").append("{\"ID\":\"").append(images.get(i).get("ID"))
                    .append("\",\"Image\":\"").append(images.get(i).get("Image")).append("\"}");
        }
        int totalPage = (images.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        return ("{\"totalPage\":\"" + totalPage + "\",\"imageList\":[" + list + "]}").getBytes(StandardCharsets.UTF_8);
    }
}
