// Stand-in for the image picker library's camera screen (its spelling kept): a bare activity.
package com.nguyenhoanglam.imagepicker.ui.camera;

import android.app.Activity;

public class CameraActivty extends Activity {
}
