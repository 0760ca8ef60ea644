// Stand-in for the image picker library's SavePath (minified name kept): where camera shots would
// be saved; the stand-in has no camera, so it keeps nothing.
package com.nguyenhoanglam.imagepicker.model;

public class SavePath {
    public static final SavePath d = new SavePath("Camera", false);

    public SavePath(String path, boolean isFullPath) {
    }
}
