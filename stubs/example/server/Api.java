// Stand-in for the app's server (api.example, app.example, poster.example): every call the app makes, with its state.
package example.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.BiPredicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replies {"errno":"0","errmsg":"","data":...}, or errno "1" with a message. Every call must carry a sign made
 * like CommonUtils.signParams: SHA-1 of "facing" + the values of all query, form and header usersign/timestamp
 * parameters in key order + "sign". Pictures, tile sheets and posters are served under /facewrite/.../*.png.
 */
final class Api implements HttpHandler {
    private static final String BASE = "http://api.example/facewrite/";
    private static final String[] PASSERS_BY = {"路人甲", "路人乙", "路人丙", "路人丁", "路人戊"};
    /**
     * The download is 150000 bytes, the four-byte zip header followed by zeros, so unlike the real
     * qgzs.apk it is no installable app.
     */
    private static final byte[] APK = Arrays.copyOf("PK\3\4".getBytes(StandardCharsets.ISO_8859_1), 150000);
    private static final Pattern PART_NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");

    static final class User {
        String sign, name, nick, head;
        int picture;
    }

    static final class Hole {
        String user, name;
        int picture, type;
    }

    static final class Party {
        String sign, creator, title, intro = "", qq = "";
        int rows, columns, bg, version;
        boolean[] seats;
        Hole[] holes;
        final Map<String, Integer> joins = new HashMap<>();
        byte[] poster;

        int total() {
            int n = 0;
            for (boolean seat : seats) {
                n += seat ? 1 : 0;
            }
            return n;
        }

        List<Hole> filled() {
            List<Hole> list = new ArrayList<>();
            for (Hole hole : holes) {
                if (hole != null) {
                    list.add(hole);
                }
            }
            return list;
        }

        boolean done() {
            return filled().size() == total();
        }
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> logins = new HashMap<>();
    private final Map<String, Party> parties = new LinkedHashMap<>();
    private final List<byte[]> pictures = new ArrayList<>();
    private final List<JSONObject> templates = new ArrayList<>();
    private final List<JSONObject> backgrounds = new ArrayList<>();
    private final Random random = new Random();
    private int clock;

    Api() throws IOException {
        template("九宫格", 3, 3, (r, c) -> true);
        template("菱形", 7, 7, (r, c) -> Math.abs(r - 3) + Math.abs(c - 3) <= 3);
        template("圆形", 8, 8, (r, c) -> (r - 3.5) * (r - 3.5) + (c - 3.5) * (c - 3.5) <= 14);
        template("回字", 6, 6, (r, c) -> r % 5 == 0 || c % 5 == 0 || (r - 2) * (r - 3) == 0 && (c - 2) * (c - 3) == 0);
        String[] names = {"晚霞", "星空", "草地"};
        for (int i = 0; i < names.length; i++) {
            BufferedImage bg = Drawing.background(0.95f + 0.3f * i, new Random(i));
            int picture = store(bg);
            backgrounds.add(obj("bg_sign", "" + picture, "bg_picture_sign", "" + picture, "bg_name", names[i],
                    "bg_url", url(picture), "bg_thumb_url", url(store(Drawing.scaled(bg, 180, 180)))));
        }
    }

    private void template(String name, int rows, int columns, BiPredicate<Integer, Integer> seat) throws IOException {
        boolean[] seats = new boolean[rows * columns];
        StringJoiner cells = new StringJoiner(",");
        for (int i = 0; i < seats.length; i++) {
            seats[i] = seat.test(i / columns, i % columns);
            cells.add(seats[i] ? "0" : "");
        }
        templates.add(obj("template_sign", "t" + (templates.size() + 1), "template_name", name, "row_num", rows,
                "column_num", columns, "template_str", cells.toString(), "can_contain_max_num", rows * columns,
                "template_creator", "OM", "template_create_time", "1432877797000",
                "template_thumb_url", url(store(Drawing.thumbnail(seats, rows, columns)))));
    }

    @Override
    public synchronized void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        try {
            if (path.endsWith(".png")) {
                serve(x, file(path.split("/")));
                return;
            }
            if (path.endsWith(".apk")) { // the app the promo page links (J20), streamed with no length over a second; any other app is not there
                if (path.equals("/download/qgzs.apk")) {
                    x.sendResponseHeaders(200, 0);
                    for (int at = 0; at < APK.length; at += APK.length / 10) {
                        x.getResponseBody().write(APK, at, APK.length / 10);
                        x.getResponseBody().flush();
                        Thread.sleep(100);
                    }
                    x.close();
                } else {
                    serve(x, null);
                }
                return;
            }
            Map<String, String> p = new TreeMap<>();
            form(x.getRequestURI().getRawQuery(), p);
            Headers headers = x.getRequestHeaders();
            String type = String.valueOf(headers.getFirst("Content-Type"));
            byte[] body = x.getRequestBody().readAllBytes();
            byte[] upload = null;
            if (type.startsWith("multipart/")) {
                upload = multipart(body, type, p);
            } else {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            String sign = p.remove("sign");
            if (headers.getFirst("sign") != null) {
                sign = headers.getFirst("sign");
            }
            for (String key : new String[] {"usersign", "timestamp"}) {
                if (headers.getFirst(key) != null) {
                    p.putIfAbsent(key, headers.getFirst(key));
                }
            }
            if (sign == null || !sign.equals(sign(p))) {
                throw new IllegalArgumentException("签名错误");
            }
            reply(x, 200, obj("errno", "0", "errmsg", "", "data", call(path, p, users.get(p.get("usersign")), upload)));
        } catch (IllegalArgumentException e) {
            reply(x, 200, obj("errno", "1", "errmsg", e.getMessage()));
        } catch (Exception e) {
            reply(x, 500, obj("errno", "500", "errmsg", String.valueOf(e)));
        }
    }

    private Object call(String path, Map<String, String> p, User me, byte[] upload) throws IOException {
        switch (path) {
            case "/facewrite/user/login":
                return login(p);
            case "/facewrite/user/info":
                return user(need(users.get(req(p, "user_sign"))));
            case "/facewrite/user/updateinfo":
                need(me).nick = req(p, "nick_name");
                return user(me);
            case "/facewrite/user/updateavatar":
                need(me).picture = picture(req(p, "picture_sign"));
                me.head = url(me.picture);
                return user(me);
            case "/facewrite/user/listfacewrite":
                return list(need(users.get(req(p, "user_sign"))), p);
            case "/facewrite/template/list":
                return page(templates, p);
            case "/facewrite/bg/list":
                return page(backgrounds, p);
            case "/facewrite/picture/upload":
                return upload(p, upload);
            case "/facewrite/facewrite/create":
                return create(need(me), p);
            case "/facewrite/facewrite/getinfo":
                return detail(party(p));
            case "/facewrite/facewrite/getpositioninfo":
                return positions(party(p), me);
            case "/facewrite/facewrite/addhole":
                return addHole(need(me), party(p), p);
            case "/facewrite/facewrite/delhole":
                return delHole(need(me), party(p), p);
            case "/facewrite/facewrite/update": {
                Party party = own(me, party(p));
                party.title = req(p, "title");
                party.intro = req(p, "intro");
                party.qq = req(p, "qq_group");
                return detail(party);
            }
            case "/facewrite/facewrite/updatebg": {
                Party party = own(me, party(p));
                party.bg = picture(req(p, "bg_sign"));
                return detail(party);
            }
            default:
                throw new IllegalArgumentException("没有这个接口: " + path);
        }
    }

    /** Platform + uid name the account; the first login creates it with a server-made user_sign. */
    private JSONObject login(Map<String, String> p) throws IOException {
        String key = req(p, "platform") + ":" + req(p, "uid");
        User u = logins.get(key);
        if (u == null) {
            u = new User();
            u.sign = UUID.randomUUID().toString().replace("-", "");
            u.name = u.nick = req(p, "nick_name");
            u.picture = store(Drawing.face(random));
            u.head = url(u.picture); // the platform's picture (head_picture_url) is kept as a drawn face it serves
            logins.put(key, u);
            users.put(u.sign, u);
        }
        return user(u);
    }

    private JSONObject user(User u) {
        int created = 0, joined = 0, finished = 0, checkIns = 0;
        for (Party party : parties.values()) {
            if (party.joins.containsKey(u.sign)) {
                created += u.sign.equals(party.creator) ? 1 : 0;
                joined += u.sign.equals(party.creator) ? 0 : 1;
                finished += party.done() ? 1 : 0;
            }
            for (Hole hole : party.filled()) {
                checkIns += hole.type == 1 && hole.user.equals(u.sign) ? 1 : 0;
            }
        }
        return obj("user_sign", u.sign, "user_name", u.name, "nick_name", u.nick, "head_picture_url", u.head,
                "create_facewrite_num", "" + created, "finished_facewrite_num", "" + finished,
                "join_facewrite_num", "" + joined, "addhole_facewrite_num", "" + checkIns);
    }

    /** type 0 going on, 1 finished; newest join first; last_join_time "0", a join_time or a facewrite_sign. */
    private JSONObject list(User u, Map<String, String> p) {
        boolean finished = "1".equals(req(p, "type"));
        String last = req(p, "last_join_time");
        List<Party> mine = new ArrayList<>();
        for (Party party : parties.values()) {
            if (party.joins.containsKey(u.sign) && party.done() == finished) {
                mine.add(party);
            }
        }
        mine.sort(Comparator.comparing((Party party) -> party.joins.get(u.sign)).reversed());
        boolean passed = "0".equals(last);
        List<JSONObject> rows = new ArrayList<>();
        for (Party party : mine) {
            int time = party.joins.get(u.sign);
            if ((passed || last.matches("\\d+") && time < Long.parseLong(last)) && rows.size() < Integer.parseInt(req(p, "size"))) {
                rows.add(obj("facewrite_sign", party.sign, "title", party.title, "create_user_sign", party.creator,
                        "total_hole_num", party.total(), "finished_hole_num", party.filled().size(), "join_time", time));
            }
            passed |= last.equals(party.sign);
        }
        return obj("facewrite_list", rows);
    }

    private List<JSONObject> page(List<JSONObject> all, Map<String, String> p) {
        int offset = Math.min(all.size(), Integer.parseInt(req(p, "offset")));
        return all.subList(offset, Math.min(all.size(), offset + Integer.parseInt(req(p, "size"))));
    }

    private JSONObject upload(Map<String, String> p, byte[] file) throws IOException {
        req(p, "type");
        if (file == null) {
            throw new IllegalArgumentException("缺少参数 uploadfile");
        }
        BufferedImage img = Drawing.read(file);
        if (img == null) {
            throw new IllegalArgumentException("上传的不是图片");
        }
        int id = store(img);
        return obj("picture_sign", id, "picture_url", url(id));
    }

    private JSONObject create(User me, Map<String, String> p) {
        Party party = new Party();
        party.bg = picture(req(p, "bg_picture_sign"));
        party.rows = Integer.parseInt(req(p, "row_num"));
        party.columns = Integer.parseInt(req(p, "column_num"));
        String[] cells = req(p, "template_str").split(",", -1);
        if (party.rows < 1 || party.columns < 1 || cells.length != party.rows * party.columns) {
            throw new IllegalArgumentException("模板与行列数不符");
        }
        party.seats = new boolean[cells.length];
        party.holes = new Hole[cells.length];
        for (int i = 0; i < cells.length; i++) {
            party.seats[i] = !cells[i].isEmpty();
        }
        if (party.total() == 0) {
            throw new IllegalArgumentException("模板没有座位");
        }
        party.sign = String.valueOf(100001 + parties.size());
        party.creator = me.sign;
        party.title = me.nick + "的聚会";
        party.joins.put(me.sign, now());
        parties.put(party.sign, party);
        return detail(party);
    }

    private JSONObject detail(Party party) {
        return obj("facewrite_sign", party.sign, "title", party.title, "intro", party.intro, "qq_group", party.qq,
                "create_user_sign", party.creator, "row_num", party.rows, "column_num", party.columns,
                "template_str", grid(party), "bg_url", url(party.bg), "total_hole_num", party.total(),
                "finished_hole_num", party.filled().size(),
                "share_post_url", party.poster == null ? "" : "http://poster.example/facewrite/poster/" + party.sign + ".png");
    }

    private JSONObject positions(Party party, User me) {
        List<String> sheets = new ArrayList<>();
        for (int s = 0; s * 9 < party.filled().size(); s++) {
            sheets.add(BASE + "sheet/" + party.sign + "/" + s + ".png?v=" + party.version);
        }
        List<JSONObject> holes = new ArrayList<>();
        int self = 0;
        for (int i = 0; i < party.holes.length; i++) {
            Hole hole = party.holes[i];
            if (hole != null) {
                holes.add(obj("position_id", i, "user_sign", hole.user, "user_name", hole.name));
                self |= me != null && hole.type == 1 && hole.user.equals(me.sign) ? 1 : 0;
            }
        }
        JSONObject data = detail(party);
        data.put("img_list", sheets);
        data.put("hole_list", holes);
        data.put("is_self_addhole", self);
        return data;
    }

    /** Cells "" no seat, "0" open, "p_i" taken: tile i of sheet p, in position order, nine to a sheet. */
    private String grid(Party party) {
        StringJoiner cells = new StringJoiner(",");
        int k = 0;
        for (int i = 0; i < party.seats.length; i++) {
            if (party.holes[i] != null) {
                cells.add(k / 9 + "_" + k % 9);
                k++;
            } else {
                cells.add(party.seats[i] ? "0" : "");
            }
        }
        return cells.toString();
    }

    /** type 1 the caller, 2 an uploaded picture with user_name, 3 a drawn passer-by. */
    private JSONObject addHole(User me, Party party, Map<String, String> p) throws IOException {
        int at = seat(party, p);
        if (party.holes[at] != null) {
            throw new IllegalArgumentException("这个座位已经有人了");
        }
        Hole hole = new Hole();
        hole.user = me.sign;
        hole.type = Integer.parseInt(req(p, "type"));
        if (hole.type == 1) {
            for (Hole other : party.filled()) {
                if (other.type == 1 && other.user.equals(me.sign)) {
                    throw new IllegalArgumentException("你已经签到过了");
                }
            }
            hole.name = me.nick;
            hole.picture = me.picture;
        } else if (hole.type == 2) {
            hole.name = req(p, "user_name").trim();
            hole.picture = picture(req(p, "picture_sign"));
            if (hole.name.isEmpty()) {
                throw new IllegalArgumentException("姓名不能为空");
            }
        } else if (hole.type == 3) {
            hole.name = PASSERS_BY[random.nextInt(PASSERS_BY.length)];
            hole.picture = store(Drawing.face(random));
        } else {
            throw new IllegalArgumentException("未知的签到方式: " + hole.type);
        }
        party.holes[at] = hole;
        party.joins.putIfAbsent(me.sign, now());
        party.version++;
        if (party.done()) {
            BufferedImage[] cells = new BufferedImage[party.holes.length];
            for (int i = 0; i < cells.length; i++) {
                cells[i] = party.holes[i] == null ? null : Drawing.read(pictures.get(party.holes[i].picture - 1));
            }
            party.poster = Drawing.png(Drawing.poster(Drawing.read(pictures.get(party.bg - 1)), party.rows, party.columns, cells));
        }
        return obj("position_id", at, "user_name", hole.name, "head_picture_url", url(hole.picture));
    }

    /** Only the creator or whoever filled the seat, and not once the party is complete. */
    private JSONObject delHole(User me, Party party, Map<String, String> p) {
        int at = seat(party, p);
        Hole hole = party.holes[at];
        if (hole == null) {
            throw new IllegalArgumentException("这个座位是空的");
        }
        if (party.done()) {
            throw new IllegalArgumentException("聚会已完成，不能删除");
        }
        if (!me.sign.equals(party.creator) && !me.sign.equals(hole.user)) {
            throw new IllegalArgumentException("只有发起人或本人可以删除");
        }
        party.holes[at] = null;
        party.version++;
        return obj("position_id", at);
    }

    private int seat(Party party, Map<String, String> p) {
        int at = Integer.parseInt(req(p, "position_id"));
        if (at < 0 || at >= party.seats.length || !party.seats[at]) {
            throw new IllegalArgumentException("没有这个座位: " + at);
        }
        return at;
    }

    private byte[] file(String[] path) throws IOException {
        if (path.length == 4 && path[2].equals("picture")) {
            int id = Integer.parseInt(path[3].replace(".png", ""));
            return id > 0 && id <= pictures.size() ? pictures.get(id - 1) : null;
        }
        Party party = path.length > 3 ? parties.get(path[3].replace(".png", "")) : null;
        if (party != null && path.length == 4 && path[2].equals("poster")) {
            return party.poster;
        }
        if (party == null || path.length != 5 || !path[2].equals("sheet")) {
            return null;
        }
        List<Hole> filled = party.filled();
        int s = Integer.parseInt(path[4].replace(".png", ""));
        List<BufferedImage> tiles = new ArrayList<>();
        for (Hole hole : filled.subList(Math.min(filled.size(), 9 * s), Math.min(filled.size(), 9 * s + 9))) {
            tiles.add(Drawing.read(pictures.get(hole.picture - 1)));
        }
        return Drawing.png(Drawing.sheet(tiles));
    }

    /** 200, or 206 for a Range within the file, 416 past its end. */
    private static void serve(HttpExchange x, byte[] bytes) throws IOException {
        if (bytes == null) {
            x.sendResponseHeaders(404, -1);
            x.close();
            return;
        }
        Headers out = x.getResponseHeaders();
        out.set("Content-Type", "image/png");
        out.set("Accept-Ranges", "bytes");
        String range = x.getRequestHeaders().getFirst("Range");
        int from = 0, to = bytes.length - 1, code = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", -1);
            from = ends[0].isEmpty() ? Math.max(0, bytes.length - Integer.parseInt(ends[1])) : Integer.parseInt(ends[0]);
            to = ends[0].isEmpty() || ends[1].isEmpty() ? to : Math.min(to, Integer.parseInt(ends[1]));
            if (from > to) {
                out.set("Content-Range", "bytes */" + bytes.length);
                x.sendResponseHeaders(416, -1);
                x.close();
                return;
            }
            code = 206;
            out.set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        x.sendResponseHeaders(code, to - from + 1);
        x.getResponseBody().write(bytes, from, to - from + 1);
        x.close();
    }

    private static void reply(HttpExchange x, int code, JSONObject json) throws IOException {
        byte[] bytes = JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        x.sendResponseHeaders(code, bytes.length);
        x.getResponseBody().write(bytes);
        x.close();
    }

    static String sign(Map<String, String> params) {
        StringBuilder values = new StringBuilder("facing");
        for (String value : new TreeMap<>(params).values()) {
            values.append(value);
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(values.append("sign").toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void form(String text, Map<String, String> into) {
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts go into the parameters; the file part's bytes are returned. */
    private static byte[] multipart(byte[] body, String type, Map<String, String> into) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] file = null;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) {
                byte[] value = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, head).contains("filename=")) {
                    file = value;
                } else {
                    into.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
        }
        return file;
    }

    private int store(BufferedImage img) throws IOException {
        pictures.add(Drawing.png(img));
        return pictures.size();
    }

    private int picture(String id) {
        int n = Integer.parseInt(id);
        if (n < 1 || n > pictures.size()) {
            throw new IllegalArgumentException("图片不存在: " + id);
        }
        return n;
    }

    private static String url(int picture) {
        return BASE + "picture/" + picture + ".png";
    }

    private Party party(Map<String, String> p) {
        Party party = parties.get(req(p, "facewrite_sign"));
        if (party == null) {
            throw new IllegalArgumentException("聚会不存在");
        }
        return party;
    }

    private static Party own(User me, Party party) {
        if (me == null || !me.sign.equals(party.creator)) {
            throw new IllegalArgumentException("只有发起人可以修改");
        }
        return party;
    }

    private static User need(User u) {
        if (u == null) {
            throw new IllegalArgumentException("用户不存在");
        }
        return u;
    }

    private static String req(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null) {
            throw new IllegalArgumentException("缺少参数 " + key);
        }
        return value;
    }

    /** join_time in seconds, never the same twice, so it can page the list. */
    private int now() {
        clock = Math.max(clock + 1, (int) (System.currentTimeMillis() / 1000));
        return clock;
    }

    private static JSONObject obj(Object... pairs) {
        JSONObject json = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            json.put((String) pairs[i], pairs[i + 1]);
        }
        return json;
    }
}
