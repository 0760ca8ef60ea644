/*
 * Public string fields that stay null until something fills them.
 */
package dalrotor.hdwallpaper.autowallpaper.model;

/**
 * One category of the server's list.
 */
public class CategoryModel {
    public String Capi;
    public String CName;
    public String CImageThumb;
}
