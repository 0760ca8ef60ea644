/*
 * A mutable row: all stored fields are public and non-final, so isChecked can be changed in place
 * after a tap instead of building a new row.
 */
package dalrotor.hdwallpaper.autowallpaper.model;

/**
 * One option row of the wallpaper settings list: a title, an info line and, when hasCheckbox, a
 * checkbox showing isChecked. The icon and the two flags after info are not shown by the list.
 */
public class RowMenu {
    public String title;
    public String info;
    public boolean hasCheckbox;
    public boolean isChecked;

    /**
     * The checkbox state comes from the last argument, checked, independent of hasCheckbox.
     */
    public RowMenu(int icon, String title, String info, boolean flag1, boolean flag2, boolean hasCheckbox, boolean checked) {
        this.title = title;
        this.info = info;
        this.hasCheckbox = hasCheckbox;
        this.isChecked = checked;
    }
}
