package dalrotor.hdwallpaper.autowallpaper;

import com.google.gson.Gson;

/**
 * Reads the server's JSON into the model classes.
 */
public class JsonParser {

    public <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
