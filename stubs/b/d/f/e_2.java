package b.d.f;

// Stand-in for com.google.gson.Gson under its shrunk name; each member is handed to a real Gson.

import com.google.gson.Gson;

public class e_2 {
    private final Gson gson = new Gson();

    /** fromJson. */
    public <T> T a(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /** toJson. */
    public String a(Object src) {
        return gson.toJson(src);
    }
}
