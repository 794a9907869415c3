// Part of the Cloud Firestore stand-in (firebase-firestore is not served here): the files behind
// it. A document is a JSON object file; its subcollections are folders beside it.
package com.google.firebase.firestore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class DocumentStore {

    private static final Object LOCK = new Object();

    private final File root;

    DocumentStore(File root) {
        this.root = root;
    }

    /** The path of a collection or document named relative to base (the root, a document or a collection). */
    static List<String> append(List<String> base, String path, boolean collection) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Provided path must not be empty");
        }
        List<String> segments = new ArrayList<>(base);
        for (String segment : path.split("/", -1)) {
            if (segment.isEmpty()) {
                throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
            }
            segments.add(segment);
        }
        if ((segments.size() % 2 == 1) != collection) {
            throw new IllegalArgumentException("Invalid " + (collection ? "collection" : "document")
                    + " reference: " + String.join("/", segments));
        }
        return segments;
    }

    private File folder(List<String> segments) {
        File file = root;
        for (String segment : segments) {
            file = new File(file, encode(segment));
        }
        return file;
    }

    private File documentFile(List<String> documentPath) {
        File parent = folder(documentPath.subList(0, documentPath.size() - 1));
        return new File(parent, encode(documentPath.get(documentPath.size() - 1)) + ".json");
    }

    void write(List<String> documentPath, Map<String, Object> fields, boolean merge) throws IOException, JSONException {
        synchronized (LOCK) {
            File file = documentFile(documentPath);
            Map<String, Object> stored = merge && file.exists() ? read(file) : new LinkedHashMap<>();
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                Object value = field.getValue();
                if (value instanceof FieldValue.Increment) {
                    Object old = stored.get(field.getKey());
                    long base = old instanceof Number ? ((Number) old).longValue() : 0L;
                    value = base + ((FieldValue.Increment) value).operand;
                }
                stored.put(field.getKey(), value);
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            Files.write(file.toPath(), toJson(stored).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    List<QueryDocumentSnapshot> query(List<String> collectionPath) throws IOException, JSONException {
        synchronized (LOCK) {
            List<QueryDocumentSnapshot> result = new ArrayList<>();
            File[] files = folder(collectionPath).listFiles((dir, name) -> name.endsWith(".json"));
            if (files == null) {
                return result;
            }
            Map<String, File> byId = new TreeMap<>();
            for (File file : files) {
                String name = file.getName();
                byId.put(decode(name.substring(0, name.length() - ".json".length())), file);
            }
            for (Map.Entry<String, File> document : byId.entrySet()) {
                result.add(new QueryDocumentSnapshot(document.getKey(), read(document.getValue())));
            }
            return result;
        }
    }

    private static Map<String, Object> read(File file) throws IOException, JSONException {
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        return fromJson(json);
    }

    private static Map<String, Object> fromJson(JSONObject json) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, fromJsonValue(json.get(key)));
        }
        return map;
    }

    private static Object fromJsonValue(Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof JSONObject) {
            return fromJson((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJsonValue(array.get(i)));
            }
            return list;
        }
        return value;
    }

    private static JSONObject toJson(Map<String, Object> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            json.put(entry.getKey(), toJsonValue(entry.getValue()));
        }
        return json;
    }

    @SuppressWarnings("unchecked")
    private static Object toJsonValue(Object value) throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Byte || value instanceof Short || value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Map) {
            return toJson((Map<String, Object>) value);
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<Object>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        throw new IllegalArgumentException("Unsupported field value type " + value.getClass().getName());
    }

    private static String encode(String segment) {
        try {
            return URLEncoder.encode(segment, "UTF-8").replace(".", "%2E").replace("*", "%2A");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String name) {
        try {
            return URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
