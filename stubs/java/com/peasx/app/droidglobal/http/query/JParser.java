// Stand-in for the droidglobal helper library, written from this app's calls.
package com.peasx.app.droidglobal.http.query;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Maps JSON rows onto new T objects through the setters whose @Column name matches a key.
 * The JSON is an array of rows, one row object, or an object holding either under "data".
 */
public class JParser<T> {
    private final Class<T> type;
    private final ArrayList<T> list = new ArrayList<>();

    public JParser(Class<T> type) {
        this.type = type;
    }

    public JParser<T> setString(String json) {
        list.clear();
        try {
            Object v = json == null ? null : new JSONTokener(json).nextValue();
            if (v instanceof JSONObject && ((JSONObject) v).has("data")) v = ((JSONObject) v).get("data");
            if (v instanceof JSONObject) list.add(toModel((JSONObject) v));
            else if (v instanceof JSONArray) {
                JSONArray rows = (JSONArray) v;
                for (int i = 0; i < rows.length(); i++) list.add(toModel(rows.getJSONObject(i)));
            }
        } catch (Exception e) {
            Log.d("JParser", "Cannot parse: " + e);
            list.clear();
        }
        return this;
    }

    /** The number of rows read (0 when none). */
    public int getIntSuccess() {
        return list.size();
    }

    /** The first row. */
    public T getModel() {
        return list.isEmpty() ? null : list.get(0);
    }

    public ArrayList<T> getList() {
        return list;
    }

    private T toModel(JSONObject row) throws Exception {
        T model = type.getDeclaredConstructor().newInstance();
        for (Method m : type.getMethods()) {
            Column col = m.getAnnotation(Column.class);
            if (col == null || m.getParameterTypes().length != 1 || !row.has(col.name()) || row.isNull(col.name())) continue;
            Class<?> p = m.getParameterTypes()[0];
            String k = col.name();
            Object value;
            if (p == String.class) value = row.getString(k);
            else if (p == int.class || p == Integer.class) value = row.getInt(k);
            else if (p == long.class || p == Long.class) value = row.getLong(k);
            else if (p == double.class || p == Double.class) value = row.getDouble(k);
            else if (p == float.class || p == Float.class) value = (float) row.getDouble(k);
            else if (p == boolean.class || p == Boolean.class) value = row.getBoolean(k);
            else value = row.get(k);
            m.invoke(model, value);
        }
        return model;
    }
}
