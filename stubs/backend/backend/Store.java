/*
 * Part of the backend stand-in (see BackendServer): a stand-in for the app's REST backend, which
 * can't be had here. This class holds the data in memory (seeded from backend-seed.json) and does
 * the work of each call: tokens, paging and filters, prices per agent level, invoices with the
 * promotion rules of the app's PromotionHelper, notifications, addresses, agents and devices.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {
    /** A request the backend refuses; the message goes out as {"success":false,"data":message}. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
        Fail(String message) { this(200, message); }
    }

    static final String DATE = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    static final String TOKEN_INVALID = "Token is invalid or has expired";

    final Map<String, JsonArray> tables = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>(); // token -> account id
    final Map<String, byte[]> files = new HashMap<>();   // upload path -> content

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet())
            if (e.getValue().isJsonArray()) tables.put(e.getKey(), e.getValue().getAsJsonArray().deepCopy());
        JsonArray seededInvoices = table("invoices");
        tables.put("invoices", new JsonArray());
        for (JsonElement el : seededInvoices) {
            JsonObject s = el.getAsJsonObject();
            JsonObject inv = buildInvoice(s.get("employee_id").getAsInt(), s, s.get("id").getAsInt(), str(s, "created_at"));
            inv.addProperty("status", str(s, "status"));
            table("invoices").add(inv);
        }
    }

    // ---------------------------------------------------------------- table helpers

    JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    JsonObject find(String table, Predicate<JsonObject> p) {
        for (JsonElement e : table(table)) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    JsonObject byId(String table, Integer id) {
        return id == null ? null : find(table, o -> id.equals(integer(o, "id")));
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    int nextId(String table) {
        int max = 0;
        for (JsonElement e : table(table)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer integer(JsonObject o, String k) {
        try {
            String s = str(o, k);
            return s == null || s.trim().isEmpty() ? null : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Double dbl(JsonObject o, String k) {
        try {
            String s = str(o, k);
            return s == null ? null : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Integer parseInt(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Emits whole numbers without a fraction so Integer fields of the app read them too. */
    static void putNumber(JsonObject o, String k, double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15) o.addProperty(k, (long) v); else o.addProperty(k, v);
    }

    static String now() {
        return new SimpleDateFormat(DATE, Locale.US).format(new Date());
    }

    static <T> List<T> page(List<T> all, int page, int limit) {
        if (page < 1) page = 1;
        if (limit < 1) limit = 10;
        long from = (long) (page - 1) * limit;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + limit)));
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    // ---------------------------------------------------------------- accounts and tokens

    JsonObject login(String phone, String password, String deviceId) {
        JsonObject acc = find("accounts", a -> phone != null && phone.trim().equals(str(a, "phone")));
        if (acc == null || password == null || !password.equals(str(acc, "password")))
            throw new Fail("Số điện thoại hoặc mật khẩu không đúng / Phone number or password is incorrect");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, acc.get("id").getAsInt());
        if (deviceId != null) acc.addProperty("device_id", deviceId);
        return accountView(acc, token);
    }

    /** The account of a live token, or a 401 whose data names the token. */
    JsonObject accountOf(String authorization) {
        String t = authorization == null ? "" : authorization.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        Integer id = tokens.get(t);
        if (id == null) throw new Fail(401, TOKEN_INVALID);
        return byId("accounts", id);
    }

    void logout(String authorization) {
        String t = authorization.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        tokens.remove(t);
    }

    JsonObject accountView(JsonObject acc, String token) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "name", "phone", "address", "administrator_id", "local_ids"})
            v.add(k, acc.has(k) ? acc.get(k).deepCopy() : JsonNull.INSTANCE);
        v.addProperty("token", token);
        int accId = acc.get("id").getAsInt();
        v.add("addresses", array(addressesView(where("addresses", a -> integer(a, "account_id") == accId && integer(a, "agent_id") == null))));
        return v;
    }

    static List<JsonObject> addressesView(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows) {
            JsonObject v = a.deepCopy();
            v.remove("account_id");
            out.add(v);
        }
        return out;
    }

    /** Addresses shown for an agent: its own ones and the account's address book. */
    List<JsonObject> agentAddresses(JsonObject acc, int agentId) {
        if (byId("agents", agentId) == null) throw new Fail(404, "Agent not found");
        int accId = acc.get("id").getAsInt();
        return addressesView(where("addresses", a -> integer(a, "account_id") == accId
                && (integer(a, "agent_id") == null || integer(a, "agent_id") == agentId)));
    }

    /**
     * updateuser: name, address, latitude, longitude, an avatar file, and Rails-style
     * addresses_attributes[n][id|receiver_name|phone|address_name|primary]; the reply carries the caller's token.
     */
    JsonObject updateUser(JsonObject acc, Request r) {
        for (String k : new String[]{"name", "address", "latitude", "longitude"})
            if (r.param(k) != null && !r.param(k).trim().isEmpty()) acc.addProperty(k, r.param(k));
        if (!r.uploads.isEmpty()) acc.addProperty("avatar", saveUpload("avatars", r.uploads.get(0)));
        Map<String, Map<String, String>> attrs = new java.util.TreeMap<>();
        for (String key : r.params.keySet()) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("addresses_attributes\\[([^\\]]+)\\]\\[([^\\]]+)\\]").matcher(key);
            if (m.matches()) attrs.computeIfAbsent(m.group(1), x -> new HashMap<>()).put(m.group(2), r.param(key));
        }
        int accId = acc.get("id").getAsInt();
        for (Map<String, String> a : attrs.values()) {
            Integer id = parseInt(a.get("id"));
            JsonObject row = id == null ? null : find("addresses", o -> id.equals(integer(o, "id")) && integer(o, "account_id") == accId);
            if (id != null && row == null) throw new Fail("Address " + id + " not found");
            if (row == null) {
                if (isBlank(a.get("receiver_name")) || isBlank(a.get("phone")) || isBlank(a.get("address_name")))
                    throw new Fail("receiver_name, phone and address_name are required");
                row = new JsonObject();
                row.addProperty("id", nextId("addresses"));
                row.addProperty("account_id", accId);
                row.addProperty("primary", false);
                table("addresses").add(row);
            }
            for (String k : new String[]{"receiver_name", "phone", "address_name"})
                if (!isBlank(a.get(k))) row.addProperty(k, a.get(k));
            if (a.containsKey("primary")) {
                boolean primary = "true".equalsIgnoreCase(a.get("primary")) || "1".equals(a.get("primary"));
                if (primary) for (JsonObject o : where("addresses", o -> integer(o, "account_id") == accId)) o.addProperty("primary", false);
                row.addProperty("primary", primary);
            }
        }
        return accountView(acc, r.authorization);
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    String saveUpload(String folder, Request.Upload u) {
        String name = u.filename == null || u.filename.isEmpty() ? "file" : u.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "uploads/" + folder + "/" + UUID.randomUUID().toString().substring(0, 8) + "-" + name;
        files.put(path, u.bytes);
        return path;
    }

    // ---------------------------------------------------------------- agents, levels, areas

    JsonObject agentView(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.remove("password");
        JsonObject local = byId("locals", integer(a, "local_id"));
        JsonObject level = byId("agent_levels", integer(a, "agent_level_id"));
        v.addProperty("local_name", local == null ? null : str(local, "full_name"));
        v.addProperty("agent_level_id", str(a, "agent_level_id"));
        v.addProperty("agent_level_name", level == null ? null : str(level, "name"));
        return v;
    }

    List<JsonObject> agents(JsonObject acc, String keyword, String localIds) {
        int accId = acc.get("id").getAsInt();
        List<Integer> locals = new ArrayList<>();
        if (localIds != null) for (String s : localIds.split(",")) if (parseInt(s) != null) locals.add(parseInt(s));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : where("agents", a -> integer(a, "employee_id") == accId)) {
            if (!locals.isEmpty() && !locals.contains(integer(a, "local_id"))) continue;
            if (!matches(keyword, str(a, "name"), str(a, "phone"), str(a, "address"))) continue;
            out.add(agentView(a));
        }
        out.sort((x, y) -> integer(y, "id") - integer(x, "id"));
        return out;
    }

    static boolean matches(String keyword, String... fields) {
        if (isBlank(keyword)) return true;
        String k = keyword.trim().toLowerCase();
        for (String f : fields) if (f != null && f.toLowerCase().contains(k)) return true;
        return false;
    }

    JsonObject createAgent(JsonObject acc, Request r) {
        String name = r.param("name"), phone = r.param("phone"), password = r.param("password");
        Integer level = parseInt(r.param("agent_level_id")), local = parseInt(r.param("local_id"));
        if (isBlank(name) || isBlank(phone)) throw new Fail("Tên và số điện thoại là bắt buộc / Name and phone are required");
        if (level == null || byId("agent_levels", level) == null) throw new Fail("Cấp đại lý không hợp lệ / Invalid agent level");
        if (local == null || byId("locals", local) == null) throw new Fail("Khu vực không hợp lệ / Invalid area");
        if (find("agents", a -> phone.trim().equals(str(a, "phone"))) != null)
            throw new Fail("Số điện thoại đã tồn tại / Phone number already exists");
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId("agents"));
        a.addProperty("employee_id", acc.get("id").getAsInt());
        a.addProperty("name", name.trim());
        a.addProperty("phone", phone.trim());
        a.addProperty("address", r.param("address"));
        a.addProperty("avatar", r.uploads.isEmpty() ? null : saveUpload("agents", r.uploads.get(0)));
        a.addProperty("local_id", local);
        a.addProperty("agent_level_id", level);
        a.addProperty("password", password);
        a.addProperty("latitude", r.param("latitude"));
        a.addProperty("longitude", r.param("longitude"));
        a.addProperty("created_at", now());
        table("agents").add(a);
        return agentView(a);
    }

    // ---------------------------------------------------------------- catalogue and prices

    /** The agent level of an agent id (as sent by the app, maybe "null"), or null. */
    Integer levelOfAgent(String agentId) {
        JsonObject agent = byId("agents", parseInt(agentId));
        return agent == null ? null : integer(agent, "agent_level_id");
    }

    /** Without a level the prices of the first level (the default price list) are used. */
    int levelOrDefault(Integer level) {
        return level != null ? level : table("agent_levels").get(0).getAsJsonObject().get("id").getAsInt();
    }

    JsonObject unit(int id) {
        return byId("units", id);
    }

    /** ProductPrices of one product for one level, one per unit that has a price at that level. */
    JsonArray prices(JsonObject product, int level) {
        JsonArray out = new JsonArray();
        for (JsonElement e : product.getAsJsonArray("units")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject p = u.getAsJsonObject("prices");
            if (!p.has(String.valueOf(level))) continue;
            int unitId = u.get("unit_id").getAsInt();
            JsonObject pp = new JsonObject();
            pp.addProperty("id", priceId(product, unitId));
            pp.addProperty("product_id", product.get("id").getAsInt());
            pp.addProperty("unit_id", unitId);
            pp.addProperty("unit_name", str(unit(unitId), "name"));
            pp.addProperty("agent_level_id", level);
            putNumber(pp, "wholesale_price", p.get(String.valueOf(level)).getAsDouble());
            pp.add("promotion", promotionView(activePromotion(u), product, unitId));
            out.add(pp);
        }
        return out;
    }

    static int priceId(JsonObject product, int unitId) {
        return product.get("id").getAsInt() * 100 + unitId;
    }

    JsonObject activePromotion(JsonObject productUnit) {
        JsonObject p = byId("promotions", integer(productUnit, "promotion_id"));
        if (p == null) return null;
        String now = now();
        if (str(p, "start_date") != null && now.compareTo(str(p, "start_date")) < 0) return null;
        if (str(p, "end_date") != null && now.compareTo(str(p, "end_date")) > 0) return null;
        return p;
    }

    JsonElement promotionView(JsonObject promo, JsonObject product, int unitId) {
        if (promo == null) return JsonNull.INSTANCE;
        JsonObject v = new JsonObject();
        v.addProperty("id", integer(promo, "id"));
        v.addProperty("promotion_type", str(promo, "promotion_type"));
        v.addProperty("product_id", product.get("id").getAsInt());
        v.addProperty("product_price_id", priceId(product, unitId));
        v.addProperty("unit_id", unitId);
        v.addProperty("unit_name", str(unit(unitId), "name"));
        putNumber(v, "promotion_rule", dbl(promo, "promotion_rule"));
        v.addProperty("promotion_value_money", integer(promo, "promotion_value_money"));
        v.addProperty("promotion_value_product", integer(promo, "gift_product_id"));
        v.addProperty("promotion_value_product_unit", integer(promo, "gift_unit_id"));
        v.addProperty("promotion_note", str(promo, "promotion_note"));
        v.addProperty("start_date", str(promo, "start_date"));
        v.addProperty("end_date", str(promo, "end_date"));
        v.add("deleted_at", JsonNull.INSTANCE);
        v.add("product_gif", giftView(promo));
        return v;
    }

    JsonElement giftView(JsonObject promo) {
        JsonObject gift = byId("products", integer(promo, "gift_product_id"));
        if (gift == null) return JsonNull.INSTANCE;
        Integer unitId = integer(promo, "gift_unit_id");
        JsonObject g = new JsonObject();
        g.addProperty("product_id", gift.get("id").getAsInt());
        g.addProperty("title", str(gift, "title"));
        g.addProperty("image", str(gift, "image"));
        g.addProperty("unit_id", unitId);
        g.addProperty("unit_name", unitId == null ? null : str(unit(unitId), "name"));
        g.addProperty("promotion_type", str(promo, "promotion_type"));
        return g;
    }

    /** The list row (Product): one price, the first unit's at this level. */
    JsonObject productRow(JsonObject p, int level) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "sku", "title", "image", "catalogue_id"}) v.add(k, p.get(k));
        JsonArray prices = prices(p, level);
        v.add("product_price", prices.size() > 0 ? prices.get(0) : JsonNull.INSTANCE);
        return v;
    }

    /** The full product (ProductDetail) with all its prices at this level. */
    JsonObject productDetail(JsonObject p, int level) {
        JsonObject v = new JsonObject();
        v.add("id", p.get("id"));
        v.add("product_id", p.get("id"));
        for (String k : new String[]{"sku", "title", "image", "description", "catalogue_id", "hot_pick", "order"})
            v.add(k, p.has(k) ? p.get(k) : JsonNull.INSTANCE);
        v.addProperty("image_album", str(p, "image"));
        v.addProperty("brand_id", 1);
        v.addProperty("administrator_id", 1);
        v.add("employee_id", JsonNull.INSTANCE);
        v.addProperty("status", "active");
        v.add("deleted_at", JsonNull.INSTANCE);
        v.addProperty("is_suggestion", 0);
        v.add("product_prices", prices(p, level));
        return v;
    }

    List<JsonObject> products(Integer catalogueId, List<Integer> localIds, Integer level) {
        List<JsonObject> out = new ArrayList<>();
        int lv = levelOrDefault(level);
        for (JsonElement e : table("products")) {
            JsonObject p = e.getAsJsonObject();
            if (catalogueId != null && !catalogueId.equals(integer(p, "catalogue_id"))) continue;
            if (!localIds.isEmpty()) {
                boolean any = false;
                for (JsonElement l : p.getAsJsonArray("local_ids")) any |= localIds.contains(l.getAsInt());
                if (!any) continue;
            }
            out.add(productRow(p, lv));
        }
        return out;
    }

    List<JsonObject> catalogues(String isHome) {
        boolean onlyHome = "1".equals(isHome) || "true".equalsIgnoreCase(isHome);
        return where("catalogues", c -> !onlyHome || c.get("is_home").getAsBoolean());
    }

    // ---------------------------------------------------------------- invoices

    /**
     * Builds an invoice from a createInvoice body. Line prices come from the catalogue at the
     * agent's level; promotions follow PromotionHelper.calculationPrice exactly, including its
     * running-total guards and int truncations. Each line's total_price is its amount less what its
     * promotion took off the invoice total, so the lines add up to the invoice total.
     */
    JsonObject buildInvoice(int employeeId, JsonObject body, int id, String createdAt) {
        JsonObject agent = byId("agents", integer(body, "agent_id"));
        if (agent == null) throw new Fail("Đại lý không tồn tại / Agent not found");
        int level = integer(agent, "agent_level_id");
        JsonArray lines = body.has("invoice_details") && body.get("invoice_details").isJsonArray() ? body.getAsJsonArray("invoice_details") : new JsonArray();
        if (lines.size() == 0) throw new Fail("Đơn hàng không có sản phẩm / The order has no products");
        double total = 0;
        JsonArray details = new JsonArray();
        int lineId = 1;
        for (JsonElement e : table("invoices")) for (JsonElement d : e.getAsJsonObject().getAsJsonArray("invoice_details"))
            lineId = Math.max(lineId, d.getAsJsonObject().get("id").getAsInt() + 1);
        for (JsonElement le : lines) {
            JsonObject line = le.getAsJsonObject();
            JsonObject product = byId("products", integer(line, "product_id"));
            Integer unitId = integer(line, "unit_id");
            Integer quantity = integer(line, "quantity");
            if (product == null) throw new Fail("Sản phẩm không tồn tại / Product " + str(line, "product_id") + " not found");
            if (quantity == null || quantity < 1) throw new Fail("Số lượng không hợp lệ / Invalid quantity");
            JsonObject pp = null;
            for (JsonElement pe : prices(product, level))
                if (pe.getAsJsonObject().get("unit_id").getAsInt() == (unitId == null ? -1 : unitId)) pp = pe.getAsJsonObject();
            if (pp == null) throw new Fail("Không có giá theo cấp đại lý / " + str(product, "title") + " has no price in this unit for the agent's level");
            double price = pp.get("wholesale_price").getAsDouble();
            int amount = (int) (quantity * price);
            total += amount;
            double before = total;
            JsonObject promo = pp.get("promotion").isJsonNull() ? null : pp.getAsJsonObject("promotion");
            boolean applied = false;
            if (promo != null) {
                String type = str(promo, "promotion_type");
                int value = promo.get("promotion_value_money").isJsonNull() ? 0 : promo.get("promotion_value_money").getAsInt();
                int rule = (int) Math.round(promo.get("promotion_rule").getAsDouble());
                switch (type) {
                    case "discount_by_amount":
                        if (amount >= rule) { applied = true; if (total > value) total -= value; }
                        break;
                    case "discount_by_quantity":
                        if (quantity >= rule) { applied = true; if (total > value) total -= value; }
                        break;
                    case "percent_discount_by_amount":
                        if (amount >= rule) {
                            applied = true;
                            double v = (double) value * amount / 100.0F;
                            if (total > v) total = (int) (total - v);
                        }
                        break;
                    case "gif_product_by_quantity":
                        applied = quantity >= rule;
                        break;
                    case "gif_product_by_amount":
                        applied = amount >= rule;
                        break;
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", lineId++);
            d.addProperty("invoice_id", id);
            d.addProperty("product_id", product.get("id").getAsInt());
            d.addProperty("unit_id", unitId);
            d.addProperty("unit_name", str(pp, "unit_name"));
            d.addProperty("title", str(product, "title"));
            d.addProperty("image", str(product, "image"));
            d.addProperty("quantity", quantity);
            putNumber(d, "price", price);
            putNumber(d, "total_price", amount - (before - total));
            d.addProperty("promotion_type", applied ? str(promo, "promotion_type") : null);
            if (applied && !promo.get("promotion_value_money").isJsonNull()) putNumber(d, "promotion_value", promo.get("promotion_value_money").getAsDouble());
            else d.add("promotion_value", JsonNull.INSTANCE);
            if (applied) putNumber(d, "promotion_rule", promo.get("promotion_rule").getAsDouble());
            else d.add("promotion_rule", JsonNull.INSTANCE);
            d.add("product_gif", applied ? promo.get("product_gif") : JsonNull.INSTANCE);
            details.add(d);
        }
        JsonObject inv = new JsonObject();
        inv.addProperty("id", id);
        inv.addProperty("sku", String.format("HD%06d", id));
        inv.addProperty("status", "pending");
        inv.addProperty("employee_id", employeeId);
        inv.addProperty("agent_id", agent.get("id").getAsInt());
        for (String k : new String[]{"fullname", "phonenumber", "address"}) {
            String v = str(body, k);
            if (isBlank(v)) v = str(agent, k.equals("fullname") ? "name" : k.equals("phonenumber") ? "phone" : "address");
            inv.addProperty(k, v);
        }
        inv.addProperty("description", str(body, "description") == null ? "" : str(body, "description"));
        putNumber(inv, "total_price", total);
        inv.add("cancellation_reason", JsonNull.INSTANCE);
        inv.addProperty("created_at", createdAt);
        inv.addProperty("updated_at", createdAt);
        inv.add("invoice_details", details);
        return inv;
    }

    JsonObject createInvoice(JsonObject acc, JsonObject body) {
        JsonObject inv = buildInvoice(acc.get("id").getAsInt(), body, nextId("invoices"), now());
        table("invoices").add(inv);
        return inv;
    }

    List<JsonObject> invoices(JsonObject acc) {
        int accId = acc.get("id").getAsInt();
        List<JsonObject> out = where("invoices", i -> integer(i, "employee_id") == accId);
        out.sort((x, y) -> {
            int c = str(y, "created_at").compareTo(str(x, "created_at"));
            return c != 0 ? c : integer(y, "id") - integer(x, "id");
        });
        return out;
    }

    JsonObject invoice(JsonObject acc, Integer id) {
        JsonObject inv = byId("invoices", id);
        if (inv == null || !acc.get("id").equals(inv.get("employee_id"))) throw new Fail(404, "Đơn hàng không tồn tại / Invoice not found");
        return inv;
    }

    static final String[] STATUSES = {"pending", "cancelled", "accepted", "completed", "rejected", "rejected_item"};
    static final String[] LABELS_EN = {"New", "Cancelled", "Accepted", "Completed", "Rejected", "Items rejected"};
    static final String[] LABELS_VI = {"Mới", "Đã hủy", "Đã chấp nhận", "Hoàn thành", "Bị từ chối", "Từ chối hàng"};

    static String label(String status, String locale) {
        for (int i = 0; i < STATUSES.length; i++)
            if (STATUSES[i].equals(status)) return "en".equalsIgnoreCase(locale) ? LABELS_EN[i] : LABELS_VI[i];
        return "";
    }

    /** The app may cancel or reject items of an order that is still open (pending or accepted). */
    JsonObject updateStatus(JsonObject acc, Integer id, String status, String reason) {
        JsonObject inv = invoice(acc, id);
        if (!"cancelled".equals(status) && !"rejected_item".equals(status) && !"pending".equals(status)
                && !"accepted".equals(status) && !"completed".equals(status) && !"rejected".equals(status))
            throw new Fail("Trạng thái không hợp lệ / Invalid status");
        String cur = str(inv, "status");
        if (!"pending".equals(cur) && !"accepted".equals(cur))
            throw new Fail("Đơn hàng đã đóng, không thể cập nhật / The order is closed and can't be changed");
        inv.addProperty("status", status);
        if (reason != null) inv.addProperty("cancellation_reason", reason);
        inv.addProperty("updated_at", now());
        return inv;
    }

    // ---------------------------------------------------------------- notifications, options, devices

    List<JsonObject> notifications(JsonObject acc) {
        int accId = acc.get("id").getAsInt();
        List<JsonObject> out = where("notifications", n -> integer(n, "account_id") == accId);
        out.sort((x, y) -> str(y, "created_at").compareTo(str(x, "created_at")));
        return out;
    }

    int pending(JsonObject acc) {
        int n = 0;
        for (JsonObject o : notifications(acc)) if (!"viewed".equals(str(o, "view_type"))) n++;
        return n;
    }

    JsonObject readNotification(JsonObject acc, Integer id) {
        JsonObject n = byId("notifications", id);
        if (n == null || !acc.get("id").equals(n.get("account_id"))) throw new Fail(404, "Thông báo không tồn tại / Notification not found");
        n.addProperty("view_type", "viewed");
        return n;
    }

    List<JsonObject> options(String keys, String administratorId) {
        List<JsonObject> out = new ArrayList<>();
        Integer admin = parseInt(administratorId);
        if (keys == null) return out;
        for (String k : keys.split(",")) {
            String key = k.trim();
            List<JsonObject> hits = where("options", o -> key.equals(str(o, "key")));
            JsonObject hit = null;
            for (JsonObject o : hits) if (hit == null || (admin != null && admin.equals(integer(o, "administrator_id")))) hit = o;
            if (hit != null) out.add(hit);
        }
        return out;
    }

    JsonObject registerDevice(Request r, JsonObject acc) {
        String deviceId = r.param("device_id");
        if (isBlank(deviceId)) throw new Fail("device_id is required");
        JsonObject d = find("devices", o -> deviceId.equals(str(o, "device_id")));
        if (d == null) {
            d = new JsonObject();
            d.addProperty("id", nextId("devices"));
            d.addProperty("created_at", now());
            table("devices").add(d);
        }
        for (String k : new String[]{"device_type", "device_id", "device_name", "os_version", "app_version", "device_token"})
            d.addProperty(k, r.param(k));
        if (acc != null) d.addProperty("account_id", acc.get("id").getAsInt());
        d.addProperty("updated_at", now());
        return d;
    }
}
