/*
 * Keeps the whole favourites list as one JSON string under "favourites" in the default shared
 * preferences. Every change reads the list, edits it in memory and writes all of it back.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import dalrotor.hdwallpaper.autowallpaper.model.ImageListModel;

/**
 * The favourite images, kept as JSON in the default preferences.
 */
public class FavouritesStore {

    /**
     * The saved favourites, or null when nothing has been saved yet.
     */
    public ArrayList<ImageListModel> getFavourites(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString("favourites", null);
        // Copies into an ArrayList because Arrays.asList has a fixed size, and callers such as
        // removeFavourite remove from the result.
        return json == null ? null : new ArrayList<>(Arrays.asList(new Gson().fromJson(json, ImageListModel[].class)));
    }

    public void saveFavourites(Context context, ArrayList<ImageListModel> favourites) {
        // apply() writes in the background, but the in-memory value changes at once, so a read
        // right after this sees the new list.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("favourites", new Gson().toJson(favourites)).apply();
    }

    /**
     * Removes every saved favourite with the image's ID.
     */
    public void removeFavourite(Context context, ImageListModel image) {
        ArrayList<ImageListModel> favourites = getFavourites(context);
        favourites.removeIf(favourite -> favourite.ID.equals(image.ID));
        saveFavourites(context, favourites);
    }
}
