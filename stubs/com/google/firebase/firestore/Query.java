package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Stand-in for com.google.firebase.firestore.Query, run on the in-memory database. */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    private record Filter(String field, Object value) { }

    private record Order(String field, Direction direction) { }

    private static final Object MISSING = new Object();

    final FirebaseFirestore firestore;
    final String collection;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;

    Query(FirebaseFirestore firestore, String collection) {
        this(firestore, collection, new ArrayList<>(), new ArrayList<>(), -1);
    }

    private Query(FirebaseFirestore firestore, String collection, List<Filter> filters, List<Order> orders, long limit) {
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

    public Query whereEqualTo(String field, Object value) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(new Filter(field, CustomClassMapper.serialize(value)));
        return new Query(firestore, collection, more, orders, limit);
    }

    /**
     * Firestore throws IllegalArgumentException for a limit of zero or less; this stub treats it
     * as no limit, through the limit > 0 test in get.
     */
    public Query limit(long limit) {
        return new Query(firestore, collection, filters, orders, limit);
    }

    /** The matching documents, ordered (by id last), at most the limit. */
    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.run(() -> {
            List<QueryDocumentSnapshot> documents = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> entry : firestore.documents(collection)) {
                if (matches(entry.getValue())) documents.add(new QueryDocumentSnapshot(collection, entry.getKey(), entry.getValue()));
            }
            Comparator<QueryDocumentSnapshot> order = (x, y) -> 0;
            Direction last = Direction.ASCENDING;
            for (Order o : orders) {
                Comparator<QueryDocumentSnapshot> byField = (x, y) -> compare(field(x.data, o.field()), field(y.data, o.field()));
                order = order.thenComparing(o.direction() == Direction.DESCENDING ? byField.reversed() : byField);
                last = o.direction();
            }
            Comparator<QueryDocumentSnapshot> byId = Comparator.comparing(QueryDocumentSnapshot::getId);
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

    /** Nulls first, then the values' own order (the app orders by a date, filters on strings). */
    @SuppressWarnings("unchecked")
    private static int compare(Object x, Object y) {
        // Firestore orders mixed types by type and compares integers with doubles by numeric
        // value; here both values must be mutually Comparable, so a Long against a Double, or any
        // map or list, throws ClassCastException.
        if (x == null || y == null) return Boolean.compare(x != null, y != null);
        return ((Comparable<Object>) x).compareTo(y);
    }
}
