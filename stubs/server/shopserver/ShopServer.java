/*
 * Every request enters handle, which is synchronized, so the accounts, favourites and OTP maps
 * change one request at a time. Paths under /images/ are read from disk without the Authkey check;
 * every other request needs an Authkey header equal to auth_key in shop.json, or it gets a 401.
 * answer then picks a builder by path and passes it the form-encoded body parsed by form; an
 * unknown path gives 404 and a JSONException gives 500. Product lists go through listed, which
 * adds the first image's URL and a NET_PRICE summed from the four price strings, and page slices
 * them by page_size. Sign-up runs checkaccount, which stores a fresh four-digit OTP, then
 * verifyotp and createauser.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the shop's server, which can't be had here: a small HTTP server on this machine
 * that answers the app's calls from the data file stubs/server/shop.json, keeps accounts,
 * favourites and OTPs in memory, and serves the placeholder images in stubs/server/images.
 * Roots: "/" (the app's Utils.base_url) and "/v1/" (Utils.base_urlV1). The OTP it sends is
 * printed on the console, standing in for the SMS gateway.
 */
public class ShopServer {

    static final File DIR = new File("stubs/server");

    /** The shop's data, as read from shop.json; what a test changes here the server answers. */
    public final JSONObject shop;
    final JSONArray products;
    final Map<String, JSONObject> accounts = new HashMap<>();
    final Map<String, Set<String>> favourites = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    final HttpServer server;

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public ShopServer(int port) throws IOException, JSONException {
        shop = new JSONObject(new String(Files.readAllBytes(new File(DIR, "shop.json").toPath()), StandardCharsets.UTF_8));
        products = shop.getJSONArray("products");
        JSONArray accountList = shop.getJSONArray("accounts");
        for (int i = 0; i < accountList.length(); i++) {
            accounts.put(accountList.getJSONObject(i).getString("mobile"), accountList.getJSONObject(i));
        }
        JSONObject favs = shop.getJSONObject("favourites");
        for (java.util.Iterator<String> users = favs.keys(); users.hasNext(); ) {
            String user = users.next();
            JSONArray items = favs.getJSONArray(user);
            for (int i = 0; i < items.length(); i++) {
                favouritesOf(user).add(items.getString(i));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The root that Utils.base_url points at; Utils.base_urlV1 is this plus "v1/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The OTP last sent to this phone, as the customer would read it from the SMS. */
    public synchronized String lastOtp(String phone) {
        return otps.get(phone);
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/")) {
                File image = new File(DIR, path.substring(1));
                if (!image.isFile() || path.contains("..")) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                }
                return;
            }
            if (!shop.getString("auth_key").equals(exchange.getRequestHeaders().getFirst("Authkey"))) {
                send(exchange, 401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject reply = answer(path, form(exchange));
            if (reply == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    JSONObject answer(String path, Map<String, String> form) throws JSONException {
        switch (path) {
            case "/v1/homepage":
                return homepage();
            case "/v1/singleproduct":
                return singleproduct(form.get("product_id"));
            case "/v1/changefavourites":
                return changefavourites(form.get("item_id"), form.get("user_id"));
            case "/v1/myfavourites":
                return myfavourites(form.get("page"), form.get("user_id"));
            case "/v1/contactdetails":
                return shop.has("contact") ? new JSONObject().put("data", shop.getJSONObject("contact")) : error("Contact details are not available.");
            case "/v1/getproducts":
                return getproducts(form);
            case "/v1/checkaccount":
                return checkaccount(form.get("phone"));
            case "/v1/verifyotp":
                return verifyotp(form.get("phone"), form.get("otp"));
            case "/getmaster/mst_main_category":
                return new JSONObject().put("data", pick(shop.getJSONArray("main_categories"), "ID", "TITLE"));
            case "/getmaster/mst_occupation":
                return new JSONObject().put("data", shop.getJSONArray("occupations"));
            case "/createauser":
                return createauser(form);
            default:
                if (path.startsWith("/fillwithpincode/")) {
                    return fillwithpincode(path.substring("/fillwithpincode/".length()));
                }
                return null;
        }
    }

    JSONObject homepage() throws JSONException {
        JSONArray banners = new JSONArray();
        JSONArray bannerPaths = shop.getJSONArray("banners");
        for (int i = 0; i < bannerPaths.length(); i++) {
            banners.put(new JSONObject().put("IMAGE_PATH", url(bannerPaths.getString(i))));
        }
        List<JSONObject> recent = new ArrayList<>();
        for (int i = products.length() - 1; i >= 0 && recent.size() < shop.getInt("recent_count"); i--) {
            recent.add(listed(products.getJSONObject(i)));
        }
        return new JSONObject().put("data", new JSONObject()
                .put("banners", banners)
                .put("categories", withUrls(shop.getJSONArray("main_categories")))
                .put("brands", withUrls(shop.getJSONArray("brands")))
                .put("recent", pick(new JSONArray(recent), "ID", "TITLE", "IMAGE_PATH", "NET_PRICE")));
    }

    JSONObject singleproduct(String id) throws JSONException {
        JSONObject product = product(id);
        if (product == null) {
            return error("Product not found.");
        }
        boolean favourite = false;
        for (Set<String> items : favourites.values()) {
            favourite |= items.contains(id);
        }
        JSONObject data = pick(new JSONArray().put(product), "ID", "TITLE", "NET_WEIGHT", "TYPE", "CARAT_VAL", "GROSS_WEIGHT", "DIAMOND_WEIGHT").getJSONObject(0)
                .put("is_favourite", favourite ? "1" : "0");
        BigDecimal total = total(product);
        JSONObject pricing = new JSONObject()
                .put("price_gold", product.getString("price_gold"))
                .put("price_diamond", product.getString("price_diamond"))
                .put("price_making", product.getString("price_making"))
                .put("price_gst", product.getString("price_gst"))
                .put("price_total", total.toPlainString())
                .put("price_net", total.toPlainString());
        JSONArray images = new JSONArray();
        JSONArray paths = product.getJSONArray("images");
        for (int i = 0; i < paths.length(); i++) {
            images.put(new JSONObject().put("IMAGE_PATH", url(paths.getString(i))));
        }
        return new JSONObject().put("data", data).put("pricing", pricing).put("images", images);
    }

    JSONObject changefavourites(String itemId, String userId) throws JSONException {
        if (userId == null || userId.isEmpty()) {
            return error("Please login to change favourites.");
        }
        if (product(itemId) == null) {
            return error("Product not found.");
        }
        Set<String> items = favouritesOf(userId);
        if (items.remove(itemId)) {
            return new JSONObject().put("message", "Removed from favourites.");
        }
        items.add(itemId);
        return new JSONObject().put("message", "Added to favourites.");
    }

    JSONObject myfavourites(String page, String userId) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (String id : favouritesOf(userId == null ? "" : userId)) {
            items.add(listed(product(id)));
        }
        return page(items, page, "ID", "TITLE", "IMAGE_PATH", "NET_WEIGHT", "NET_PRICE");
    }

    JSONObject getproducts(Map<String, String> form) throws JSONException {
        String search = form.getOrDefault("search", "").toLowerCase();
        String category = form.getOrDefault("category_id", "");
        String types = form.getOrDefault("type_id", "");
        String brand = form.getOrDefault("brand_id", "");
        String purity = form.getOrDefault("purity", "");
        Set<String> typeIds = new LinkedHashSet<>();
        for (String type : types.split(",")) {
            typeIds.add(type.trim());
        }
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = listed(products.getJSONObject(i));
            if (product.getString("TITLE").toLowerCase().contains(search)
                    && (category.isEmpty() || category.equals(product.getString("CATEGORY_ID")))
                    && (types.trim().isEmpty() || typeIds.contains(product.getString("CATEGORY_ID")))
                    && (brand.isEmpty() || brand.equals(product.getString("BRAND")))
                    && (purity.isEmpty() || purity.equals(product.getString("CARAT_VAL")))
                    && within(product.getDouble("NET_PRICE"), form.get("price_min"), form.get("price_max"))
                    && within(product.getDouble("NET_WEIGHT"), form.get("weight_min"), form.get("weight_max"))) {
                product.put("is_favourite", favouritesOf(form.getOrDefault("user_id", "")).contains(product.getString("ID")) ? "1" : "0");
                found.add(product);
            }
        }
        return page(found, form.get("page"), "ID", "TITLE", "IMAGE_PATH", "TYPE", "BRAND", "NET_WEIGHT", "NET_PRICE", "is_favourite");
    }

    JSONObject checkaccount(String phone) throws JSONException {
        if (accounts.containsKey(phone)) {
            return new JSONObject().put("ask_otp", "false").put("message", "An account with this mobile number already exists.");
        }
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(phone, otp);
        System.out.println("ShopServer: OTP for " + phone + " is " + otp);
        return new JSONObject().put("ask_otp", "true").put("message", "OTP sent to " + phone + ".");
    }

    JSONObject verifyotp(String phone, String otp) throws JSONException {
        if (otp == null || !otp.equals(otps.get(phone))) {
            return error("Invalid OTP.");
        }
        return new JSONObject().put("message", "OTP verified.");
    }

    JSONObject fillwithpincode(String pin) throws JSONException {
        JSONObject place = shop.getJSONObject("pincodes").optJSONObject(pin);
        return place == null ? error("Invalid pincode.") : new JSONObject().put("data", place);
    }

    JSONObject createauser(Map<String, String> form) throws JSONException {
        String mobile = form.getOrDefault("mobile", "");
        if (accounts.containsKey(mobile)) {
            return new JSONObject().put("message", "An account with this mobile number already exists.");
        }
        int id = 0;
        for (JSONObject existing : accounts.values()) {
            id = Math.max(id, existing.getInt("ID"));
        }
        JSONObject account = new JSONObject(form).put("ID", String.valueOf(id + 1));
        accounts.put(mobile, account);
        return new JSONObject().put("message", "Account created successfully.")
                .put("account_data", new JSONObject().put("ID", account.getString("ID")));
    }

    /** A page of the fixed page size, counted from 1, with the number of pages. */
    JSONObject page(List<JSONObject> items, String page, String... keys) throws JSONException {
        int size = shop.getInt("page_size");
        int number = Integer.parseInt(page == null || page.isEmpty() ? "1" : page);
        int from = Math.max(0, (number - 1) * size);
        List<JSONObject> slice = items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()));
        return new JSONObject().put("data", pick(new JSONArray(slice), keys))
                .put("total_pages", String.valueOf((items.size() + size - 1) / size));
    }

    /** A catalogue product with its image's URL and its net price, as lists show it. */
    JSONObject listed(JSONObject product) throws JSONException {
        return new JSONObject(product.toString())
                .put("IMAGE_PATH", url(product.getJSONArray("images").getString(0)))
                .put("NET_PRICE", total(product).toPlainString());
    }

    BigDecimal total(JSONObject product) throws JSONException {
        return new BigDecimal(product.getString("price_gold")).add(new BigDecimal(product.getString("price_diamond")))
                .add(new BigDecimal(product.getString("price_making"))).add(new BigDecimal(product.getString("price_gst")));
    }

    JSONObject product(String id) throws JSONException {
        for (int i = 0; i < products.length(); i++) {
            if (products.getJSONObject(i).getString("ID").equals(id)) {
                return products.getJSONObject(i);
            }
        }
        return null;
    }

    Set<String> favouritesOf(String user) {
        return favourites.computeIfAbsent(user, u -> new LinkedHashSet<>());
    }

    static boolean within(double value, String min, String max) {
        return (min == null || min.isEmpty() || value >= Double.parseDouble(min))
                && (max == null || max.isEmpty() || value <= Double.parseDouble(max));
    }

    JSONArray withUrls(JSONArray rows) throws JSONException {
        JSONArray copy = new JSONArray(rows.toString());
        for (int i = 0; i < copy.length(); i++) {
            copy.getJSONObject(i).put("IMAGE_PATH", url(copy.getJSONObject(i).getString("IMAGE_PATH")));
        }
        return copy;
    }

    static JSONArray pick(JSONArray rows, String... keys) throws JSONException {
        JSONArray picked = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = new JSONObject();
            for (String key : keys) {
                row.put(key, rows.getJSONObject(i).opt(key));
            }
            picked.put(row);
        }
        return picked;
    }

    String url(String imagePath) {
        return baseUrl() + imagePath;
    }

    static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("error", "true").put("error_message", message);
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                String[] parts = pair.split("=", 2);
                form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return form;
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
