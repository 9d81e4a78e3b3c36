/*
 * Stand-in for the device's screen-capture consent (the system's media-projection service and
 * its permission dialog), which Robolectric does not have. result() is the Intent that the
 * consent dialog hands back with RESULT_OK: it carries a projection grant that the framework's own
 * MediaProjectionManager.getMediaProjection turns into a MediaProjection, so the app's capture
 * code (virtual display, MediaRecorder, ImageReader) runs on Robolectric's shadows.
 */
package mediaprojection;

import android.app.ActivityOptions;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class ScreenCaptureGrant extends IMediaProjection.Stub {
    private final List<IMediaProjectionCallback> callbacks = new ArrayList<>();
    private boolean valid = true;
    private int taskId = -1;
    private ActivityOptions.LaunchCookie launchCookie;

    /** The data Intent of a granted consent. */
    public static Intent result() {
        return new Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new ScreenCaptureGrant().asBinder());
    }

    @Override
    public void start(IMediaProjectionCallback callback) {
        registerCallback(callback);
    }

    /** Revokes the grant, as the system does when the user stops the capture; callbacks hear onStop. */
    @Override
    public void stop() throws RemoteException {
        if (!valid) return;
        valid = false;
        for (IMediaProjectionCallback callback : new ArrayList<>(callbacks)) callback.onStop();
    }

    @Override
    public boolean canProjectAudio() {
        return true;
    }

    @Override
    public boolean canProjectVideo() {
        return true;
    }

    @Override
    public boolean canProjectSecureVideo() {
        return false;
    }

    @Override
    public int applyVirtualDisplayFlags(int flags) {
        return flags;
    }

    @Override
    public void registerCallback(IMediaProjectionCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    @Override
    public void unregisterCallback(IMediaProjectionCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public ActivityOptions.LaunchCookie getLaunchCookie() {
        return launchCookie;
    }

    @Override
    public int getTaskId() {
        return taskId;
    }

    @Override
    public void setLaunchCookie(ActivityOptions.LaunchCookie cookie) {
        launchCookie = cookie;
    }

    @Override
    public void setTaskId(int id) {
        taskId = id;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public void notifyVirtualDisplayCreated(int displayId) {
    }
}
