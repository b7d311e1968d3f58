/*
 * Backend stand-in (test scope, stubs/server): the part of the plain server replacement that isn't a record
 * collection: sign-in (password, SMS code, card), sessions and tokens, passwords, messages, the user's menus,
 * auto numbers, dynamic columns and the app update check. All of it is worked out from the store (Store);
 * SMS codes are made here and kept where a test reads them (Backend.lastSmsCode), as a gateway would send them.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * All state kept here is in memory: the token-to-userId sessions and the mobile-to-code SMS map.
 * Users, messages, menus and columns are read from and written into backend.store objects in
 * place.
 */
class Accounts {
    private static final String USERS = "sys/user", MSG = "app/notify";
    private final Backend backend;
    /**
     * Maps each token to the userId value as stored on the user. user(token) turns it back into a
     * key with Store.str.
     */
    private final Map<String, Object> sessions = new HashMap<>();
    /**
     * Holds the latest code per mobile. checkCode does not remove it, so a verify step and the
     * following change step both check the same code.
     */
    private final Map<String, String> sms = new HashMap<>();
    private final Random random = new Random();
    /**
     * The code made by the most recent send, whatever mobile it went to.
     */
    String lastSms;

    Accounts(Backend backend) {
        this.backend = backend;
    }

    /**
     * Clears tokens and codes only; the store's records are left as they are.
     */
    void reset() {
        sessions.clear();
        sms.clear();
        lastSms = null;
    }

    /**
     * JSONObject(true) keeps insertion order, so code and msg come first in every reply; callers
     * may still overwrite msg.
     */
    static JSONObject ok() {
        JSONObject o = new JSONObject(true);
        o.put("code", 0);
        o.put("msg", "操作成功");
        return o;
    }

    static JSONObject fail(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    /**
     * Scans the users in store order and returns the first one with that mobile; a null mobile
     * never matches.
     */
    JSONObject userByMobile(String mobile) {
        for (JSONObject u : backend.store.all(USERS)) if (mobile != null && mobile.equals(u.getString("mobile"))) return u;
        return null;
    }

    /**
     * An unknown or null token gives null, and so does a token whose userId no longer finds a
     * user.
     */
    JSONObject user(String token) {
        return token == null || !sessions.containsKey(token) ? null : backend.store.get(USERS, Store.str(sessions.get(token)));
    }

    /**
     * Each call adds a new 32-character token and leaves the user's earlier tokens valid.
     */
    String session(JSONObject user) {
        if (user == null) return null;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.get("userId"));
        return token;
    }

    /** What needs no token: the three sign-ins and the SMS steps before one. */
    Object open(Backend.Req r) {
        String mobile = r.param("mobile");
        switch (r.action) {
            case "login":
                if (!r.col.equals("app")) return null;
                JSONObject u = userByMobile(mobile);
                // An unknown mobile and a wrong password give the same reply.
                if (u == null || !u.getString("password").equals(r.param("password"))) return fail(500, "账号或密码不正确");
                return signedIn(u);
            case "sendLoginSms":
            case "sendForgetPwdSms":
                // A code is only made for a registered mobile; an unknown one gets 该手机号未注册.
                return send(userByMobile(mobile));
            case "smsLogin":
                // The code is looked up under the mobile sent in the request, which must match the
                // one the code was sent to.
                return checkCode(mobile, r) ? signedIn(userByMobile(mobile)) : fail(500, "验证码不正确");
            case "smsForgetPasswordVerify":
                return checkCode(mobile, r) ? ok() : fail(500, "验证码不正确");
            case "smsForgetPassword":
                // setPassword takes newPassword, or password when newPassword is absent.
                return checkCode(mobile, r) ? setPassword(userByMobile(mobile), r) : fail(500, "验证码不正确");
            case "cardLogin":
                // The first user whose rfid equals userRfid signs in; a disabled account is still
                // refused in signedIn.
                for (JSONObject c : backend.store.all(USERS)) {
                    if (r.param("userRfid") != null && r.param("userRfid").equals(c.getString("rfid"))) return signedIn(c);
                }
                return fail(500, "该工牌未绑定人员");
            default:
                return null;
        }
    }

    /** The signed-in user's own actions and the endpoints that aren't plain collections; null for the rest. */
    Object handle(Backend.Req r) {
        JSONObject user = r.user;
        String mobile = user.getString("mobile");
        switch (r.action) {
            case "sendChangePasswordSms":
                // The code may go to another registered mobile, but the two steps below check it
                // under the signed-in user's own mobile.
                return send(userByMobile(r.param("mobile") != null ? r.param("mobile") : mobile));
            case "smsChangePasswordVerify":
                return checkCode(mobile, r) ? ok() : fail(500, "验证码不正确");
            case "smsChangePassword":
                return checkCode(mobile, r) ? setPassword(user, r) : fail(500, "验证码不正确");
            case "password":
                // The old password comes in "password", so the request must also carry
                // newPassword; without it setPassword stores that same old password again.
                if (!user.getString("password").equals(r.param("password"))) return fail(500, "原密码不正确");
                return setPassword(user, r);
            case "changePwdByNeed":
                // The flag becomes 0 before setPassword checks the length, so it stays 0 when that
                // check refuses the password.
                user.put("needChangePwd", 0);
                return setPassword(user, r);
            case "againLogin":
                // Issues a fresh token; the one used for this call keeps working.
                return signedIn(user);
            case "logout":
                // Removes only the token of this call; other sessions of the same user remain.
                sessions.remove(r.call.token);
                return ok();
            case "appUpdateUser":
                // Copies every request field onto the stored user, so tabMenus below already
                // reflects a changed roleIdList.
                user.putAll(r.fields());
                JSONObject o = ok();
                o.put("tabMenus", tabMenus(user));
                return o;
            case "userMenuList":
                return menus(user);
            case "queryMultipleCompanyList":
                JSONObject list = ok();
                list.put("list", companies(user));
                // list and data hold the same array.
                list.put("data", list.get("list"));
                return list;
            case "getAllNotifyMessage":
            case "getAllNotifyCount":
                return messageSummary(user);
            case "getNotifyMessageByType":
                return messagesByType(user, r.param("type"));
            case "clear":
                // Only the message collection handles clear; a body without messageDataList clears
                // nothing and still answers ok.
                return r.col.equals(MSG) ? clear(user, r.json == null ? null : r.json.getJSONArray("messageDataList")) : null;
            case "getNum":
                return number(r.param("configCode"));
            case "customInfo":
            case "breakDownReportField":
                // Without a code param the action name serves as the code, e.g.
                // breakDownReportField reads the columns stored under "breakDownReportField".
                return columns(r.param("code") != null ? r.param("code") : r.action);
            case "run-status-statistic":
                JSONObject counts = messageSummary(user);
                // Reuses the message summary, with list pointing at the same rows as data.
                counts.put("list", counts.get("data"));
                return counts;
            case "appRoleMenu":
                // The role id comes from the path when there is one, else from the roleId param.
                return roleMenus(backend.store.get("rbac/sysrole", r.ids.isEmpty() ? r.param("roleId") : r.ids.get(0)));
            case "restV2":
                if (r.json != null && r.json.getJSONArray("customFormList") != null) {
                    for (Object x : r.json.getJSONArray("customFormList")) {
                        JSONObject form = (JSONObject) x;
                        JSONObject field = backend.store.get("dynamic/dynamicfield", form.getString("id"));
                        if (field == null) continue;
                        // A form without one of these keys writes null into the stored field; ids
                        // that find no field are skipped.
                        for (String k : new String[]{"orderVal", "displayVal"}) field.put(k, form.get(k));
                    }
                }
                return ok();
            case "resetCustomInfo":
                String code = r.param("code");
                // Removes the stored columns of that code and adds back the seeded ones. With no
                // code the predicate removes nothing and seeded is asked for the text "null".
                backend.store.all("dynamic/dynamicfield").removeIf(f -> code != null && code.equals(f.getString("code")));
                backend.store.all("dynamic/dynamicfield").addAll(backend.store.seeded("dynamic/dynamicfield", "code", String.valueOf(code)));
                return ok();
            case "checkUpdate":
                JSONObject newest = new JSONObject();
                for (JSONObject v : backend.store.query("appversioninfo", r.call.params, null)) {
                    // Versions are compared as strings, so "1.9" beats "1.10"; on a tie the first
                    // one found stays. With no match, data is an empty object.
                    if (Store.str(v.get("version")).compareTo(Store.str(newest.get("version"))) > 0) newest = v;
                }
                JSONObject reply = ok();
                reply.put("data", newest);
                return reply;
            default:
                return null;
        }
    }

    /**
     * Order of checks: missing user, then status "0" (disabled); only then is lastLoginTime
     * written and a token made.
     */
    private JSONObject signedIn(JSONObject user) {
        if (user == null) return fail(500, "账号不存在");
        if ("0".equals(Store.str(user.get("status")))) return fail(500, "账号已被禁用");
        // The time is written in the device's default time zone.
        user.put("lastLoginTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        JSONObject o = ok();
        // Overwrites the msg set by ok().
        o.put("msg", "success");
        o.put("token", session(user));
        o.put("sysUserEntity", backend.store.view(USERS, user, 2));
        o.put("tabMenus", tabMenus(user));
        o.put("multipleCompanyList", companies(user));
        return o;
    }

    /** The companies the user may sign in to (multipleCompanyIds, else the own one), as {companyId, name}. */
    private JSONArray companies(JSONObject user) {
        JSONArray companies = new JSONArray();
        String ids = Store.str(user.get("multipleCompanyIds"));
        // An empty multipleCompanyIds falls back to companyId. Ids are trimmed, so "3, 5" looks up
        // "3" and "5"; ids that find no company are left out.
        for (String id : (ids.isEmpty() ? Store.str(user.get("companyId")) : ids).split(",")) {
            JSONObject c = backend.store.get("sys/company", id.trim());
            if (c == null) continue;
            JSONObject item = new JSONObject(true);
            item.put("companyId", id.trim());
            item.put("name", c.getString("companyName"));
            companies.add(item);
        }
        return companies;
    }

    /** The user's roles, as menu entries named after them (an account whose only role is 操作工 gets the operator tab). */
    private JSONArray tabMenus(JSONObject user) {
        JSONArray out = new JSONArray();
        // Entries follow the order of roleIdList; missing roles are skipped and a user without the
        // list gets an empty array.
        JSONArray roles = user.getJSONArray("roleIdList");
        if (roles != null) {
            for (Object id : roles) {
                JSONObject role = backend.store.get("rbac/sysrole", Store.str(id));
                if (role == null) continue;
                JSONObject m = new JSONObject(true);
                m.put("menuId", role.get("roleId"));
                m.put("name", role.getString("roleName"));
                out.add(m);
            }
        }
        return out;
    }

    private Object send(JSONObject user) {
        if (user == null) return fail(500, "该手机号未注册");
        // Gives four digits with leading zeros, e.g. nextInt giving 42 yields "0042".
        lastSms = String.format("%04d", random.nextInt(10000));
        // Keyed by the stored user's mobile; a new send replaces the earlier code for it.
        sms.put(user.getString("mobile"), lastSms);
        JSONObject o = ok();
        o.put("msg", "发送成功");
        return o;
    }

    private boolean checkCode(String mobile, Backend.Req r) {
        String code = r.param("code");
        // Needs both values and an exact match with the stored code; codes have no expiry.
        return mobile != null && code != null && code.equals(sms.get(mobile));
    }

    private Object setPassword(JSONObject user, Backend.Req r) {
        if (user == null) return fail(500, "账号不存在");
        String pwd = r.param("newPassword") != null ? r.param("newPassword") : r.param("password");
        // Fewer than six characters is refused: "12345" fails, "123456" is stored as given.
        if (pwd == null || pwd.length() < 6) return fail(500, "密码至少6位");
        user.put("password", pwd);
        return ok();
    }

    /** The menus the user picked (company/customusermenu, customMenuId "11,12"), newest choice first. */
    private Object menus(JSONObject user) {
        String chosen = "";
        for (JSONObject c : backend.store.all("company/customusermenu")) {
            // Every matching record overwrites chosen, so the last one in store order is used.
            if (Store.str(user.get("userId")).equals(Store.str(c.get("createUserId")))) chosen = Store.str(c.get("customMenuId"));
        }
        JSONArray list = new JSONArray();
        // Menus come in the order written in customMenuId; ids that find no menu are skipped. list
        // and data hold the same array.
        for (String id : chosen.split(",")) {
            JSONObject m = backend.store.get("rbac/sysmenu", id.trim());
            if (m != null) list.add(backend.store.view("rbac/sysmenu", m, 0));
        }
        JSONObject o = ok();
        o.put("list", list);
        o.put("data", list);
        return o;
    }

    /** A role's menus (its menuIdList; all for a role without one) as a tree of list nodes. */
    private Object roleMenus(JSONObject role) {
        if (role == null) return fail(500, "角色不存在");
        Map<String, String> ids = new HashMap<>();
        // The regex strips brackets and spaces, so a list rendered as [1, 2] becomes the filter
        // 1,2. Without menuIdList no filter is passed.
        if (role.getJSONArray("menuIdList") != null) ids.put("menuId", Store.str(role.getJSONArray("menuIdList")).replaceAll("[\\[\\] ]", ""));
        JSONObject o = ok();
        o.put("sysEmployeeMenus", backend.store.tree("rbac/sysmenu", ids).get("list"));
        return o;
    }

    private List<JSONObject> messages(JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : backend.store.all(MSG)) {
            Object to = m.get("userId");
            // A message without userId goes to everyone; one with userId only to that user.
            if (to == null || Store.str(to).equals(Store.str(user.get("userId")))) out.add(backend.store.view(MSG, m, 0));
        }
        // Sorting on the text of messageTime puts the newest first when all times share one
        // fixed-width format such as yyyy-MM-dd HH:mm:ss.
        out.sort(Comparator.comparing((JSONObject m) -> Store.str(m.get("messageTime"))).reversed());
        return out;
    }

    /** A work item (it has dealStatus) is open until dealt with; a notice until read. */
    private static boolean open(JSONObject m) {
        // Status is compared as text, so 0 and "0" both count as open.
        return m.containsKey("dealStatus") ? "0".equals(Store.str(m.get("dealStatus"))) : "0".equals(Store.str(m.get("readStatus")));
    }

    /** One row per message type: its name, the newest text and time, and how many are open. */
    private JSONObject messageSummary(JSONObject user) {
        Map<String, JSONObject> byType = new LinkedHashMap<>();
        int total = 0;
        // The list is newest first, so the first message of each type supplies that type's name,
        // text and time. The LinkedHashMap keeps types in that order.
        for (JSONObject m : messages(user)) {
            String type = Store.str(m.get("type"));
            JSONObject s = byType.get(type);
            if (s == null) {
                byType.put(type, s = new JSONObject(true));
                for (String k : new String[]{"type", "operateType", "name", "messageContent", "messageTime", "url"}) s.put(k, m.get(k));
                s.put("count", "0");
            }
            if (open(m)) {
                // count is kept as text and raised by parsing it. E.g. type A open, A read and B
                // open give A "1", B "1" and total 2.
                s.put("count", String.valueOf(Integer.parseInt(s.getString("count")) + 1));
                total++;
            }
        }
        JSONObject o = ok();
        o.put("data", new ArrayList<>(byType.values()));
        o.put("count", total);
        return o;
    }

    private Object messagesByType(JSONObject user, String type) {
        JSONArray toDo = new JSONArray(), done = new JSONArray(), toRead = new JSONArray(), read = new JSONArray();
        for (JSONObject m : messages(user)) {
            // A null or empty type keeps all messages.
            if (type != null && !type.isEmpty() && !type.equals(Store.str(m.get("type")))) continue;
            if (m.containsKey("dealStatus")) (open(m) ? toDo : done).add(m);
            else (open(m) ? toRead : read).add(m);
        }
        JSONObject o = ok();
        o.put("toDoList", toDo);
        o.put("hadDoneList", done);
        o.put("toReadList", toRead);
        o.put("hadReadList", read);
        return o;
    }

    /** Messages sent back with clearType 4 were opened: dealt with and read. Others are cleared away. */
    private Object clear(JSONObject user, JSONArray sent) {
        if (sent == null) return ok();
        for (Object x : sent) {
            JSONObject s = (JSONObject) x;
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject m : backend.store.all(MSG)) {
                // A message matches when the type is equal and each of recordId, messageTime and
                // messageContent is equal wherever both sides carry it.
                boolean same = Store.str(m.get("type")).equals(Store.str(s.get("type")));
                for (String k : new String[]{"recordId", "messageTime", "messageContent"}) {
                    if (s.get(k) != null && m.get(k) != null && !Store.str(s.get(k)).equals(Store.str(m.get(k)))) same = false;
                }
                Object to = m.get("userId");
                if (same && (to == null || Store.str(to).equals(Store.str(user.get("userId"))))) hits.add(m);
            }
            // Matches are collected first and changed afterwards, so removing from the store list
            // never happens while that list is being iterated.
            for (JSONObject m : hits) {
                if ("4".equals(s.getString("clearType"))) {
                    if (m.containsKey("dealStatus")) m.put("dealStatus", 1);
                    m.put("readStatus", 1);
                } else {
                    backend.store.all(MSG).remove(m);
                }
            }
        }
        return ok();
    }

    /** The next number of a series: its prefix and a four-digit count, or as wide as the series says (sys/incrementnum). */
    JSONObject number(String configCode) {
        JSONObject o = ok();
        o.put("num", backend.store.serial(configCode));
        return o;
    }

    /** The list columns stored under a code (dynamic/dynamicfield), in their order. */
    private Object columns(String code) {
        List<JSONObject> fields = new ArrayList<>();
        // Copies are returned, so a caller changing them leaves the stored columns untouched.
        for (JSONObject f : backend.store.all("dynamic/dynamicfield")) if (Store.str(f.get("code")).equals(code)) fields.add(Store.copy(f));
        // getIntValue reads a missing orderVal as 0, which sorts such columns first.
        fields.sort(Comparator.comparing((JSONObject f) -> f.getIntValue("orderVal")));
        JSONObject info = new JSONObject(true);
        info.put("fieldVoList", fields);
        // maxTableField is the count of columns found, 0 for an unknown code.
        info.put("maxTableField", fields.size());
        JSONObject o = ok();
        o.put("info", info);
        return o;
    }
}
