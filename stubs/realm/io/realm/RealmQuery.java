/*
 * Stand-in for io.realm.RealmQuery (Realm's native core cannot load on the JVM). Conditions are
 * predicates over field paths read by reflection ("folder.id" follows links; a path through a list
 * matches when any element matches). Conditions are ANDed, or() separates alternatives, not()
 * negates the next condition or group, beginGroup()/endGroup() nest.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    /** Rows the query runs over when it comes from a collection; null for the whole class. */
    private final Collection<E> base;
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<UnaryOperator<List<E>>> ordering = new ArrayList<>();
    private boolean negateNext;

    RealmQuery(Realm realm, Class<E> clazz, Collection<E> base) {
        this.realm = realm;
        this.clazz = clazz;
        this.base = base;
        groups.push(new Group(false));
    }

    // ---------------------------------------------------------------- grouping

    private static final class Group {
        final boolean negated;
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

        Group(boolean negated) {
            this.negated = negated;
            alternatives.add(new ArrayList<>());
        }

        Predicate<Object> build() {
            List<List<Predicate<Object>>> copy = new ArrayList<>();
            for (List<Predicate<Object>> all : alternatives) copy.add(new ArrayList<>(all));
            Predicate<Object> p = row -> {
                for (List<Predicate<Object>> all : copy) {
                    boolean ok = true;
                    for (Predicate<Object> c : all) {
                        if (!c.test(row)) {
                            ok = false;
                            break;
                        }
                    }
                    if (ok) return true;
                }
                return false;
            };
            return negated ? p.negate() : p;
        }
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        Predicate<Object> c = negateNext ? condition.negate() : condition;
        negateNext = false;
        List<List<Predicate<Object>>> alternatives = groups.peek().alternatives;
        alternatives.get(alternatives.size() - 1).add(c);
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(negateNext));
        negateNext = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) throw new UnsupportedOperationException("endGroup() without a matching beginGroup()");
        return add(groups.pop().build());
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    // ---------------------------------------------------------------- field paths

    /** The values at the end of a path; links that are null give null, lists give every element. */
    static List<Object> values(Object row, String path, boolean expandLast) {
        List<Object> current = Collections.singletonList(row);
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) {
                    next.add(null);
                    continue;
                }
                // An unknown field name throws only here, when the query runs and reads the field,
                // not when the condition is added as in Realm.
                Field f = RealmStore.meta(o.getClass()).field(names[i]);
                Object v = RealmStore.get(f, o);
                if (v instanceof Collection && (expandLast || i < names.length - 1)) next.addAll((Collection<?>) v);
                else next.add(v);
            }
            current = next;
        }
        return current;
    }

    private RealmQuery<E> any(String field, Predicate<Object> test) {
        return add(row -> {
            for (Object v : values(row, field, true)) if (test.test(v)) return true;
            return false;
        });
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return a.equals(b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a, y = (Number) b;
            boolean decimal = x instanceof Double || x instanceof Float || y instanceof Double || y instanceof Float;
            return decimal ? Double.compare(x.doubleValue(), y.doubleValue()) : Long.compare(x.longValue(), y.longValue());
        }
        if ((a instanceof Date || a instanceof Number) && (b instanceof Date || b instanceof Number)) {
            return Long.compare(millis(a), millis(b));
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) return ((Comparable) a).compareTo(b);
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    /** Dates compare with numbers as epoch milliseconds. */
    private static long millis(Object o) {
        return o instanceof Date ? ((Date) o).getTime() : ((Number) o).longValue();
    }

    // ---------------------------------------------------------------- conditions

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return any(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return any(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return any(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return any(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return any(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return any(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return any(fieldName, v -> {
            for (Object x : values) if (same(v, x)) return true;
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return any(fieldName, v -> {
            for (Object x : values) if (same(v, x)) return true;
            return false;
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        return any(fieldName, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return any(fieldName, v -> v != null);
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(row -> {
            for (Object v : values(row, fieldName, false)) {
                boolean empty = (v instanceof String && ((String) v).isEmpty())
                        || (v instanceof Collection && ((Collection<?>) v).isEmpty())
                        || (v instanceof byte[] && ((byte[]) v).length == 0);
                if (!empty) return true;
            }
            return false;
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        // A field of another type is still compared here (a Date as epoch milliseconds, other
        // values by their text), whereas Realm rejects a condition whose type does not match the
        // field with an IllegalArgumentException.
        return any(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return any(fieldName, v -> v != null && compare(v, value) < 0);
    }

    // ---------------------------------------------------------------- sorting and distinct

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        ordering.add(sorter(fieldNames, sortOrders));
        return this;
    }

    static <T> UnaryOperator<List<T>> sorter(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        Comparator<T> comparator = (a, b) -> 0;
        for (int i = 0; i < fieldNames.length; i++) {
            String field = fieldNames[i];
            boolean ascending = sortOrders[i] == Sort.ASCENDING;
            Comparator<T> byField = (a, b) -> compare(first(a, field), first(b, field));
            comparator = comparator.thenComparing(ascending ? byField : byField.reversed());
        }
        Comparator<T> c = comparator;
        return rows -> {
            List<T> sorted = new ArrayList<>(rows);
            sorted.sort(c);
            return sorted;
        };
    }

    private static Object first(Object row, String path) {
        List<Object> v = values(row, path, true);
        return v.isEmpty() ? null : v.get(0);
    }

    public RealmQuery<E> distinct(String fieldName) {
        ordering.add(rows -> {
            List<E> kept = new ArrayList<>();
            Set<Object> seen = new HashSet<>();
            Object nullKey = new Object();
            for (E row : rows) {
                Object v = first(row, fieldName);
                if (v instanceof Number && !(v instanceof Double) && !(v instanceof Float)) v = ((Number) v).longValue();
                if (seen.add(v == null ? nullKey : v)) kept.add(row);
            }
            return kept;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        ordering.add(rows -> rows.size() <= limit ? rows : new ArrayList<>(rows.subList(0, (int) limit)));
        return this;
    }

    // ---------------------------------------------------------------- running

    /** A frozen copy of the conditions and ordering, evaluated against the store on each call. */
    private java.util.function.Supplier<List<E>> evaluator() {
        if (groups.size() != 1) throw new UnsupportedOperationException("Missing endGroup()");
        Predicate<Object> condition = groups.peek().build();
        List<UnaryOperator<List<E>>> steps = new ArrayList<>(ordering);
        RealmStore store = realm.store;
        return () -> {
            List<E> rows = new ArrayList<>();
            for (E row : base != null ? new ArrayList<>(base) : store.all(clazz)) {
                if (row != null && store.manages(row) && condition.test(row)) rows.add(row);
            }
            for (UnaryOperator<List<E>> step : steps) rows = step.apply(rows);
            return rows;
        };
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, evaluator(), false);
    }

    public RealmResults<E> findAllAsync() {
        realm.checkOpen();
        // On a thread without a Looper the results load at once, as with findAll, whereas Realm
        // throws IllegalStateException because async queries need a looper thread.
        return new RealmResults<>(realm, evaluator(), true);
    }

    public E findFirst() {
        realm.checkOpen();
        List<E> rows = evaluator().get();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        realm.checkOpen();
        return evaluator().get().size();
    }
}
