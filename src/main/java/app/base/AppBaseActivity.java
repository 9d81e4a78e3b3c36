package app.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.core.adslib.sdk.BaseAppAdsActivity;

/**
 * Base of the app's screens: sets the layout, runs the setup hooks and then the listener hooks,
 * and hands activity and permission results to the result hooks. Every hook but getLayoutId is
 * a no-op that a screen overrides as it needs.
 */
public abstract class AppBaseActivity extends BaseAppAdsActivity {

    public abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        readIntentData();
        setupContent();
        setupViews();
        initViews();
        initAds();
        // Data comes before listeners, so setting initial states fires no listener.
        initData();
        setupListeners();
        initListeners();
        bindListeners();
        addEvents();
    }

    public void readIntentData() {
    }

    public void setupContent() {
    }

    public void setupViews() {
    }

    public void initViews() {
    }

    public void initAds() {
    }

    public void initData() {
    }

    public void setupListeners() {
    }

    public void initListeners() {
    }

    public void bindListeners() {
    }

    public void addEvents() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
        onActivityResultCompat(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, permissions, grantResults);
        onPermissionResultCompat(requestCode, permissions, grantResults);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onActivityResultCompat(int requestCode, int resultCode, Intent data) {
    }

    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onPermissionResultCompat(int requestCode, String[] permissions, int[] grantResults) {
    }
}
