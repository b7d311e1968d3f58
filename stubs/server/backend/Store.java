/*
 * Backend stand-in (test scope, stubs/server): the app's server can't be had here, so Backend answers it
 * from this one generic in-memory store. Written from the app's requests and from how it parses the
 * answers; nothing in it is per screen.
 *
 * A collection is the path less its action (company/device/list and company/device/save share
 * company/device). Records are fastjson objects; each has an id under its collection's id key.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {
    /** Request parameters that select, page or authorise (or count what to print; 领料审核's 打印次数 filters as printNumList, the seed's paramAs) but never filter by a record field. */
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList(
            "token", "page", "limit", "key", "sidx", "order", "orderField", "t", "supportApply", "supportUserId", "printNum"));

    /** References that many records share and that say nothing of how they belong together. */
    private static final Set<String> SHARED = new HashSet<>(Arrays.asList(
            "companyId", "departmentId", "beltlineId", "createUserId", "updateUserId", "auditUserId", "parentId"));

    private JSONObject seed;
    final Map<String, List<JSONObject>> cols = new LinkedHashMap<>();
    private final Map<String, String> byEntity = new LinkedHashMap<>();

    /**
     * Loads seed.json and its parts (seed/<area>.json): their tables merged by key (an entry that two parts give as
     * objects, by its keys), their collections' records added up; a part's record with the id of a record already there
     * completes that record (its fields added or replaced). A record's text "@today..." or "@yesterday..." starts with
     * that day of the load (the figures that the lines' terminals gathered today and yesterday), "@base..." with the
     * server's address (a document's file that it serves).
     */
    void load(List<String> seedTexts, String base) {
        seed = JSON.parseObject(seedTexts.get(0), Feature.OrderedField);
        for (String text : seedTexts.subList(1, seedTexts.size())) {
            JSONObject part = JSON.parseObject(text, Feature.OrderedField);
            for (String t : part.keySet()) {
                JSONObject have = seed.getJSONObject(t);
                if (have == null) seed.put(t, have = new JSONObject(true));
                for (Map.Entry<String, Object> e : part.getJSONObject(t).entrySet()) {
                    if (t.equals("collections") && have.get(e.getKey()) != null) {
                        for (Object r : (JSONArray) e.getValue()) {
                            JSONObject same = null, rec = (JSONObject) r;
                            String key = idKey(e.getKey());
                            for (Object o : have.getJSONArray(e.getKey())) if (rec.get(key) != null && str(rec.get(key)).equals(str(((JSONObject) o).get(key)))) same = (JSONObject) o;
                            if (same != null) same.putAll(rec);
                            else have.getJSONArray(e.getKey()).add(rec);
                        }
                    } else if (have.get(e.getKey()) instanceof JSONObject && e.getValue() instanceof JSONObject) {
                        have.getJSONObject(e.getKey()).putAll((JSONObject) e.getValue());
                    } else have.put(e.getKey(), e.getValue());
                }
            }
        }
        cols.clear();
        byEntity.clear();
        JSONObject c = seed.getJSONObject("collections");
        for (String name : c.keySet()) {
            for (Object r : c.getJSONArray(name)) insert(name, (JSONObject) dated(copy((JSONObject) r), base));
        }
    }

    /** A seed record's values with "@today", "@yesterday" and "@base" at the start of a text worked out (see load). */
    private static Object dated(Object o, String base) {
        java.time.LocalDate today = java.time.LocalDate.now();
        if (o instanceof JSONObject) for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) e.setValue(dated(e.getValue(), base));
        if (o instanceof JSONArray) for (int i = 0; i < ((JSONArray) o).size(); i++) ((JSONArray) o).set(i, dated(((JSONArray) o).get(i), base));
        if (!(o instanceof String)) return o;
        String s = (String) o;
        return s.startsWith("@today") ? today + s.substring(6) : s.startsWith("@yesterday") ? today.minusDays(1) + s.substring(10) : s.startsWith("@base") ? base + s.substring(5) : s;
    }

    /** The seed's records of a collection whose field has the value, fresh copies. */
    List<JSONObject> seeded(String col, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = seed.getJSONObject("collections").getJSONArray(col);
        if (a != null) for (Object r : a) if (value.equals(str(((JSONObject) r).get(field)))) out.add(copy((JSONObject) r));
        return out;
    }

    /** A table of names in the seed (one, answerIdKeys, defaults): the endpoints that only their names tell apart. */
    JSONObject table(String name) {
        JSONObject t = seed.getJSONObject(name);
        return t == null ? new JSONObject() : t;
    }

    /** How deep the server nests a collection's answers: the seed's table depths (collection: depth), else 2 (a record, its joins and theirs). */
    int depth(String col) {
        if (table("aliases").containsKey(col)) col = table("aliases").getString(col);
        return table("depths").containsKey(col) ? table("depths").getIntValue(col) : 2;
    }

    /**
     * The collection a read's action names, else its own: the noun after the verb (get, query, list, app, select)
     * and before By.../Select.../List, singular, when a collection is called so, in the same module first
     * (getProblemItemsByTypeId: company/problemitem, listShiftByTime: company/shift); the seed's table sources
     * names the others (dayRecordShift: company/shift), by <collection>/<action> or <action>.
     */
    String source(String col, String action) {
        if (table("sources").containsKey(col + "/" + action)) return table("sources").getString(col + "/" + action);
        if (table("sources").containsKey(action)) return table("sources").getString(action);
        if (noun(action).equals(action.replaceAll("(By[A-Z].*|Select.*|List)$", ""))) return col;
        String noun = noun(action).replaceAll("s$", "").toLowerCase(), best = null;
        String module = col.contains("/") ? col.substring(0, col.indexOf('/') + 1) : "";
        for (String c : cols.keySet()) if (last(c).equals(noun) && (best == null || c.startsWith(module))) best = c;
        return best == null ? col : best;
    }

    /** The noun an action names: getProblemItemsByTypeId: ProblemItems. */
    static String noun(String action) {
        return action.replaceAll("(?i)^(get|query|list|app|select)+", "").replaceAll("(By[A-Z].*|Select.*|List)$", "");
    }

    /** The records of a collection; one that the seed's table aliases names is kept in the other's (one table on the server). */
    List<JSONObject> all(String col) {
        if (table("aliases").containsKey(col)) col = table("aliases").getString(col);
        List<JSONObject> l = cols.get(col);
        if (l == null) {
            cols.put(col, l = new ArrayList<>());
            byEntity.putIfAbsent(last(col).toLowerCase(), col);
        }
        return l;
    }

    String idKey(String col) {
        String k = seed.getJSONObject("idKeys").getString(col);
        return k == null ? "id" : k;
    }

    /** The key under which an info answer carries the record, besides info, data and the entity name. */
    String infoKey(String col) {
        String k = seed.getJSONObject("infoKeys").getString(col);
        return k == null ? last(col) : k;
    }

    String id(String col, JSONObject r) {
        return str(r.get(idKey(col)));
    }

    JSONObject get(String col, String id) {
        if (id == null) return null;
        for (JSONObject r : all(col)) if (id.equals(id(col, r))) return r;
        return null;
    }

    /**
     * Stores a new record with a new id (one more than the highest) unless it has one, and what the server sets on
     * a new record that the writer left out: the seed's defaultsIf ({collection: {field: {fields}}}) for one holding
     * field, then the seed's defaults of its collection (its first status fields, the empty lists that screens read).
     */
    JSONObject insert(String col, JSONObject r) {
        List<JSONObject> l = all(col);
        String key = idKey(col);
        if (str(r.get(key)).isEmpty()) {
            long max = 0;
            // collections that the seed's table alsoIn joins are one table on the server: one sequence of ids
            List<JSONObject> seq = new ArrayList<>(l);
            for (Map.Entry<String, Object> e : table("alsoIn").entrySet()) if (e.getKey().equals(col) || col.equals(e.getValue())) seq.addAll(all(e.getKey().equals(col) ? str(e.getValue()) : e.getKey()));
            for (JSONObject o : seq) {
                try {
                    max = Math.max(max, Long.parseLong(id(col, o)));
                } catch (NumberFormatException ignored) {
                }
            }
            r.put(key, max + 1);
        }
        JSONObject when = table("defaultsIf").getJSONObject(col);
        if (when != null) for (String k : when.keySet()) if (!str(r.get(k)).isEmpty()) for (Map.Entry<String, Object> d : when.getJSONObject(k).entrySet()) r.putIfAbsent(d.getKey(), d.getValue());
        JSONObject defaults = table("defaults").getJSONObject(col);
        if (defaults != null) for (Map.Entry<String, Object> d : copy(defaults).entrySet()) r.putIfAbsent(d.getKey(), d.getValue());
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        if (r.get("createUserId") != null) r.putIfAbsent("createTime", now);
        if (r.get("updateUserId") != null) r.putIfAbsent("updateTime", now);
        l.add(r);
        refer(col, r);
        rowsFrom(col, r, false);
        children(col, r, r, null);
        return r;
    }

    /**
     * The lists that the server makes for a new record out of another record's rows (the seed's table rowsFrom:
     * {collection: {list: {"from": path, "set": {x: y}, "first": {x: y}}}}): one row per row at the path of the record
     * as shown (after its defaults; an empty list that they give counts as none), x set to the row's y (a dotted path, "*" the row itself), "=v" the text v, "^y" the
     * record's own y, a value not text as it is; "first" over "set" for the first row (an inspection entry's steps, one
     * per project of its product, the first waiting for its report; its values, one per field of that project). A list
     * with "grows": true is made again when the record moves on to another row (Backend's rowWrites), the rows whose id
     * it lacks added (the values of the project that the entry moves on to).
     */
    void rowsFrom(String col, JSONObject r, boolean again) {
        JSONObject t = table("rowsFrom").getJSONObject(col);
        if (t == null) return;
        JSONObject shown = view(col, r, 3);
        for (String list : t.keySet()) {
            JSONObject spec = t.getJSONObject(list);
            Object from = path(shown, spec.getString("from"));
            if ((again ? !spec.getBooleanValue("grows") || !(r.get(list) instanceof JSONArray) : r.get(list) != null && !new JSONArray().equals(r.get(list))) || !(from instanceof JSONArray)) continue;
            JSONArray rows = new JSONArray();
            for (Object o : (JSONArray) from) {
                JSONObject row = new JSONObject(true), set = copy(spec.getJSONObject("set"));
                if (rows.isEmpty() && spec.get("first") != null) set.putAll(spec.getJSONObject("first"));
                for (Map.Entry<String, Object> e : set.entrySet()) {
                    String y = e.getValue() instanceof String ? (String) e.getValue() : null;
                    row.put(e.getKey(), y == null ? e.getValue() : y.startsWith("=") ? y.substring(1) : y.startsWith("^") ? r.get(y.substring(1)) : y.equals("*") ? o : path(o, y));
                }
                rows.add(row);
            }
            if (!again) r.put(list, rows);
            else for (Object x : rows) if (r.getJSONArray(list).stream().noneMatch(y -> y instanceof JSONObject && str(((JSONObject) y).get("id")).equals(str(((JSONObject) x).get("id"))))) r.getJSONArray(list).add(x);
        }
    }

    /**
     * The lists of a written record that the seed's table children names (list -> "collection:x=y,..."): the server
     * keeps each element as a record of that collection (by its id, else a new one), with x set to the record's y
     * (x alone: y = x), its company and its updater (a new one: its creator too, the record's last writer); the list itself is not kept on the record. A new one that an
     * action makes starts with the seed's defaults under <its collection>/<action> too (a plan made audited).
     */
    void children(String col, JSONObject rec, JSONObject sent, String action) {
        JSONObject kids = table("children").getJSONObject(col);
        if (kids != null) for (String k : kids.keySet()) {
            if (!(sent.get(k) instanceof JSONArray)) continue;
            String[] spec = kids.getString(k).split(":");
            for (Object o : (JSONArray) sent.remove(k)) {
                JSONObject kid = copy((JSONObject) o), have = get(spec[0], str(kid.get(idKey(spec[0]))));
                for (String c : spec[1].split(",")) kid.put(c.split("=")[0], rec.get(c.split("=")[c.split("=").length - 1]));
                if (rec.get("companyId") != null) kid.putIfAbsent("companyId", rec.get("companyId"));
                for (String c : new String[]{"createUserId", "createTime", "updateUserId", "updateTime"}) if ((have == null || c.startsWith("update")) && firstOf(rec, c.replace("create", "update"), c, null) != null) kid.putIfAbsent(c, firstOf(rec, c.replace("create", "update"), c, null));
                JSONObject by = table("defaults").getJSONObject(spec[0] + "/" + action);
                if (have == null && by != null) for (Map.Entry<String, Object> d : copy(by).entrySet()) kid.putIfAbsent(d.getKey(), d.getValue());
                if (have != null) have.putAll(kid);
                else insert(spec[0], kid);
            }
        }
    }

    /**
     * A default "$a.b" is a value that the server takes from the new record as it shows it (its joins): the field
     * b of the record that the record's a joins (thisChangeUserId: "$createUserId"), worked out in the defaults'
     * order, so that one may build on another; a path that leads nowhere leaves the field out. A default "#Series"
     * is the next number of that series (planNum: "#Plan" gives JH0001 where the series' prefix is JH).
     */
    private void refer(String col, JSONObject r) {
        JSONObject defaults = table("defaults").getJSONObject(col), shown = null;
        if (defaults != null) for (Map.Entry<String, Object> d : defaults.entrySet()) {
            if (!(d.getValue() instanceof String) || !((String) d.getValue()).matches("[$#].*") || !d.getValue().equals(r.get(d.getKey()))) continue;
            String ref = ((String) d.getValue()).substring(1);
            if (shown == null && d.getValue().toString().startsWith("$")) shown = view(col, r, 3);
            Object v = d.getValue().toString().startsWith("#") ? serial(ref) : path(shown, ref);
            if (v == null) r.remove(d.getKey());
            else r.put(d.getKey(), v);
            if (shown != null) shown.put(d.getKey(), v);
            if (d.getKey().endsWith("Id")) shown = null;
        }
    }

    /**
     * Removes the records; those of a collection whose records start with a deleteFlag (the seed's defaults) are kept
     * flagged 1, for the records that name them (a redistributed plan's origin), and reads leave them out (query).
     */
    void delete(String col, Collection<String> ids) {
        if (table("defaults").getJSONObject(col) == null || !table("defaults").getJSONObject(col).containsKey("deleteFlag")) all(col).removeIf(r -> ids.contains(id(col, r)));
        else for (JSONObject r : all(col)) if (ids.contains(id(col, r))) r.put("deleteFlag", 1);
    }

    /**
     * A record as the server shows it: for every field xxxId that names a record of a collection called xxx, the
     * record joined in as xxxEntity, and its xxxName; for a field <prefix><Entity>Id, of a collection called by its
     * end (oldDepartmentId, newBeltlineId, createUserId), the record as <prefix><Entity> and <prefix><Entity>Entity,
     * and its <entity>Name as <prefix><Entity>Name (a user's realName); a field in the seed's table references
     * (customerId: "ordermanage/customerinfo:customerInfoEntity", or for one collection's field
     * <collection>.<field>) the record of that collection under that name;
     * for xxxIds (a comma list) the records as xxxEntities, their xxxName and xxxCode as the comma lists xxxNames
     * and xxxCodes, for a list xxxIdList the records as xxxEntityList; the records in its lists (an order's lines) shown so too; the fields of the seed's tables
     * fromRows and derived; the seed's table nests ({collection: {key: "field,..."}}) puts those fields of the view
     * under key as well, where the server's answer nests them (a department plan's department as beltlineEntity);
     * the table rowLookups ({collection: {field: "other:on,...:list:rowKey:rowField"}}) the rowField of the row (of
     * the list of the other collection's record that matches on the fields on) whose rowKey is the record's (a daily
     * report's line plan output from the day plan); passwords left out.
     */
    JSONObject view(String col, JSONObject r, int depth) {
        JSONObject v = copy(r);
        v.remove("password");
        v.remove("salt");
        JSONObject figures = table("figures").getJSONObject(col);
        if (figures != null) for (String k : figures.keySet()) {
            JSONObject t = new JSONObject(true);
            for (Map.Entry<String, Object> e : figures.getJSONObject(k).entrySet()) t.put(e.getKey(), figure(r, str(e.getValue())));
            v.put(k, t);
        }
        // the seed's table elapsed ({collection: {field: "timeField"}}): the seconds from the record's time to now (how long a terminal has warmed up);
        // "from~to": the minutes from one of its times to the other, as N分钟 (how long a line's exception lasted)
        JSONObject elapsed = table("elapsed").getJSONObject(col);
        if (elapsed != null) for (String k : elapsed.keySet()) {
            String[] span = elapsed.getString(k).split("~");
            String t = str(r.get(span[0])), to = span.length > 1 ? str(r.get(span[1])) : "";
            if (span.length > 1 && (t + to).matches("(\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d){2}")) v.put(k, java.time.Duration.between(java.time.LocalDateTime.parse(t.replace(' ', 'T')), java.time.LocalDateTime.parse(to.replace(' ', 'T'))).toMinutes() + "分钟");
            else if (span.length == 1 && t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) v.put(k, java.time.Duration.between(java.time.LocalDateTime.parse(t.replace(' ', 'T')), java.time.LocalDateTime.now()).getSeconds());
        }
        // the seed's table steps ({collection: {field: "group:ref:other:order:which"}}): of the collection's records with this
        // record's group, the one whose ref names the other's record of the next lower (which "<") or higher (">") order, as
        // its id, or ("?<", "?>") "1" where there is one, else "0" (a work item's previous or next process in its dispatch order)
        JSONObject steps = table("steps").getJSONObject(col);
        if (steps != null) for (String k : steps.keySet()) {
            String[] s = steps.getString(k).split(":");
            java.util.function.Function<JSONObject, Object> at = x -> get(s[2], str(x.get(s[1]))) == null ? null : get(s[2], str(x.get(s[1]))).get(s[3]);
            int way = s[4].endsWith(">") ? 1 : -1;
            JSONObject best = null;
            Object mine = at.apply(r);
            if (mine != null && !str(r.get(s[0])).isEmpty()) for (JSONObject o : all(col)) {
                if (!str(o.get(s[0])).equals(str(r.get(s[0]))) || at.apply(o) == null) continue;
                if (dec(at.apply(o)).compareTo(dec(mine)) * way > 0 && (best == null || dec(at.apply(o)).compareTo(dec(at.apply(best))) * way < 0)) best = o;
            }
            if (s[4].startsWith("?")) v.put(k, best == null ? "0" : "1");
            else if (best != null) v.put(k, id(col, best));
        }
        if (depth <= 0) return derive(col, v, depth);
        for (String f : new ArrayList<>(r.keySet())) {
            JSONArray rows = v.get(f) instanceof JSONArray ? v.getJSONArray(f) : new JSONArray();
            for (int i = 0; i < rows.size(); i++) if (rows.get(i) instanceof JSONObject) rows.set(i, view(f, rows.getJSONObject(i), depth - 1));
            String many = f.endsWith("Ids") ? byEntity.get(f.substring(0, f.length() - 3).toLowerCase()) : null;
            if (many != null) {
                JSONArray l = new JSONArray();
                for (String id : str(r.get(f)).replaceAll("[\\[\\]\" ]", "").split(",")) if (get(many, id) != null) l.add(view(many, get(many, id), depth - 1));
                v.putIfAbsent(f.substring(0, f.length() - 3) + "Entities", l);
                for (String n : new String[]{"Name", "Code"}) {
                    List<String> names = new ArrayList<>();
                    for (Object o : l) if (((JSONObject) o).get(f.substring(0, f.length() - 3) + n) != null) names.add(str(((JSONObject) o).get(f.substring(0, f.length() - 3) + n)));
                    if (!names.isEmpty()) v.putIfAbsent(f.substring(0, f.length() - 3) + n + "s", String.join(",", names));
                }
            }
            String listed = f.endsWith("IdList") && r.get(f) instanceof JSONArray ? byEntity.get(f.substring(0, f.length() - 6).toLowerCase()) : null;
            if (listed != null) {
                JSONArray l = new JSONArray();
                for (Object id : r.getJSONArray(f)) if (get(listed, str(id)) != null) l.add(view(listed, get(listed, str(id)), depth - 1));
                v.putIfAbsent(f.substring(0, f.length() - 6) + "EntityList", l);
            }
            if (!f.endsWith("Id") || f.length() < 3 || f.equals(idKey(col))) continue;
            String x = f.substring(0, f.length() - 2), entity = x, as = x + "Entity";
            String other = byEntity.get(x.toLowerCase());
            for (int i = 1; other == null && i < x.length(); i++) if (Character.isUpperCase(x.charAt(i))) other = byEntity.get((entity = x.substring(i)).toLowerCase());
            String rk = table("references").containsKey(col + "." + f) ? col + "." + f : f;
            String[] ref = table("references").containsKey(rk) ? table("references").getString(rk).split(":") : null;
            if (ref != null) {
                other = ref[0];
                as = ref[1];
                entity = x;
            }
            JSONObject o = other == null ? null : get(other, str(r.get(f)));
            if (o == null) continue;
            JSONObject ov = view(other, o, depth - 1);
            v.putIfAbsent(as, ov);
            String name = entity.equals(x) ? x + "Name" : other.equals("sys/user") ? "realName" : Character.toLowerCase(entity.charAt(0)) + entity.substring(1) + "Name";
            if (!entity.equals(x)) v.putIfAbsent(x, ov);
            if (ov.containsKey(name)) v.putIfAbsent(x + "Name", ov.get(name));
        }
        JSONObject nests = table("nests").getJSONObject(col);
        if (nests != null) for (String k : nests.keySet()) {
            if (v.get(k) instanceof JSONObject) continue;
            JSONObject n = new JSONObject(true);
            for (String f : nests.getString(k).split(",")) n.put(f, v.get(f));
            v.put(k, n);
        }
        JSONObject lookups = table("rowLookups").getJSONObject(col);
        if (lookups != null) for (String k : lookups.keySet()) {
            String[] s = lookups.getString(k).split(":");
            for (JSONObject o : all(s[0])) {
                boolean on = o.get(s[2]) instanceof JSONArray;
                for (String f : s[1].split(",")) on &= !str(r.get(f)).isEmpty() && str(o.get(f)).equals(str(r.get(f)));
                if (on) for (Object x : o.getJSONArray(s[2])) if (x instanceof JSONObject && str(((JSONObject) x).get(s[3])).equals(str(r.get(s[3])))) v.put(k, ((JSONObject) x).get(s[4]));
            }
        }
        // the seed's table rowFigures ({collection: {list: {field: figure}}}): each row of the list gets the figure (see
        // figure) worked out on the record's fields and the row's (a day plan's line: what its reports declared)
        JSONObject rowFigures = table("rowFigures").getJSONObject(col);
        if (rowFigures != null) for (String l : rowFigures.keySet()) {
            if (v.get(l) instanceof JSONArray) for (Object x : v.getJSONArray(l)) {
                if (!(x instanceof JSONObject)) continue;
                JSONObject on = copy(r);
                on.putAll((JSONObject) x);
                for (Map.Entry<String, Object> e : rowFigures.getJSONObject(l).entrySet()) ((JSONObject) x).put(e.getKey(), figure(on, str(e.getValue())));
            }
        }
        // the seed's table shares ({collection: {list: {field: "part/whole"}}}): each row of the list gets the field as its
        // part's percentage of its whole (a bare number, the screens add the "%"), the record that of the rows' sums (an
        // order's lines and the order: how much of what was ordered is in store, shipped); the table reaches ({collection:
        // {field: "x:from=to"}}): a record whose field is 100 shows x as to where it holds from (an order all in store is
        // 已入库, all shipped 已出库)
        JSONObject shares = table("shares").getJSONObject(col);
        if (shares != null) for (String l : shares.keySet()) {
            if (!(v.get(l) instanceof JSONArray)) continue;
            for (Map.Entry<String, Object> e : shares.getJSONObject(l).entrySet()) {
                String[] ab = str(e.getValue()).split("/");
                java.math.BigDecimal part = java.math.BigDecimal.ZERO, whole = java.math.BigDecimal.ZERO;
                for (Object x : v.getJSONArray(l)) if (x instanceof JSONObject) {
                    ((JSONObject) x).put(e.getKey(), percent(((JSONObject) x).get(ab[0]), ((JSONObject) x).get(ab[1])));
                    part = part.add(dec(((JSONObject) x).get(ab[0])));
                    whole = whole.add(dec(((JSONObject) x).get(ab[1])));
                }
                v.put(e.getKey(), percent(part, whole));
            }
        }
        JSONObject reaches = table("reaches").getJSONObject(col);
        if (reaches != null) for (String k : reaches.keySet()) {
            String[] s = reaches.getString(k).split("[:=]");
            if (dec(v.get(k)).compareTo(java.math.BigDecimal.valueOf(100)) >= 0 && str(v.get(s[0])).equals(s[1])) v.put(s[0], s[2]);
        }
        // the seed's table bands ({collection: {field: "x:a,b,..."}}): the number (from 1) of the last of the starts a, b, ...
        // that the record's x reaches (an order's 入库百分比 as the range that its list's filter sends: 0%, 1%-49%, 50%-99%, 100%)
        JSONObject bands = table("bands").getJSONObject(col);
        if (bands != null) for (String k : bands.keySet()) {
            String[] s = bands.getString(k).split("[:,]");
            for (int i = 1; i < s.length; i++) if (dec(v.get(s[0])).compareTo(dec(s[i])) >= 0) v.put(k, String.valueOf(i));
        }
        // the seed's table flags ({collection: {field: "a<b<=c"}}): true where each comparison of the record's fields holds (numbers by
        // value, times by their day, today: today's date), else false (a plan done beyond its planned count; in production today)
        JSONObject flags = table("flags").getJSONObject(col);
        if (flags != null) for (String k : flags.keySet()) {
            String[] s = flags.getString(k).split("<");
            boolean on = true;
            for (int i = 1; i < s.length; i++) {
                String a = flagValue(v, s[i - 1].replace("=", "")), b = flagValue(v, s[i].replace("=", ""));
                int c = a.matches("\\d{4}-.*") ? a.compareTo(b) : dec(a).compareTo(dec(b));
                on &= !a.isEmpty() && !b.isEmpty() && (s[i].startsWith("=") ? c <= 0 : c < 0);
            }
            v.put(k, on);
        }
        fromRows(col, r, v);
        if (depth > 1) rollupsOf(col, r, v);
        return derive(col, v, depth);
    }

    /**
     * The lists that the server rolls up for a record out of another collection (the seed's table rollupsOf: {collection:
     * {path: "other:x=y,...:keys:sums:a=b,..."}}): the other's records whose x is this record's y and whose keys are
     * set, one row per value of the keys (the first made first) with the sums added up (>x: the greatest x), each shown as {a: its b, ...},
     * under the dotted path (a department plan's progress: its line plans per process, their completed counts). With
     * ":frame:x=y,...,^sort:a=b,...[:otherPath[:last=a]]" the rows are one per record of the frame collection whose x is
     * this record's y (in the order of sort), shown as {a: its b, ...} where no other's records have its first b as
     * their keys (a plan's whole route, its processes not reported on); the keys that no frame record has go under
     * otherPath beside, and last=a puts beside the row's a of the greatest >x (the process last reported on).
     */
    private void rollupsOf(String col, JSONObject r, JSONObject v) {
        JSONObject t = table("rollupsOf").getJSONObject(col);
        if (t != null) for (String at : t.keySet()) {
            String[] s = t.getString(at).split(":");
            Map<String, String> on = new LinkedHashMap<>();
            for (String f : s[1].split(",")) on.put(f.split("=")[0], str(r.get(f.split("=")[f.split("=").length - 1])));
            List<JSONObject> found = on.containsValue("") ? new ArrayList<>() : query(s[0], on, null);
            Collections.reverse(found);
            Map<String, JSONObject> by = new LinkedHashMap<>();
            for (JSONObject o : found) {
                StringBuilder key = new StringBuilder();
                for (String k : s[2].split(",")) key.append(str(path(o, k)).replaceAll("^\\[]$", "")).append('|');
                if (key.toString().replace("|", "").isEmpty()) continue;
                JSONObject g = by.putIfAbsent(key.toString(), o);
                if (g != null) for (String k : s[3].split(",")) {
                    if (k.startsWith(">") && str(o.get(k.substring(1))).compareTo(str(g.get(k.substring(1)))) > 0) g.put(k.substring(1), o.get(k.substring(1)));
                    if (!k.startsWith(">")) g.put(k, plus(g.get(k), o.get(k)));
                }
            }
            JSONArray rows = new JSONArray(), others = new JSONArray();
            List<JSONObject> frame = new ArrayList<>();
            if (s.length > 7) {
                Map<String, String> of = new LinkedHashMap<>();
                String sort = null;
                for (String f : s[6].split(",")) if (f.startsWith("^")) sort = f.substring(1); else of.put(f.split("=")[0], str(r.get(f.split("=")[1])));
                if (!of.containsValue("")) frame = query(s[5], of, null);
                String sortField = sort;
                if (sort != null) frame.sort(Comparator.comparing((JSONObject o) -> num(str(o.get(sortField)))));
            }
            for (JSONObject o : frame) {
                JSONObject g = by.remove(str(path(o, s[7].split(",")[0].split("=")[1])) + "|"), row = new JSONObject(true);
                for (String ab : (g == null ? s[7] : s[4]).split(",")) row.put(ab.split("=")[0], path(g == null ? o : g, ab.split("=")[1]));
                rows.add(row);
            }
            for (JSONObject g : by.values()) {
                JSONObject row = new JSONObject(true);
                for (String ab : s[4].split(",")) row.put(ab.split("=")[0], path(g, ab.split("=")[1]));
                (frame.isEmpty() ? rows : others).add(row);
            }
            String[] p = at.split("\\.");
            JSONObject in = v;
            for (int i = 0; i < p.length - 1; i++) {
                if (!(in.get(p[i]) instanceof JSONObject)) in.put(p[i], new JSONObject(true));
                in = in.getJSONObject(p[i]);
            }
            in.put(p[p.length - 1], rows);
            if (s.length > 8) in.put(s[8], others);
            String latest = null;
            for (String k : s[3].split(",")) if (k.startsWith(">")) latest = k.substring(1);
            if (s.length > 9 && latest != null) {
                JSONObject last = null;
                for (Object o : rows) if (str(((JSONObject) o).get(latest)).compareTo(last == null ? "" : str(last.get(latest))) > 0) last = (JSONObject) o;
                if (last != null) in.put(s[9].split("=")[0], last.get(s[9].split("=")[1]));
            }
        }
    }

    /**
     * The fields that the server derives for a collection's records (the seed's table derived: field -> template).
     * A template's {x} is the field x (a dotted path), {x|type} the dictValue of the dictionary row of that dictType
     * whose id or dictLabel is x, {x@collection} the record of the collection whose id is x ({x@collection#k}: whose k is x, [{x@collection#k}]: all those, a list; neither a deleted one, see delete;
     * {x@collection.f}: its f),
     * {*} the record itself, {x:n} the first n characters of x (a time's day); of a list x (or a comma list), {x@collection.f} is the comma list of its records' f ([{x@collection.f}]: the list of them). A template that is one token keeps the
     * value's type, one token in brackets is a list of that value; one whose token is empty is left out. A dotted field
     * (a.b) is b of the record's object a, made where the record has none (a report without plan: its plan's product
     * from the form that it sent).
     */
    private JSONObject derive(String col, JSONObject v, int depth) {
        JSONObject t = table("derived").getJSONObject(col);
        if (t == null) return v;
        java.util.regex.Pattern token = java.util.regex.Pattern.compile("\\{([^}|@:]*)(?:\\|([^}]+)|@([^}.]+)(?:\\.([^}]+))?|:(\\d+))?}");
        for (String field : t.keySet()) {
            String tpl = t.getString(field);
            java.util.regex.Matcher m = token.matcher(tpl);
            StringBuilder out = new StringBuilder();
            Object whole = null;
            JSONArray each = null;
            boolean ok = true;
            int end = 0;
            while (ok && m.find()) {
                Object val = m.group(1).equals("*") ? copy(v) : path(v, m.group(1));
                if (m.group(2) != null) {
                    Object label = null;
                    for (JSONObject d : all("sys/dictionarydata")) {
                        if (!m.group(2).equals(str(d.get("dictType")))) continue;
                        if (str(val).equals(str(d.get("id")))) label = d.get("dictValue");
                        if (label == null && str(val).equals(str(d.get("dictLabel")))) label = d.get("dictValue");
                    }
                    val = label;
                } else if (m.group(3) != null && m.group(4) != null && (val instanceof JSONArray || str(val).contains(","))) {
                    each = new JSONArray();
                    for (Object x : val instanceof JSONArray ? (JSONArray) val : Arrays.asList(str(val).split(","))) if (get(m.group(3), str(x)) != null) each.add(str(get(m.group(3), str(x)).get(m.group(4))));
                    val = String.join(",", each.toJavaList(String.class));
                } else if (m.group(3) != null) {
                    String[] of = m.group(3).split("#");
                    JSONObject o = depth > 0 && of.length == 1 ? get(of[0], str(val)) : null;
                    if (tpl.startsWith("[") && of.length > 1) each = new JSONArray();
                    if (depth > 0 && of.length > 1 && val != null) for (JSONObject x : all(of[0])) if (str(val).equals(str(x.get(of[1]))) && !"1".equals(str(x.get("deleteFlag")))) {
                        if (o == null) o = x;
                        if (each != null) each.add(m.group(4) == null ? view(of[0], x, depth - 1) : x.get(m.group(4)));
                    }
                    val = o == null ? null : m.group(4) == null ? view(of[0], o, depth - 1) : o.get(m.group(4));
                }
                if (m.group(5) != null && val != null) val = str(val).substring(0, Math.min(str(val).length(), Integer.parseInt(m.group(5))));
                ok = val != null && !str(val).isEmpty();
                whole = val;
                out.append(tpl, end, m.start()).append(str(val));
                end = m.end();
            }
            if (!ok) continue;
            out.append(tpl.substring(end));
            JSONObject in = v;
            String[] at = field.split("\\.");
            for (int i = 0; i < at.length - 1; i++) {
                if (!(in.get(at[i]) instanceof JSONObject)) in.put(at[i], new JSONObject(true));
                in = in.getJSONObject(at[i]);
            }
            in.putIfAbsent(at[at.length - 1], tpl.matches("\\{[^}]*}") ? whole : tpl.matches("\\[\\{[^}]*}]") ? each != null ? each : new JSONArray(Collections.singletonList(whole)) : out.toString());
        }
        return v;
    }

    /**
     * What the server works out of a record's rows, by the seed's table fromRows (collection: field: spec):
     * "list.field=value" a flag, "1" when a row of the list has the value, else "0"; "from:idAs:collection:as" the
     * rows of the field from (a list, the JSON text of one, or a comma list of ids), numbered, each with its own id under idAs and the
     * record of that id in the collection under as (and then ":x=y": each row's y also as its x).
     */
    private void fromRows(String col, JSONObject r, JSONObject v) {
        JSONObject d = table("fromRows").getJSONObject(col);
        if (d != null) for (String k : d.keySet()) {
            String[] s = d.getString(k).split(":");
            Object from = r.get(s[0].replaceAll("\\..*", ""));
            if (from instanceof String && ((String) from).trim().startsWith("[")) from = JSON.parseArray((String) from);
            else if (from != null && !(from instanceof JSON) && s.length > 1) {
                JSONArray ids = new JSONArray();
                for (String id : str(from).split(",")) if (!id.trim().isEmpty()) ids.add(new JSONObject(Collections.singletonMap("id", id.trim())));
                from = ids;
            }
            if (!(from instanceof JSONArray)) continue;
            JSONArray rows = (JSONArray) from;
            if (s.length == 1) {
                String[] f = s[0].split("[.=]");
                boolean any = false;
                for (Object o : rows) any |= o instanceof JSONObject && f[2].equals(str(((JSONObject) o).get(f[1])));
                v.put(k, any ? "1" : "0");
                continue;
            }
            JSONArray out = new JSONArray();
            for (Object o : rows) {
                if (!(o instanceof JSONObject)) continue;
                JSONObject row = copy((JSONObject) o);
                row.putIfAbsent(s[1], row.get("id"));
                row.put("id", out.size() + 1);
                JSONObject of = get(s[2], str(row.get(s[1])));
                if (of != null) row.putIfAbsent(s[3], view(s[2], of, 0));
                for (int i = 4; i < s.length; i++) row.putIfAbsent(s[i].split("=")[0], row.get(s[i].split("=")[1]));
                out.add(row);
            }
            v.put(k, out);
        }
    }

    /** The next number of a series (sys/incrementnum, made when first asked for): its prefix and its count, four digits or its width. */
    String serial(String configCode) {
        JSONObject series = null;
        for (JSONObject s : all("sys/incrementnum")) if (str(s.get("configCode")).equals(configCode)) series = s;
        if (series == null) {
            series = new JSONObject(true);
            series.put("configCode", configCode);
            series.put("prefix", String.valueOf(configCode).replaceAll("[^A-Z]", ""));
            series.put("current", 0);
            insert("sys/incrementnum", series);
        }
        int next = series.getIntValue("current") + 1;
        series.put("current", next);
        return series.getString("prefix") + String.format("%0" + (series.containsKey("width") ? series.getIntValue("width") : 4) + "d", next);
    }

    /**
     * One figure of the seed's table figures (collection -> object -> figure: "collection:field:x=y,..."), which the
     * server works out for each record it shows: the sum of the field (a path, counts12.completedCount) over the
     * collection's records whose x equals this record's y (x alone: y = x; 'v': the value v; x!='v': whose x is not v,
     * a cancelled one), or their number when no field is named.
     */
    private Object figure(JSONObject r, String spec) {
        String[] s = spec.split(":", -1);
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (JSONObject o : all(s[0])) {
            boolean on = true;
            for (String f : s[2].split(",")) {
                String[] kv = f.split("!?=");
                String want = kv[kv.length - 1].matches("'.*'") ? kv[kv.length - 1].replace("'", "") : str(path(r, kv[kv.length - 1]));
                on &= f.contains("!=") ? !str(path(o, kv[0])).equals(want) : !want.isEmpty() && str(path(o, kv[0])).equals(want);
            }
            if (on) total = total.add(s[1].isEmpty() ? java.math.BigDecimal.ONE : dec(path(o, s[1])));
        }
        return new java.math.BigDecimal(total.stripTrailingZeros().toPlainString());
    }

    /**
     * The value at a dotted path of a record (spcDeviceAppVo.onlineStatus, counts12.completedCount), or null;
     * list#k=f is the item of the list whose k is the record's f, list.0 its first item; a key that holds the dots
     * itself (a form's nested field as sent, beltlineplanBaseForm.productId) is that key.
     */
    static Object path(Object v, String p) {
        if (v instanceof JSONObject && ((JSONObject) v).containsKey(p)) return ((JSONObject) v).get(p);
        Object o = v;
        for (String k : p.split("\\.")) {
            String[] in = k.split("[#=]");
            o = o instanceof JSONObject ? ((JSONObject) o).get(in[0]) : o instanceof JSONArray && in[0].matches("\\d+") && Integer.parseInt(in[0]) < ((JSONArray) o).size() ? ((JSONArray) o).get(Integer.parseInt(in[0])) : null;
            if (in.length == 3) {
                Object hit = null;
                if (o instanceof JSONArray) for (Object x : (JSONArray) o) if (x instanceof JSONObject && str(((JSONObject) x).get(in[1])).equals(str(((JSONObject) v).get(in[2])))) hit = x;
                o = hit;
            }
        }
        return o;
    }

    /** The views of the records (not deleted, deleteFlag 1) that every filter parameter (but skip) and the key match, newest first (by dataOrder where they have one). */
    List<JSONObject> query(String col, Map<String, String> params, String skip) {
        List<JSONObject> out = new ArrayList<>(), views = new ArrayList<>();
        for (JSONObject r : all(col)) if (!"1".equals(str(r.get("deleteFlag")))) views.add(view(col, r, depth(col)));
        // every field that the collection's records hold or that the server derives for them
        JSONObject held = copy(table("derived").containsKey(col) ? table("derived").getJSONObject(col) : new JSONObject());
        views.forEach(held::putAll);
        for (JSONObject v : views) {
            boolean ok = matchesKey(v, params.get("key"));
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (!ok) break;
                String k = p.getKey();
                if (k.equals(skip) || NOT_FILTERS.contains(k)) continue;
                // xId and xIdList on the records of x itself: by their own id (a board's chosen lines or devices)
                String own = k.replaceAll("List$", "");
                if (own.equalsIgnoreCase(last(col) + "Id") && !v.containsKey(own) && col.equals(byEntity.get(last(col).toLowerCase()))) k = idKey(col) + k.substring(own.length());
                ok = matches(v, k, p.getValue(), held) && through(col, v, k, p.getValue());
            }
            if (ok) out.add(v);
        }
        out.sort(Comparator.comparing((JSONObject v) -> num(id(col, v))).reversed());
        if (!out.isEmpty() && out.get(0).containsKey("dataOrder")) out.sort(Comparator.comparing((JSONObject v) -> num(str(v.get("dataOrder")))));
        return out;
    }

    /** A flag's operand: today's date for today, else the record's field, a time by its day. */
    private static String flagValue(JSONObject v, String f) {
        return f.equals("today") ? java.time.LocalDate.now().toString() : str(v.get(f)).replaceAll("^(\\d{4}-\\d\\d-\\d\\d).*", "$1");
    }

    /**
     * A filter xId on rows that have no x: the rows share the x record's type-like references that it has (deviceId: its
     * deviceTypeId; one that it leaves empty binds nothing) and are the record it names (deviceId on device types: the device's type);
     * a record whose list rows have x is matched by them alone (an order with a line of the product, whatever customer the product names).
     */
    private boolean through(String col, JSONObject v, String name, String value) {
        if (v.containsKey(name) || v.containsKey(name + "s") || !name.endsWith("Id") || deep(v, name) != null) return true;
        for (Object l : v.values()) if (l instanceof JSONArray) for (Object x : (JSONArray) l) if (x instanceof JSONObject && ((JSONObject) x).containsKey(name)) return true;
        String other = byEntity.get(name.substring(0, name.length() - 2).toLowerCase());
        JSONObject o = other == null ? null : get(other, value);
        if (o == null) return true;
        for (String k : o.keySet()) {
            if (k.endsWith("Id") && v.containsKey(k) && !SHARED.contains(k) && !str(o.get(k)).isEmpty() && !str(o.get(k)).equals(str(v.get(k)))) return false;
            if (k.equalsIgnoreCase(last(col) + "Id") && !SHARED.contains(k) && !str(o.get(k)).equals(id(col, v))) return false;
        }
        return true;
    }

    /**
     * The paged answer: page.list (each row with its number, indexNo, as summary tables show it), the totals,
     * staticsCount and the records' exResults merged. staticsCount counts the records that all filters but the
     * counted fields' own match (count7 all of them), as the screen's tabs split them: counted (the seed's table
     * counts) names the field whose value N countN counts, or lists countN's fields and values ["auditStatus=0",
     * "auditStatus=1,planStatus=0"] (a value may be one of several: "status=2|3|5"; "x!=v": x is not v; a counted
     * field's filters x, xList and excludeX are left out), where a collection's name counts its records that the same
     * filters match (the rows that the tab lists from another collection), "collection:field" those whose field no
     * counted record of today has
     * (the devices not yet checked today); else the field of a ...status(List) parameter, else status.
     */
    JSONObject page(String col, Map<String, String> params, Object counted) {
        List<JSONObject> rows = query(col, params, null);
        int page = Math.max(1, (int) num(params.get("page")));
        int limit = params.containsKey("limit") && num(params.get("limit")) > 0 ? (int) num(params.get("limit")) : Math.max(1, rows.size());
        List<JSONObject> list = rows.subList(Math.min(rows.size(), (page - 1) * limit), Math.min(rows.size(), page * limit));
        for (int i = 0; i < list.size(); i++) list.get(i).putIfAbsent("indexNo", (page - 1) * limit + i + 1);
        List<String> kinds = new ArrayList<>();
        if (counted instanceof JSONArray) for (Object k : (JSONArray) counted) kinds.add(str(k));
        String field = counted instanceof String ? (String) counted : null;
        for (String p : params.keySet()) if (field == null && counted == null && !p.startsWith("exclude") && p.toLowerCase().matches(".*status(list)?")) field = p.replaceAll("List$", "");
        if (kinds.isEmpty()) for (int i = 0; i < 7; i++) kinds.add((field == null ? "status" : field) + "=" + i);
        Map<String, String> rest = new LinkedHashMap<>(params);
        for (String k : kinds) for (String kv : k.split(",")) rest.keySet().removeIf(p -> p.equals(kv.split("!?=")[0]) || p.equals(kv.split("!?=")[0] + "List") || p.equalsIgnoreCase("exclude" + kv.split("!?=")[0]));
        List<JSONObject> all = query(col, rest, null);
        JSONObject counts = new JSONObject(true);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        for (int i = 0; i < 7; i++) {
            int n = 0;
            for (JSONObject v : all) {
                boolean is = i < kinds.size();
                for (String kv : is ? kinds.get(i).split(",") : new String[0]) is &= kv.contains("!=") != Arrays.asList(kv.substring(kv.indexOf('=') + 1).split("\\|")).contains(str(v.get(kv.split("!?=")[0])));
                if (is) n++;
            }
            if (i < kinds.size() && kinds.get(i).matches("[\\w/]+/\\w+(:\\w+)?")) {
                String[] of = kinds.get(i).split(":");
                Set<String> done = new HashSet<>();
                if (of.length > 1) for (JSONObject v : all) if (str(v.get("createTime")).startsWith(today)) done.add(str(v.get(of[1])));
                n = 0;
                for (JSONObject o : query(of[0], rest, null)) if (of.length == 1 || !done.contains(str(o.get(of[1])))) n++;
            }
            counts.put("count" + i, String.valueOf(n));
        }
        counts.put("count7", String.valueOf(all.size()));
        JSONObject ex = new JSONObject(true);
        for (JSONObject v : list) {
            JSONObject e = v.getJSONObject("exResults");
            if (e == null) continue;
            for (Map.Entry<String, Object> en : e.entrySet()) {
                Object have = ex.get(en.getKey());
                if (en.getValue() instanceof JSONArray) {
                    if (have == null) ex.put(en.getKey(), have = new JSONArray());
                    ((JSONArray) have).addAll((JSONArray) en.getValue());
                } else if (en.getValue() instanceof JSONObject) {
                    if (have == null) ex.put(en.getKey(), have = new JSONObject(true));
                    ((JSONObject) have).putAll((JSONObject) en.getValue());
                } else {
                    ex.put(en.getKey(), en.getValue());
                }
            }
        }
        JSONObject p = new JSONObject(true);
        p.put("list", new JSONArray(new ArrayList<>(list)));
        p.put("totalCount", rows.size());
        p.put("pageSize", limit);
        p.put("totalPage", (rows.size() + limit - 1) / limit);
        p.put("currPage", page);
        p.put("staticsCount", counts);
        p.put("exResults", ex);
        return p;
    }

    /**
     * The matching records as trees built from parentId: tree nodes {id,parentId,label,children,data}, and list nodes.
     * A collection in the seed's table typedTrees hangs its records under their departments, typed (device_1).
     */
    JSONObject tree(String col, Map<String, String> params) {
        List<JSONObject> rows = query(col, params, null);
        if (table("typedTrees").containsKey(col)) {
            List<JSONObject> typed = query("sys/department", params.containsKey("companyId") ? Collections.singletonMap("companyId", params.get("companyId")) : Collections.emptyMap(), null);
            for (JSONObject v : rows) {
                JSONObject n = copy(v);
                n.put(idKey(col), last(col) + "_" + id(col, v));
                n.put("parentId", v.get("departmentId"));
                typed.add(n);
            }
            rows = typed;
        }
        rows.sort(Comparator.comparing((JSONObject v) -> num(v.getString("orderNum"))).thenComparing(v -> num(id(col, v))));
        Set<String> ids = new HashSet<>();
        for (JSONObject v : rows) ids.add(id(col, v));
        JSONObject out = new JSONObject(true);
        out.put("tree", children(col, rows, ids, null, true));
        out.put("list", children(col, rows, ids, null, false));
        return out;
    }

    private JSONArray children(String col, List<JSONObject> rows, Set<String> ids, String parent, boolean nodes) {
        JSONArray a = new JSONArray();
        for (JSONObject v : rows) {
            String pid = str(v.get("parentId"));
            if (parent == null ? ids.contains(pid) : !parent.equals(pid)) continue;
            String id = id(col, v);
            JSONArray kids = children(col, rows, ids, id, nodes);
            if (nodes) {
                JSONObject n = new JSONObject(true);
                n.put("id", v.get(idKey(col)));
                n.put("parentId", v.get("parentId"));
                n.put("label", label(v));
                n.put("disabled", false);
                n.put("children", kids);
                n.put("data", v);
                a.add(n);
            } else {
                JSONObject n = copy(v);
                n.putIfAbsent("name", label(v));
                n.put("list", kids);
                a.add(n);
            }
        }
        return a;
    }

    private static String label(JSONObject v) {
        if (v.get("name") != null) return v.getString("name");
        for (String k : v.keySet()) if (k.endsWith("Name") && v.get(k) instanceof String) return v.getString(k);
        return "";
    }

    static boolean matchesKey(JSONObject v, String key) {
        if (key == null || key.isEmpty()) return true;
        String k = key.toLowerCase();
        for (Object o : v.values()) {
            Collection<Object> vals = o instanceof JSONObject ? ((JSONObject) o).values() : Arrays.asList(o);
            for (Object x : vals) if (!(x instanceof JSON) && x != null && x.toString().toLowerCase().contains(k)) return true;
        }
        return false;
    }

    /**
     * A filter on a field the record doesn't have lets it pass, unless its rows (a list of objects) have it or other records
     * of its collection (held: their fields) do;
     * lists, exclusions and date ranges by their names; a month (yyyy-MM) or a day matches the dates and times in it; a stored comma list matches any of its items.
     */
    private static boolean matches(JSONObject v, String name, String value, JSONObject held) {
        if (value == null || value.isEmpty()) return true;
        List<String> values = Arrays.asList(value.split(","));
        if (name.startsWith("exclude") && name.length() > 7) {
            String f = Character.toLowerCase(name.charAt(7)) + name.substring(8);
            return !v.containsKey(f) || !values.contains(str(v.get(f)));
        }
        if (name.endsWith("List") && v.containsKey(name.substring(0, name.length() - 4))) {
            return values.contains(str(v.get(name.substring(0, name.length() - 4))));
        }
        boolean from = name.endsWith("Start") || name.equals("startTime") || name.equals("beginTime");
        boolean to = name.endsWith("End") || name.equals("endTime");
        String f = name.endsWith("Start") ? name.substring(0, name.length() - 5) : name.endsWith("End") ? name.substring(0, name.length() - 3) : name;
        boolean inRows = false;
        if (!v.containsKey(f)) for (Object o : v.values()) {
            if (o instanceof JSONArray) for (Object x : (JSONArray) o) {
                if (!(x instanceof JSONObject) || !((JSONObject) x).containsKey(f)) continue;
                if (matches((JSONObject) x, name, value, held)) return true;
                inRows = true;
            }
        }
        if (inRows) return false;
        String g = v.containsKey(f) ? f : value.matches("\\d{4}-\\d\\d-\\d\\d") ? dayField(v, f) : field(v, f);
        if (g == null) return !held.containsKey(f) && field(held, f) == null;
        f = g;
        if (f.endsWith("s") && !name.endsWith("s")) values = Arrays.asList(value.replaceAll("^[a-z]+_(?=\\d)", "").split(","));
        String have = str(v.get(f));
        if ((from || to) && have.matches("\\d{4}-.*") && value.matches("\\d{4}-.*")) {
            return from ? have.compareTo(value) >= 0 : have.substring(0, Math.min(have.length(), value.length())).compareTo(value) <= 0;
        }
        if (value.matches("\\d{4}-\\d\\d(-\\d\\d)?") && have.matches("\\d{4}-\\d\\d-.*")) return have.startsWith(value);
        Object o = v.get(f);
        if (o instanceof JSONArray) {
            for (Object x : (JSONArray) o) if (values.contains(str(x))) return true;
            return false;
        }
        return !Collections.disjoint(values, Arrays.asList(have.split(",")));
    }

    /** The field a filter names when the record hasn't it: its plural, a comma list (userId: userIds), or a list's singular (locationIds: locationId). */
    private static String field(JSONObject v, String name) {
        if (v.containsKey(name + "s")) return name + "s";
        return name.endsWith("Ids") && v.containsKey(name.substring(0, name.length() - 1)) ? name.substring(0, name.length() - 1) : null;
    }

    /** The field a date filter names when the record hasn't it: the one ending in it (day: reportDay). */
    private static String dayField(JSONObject v, String name) {
        for (String k : v.keySet()) if (k.endsWith(Character.toUpperCase(name.charAt(0)) + name.substring(1))) return k;
        return field(v, name);
    }

    /** The collection's field that a name stands for: itself, else the one ending in it (typeId: deviceTypeId). */
    String fieldOf(String col, String name) {
        String tail = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (JSONObject r : all(col)) {
            if (r.containsKey(name)) return name;
            for (String k : r.keySet()) if (k.endsWith(tail)) return k;
        }
        return name;
    }

    /** The value of the first of the fields that the record has, else the last argument. */
    static Object firstOf(JSONObject r, String... fields) {
        for (int i = 0; i < fields.length - 1; i++) if (r.get(fields[i]) != null) return r.get(fields[i]);
        return fields[fields.length - 1];
    }

    /** A field of the record or, failing that, of an object nested in it (mainVo.deviceId). */
    static Object deep(JSONObject r, String k) {
        if (r.containsKey(k)) return r.get(k);
        for (Object o : r.values()) if (o instanceof JSONObject && ((JSONObject) o).containsKey(k)) return ((JSONObject) o).get(k);
        return null;
    }

    /** Sets a field where the record holds it (in it or in an object nested in it), else in it. */
    static void deepPut(JSONObject r, String k, Object value) {
        for (Object o : r.values()) if (!r.containsKey(k) && o instanceof JSONObject && ((JSONObject) o).containsKey(k)) ((JSONObject) o).put(k, value);
        if (r.containsKey(k) || deep(r, k) == null) r.put(k, value);
    }

    static JSONObject copy(JSONObject r) {
        return JSON.parseObject(JSON.toJSONString(r), Feature.OrderedField);
    }

    static String str(Object o) {
        if (o instanceof Number && ((Number) o).doubleValue() == ((Number) o).longValue()) return String.valueOf(((Number) o).longValue());
        return o == null ? "" : o.toString();
    }

    static long num(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static java.math.BigDecimal dec(Object o) {
        try {
            return new java.math.BigDecimal(str(o).trim());
        } catch (NumberFormatException e) {
            return java.math.BigDecimal.ZERO;
        }
    }

    /** a as a percentage of b, to one place without trailing zeros (0 where b is 0). */
    static java.math.BigDecimal percent(Object a, Object b) {
        if (dec(b).signum() == 0) return java.math.BigDecimal.ZERO;
        return new java.math.BigDecimal(dec(a).multiply(java.math.BigDecimal.valueOf(100)).divide(dec(b), 1, java.math.BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
    }

    /** a + b as a plain number without trailing zeros (a tally's or a summary row's running sum). */
    static java.math.BigDecimal plus(Object a, Object b) {
        return new java.math.BigDecimal(dec(a).add(dec(b)).stripTrailingZeros().toPlainString());
    }

    static String last(String col) {
        return col.substring(col.lastIndexOf('/') + 1);
    }
}
