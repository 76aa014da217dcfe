// Stand-in for the Cloud Firestore client, written for this app (in-memory), not the real library.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Filters, order, cursor and limit over one collection; each call gives a new Query. get() runs
 * it against the store at call time.
 */
public class Query {

    public enum Direction {
        ASCENDING, DESCENDING
    }

    final FirebaseFirestore db;
    final String path;
    private final List<Object[]> filters = new ArrayList<>();
    private final List<String> orderFields = new ArrayList<>();
    private final List<Direction> orderDirections = new ArrayList<>();
    private long limit = -1;
    private Object[] startAfter;

    Query(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(db, path);
        q.filters.addAll(filters);
        q.orderFields.addAll(orderFields);
        q.orderDirections.addAll(orderDirections);
        q.limit = limit;
        q.startAfter = startAfter;
        return q;
    }

    private Query where(String field, String op, Object value) {
        Query q = copy();
        q.filters.add(new Object[]{field, op, Mapper.toValue(value)});
        return q;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, "==", value);
    }

    public Query whereLessThan(String field, Object value) {
        return where(field, "<", value);
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return where(field, "<=", value);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return where(field, ">=", value);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        Query q = copy();
        q.orderFields.add(field);
        q.orderDirections.add(direction);
        return q;
    }

    public Query orderBy(FieldPath field, Direction direction) {
        return orderBy(field.name, direction);
    }

    /**
     * Any limit is taken as given here: a negative one means no limit and zero gives no documents,
     * unlike Firestore, which throws unless the limit is positive.
     */
    public Query limit(long limit) {
        Query q = copy();
        q.limit = limit;
        return q;
    }

    /**
     * Starts after the position given by values for the first orderBy fields; documents equal to
     * it there are skipped too.
     */
    public Query startAfter(Object... fieldValues) {
        Query q = copy();
        q.startAfter = new Object[fieldValues.length];
        for (int i = 0; i < fieldValues.length; i++) {
            q.startAfter[i] = Mapper.toValue(fieldValues[i]);
        }
        return q;
    }

    public Task<QuerySnapshot> get() {
        // With no orderBy, an inequality filter orders by its field; ties go by document id.
        List<String> fields = new ArrayList<>(orderFields);
        List<Direction> directions = new ArrayList<>(orderDirections);
        for (Object[] f : filters) {
            if (fields.isEmpty() && !"==".equals(f[1])) {
                fields.add((String) f[0]);
                directions.add(Direction.ASCENDING);
            }
        }
        if (startAfter != null && startAfter.length > fields.size()) {
            throw new IllegalArgumentException("Too many arguments provided to startAfter()");
        }
        List<Map.Entry<String, Map<String, Object>>> hits = new ArrayList<>();
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        synchronized (db) {
            for (Map.Entry<String, Map<String, Object>> e : db.docs(path).entrySet()) {
                // The document id can be ordered and paged by like a field.
                Map<String, Object> doc = new HashMap<>(e.getValue());
                doc.put(FieldPath.DOCUMENT_ID, e.getKey());
                if (matches(doc, fields)) {
                    hits.add(new AbstractMap.SimpleEntry<>(e.getKey(), doc));
                }
            }
            hits.sort((a, b) -> {
                for (int i = 0; i < fields.size(); i++) {
                    int c = sign(directions.get(i), Mapper.compare(a.getValue().get(fields.get(i)), b.getValue().get(fields.get(i))));
                    if (c != 0) {
                        return c;
                    }
                }
                Direction last = directions.isEmpty() ? Direction.ASCENDING : directions.get(directions.size() - 1);
                return sign(last, a.getKey().compareTo(b.getKey()));
            });
            for (Map.Entry<String, Map<String, Object>> e : hits) {
                if (limit >= 0 && out.size() >= limit) {
                    break;
                }
                if (startAfter == null || afterCursor(e.getValue(), fields, directions)) {
                    out.add(new QueryDocumentSnapshot(e.getKey(), db.docs(path).get(e.getKey())));
                }
            }
        }
        return Tasks.forResult(new QuerySnapshot(out));
    }

    private static int sign(Direction direction, int c) {
        return direction == Direction.DESCENDING ? -c : c;
    }

    private boolean matches(Map<String, Object> doc, List<String> fields) {
        for (String field : fields) {
            if (!doc.containsKey(field)) {
                return false;
            }
        }
        for (Object[] f : filters) {
            if (!doc.containsKey(f[0])) {
                return false;
            }
            Object v = doc.get(f[0]);
            int c = Mapper.compare(v, f[2]);
            boolean ok;
            switch ((String) f[1]) {
                case "==": ok = c == 0; break;
                case "<": ok = c < 0; break;
                case "<=": ok = c <= 0; break;
                default: ok = c >= 0; break;
            }
            // Inequalities only match values of the same kind (numbers with numbers, ...).
            if (!ok || (!"==".equals(f[1]) && Mapper.rank(v) != Mapper.rank(f[2]))) {
                return false;
            }
        }
        return true;
    }

    private boolean afterCursor(Map<String, Object> doc, List<String> fields, List<Direction> directions) {
        for (int i = 0; i < startAfter.length; i++) {
            int c = sign(directions.get(i), Mapper.compare(doc.get(fields.get(i)), startAfter[i]));
            if (c != 0) {
                return c > 0;
            }
        }
        return false;
    }
}
