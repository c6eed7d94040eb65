package com.google.firebase.firestore;

import b.d.d.e_2;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Stand-in for com.google.firebase.firestore.Query, run on the in-memory database. */
public class Query extends z {
    public enum Direction { ASCENDING, DESCENDING }

    private record Filter(String field, Object value) { }

    private record Order(String field, Direction direction) { }

    private static final Object MISSING = new Object();

    final n firestore;
    final String collection;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;

    Query(n firestore, String collection) {
        this(firestore, collection, new ArrayList<>(), new ArrayList<>(), -1);
    }

    private Query(n firestore, String collection, List<Filter> filters, List<Order> orders, long limit) {
        this.firestore = firestore;
        this.collection = collection;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> more = new ArrayList<>(orders);
        more.add(new Order(field, direction));
        return new Query(firestore, collection, filters, more, limit);
    }

    /** whereEqualTo(field, value) */
    public Query a(String field, Object value) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(new Filter(field, CustomClassMapper.serialize(value)));
        return new Query(firestore, collection, more, orders, limit);
    }

    /** limit(n) */
    public Query a(long limit) {
        if (limit <= 0) throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        return new Query(firestore, collection, filters, orders, limit);
    }

    /** get(): matching documents, ordered (by id last), at most the limit. */
    @Override
    public Task<QuerySnapshot> a() {
        return n.run(() -> {
            List<a0> documents = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> entry : firestore.documents(collection)) {
                if (matches(entry.getValue())) documents.add(new a0(collection, entry.getKey(), entry.getValue()));
            }
            Comparator<a0> order = (x, y) -> 0;
            Direction last = Direction.ASCENDING;
            for (Order o : orders) {
                Comparator<a0> byField = (x, y) -> compare(field(x.data, o.field()), field(y.data, o.field()));
                order = order.thenComparing(o.direction() == Direction.DESCENDING ? byField.reversed() : byField);
                last = o.direction();
            }
            Comparator<a0> byId = Comparator.comparing(a0::c);
            documents.sort(order.thenComparing(last == Direction.DESCENDING ? byId.reversed() : byId));
            if (limit > 0 && documents.size() > limit) documents = documents.subList(0, (int) limit);
            return new QuerySnapshot(documents);
        });
    }

    /** Equal to every filter, and holding every ordered field (Firestore leaves out the rest). */
    private boolean matches(Map<String, Object> data) {
        for (Filter filter : filters) {
            Object value = field(data, filter.field());
            if (value == MISSING || compare(value, filter.value()) != 0) return false;
        }
        for (Order o : orders) {
            if (field(data, o.field()) == MISSING) return false;
        }
        return true;
    }

    /** The value at a dotted field path, or MISSING. */
    private static Object field(Map<String, Object> data, String path) {
        Object value = data;
        for (String name : path.split("\\.")) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(name)) return MISSING;
            value = ((Map<?, ?>) value).get(name);
        }
        return value;
    }

    /** Firestore's value order: null, booleans, numbers, timestamps, strings, arrays, maps. */
    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof e_2) return 3;
        if (value instanceof String) return 4;
        if (value instanceof List) return 5;
        return 6;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object x, Object y) {
        int rank = rank(x);
        if (rank != rank(y)) return Integer.compare(rank, rank(y));
        switch (rank) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) x, (Boolean) y);
            case 2:
                if (x instanceof Long && y instanceof Long) return Long.compare((Long) x, (Long) y);
                return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            case 3:
                return ((e_2) x).compareTo((e_2) y);
            case 4:
                return ((String) x).compareTo((String) y);
            case 5: {
                List<Object> a = (List<Object>) x;
                List<Object> b = (List<Object>) y;
                for (int i = 0; i < Math.min(a.size(), b.size()); i++) {
                    int c = compare(a.get(i), b.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(a.size(), b.size());
            }
            default: {
                Iterator<Map.Entry<String, Object>> a = new TreeMap<>((Map<String, Object>) x).entrySet().iterator();
                Iterator<Map.Entry<String, Object>> b = new TreeMap<>((Map<String, Object>) y).entrySet().iterator();
                while (a.hasNext() && b.hasNext()) {
                    Map.Entry<String, Object> ea = a.next();
                    Map.Entry<String, Object> eb = b.next();
                    int c = ea.getKey().compareTo(eb.getKey());
                    if (c == 0) c = compare(ea.getValue(), eb.getValue());
                    if (c != 0) return c;
                }
                return Boolean.compare(a.hasNext(), b.hasNext());
            }
        }
    }
}
