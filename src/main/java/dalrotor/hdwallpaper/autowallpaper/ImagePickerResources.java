/*
 * Copies four image-picker string resource ids from R into constants, so other code can refer to
 * them here.
 */
package dalrotor.hdwallpaper.autowallpaper;

/**
 * The image picker's string ids.
 */
public final class ImagePickerResources {
    public static final int imagepicker_action_done = R.string.imagepicker_action_done;
    public static final int imagepicker_title_folder = R.string.imagepicker_title_folder;
    public static final int imagepicker_title_image = R.string.imagepicker_title_image;
    public static final int imagepicker_msg_limit_images = R.string.imagepicker_msg_limit_images;
}
