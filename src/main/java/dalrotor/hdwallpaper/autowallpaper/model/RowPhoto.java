/*
 * A plain value record; the constructor stores its three arguments unchanged, and the public
 * fields stay open to direct reads and writes.
 */
package dalrotor.hdwallpaper.autowallpaper.model;

/**
 * One photo of the library grid: its path and size text, shown when isDisplaySize.
 */
public class RowPhoto {
    public String path;
    public String sizeText;
    public boolean isDisplaySize;

    public RowPhoto(String path, String sizeText, boolean isDisplaySize) {
        this.path = path;
        this.sizeText = sizeText;
        this.isDisplaySize = isDisplaySize;
    }
}
