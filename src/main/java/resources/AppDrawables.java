/*
 * Exposes the app's cross_image_placeholder drawable id as a static field.
 */
package resources;

import com.cyvara.screenrecorder.videorecorder.R;

public class AppDrawables {
    public static int imagePlaceholder = R.drawable.cross_image_placeholder;
}
